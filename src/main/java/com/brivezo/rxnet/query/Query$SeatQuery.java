/*
 * Fetches the seat layout for one movie schedule from the CIAS server. The default overload parses
 * into Seat. The generic overload tags a CIASRequest with the context, sends getseatbyplanid as
 * both action and method with the plan id and server uid, and lets HttpExecutor.fromJsonArray
 * build the list for the listener.
 */
package com.brivezo.rxnet.query;

import android.content.Context;

import com.brivezo.app.MovieApp;
import com.brivezo.rxnet.HttpExecutor;
import com.brivezo.rxnet.subscriber.OnHttpResponseListener;
import com.brivezo.widget.seat.Seat;

import java.util.List;

public class Query$SeatQuery {

        /**
         * 查询某个排期的座位信息
         * @param context
         * @param planId 影片排期ID
         * @param listener
         */
        public static void seats(Context context, String planId, OnHttpResponseListener<List<Seat>> listener){
            seats(context, planId, listener, Seat.class);
        }

        /**
         * 查询某个排期的座位信息
         * @param context
         * @param planId 影片排期ID
         * @param seatClazz
         * @param listener
         */
        public static <T> void seats(Context context,
                                                  String planId,
                                                  OnHttpResponseListener<List<T>> listener,
                                                  Class<T> seatClazz){
            BaseHttpRequest request = new CIASRequest(MovieApp.sServerCias);
            request.setTag(context);
            // No cache action is set for seats, unlike the movie and cinema queries, and the plan
            // id parameter is spelled planid in lower case.
            request.addParam("action", "getseatbyplanid")
                    .addParam("method","getseatbyplanid")
                    .addParam("planid",planId)
                    .addParam("uid",MovieApp.sServerUid);
            HttpExecutor.fromJsonArray(request, listener, seatClazz, null);
        }

    }
