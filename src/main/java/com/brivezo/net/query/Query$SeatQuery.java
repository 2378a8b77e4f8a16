/*
 * Fetches the seat list for one plan from the CIAS server, with the same action and method value
 * and MovieApp.sServerUid as uid. It passes the "data" key to RequestWrapper.queryArray, and the
 * Seat overload fixes the element class to the seat widget's Seat.
 */
package com.brivezo.net.query;

import android.content.Context;

import com.brivezo.app.MovieApp;
import com.brivezo.net.RequestParams;
import com.brivezo.net.RequestWrapper;
import com.brivezo.net.request.CiasRequest;
import com.brivezo.net.wrapper.IRespondListener;
import com.brivezo.widget.seat.Seat;

import java.util.List;

public class Query$SeatQuery {

    /**
     * 根据排期id获取影厅座位列表，不使用缓存
     */
    public static void seats(Context context,
            String planId,
            IRespondListener<List<Seat>> listener){
        seats(context, planId, listener, Seat.class);
    }

    /**
     * 根据排期id获取影厅座位列表，不使用缓存
     */
    public static <T> void seats(Context context,
            String planId,
            IRespondListener<List<T>> listener,
            Class<T> clazz){
        // Unlike the other CIAS queries, no setCacheAction call is made, and the plan key is
        // spelled "planid" in lower case.
        RequestParams params = new RequestParams();
        params
            .add("action", "getseatbyplanid")
            .add("method", "getseatbyplanid")
            .add("planid", planId)
            .add("uid", MovieApp.sServerUid);
        RequestWrapper.queryArray(context, 
                new CiasRequest(context, MovieApp.sServerCias, params), 
                "data", 
                clazz, 
                listener);
    }
}
