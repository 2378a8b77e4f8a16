/*
 * Asks the buy-member server for the app version record. The one-class overload defaults the model
 * to AppVersion. The generic overload tags a MovieRequest with the context, fixes the action to
 * version_Query with type android, and lets HttpExecutor.fromJson parse the "version" field into
 * the requested class for the listener.
 */
package com.brivezo.rxnet.query;

import android.content.Context;

import com.brivezo.app.MovieApp;
import com.brivezo.model.AppVersion;
import com.brivezo.rxnet.HttpExecutor;
import com.brivezo.rxnet.subscriber.OnHttpResponseListener;

public class Query$AppQuery {

        /**
         * 检验版本
         * @param context
         * @param listener
         */
        public static void queryVersion(Context context, OnHttpResponseListener<AppVersion> listener){
            queryVersion(context, listener, AppVersion.class);
        }

        /**
         * 检验版本
         * @param context
         * @param listener
         * @param appVersionClazz
         */
        public static <T> void queryVersion(Context context,
                                                               OnHttpResponseListener<T> listener,
                                                               Class<T> appVersionClazz){
            BaseHttpRequest request = new MovieRequest(MovieApp.sServerBuyMember);
            request.setTag(context);
            request.addParam("action", "version_Query")
                    .addParam("type","android");
            HttpExecutor.fromJson(request,listener, appVersionClazz, "version");
        }

    }
