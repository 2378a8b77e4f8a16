/*
 * Builds CIAS requests for cinema data: cinemas in a city, cinemas in a city showing a given
 * movie, and a cinema's picture links. Each generic overload sets its own cache action name and
 * sends the same value as both action and method. It also sends MovieApp.sServerUid as uid and
 * passes the "data" key to RequestWrapper.queryArray. The shorter overloads only fix the element
 * class, Cinema or String.
 */
package com.brivezo.net.query;

import android.content.Context;

import com.brivezo.app.MovieApp;
import com.brivezo.model.Cinema;
import com.brivezo.net.RequestParams;
import com.brivezo.net.RequestWrapper;
import com.brivezo.net.request.CiasRequest;
import com.brivezo.net.wrapper.IRespondListener;

import java.util.List;

public class Query$CinemaQuery {

    /** 根据城市ID获取所有影院信息 */
    public static void queryCinemas(Context context, 
                                     String cityId,
                                     final IRespondListener<List<Cinema>> listener){
        // Delegates with Cinema.class, so the listener receives typed Cinema objects instead of a
        // caller-chosen class.
        queryCinemas(context, cityId, listener, Cinema.class);
    }
    
    /** 根据城市ID获取所有影院信息 */
    public static <T> void queryCinemas(Context context, 
                                           String cityId,
                                           final IRespondListener<List<T>> listener, 
                                           Class<T> clazz){
        RequestParams params = new RequestParams();
        // Each query in this class labels itself with its own cache action name, which is separate
        // from the action value sent to the server.
        params.setCacheAction("cinema_in_city");
        params
            .add("action", "getcinemasbycityid")
            .add("method", "getcinemasbycityid")
            .add("cityId", cityId)
            .add("uid", MovieApp.sServerUid);
        RequestWrapper.queryArray(context, 
                new CiasRequest(context, MovieApp.sServerCias, params), 
                "data", 
                clazz, 
                listener);
    }
    
    /**
     * 根据城市id、电影id获取影院列表
     */
    public static void queryCinemas(Context context,
                                       String cityId,
                                       String movieId,
                                       final IRespondListener<List<Cinema>> listener){
        queryCinemas(context, cityId, movieId, listener, Cinema.class);
    }
    
    /**
     * 根据城市id、电影id获取影院列表
     */
    public static <T> void queryCinemas(Context context,
                                           String cityId,
                                           String movieId,
                                           final IRespondListener<List<T>> listener, 
                                           Class<T> clazz){
        RequestParams params = new RequestParams();
        // Same shape as the city-only query, but movieId is added and the cache action name is
        // different.
        params.setCacheAction("cinema_in_city_by_movie");
        params
            .add("action", "getcinemasbycityidandmovieid")
            .add("method", "getcinemasbycityidandmovieid")
            .add("cityId", cityId)
            .add("movieId", movieId)
            .add("uid", MovieApp.sServerUid);
        RequestWrapper.queryArray(context, 
                new CiasRequest(context, MovieApp.sServerCias, params), 
                "data", 
                clazz, 
                listener);
    }
    
    /**
     * 根据影院id获取图片链接列表
     */
    public static void queryPictures(Context context, 
                                          String cinemaId,
                                          final IRespondListener<List<String>> listener){
        // String.class makes each element of the list a plain picture link string.
        queryPictures(context, cinemaId, listener, String.class);
    }
    
    /**
     * 根据影院id获取图片链接列表
     */
    public static <T> void queryPictures(Context context, 
                                                 String cinemaId,
                                                 final IRespondListener<List<T>> listener, 
                                                 Class<T> clazz){
        RequestParams params = new RequestParams();
        params.setCacheAction("cinema_pictures");
        params
            .add("action", "getcinemapics")
            .add("method", "getcinemapics")
            .add("cinemaId", cinemaId)
            .add("picType", 3)
            .add("uid", MovieApp.sServerUid);
        RequestWrapper.queryArray(context, 
                new CiasRequest(context, MovieApp.sServerCias, params), 
                "data", 
                clazz, 
                listener);
    }
}
