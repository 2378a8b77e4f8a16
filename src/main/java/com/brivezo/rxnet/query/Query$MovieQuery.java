/*
 * Movie queries against the CIAS server: movies showing in a city or in a cinema, coming movies,
 * recommendations, details, trailers, galleries, schedule dates and one day's schedules. Each
 * generic method builds a CIASRequest tagged with the context and sets its own cache action label.
 * It repeats the query name as both action and method, appends MovieApp.sServerUid, and passes the
 * request to HttpExecutor.fromJson or fromJsonArray with no result field name. queryComming has no
 * default overload: it always parses into Movie and wraps the caller's listener in
 * SortedMoviesListener, which sorts the list with ShowDateComparator before forwarding it.
 */
package com.brivezo.rxnet.query;

import android.content.Context;
import android.text.TextUtils;

import com.brivezo.app.MovieApp;
import com.brivezo.model.MovieTrailer;
import com.brivezo.model.movie.Movie;
import com.brivezo.model.movie.MovieGallery;
import com.brivezo.model.movie.MoviePlan;
import com.brivezo.rxnet.HttpExecutor;
import com.brivezo.rxnet.entity.HttpResult;
import com.brivezo.rxnet.subscriber.OnHttpResponseListener;
import com.brivezo.util.CollectionUtil;

import java.util.Comparator;
import java.util.List;

public class Query$MovieQuery {

        /**
         * 某个城市正在上映的电影列表（周围热映）
         * @param context
         * @param cityId
         * @param listener
         */
        public static void queryMovieInCity(Context context, String cityId, OnHttpResponseListener<List<Movie>> listener){
            queryMovieInCity(context, cityId, listener, Movie.class);
        }

        /**
         * 某个城市正在上映的电影列表（周围热映）
         * @param context
         * @param cityId
         * @param listener
         * @param movieClazz
         */
        public static <T> void queryMovieInCity(Context context, String cityId,
                                                              OnHttpResponseListener<List<T>> listener,
                                                              Class<T> movieClazz){
            BaseHttpRequest request = new CIASRequest(MovieApp.sServerCias);
            request.setTag(context);
            // Cache label for the city list; each query in this class has its own label, such as
            // movie_detail or plan_list.
            request.setCacheAction("movie_in_city");
            request.addParam("action", "gethotmoviesbycityid")
                    .addParam("method", "gethotmoviesbycityid")
                    .addParam("cityId", cityId)
                    .addParam("uid", MovieApp.sServerUid);
            HttpExecutor.fromJsonArray(request, listener, movieClazz, null);
        }

        /**
         * 电影详情
         * @param context
         * @param movieId
         * @param listener
         */
        public static void queryDetail(Context context, String movieId, OnHttpResponseListener<Movie> listener){
            queryDetail(context, movieId, listener, Movie.class);
        }

        /**
         * 电影详情
         * @param context
         * @param movieId
         * @param listener
         * @param movieClazz
         */
        public static <T> void queryDetail(Context context, String movieId,
                                                         OnHttpResponseListener<T> listener, Class<T> movieClazz){
            BaseHttpRequest request = new CIASRequest(MovieApp.sServerCias);
            request.setTag(context);
            request.setCacheAction("movie_detail");
            // A movie's detail is a single object, so fromJson is used here instead of
            // fromJsonArray.
            request.addParam("action", "getmoviedetail")
                    .addParam("method", "getmoviedetail")
                    .addParam("movieId", movieId)
                    .addParam("uid", MovieApp.sServerUid);
            HttpExecutor.fromJson(request, listener, movieClazz, null);
        }

        /**
         * 即将上映电影
         * @param context
         * @param cityId
         * @param listener
         */
        public static void queryComming(Context context, String cityId, OnHttpResponseListener<List<Movie>> listener){
            // There is no generic overload: SortedMoviesListener is typed to List<Movie>, so the
            // result class is fixed to Movie.
            BaseHttpRequest request = new CIASRequest(MovieApp.sServerCias);
            request.setTag(context);
            request.setCacheAction("movie_coming");
            request.addParam("action", "getfuturemovies")
                    .addParam("method", "getfuturemovies")
                    .addParam("cityId", cityId)
                    .addParam("uid", MovieApp.sServerUid);
            // The wrapper, not the caller's listener, is registered with the executor, so every
            // callback passes through it first.
            HttpExecutor.fromJsonArray(request, new SortedMoviesListener(listener), Movie.class, null);

        }

        /**
         * 获取某个影院的排期表日期列表
         * @param context
         * @param cinemaId
         * @param movieId
         * @param listener
         */
        public static void queryPlanDate(Context context, String cinemaId, String movieId,
                                         OnHttpResponseListener<List<String>> listener){
            // Defaults the element class to String, so the listener gets schedule dates as plain
            // strings.
            queryPlanDate(context, cinemaId, movieId, listener, String.class);
        }

        /**
         * 获取某个影院的排期表日期列表
         * @param context
         * @param cinemaId
         * @param movieId
         * @param listener
         * @param stringClazz
         */
        public static <T> void queryPlanDate(Context context, String cinemaId, String movieId,
                                             OnHttpResponseListener<List<T>> listener, Class<T> stringClazz){
            BaseHttpRequest request = new CIASRequest(MovieApp.sServerCias);
            request.setTag(context);
            request.setCacheAction("plan_date");
            // The dates depend on both the cinema and the movie, so both ids are always sent.
            request.addParam("action", "getplandatesbycinemaidandmovieid")
                    .addParam("method", "getplandatesbycinemaidandmovieid")
                    .addParam("cinemaId", cinemaId)
                    .addParam("movieId", movieId)
                    .addParam("uid", MovieApp.sServerUid);
            HttpExecutor.fromJsonArray(request, listener, stringClazz, null);
        }

        /**
         * 获取某一天的排期表
         * @param context
         * @param movieId
         * @param cinemaId
         * @param planDate 排期日期
         * @param listener
         */
        public static void queryPlans(Context context, String movieId, String cinemaId, String planDate,
                                      OnHttpResponseListener<MoviePlan> listener){
            queryPlans(context, movieId, cinemaId, planDate, listener, MoviePlan.class);
        }

        /**
         * 获取某一天的排期表
         * @param context
         * @param movieId
         * @param cinemaId
         * @param planDate 排期日期
         * @param listener
         * @param planClazz
         */
        public static <T> void queryPlans(Context context, String movieId, String cinemaId, String planDate,
                                                            OnHttpResponseListener<T> listener, Class<T> planClazz){
            BaseHttpRequest request = new CIASRequest(MovieApp.sServerCias);
            request.setTag(context);
            request.setCacheAction("plan_list");
            // A whole day's schedule arrives as one MoviePlan object, parsed with fromJson rather
            // than as a list.
            request.addParam("action", "getplansbycinemaandmovieandplandate")
                    .addParam("method", "getplansbycinemaandmovieandplandate")
                    .addParam("movieId", movieId)
                    .addParam("cinemaId", cinemaId)
                    .addParam("planDate", planDate)
                    .addParam("uid", MovieApp.sServerUid);
            HttpExecutor.fromJson(request, listener, planClazz, null);
        }

        /**
         * 查询某个电影院有排期的电影
         * @param context
         * @param cinemaId
         * @param listener
         */
        public static void queryMovieInCinema(Context context, String cinemaId, OnHttpResponseListener<List<Movie>> listener){
            queryMovieInCinema(context, cinemaId, listener, Movie.class);
        }

        /**
         * 查询某个电影院有排期的电影
         * @param context
         * @param cinemaId
         * @param listener
         * @param movieClazz
         */
        public static <T> void queryMovieInCinema(Context context, String cinemaId,
                                                                OnHttpResponseListener<List<T>> listener, Class<T> movieClazz){
            BaseHttpRequest request = new CIASRequest(MovieApp.sServerCias);
            request.setTag(context);
            request.setCacheAction("movie_in_cinema");
            // Same hot-movies action family as queryMovieInCity, keyed by cinemaId instead of
            // cityId, with the cache label movie_in_cinema.
            request.addParam("action", "gethotmoviesbycinemaid")
                    .addParam("method", "gethotmoviesbycinemaid")
                    .addParam("cinemaId", cinemaId)
                    .addParam("uid", MovieApp.sServerUid);
            HttpExecutor.fromJsonArray(request, listener, movieClazz, null);
        }

        /**
         * 查询某个电影的图库
         * @param context
         * @param movieId
         * @param listener
         */
        public static void queryGalleries(Context context, String movieId, OnHttpResponseListener<List<MovieGallery>> listener){
            queryGalleries(context, movieId, listener, MovieGallery.class);
        }

        /**
         * 查询某个电影的图库
         * @param context
         * @param movieId
         * @param listener
         * @param galleryClazz
         */
        public static <T> void queryGalleries(Context context, String movieId,
                                                                   OnHttpResponseListener<List<T>> listener,
                                                                   Class<T> galleryClazz){
            BaseHttpRequest request = new CIASRequest(MovieApp.sServerCias);
            request.setTag(context);
            request.setCacheAction("movie_galleries");
            // Galleries are keyed by movieId and parsed as a list of the gallery class.
            request.addParam("action", "getgallerys")
                    .addParam("method", "getgallerys")
                    .addParam("movieId", movieId)
                    .addParam("uid", MovieApp.sServerUid);
            HttpExecutor.fromJsonArray(request, listener, galleryClazz, null);
        }

        /**
         * 查询某个城市的推荐电影
         * @param context
         * @param cityId
         * @param listener
         */
        public static void queryRecommends(Context context, String cityId, OnHttpResponseListener<List<Movie>> listener){
            queryRecommends(context, cityId, listener, Movie.class);
        }

        /**
         * 查询某个城市的推荐电影
         * @param context
         * @param cityId
         * @param listener
         * @param movieClazz
         */
        public static <T> void queryRecommends(Context context, String cityId,
                                                             OnHttpResponseListener<List<T>> listener, Class<T> movieClazz){
            BaseHttpRequest request = new CIASRequest(MovieApp.sServerCias);
            request.setTag(context);
            request.setCacheAction("movie_recommends");
            // Recommendations are per city, like queryMovieInCity, but use the getrecommendmovies
            // action and a cache label of their own.
            request.addParam("action", "getrecommendmovies")
                    .addParam("method", "getrecommendmovies")
                    .addParam("cityId", cityId)
                    .addParam("uid", MovieApp.sServerUid);
            HttpExecutor.fromJsonArray(request, listener, movieClazz, null);
        }

        /**
         * 查询电影预告片
         * @param context
         * @param movieId
         * @param listener
         */
        public static void queryTrailer(Context context, String movieId, OnHttpResponseListener<MovieTrailer> listener){
            queryTrailer(context, movieId, listener, MovieTrailer.class);
        }

        /**
         * 查询电影预告片
         * @param context
         * @param movieId
         * @param listener
         * @param trailerClazz
         */
        public static <T> void queryTrailer(Context context, String movieId,
                                                                 OnHttpResponseListener<T> listener,
                                                                 Class<T> trailerClazz){
            BaseHttpRequest request = new CIASRequest(MovieApp.sServerCias);
            request.setTag(context);
            request.setCacheAction("movie_trailer");
            // The trailer query spells its movie id parameter movieid in lower case, while the
            // other movie queries use movieId; the server receives the name exactly as written.
            // The trailer is parsed as a single object.
            request.addParam("action", "getmovietrailer")
                    .addParam("method","getmovietrailer")
                    .addParam("movieid",movieId)
                    .addParam("uid", MovieApp.sServerUid);
            HttpExecutor.fromJson(request, listener, trailerClazz, null);
        }

        // 排序后再转发给外部监听器
        private static final class SortedMoviesListener implements OnHttpResponseListener<List<Movie>> {

            /**
             * Caller's listener, kept raw-typed; it may be null, and then each callback is
             * dropped.
             */
            final OnHttpResponseListener listener;

            SortedMoviesListener(OnHttpResponseListener listener) {
                this.listener = listener;
            }

            @Override
            public final void onStart() {
                // Start and cancel are forwarded untouched; the wrapper changes behaviour only in
                // onSuccess.
                if(null != listener) listener.onStart();
            }

            @Override
            public final void onFetchCache(List<Movie> data) {
                // Cached data is forwarded in the order it arrived; only onSuccess sorts.
                if(null != listener) listener.onFetchCache(data);
            }

            @Override
            public final void onSuccess(List<Movie> data) {
                // The list goes through CollectionUtil.sort with a fresh ShowDateComparator, and
                // then the same list object is forwarded; the sort runs even when no listener is
                // attached.
                CollectionUtil.sort(data, new ShowDateComparator(this));
                if(null != listener) listener.onSuccess(data);
            }

            @Override
            public final void onFailure(int code, String message, HttpResult source) {
                // Failures pass through with code, message and source unchanged.
                if(null != listener) listener.onFailure(code, message, source);
            }

            @Override
            public final void onCancel() {
                if(null != listener) listener.onCancel();
            }
        }

        // 按上映日期排序，日期相同时按片名排序
        private static final class ShowDateComparator implements Comparator<Movie> {

            final SortedMoviesListener outer;

            ShowDateComparator(SortedMoviesListener outer) {
                this.outer = outer;
            }

            /**
             * Orders movies by getShowdateLong ascending, and on a tie by getMovieName in
             * String.compareTo order. For example, show dates 100 and 200 give -1, while equal
             * dates with names "B" and "A" give a positive value.
             */
            @Override
            public int compare(Movie lhs, Movie rhs) {
                long showdate1 = lhs.getShowdateLong();
                long showdate2 = rhs.getShowdateLong();
                int result = 0;
                // Comparing the longs with < and > keeps the result at -1, 0 or 1, without casting
                // a long difference to int.
                if(showdate1 < showdate2){
                    result = -1;
                }else if(showdate1 > showdate2){
                    result = 1;
                }else {
                    String name1 = lhs.getMovieName();
                    String name2 = rhs.getMovieName();
                    // If either name is null or empty the result stays 0, and the two movies count
                    // as equal.
                    if(!TextUtils.isEmpty(name1) && !TextUtils.isEmpty(name2)){
                        result = name1.compareTo(name2);
                    }
                }
                return result;
            }
        }
    }
