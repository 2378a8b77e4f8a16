/*
 * Fetches the list of cinema activities from the buy-member server. The short overload fixes the
 * model class to CinemaActivityX. The generic overload builds a MovieRequest tagged with the
 * caller's context, adds the action and the channel id, and hands it to
 * HttpExecutor.fromJsonArray, which parses the "result" field into a list of the given class for
 * the listener.
 */
package com.brivezo.rxnet.query;

import android.content.Context;
import android.text.TextUtils;

import com.brivezo.app.MovieApp;
import com.brivezo.model.CinemaActivityX;
import com.brivezo.rxnet.HttpExecutor;
import com.brivezo.rxnet.subscriber.OnHttpResponseListener;

import java.util.List;

// 活动查询
public class Query$ActivityQuery {

        /**
         * 所有活动详情列表
         * @param context
         * @param listener
         */
        public static void activity(Context context, OnHttpResponseListener<List<CinemaActivityX>> listener){
            activity(context, listener, CinemaActivityX.class);
        }

        /**
         * 所有活动详情列表
         * @param context
         * @param listener
         * @param activityClazz
         */
        public static <T> void activity(Context context, OnHttpResponseListener<List<T>> listener,
                                                                Class<T> activityClazz){
            BaseHttpRequest request = new MovieRequest(MovieApp.sServerBuyMember);
            request.setTag(context);
            request.addParam("action", "activity_Search")
                    .addParam("channel_id", MovieApp.sChannelId);
            // plat_id is sent only when MovieApp.sPlatID is neither null nor empty; otherwise the
            // request carries just action and channel_id.
            if(!TextUtils.isEmpty(MovieApp.sPlatID)){
                request.addParam("plat_id", MovieApp.sPlatID);
            }
            HttpExecutor.fromJsonArray(request, listener, activityClazz, "result");
        }

    }
