/*
 * Fetches the banner list from MovieApp.sServerBanner, sending only the current channel id, and
 * passes the list under the "banners" key to the listener. The Banner overload just fixes the
 * element class.
 */
package com.brivezo.net.query;

import android.content.Context;

import com.brivezo.app.MovieApp;
import com.brivezo.model.Banner;
import com.brivezo.net.RequestParams;
import com.brivezo.net.RequestWrapper;
import com.brivezo.net.request.MovieRequest;
import com.brivezo.net.wrapper.IRespondListener;

import java.util.List;

public class Query$BannerQuery {

    /**
     * 查询banner列表
     * 
     * @param context
     * @param listener
     */
    public static void banners(Context context,
            final IRespondListener<List<Banner>> listener) {
        banners(context, listener, Banner.class);
    }

    /**
     * 查询banner列表
     * 
     * @param context
     * @param listener
     * @param clazz
     */
    public static <T> void banners(Context context,
            IRespondListener<List<T>> listener, 
            Class<T> clazz) {
        RequestParams params = new RequestParams();
        // Unlike the other MovieRequest builders in this package, no action parameter is set here,
        // so channel_id is the only field sent.
        params.add("channel_id", MovieApp.sChannelId);
        RequestWrapper.queryArray(context,
                new MovieRequest(context, MovieApp.sServerBanner, params),
                "banners",
                clazz,
                listener);

    }
}
