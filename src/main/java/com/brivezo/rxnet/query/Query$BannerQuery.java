/*
 * Loads the home-page banner list from the banner server. The short overload picks Banner as the
 * element class. The generic overload sends only the channel id, with no action parameter, and
 * HttpExecutor.fromJsonArray turns the "banners" field into a list for the listener.
 */
package com.brivezo.rxnet.query;

import android.content.Context;

import com.brivezo.app.MovieApp;
import com.brivezo.model.Banner;
import com.brivezo.rxnet.HttpExecutor;
import com.brivezo.rxnet.subscriber.OnHttpResponseListener;

import java.util.List;

public class Query$BannerQuery {

        /**
         * 获取首页广告条列表
         * @param context
         * @param listener
         */
        public static void banners(Context context, OnHttpResponseListener<List<Banner>> listener){
            banners(context, listener, Banner.class);
        }

        /**
         * 获取首页广告条列表
         * @param context
         * @param listener
         * @param bannerClazz
         */
        public static <T> void banners(Context context, OnHttpResponseListener<List<T>> listener,
                                                      Class<T> bannerClazz){
            BaseHttpRequest request = new MovieRequest(MovieApp.sServerBanner);
            request.setTag(context);
            request.addParam("channel_id", MovieApp.sChannelId);
            HttpExecutor.fromJsonArray(request, listener, bannerClazz, "banners");
        }

    }
