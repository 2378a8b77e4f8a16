/*
 * Asks the buy-member server for the app version record, using action version_Query and a fixed
 * type, and passes the object under the "version" key to the listener. The shorter overload only
 * supplies AppVersion as the target class.
 */
package com.brivezo.net.query;

import android.content.Context;

import com.brivezo.app.MovieApp;
import com.brivezo.model.AppVersion;
import com.brivezo.net.RequestParams;
import com.brivezo.net.RequestWrapper;
import com.brivezo.net.request.MovieRequest;
import com.brivezo.net.wrapper.IRespondListener;

public class Query$AppQuery {


    public static void queryVersion(Context context, 
                                          IRespondListener<AppVersion> listener){
        queryVersion(context, listener, AppVersion.class);
    }
    
    public static <T> void queryVersion(Context context, 
                                            IRespondListener<T> listener, 
                                            Class<T> clazz){
        RequestParams params = new RequestParams();
        params
            .add("action", "version_Query")
            .add("type", "android");

        RequestWrapper
                .queryObject(context, 
                        new MovieRequest(context, MovieApp.sServerBuyMember, params),
                        "version",
                        clazz, 
                        listener);
    }
    
}
