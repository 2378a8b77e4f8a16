/*
 * Requests the list of cities that have cinemas from the CIAS server under the city_list cache
 * action name, and passes the list found under "data" to the listener. The short overload fixes
 * the element class to City.
 */
package com.brivezo.net.query;

import android.content.Context;

import com.brivezo.app.MovieApp;
import com.brivezo.model.City;
import com.brivezo.net.RequestParams;
import com.brivezo.net.RequestWrapper;
import com.brivezo.net.request.CiasRequest;
import com.brivezo.net.wrapper.IRespondListener;

import java.util.List;

public class Query$CityQuery {
    public static void queryCitys(Context context, 
                                    IRespondListener<List<City>> listener) {
        queryCitys(context, listener, City.class);
    }
    
	public static <T> void queryCitys(Context context, 
	                                    IRespondListener<List<T>> listener, 
	                                    Class<T> clazz) {
        RequestParams params = new RequestParams();
        params.setCacheAction("city_list");
        // As in every CIAS call in this package, action and method carry the same value and uid
        // comes from MovieApp.sServerUid.
        params
            .add("action", "getcitysofcinemas")
            .add("method", "getcitysofcinemas")
            .add("uid", MovieApp.sServerUid);
        RequestWrapper.queryArray(context, 
                new CiasRequest(context, MovieApp.sServerCias, params), 
                "data", 
                clazz, 
                listener);
	}
}
