/*
 * Lists the cities that have cinemas, from the CIAS server. The default overload parses into City.
 * The generic overload tags a CIASRequest with the context, labels its cache action city_list,
 * sends getcitysofcinemas as both action and method with the server uid, and hands it to
 * HttpExecutor.fromJsonArray with no result field name.
 */
package com.brivezo.rxnet.query;

import android.content.Context;

import com.brivezo.app.MovieApp;
import com.brivezo.model.City;
import com.brivezo.rxnet.HttpExecutor;
import com.brivezo.rxnet.subscriber.OnHttpResponseListener;

import java.util.List;

public class Query$CityQuery {

        /**
         * 查询有电影院的城市列表
         * @param context
         * @param listener
         */
        public static void queryCitys(Context context, OnHttpResponseListener<List<City>> listener){
            queryCitys(context, listener, City.class);
        }

        /**
         * 查询有电影院的城市列表
         * @param context
         * @param listener
         * @param cityClazz
         */
        public static <T> void queryCitys(Context context, OnHttpResponseListener<List<T>> listener,
                                                       Class<T> cityClazz){
            BaseHttpRequest request = new CIASRequest(MovieApp.sServerCias);
            request.setTag(context);
            request.setCacheAction("city_list");
            request.addParam("action", "getcitysofcinemas")
                    .addParam("method", "getcitysofcinemas")
                    .addParam("uid", MovieApp.sServerUid);
            HttpExecutor.fromJsonArray(request, listener, cityClazz, null);
        }
    }
