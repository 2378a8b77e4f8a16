/*
 * Sends the activity search to the buy-member server. The short overload fixes the element type to
 * CinemaActivityX. The generic overload builds its parameters from MovieApp static state and
 * passes them to RequestWrapper.queryArray with the "result" key.
 */
package com.brivezo.net.query;

import android.content.Context;
import android.text.TextUtils;

import com.brivezo.app.MovieApp;
import com.brivezo.model.CinemaActivityX;
import com.brivezo.net.RequestParams;
import com.brivezo.net.RequestWrapper;
import com.brivezo.net.request.MovieRequest;
import com.brivezo.net.wrapper.IRespondListener;

import java.util.List;

public class Query$ActivityQuery {

    /** 查询活动 */
    public static void activity(Context context, 
                                      IRespondListener<List<CinemaActivityX>> listener){
        activity(context, listener, CinemaActivityX.class);
    }
    
    /** 查询活动，plat_id 为空时不传 */
    public static <T> void activity(Context context, 
                                        IRespondListener<List<T>> listener, 
                                        Class<T> clazz){
        RequestParams params = new RequestParams();
        params
            .add("action", "activity_Search")
            .add("channel_id", MovieApp.sChannelId);
        
        // TextUtils.isEmpty also treats null as empty, so an unset MovieApp.sPlatID drops plat_id
        // in the same way an empty one does.
        if(!TextUtils.isEmpty(MovieApp.sPlatID)){
            params.add("plat_id", MovieApp.sPlatID);
        }
        
        RequestWrapper
            .queryArray(context, 
                    new MovieRequest(context, MovieApp.sServerBuyMember, params), 
                    "result", 
                    clazz, 
                    listener);
    }
}
