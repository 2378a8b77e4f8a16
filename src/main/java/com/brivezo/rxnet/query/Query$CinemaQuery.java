/*
 * Queries the CIAS server for cinema data: every cinema in a city, the cinemas in a city that show
 * one movie, and a cinema's pictures. Each public pair is a default overload that fixes the model
 * class plus a generic overload that does the work. The generic overloads build a CIASRequest
 * tagged with the context and give it a cache action label of its own. They send the same name as
 * both action and method, together with MovieApp.sServerUid, and pass the request to
 * HttpExecutor.fromJsonArray with no result field name.
 */
package com.brivezo.rxnet.query;

import android.content.Context;

import com.brivezo.app.MovieApp;
import com.brivezo.model.Cinema;
import com.brivezo.rxnet.HttpExecutor;
import com.brivezo.rxnet.subscriber.OnHttpResponseListener;

import java.util.List;

public class Query$CinemaQuery {

        /**
         * 某个城市的所有电影院
         * @param context
         * @param cityId
         * @param listener
         */
        public static void queryCinemas(Context context, String cityId, OnHttpResponseListener<List<Cinema>> listener){
            queryCinemas(context, cityId, listener, Cinema.class);
        }

        /**
         * 某个城市的所有电影院
         * @param context
         * @param cityId
         * @param listener
         * @param cinemaClazz
         */
        public static <T> void queryCinemas(Context context, String cityId, OnHttpResponseListener<List<T>> listener,
                                                           Class<T> cinemaClazz){
            BaseHttpRequest request = new CIASRequest(MovieApp.sServerCias);
            request.setTag(context);
            // Cache action label for this query; the by-movie query and the picture query use
            // labels of their own, cinema_in_city_by_movie and cinema_pictures.
            request.setCacheAction("cinema_in_city");
            request.addParam("action", "getcinemasbycityid")
                    .addParam("method", "getcinemasbycityid")
                    .addParam("cityId", cityId)
                    .addParam("uid", MovieApp.sServerUid);
            // Null is passed where the buy-member queries name a result field such as "result" or
            // "coupons".
            HttpExecutor.fromJsonArray(request, listener, cinemaClazz, null);
        }

        /**
         * 某个城市某个电影上映的电影院
         * @param context
         * @param cityId
         * @param movieId
         * @param listener
         */
        public static void queryCinemas(Context context, String cityId, String movieId,
                                        OnHttpResponseListener<List<Cinema>> listener){
            queryCinemas(context, cityId, movieId, listener, Cinema.class);
        }

        /**
         * 某个城市某个电影上映的电影院
         * @param context
         * @param cityId
         * @param movieId
         * @param listener
         * @param cinemaClazz
         */
        public static <T> void queryCinemas(Context context, String cityId, String movieId,
                                                           OnHttpResponseListener<List<T>> listener, Class<T> cinemaClazz){
            // Same request shape as the city-only query, plus movieId, and under its own cache
            // label.
            BaseHttpRequest request = new CIASRequest(MovieApp.sServerCias);
            request.setTag(context);
            request.setCacheAction("cinema_in_city_by_movie");
            request.addParam("action", "getcinemasbycityidandmovieid")
                    .addParam("method", "getcinemasbycityidandmovieid")
                    .addParam("cityId", cityId)
                    .addParam("movieId", movieId)
                    .addParam("uid", MovieApp.sServerUid);
            HttpExecutor.fromJsonArray(request, listener, cinemaClazz, null);
        }

        /**
         * 电影院图片列表
         * @param context
         * @param cinemaId
         * @param listener
         */
        public static void queryPictures(Context context, String cinemaId, OnHttpResponseListener<List<String>> listener){
            // Defaults the element class to String, so the listener gets the pictures as plain
            // strings.
            queryPictures(context, cinemaId, listener, String.class);
        }

        /**
         * 电影院图片列表
         * @param context
         * @param cinemaId
         * @param listener
         * @param pictureClazz
         */
        public static <T> void queryPictures(Context context, String cinemaId,
                                             OnHttpResponseListener<List<T>> listener, Class<T> pictureClazz){
            BaseHttpRequest request = new CIASRequest(MovieApp.sServerCias);
            request.setTag(context);
            request.setCacheAction("cinema_pictures");
            request.addParam("action", "getcinemapics")
                    .addParam("method","getcinemapics")
                    .addParam("cinemaId", cinemaId)
                    .addParam("picType", "3")
                    .addParam("uid", MovieApp.sServerUid);
            HttpExecutor.fromJsonArray(request, listener, pictureClazz, null);
        }
    }
