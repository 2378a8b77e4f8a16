/*
 * Builds CIAS requests for movies: hot movies by city or by cinema, upcoming movies, details, plan
 * dates and plans, stills, recommendations and trailers. Each generic method sets its own cache
 * action name and sends the same value as action and method, plus MovieApp.sServerUid as uid. It
 * then hands the listener to RequestWrapper unchanged, and the short overloads only fix the model
 * class. queryComming is the only exception: it has no class parameter and wraps the caller's
 * listener in SortedMoviesListener, which orders the fresh list with ShowDateComparator before
 * passing it on.
 */
package com.brivezo.net.query;

import android.content.Context;
import android.text.TextUtils;

import com.brivezo.app.MovieApp;
import com.brivezo.model.MovieTrailer;
import com.brivezo.model.movie.Movie;
import com.brivezo.model.movie.MovieGallery;
import com.brivezo.model.movie.MoviePlan;
import com.brivezo.net.RequestParams;
import com.brivezo.net.RequestWrapper;
import com.brivezo.net.request.CiasRequest;
import com.brivezo.net.result.HttpResult;
import com.brivezo.net.wrapper.IRespondListener;
import com.brivezo.util.CollectionUtil;

import java.util.Comparator;
import java.util.List;

public class Query$MovieQuery {
    
    public static void queryMovieInCity(Context context, 
            String cityId, 
            IRespondListener<List<Movie>> listener){
        queryMovieInCity(context, cityId, listener, Movie.class);
    }
    
    public static <T> void queryMovieInCity(Context context, 
            String cityId, 
            IRespondListener<List<T>> listener, 
            Class<T> clazz){
        RequestParams params = new RequestParams();
        params.setCacheAction("movie_in_city");
        params
            .add("action", "gethotmoviesbycityid")
            .add("method", "gethotmoviesbycityid")
            .add("cityId", cityId)
            .add("uid", MovieApp.sServerUid);
        // queryArray gets the caller's listener directly, so results arrive in the server's order.
        // Only queryComming sorts.
        RequestWrapper.queryArray(context, 
                new CiasRequest(context, MovieApp.sServerCias, params), 
                "data", 
                clazz, 
                listener);
    }
    
    public static void queryDetail(Context context, 
            String movieId, 
            IRespondListener<Movie> listener){
        queryDetail(context, movieId, listener, Movie.class);
    }
    
    public static <T> void queryDetail(Context context, 
            String movieId, 
            IRespondListener<T> listener,
            Class<T> clazz){
        RequestParams params = new RequestParams();
        // A single movie is read with queryObject rather than queryArray, still with the "data"
        // key.
        params.setCacheAction("movie_detail");
        params
            .add("action", "getmoviedetail")
            .add("method", "getmoviedetail")
            .add("movieId", movieId)
            .add("uid", MovieApp.sServerUid);
        RequestWrapper.queryObject(context, 
                new CiasRequest(context, MovieApp.sServerCias, params), 
                "data", 
                clazz, 
                listener);
    }
    
    /** 获取即将上映电影 */
    public static void queryComming(Context context, 
            String cityId, 
            final IRespondListener<List<Movie>> listener){
        // Only Movie results are supported because the sorting wrapper compares Movie show dates
        // and names. For that reason there is no generic overload.
        RequestParams params = new RequestParams();
        params.setCacheAction("movie_coming");
        params
            .add("action", "getfuturemovies")
            .add("method", "getfuturemovies")
            .add("cityId", cityId)
            .add("uid", MovieApp.sServerUid);
        // Wrapping in SortedMoviesListener means callers get the fresh list sorted by show date,
        // then by name.
        RequestWrapper.queryArray(
                        context,
                        new CiasRequest(context, MovieApp.sServerCias, params),
                        "data",
                        Movie.class,
                        new SortedMoviesListener(listener));
    }
    
    /**
     * 根据电影和影院id获取影院排期日期
     */
    public static void queryPlanDate(Context context, String cinemaId,
            String movieId, IRespondListener<List<String>> listener) {
        // With String.class, each plan date is delivered as a raw string in whatever format the
        // server sends.
        queryPlanDate(context, cinemaId, movieId, listener, String.class);
    }

    /**
     * 根据电影和影院id获取影院排期日期
     */
    public static <T> void queryPlanDate(Context context, String cinemaId,
            String movieId, IRespondListener<List<T>> listener, Class<T> clazz) {
        RequestParams params = new RequestParams();
        params.setCacheAction("plan_date");
        // Both ids are added unconditionally, each under its camel-case key.
        params.add("action", "getplandatesbycinemaidandmovieid")
                .add("method", "getplandatesbycinemaidandmovieid")
                .add("cinemaId", cinemaId).add("movieId", movieId)
                .add("uid", MovieApp.sServerUid);
        
        RequestWrapper.queryArray(
                context, 
                new CiasRequest(context, MovieApp.sServerCias, params), 
                "data", 
                clazz, 
                listener);
    }
    
    /**
     * 根据影院、电影、日期获取排期列表
     */
    public static void queryPlans(Context context,
                         String movieId,
                         String cinemaId,
                         String planDate,
                         IRespondListener<MoviePlan> listener){
        // Argument order is movieId then cinemaId, the reverse of queryPlanDate. The reply is one
        // MoviePlan object parsed by queryObject, not a list.
        queryPlans(context, movieId, cinemaId, planDate, listener, MoviePlan.class);
    }

    /**
     * 根据影院、电影、日期获取排期列表
     */
    public static <T> void queryPlans(Context context,
                         String movieId,
                         String cinemaId,
                         String planDate,
                         IRespondListener<T> listener,
                         Class<T> clazz){
        RequestParams params = new RequestParams();
        params.setCacheAction("plan_list");
        params
            .add("action", "getplansbycinemaandmovieandplandate")
            .add("method", "getplansbycinemaandmovieandplandate")
            .add("movieId", movieId)
            .add("cinemaId", cinemaId)
            .add("planDate", planDate)
            .add("uid", MovieApp.sServerUid);
        RequestWrapper.queryObject(context, 
                new CiasRequest(context, MovieApp.sServerCias, params), 
                "data", 
                clazz, 
                listener);
    }

    /**
     * 根据影院id获取电影列表
     */
    public static void queryMovieInCinema(Context context,
                             String cinemaId,
                             IRespondListener<List<Movie>> listener){
        queryMovieInCinema(context, cinemaId, listener, Movie.class);
    }
    
    public static <T> void queryMovieInCinema(Context context,
            String cinemaId,
            IRespondListener<List<T>> listener,
            Class<T> clazz){
        // Same action family as queryMovieInCity, but keyed by cinemaId and using its own cache
        // action name.
        RequestParams params = new RequestParams();
        params.setCacheAction("movie_in_cinema");
        params
            .add("action", "gethotmoviesbycinemaid")
            .add("method", "gethotmoviesbycinemaid")
            .add("cinemaId", cinemaId)
            .add("uid", MovieApp.sServerUid);
        RequestWrapper.queryArray(context, 
                new CiasRequest(context, MovieApp.sServerCias, params), 
                "data", 
                clazz, 
                listener);
    }
    
    /**
     * 根据电影ID获取剧照
     */
    public static void queryGalleries(Context context,
                         String movieId,
                         IRespondListener<List<MovieGallery>> listener){
        queryGalleries(context, movieId, listener, MovieGallery.class);
    }

    public static <T> void queryGalleries(Context context,
            String movieId,
            IRespondListener<List<T>> listener, Class<T> clazz){
        // Stills are requested per movie, and MovieGallery is the default element class.
        RequestParams params = new RequestParams();
        params.setCacheAction("movie_galleries");
        params
            .add("action", "getgallerys")
            .add("method", "getgallerys")
            .add("movieId", movieId)
            .add("uid", MovieApp.sServerUid);
        RequestWrapper.queryArray(context, 
                new CiasRequest(context, MovieApp.sServerCias, params), 
                "data", 
                clazz, 
                listener);
    }
    
    /**
     * 获取所有推荐电影
     */
    public static void queryRecommends(Context context, 
            String cityId, 
            IRespondListener<List<Movie>> listener){
        queryRecommends(context, cityId, listener, Movie.class);
    }
    
    /**
     * 获取所有推荐电影
     */
    public static <T> void queryRecommends(Context context, 
            String cityId, 
            IRespondListener<List<T>> listener, 
            Class<T> clazz){
        // Scoped by cityId like queryMovieInCity, but with a separate action and cache action
        // name.
        RequestParams params = new RequestParams();
        params.setCacheAction("movie_recommends");
        params
            .add("action", "getrecommendmovies")
            .add("method", "getrecommendmovies")
            .add("cityId", cityId)
            .add("uid", MovieApp.sServerUid);
        RequestWrapper.queryArray(context, 
                new CiasRequest(context, MovieApp.sServerCias, params), 
                "data", 
                clazz, 
                listener);
    }
    
    public static void queryTrailer(Context context, 
            String movieId, 
            IRespondListener<MovieTrailer> listener){
        queryTrailer(context, movieId, listener, MovieTrailer.class);
    }
    
    public static <T> void queryTrailer(Context context, 
            String movieId, 
            IRespondListener<T> listener, 
            Class<T> clazz){
        RequestParams params = new RequestParams();
        params.setCacheAction("movie_trailer");
        // This query spells the key "movieid" in lower case, unlike "movieId" in the other movie
        // queries.
        params
            .add("action", "getmovietrailer")
            .add("method", "getmovietrailer")
            .add("movieid", movieId)
            .add("uid", MovieApp.sServerUid);
        RequestWrapper.queryObject(context, 
                new CiasRequest(context, MovieApp.sServerCias, params), 
                "", 
                clazz, 
                listener);
    }

    /**
     * Decorator around the caller's listener. When the wrapped listener is non-null, every
     * callback is forwarded unchanged, except onSuccess, which first sorts with ShowDateComparator
     * and then forwards the same list object.
     */
    private static final class SortedMoviesListener implements IRespondListener<List<Movie>>{

        /**
         * May be null, and each callback checks for that, so a null listener is tolerated.
         */
        final IRespondListener<List<Movie>> wrappedListener;

        SortedMoviesListener(IRespondListener<List<Movie>> listener) {
            this.wrappedListener = listener;
        }

        @Override
        public final void onStart() {
            if (null != wrappedListener) {
                wrappedListener.onStart();
            }
        }

        @Override
        public final void onFetchCache(List<Movie> data) {
            if (null != wrappedListener) {
                wrappedListener.onFetchCache(data);
            }
        }

        @Override
        public final void onSuccess(List<Movie> data) {
            // Note: 这里要做排序！
            CollectionUtil.sort(data, new ShowDateComparator(this));
            if (null != wrappedListener) {
                wrappedListener.onSuccess(data);
            }
        }

        @Override
        public final void onFailure(int errorId, String errorMsg,
                              HttpResult<List<Movie>> result) {
            // The failure result keeps its List<Movie> type, so it passes straight through without
            // the raw cast the order listeners need.
            if (null != wrappedListener) {
                wrappedListener
                        .onFailure(errorId, errorMsg, result);
            }
        }

        @Override
        public final void onCancel() {
            if (null != wrappedListener) {
                wrappedListener.onCancel();
            }
        }

    }

    /** 按上映时间排序，时间相同时按片名排序 */
    private static final class ShowDateComparator implements Comparator<Movie>{

        final SortedMoviesListener owner;

        ShowDateComparator(SortedMoviesListener owner) {
            this.owner = owner;
        }

        @Override
        public int compare(Movie lhs, Movie rhs) {
            // Movies sort in ascending getShowdateLong order. For example, 1000 against 2000
            // returns -1 and puts lhs first.
            long time1 = lhs.getShowdateLong();
            long time2 = rhs.getShowdateLong();

            // Comparing with < and > instead of returning time1 - time2 avoids cutting a long
            // difference down to an int.
            if (time1 < time2) {
                return -1;
            } else if (time1 > time2) {
                return 1;
            }

            String name1 = lhs.getMovieName();
            String name2 = rhs.getMovieName();
            // If either name is null or empty the pair compares as 0, so on equal dates the
            // comparator gives no order between such movies.
            if (TextUtils.isEmpty(name1)
                    || TextUtils.isEmpty(name2)) {
                return 0;
            }

            // Names compare with String.compareTo, which works on UTF-16 code units, not locale
            // collation. For example, same-date films "B" and "A" end up as A, B.
            return name1.compareTo(name2);
        }

    }
}
