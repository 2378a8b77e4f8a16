/*
 * Sends a member-card discount query for one screening plan and hands the parsed MemberDiscount to
 * the caller's listener.
 */
package com.brivezo.huachen.query;

import android.content.Context;

import com.brivezo.app.MovieApp;
import com.brivezo.huachen.model.MemberDiscount;
import com.brivezo.net.HttpRequest;
import com.brivezo.net.RequestParams;
import com.brivezo.net.RequestWrapper;
import com.brivezo.net.request.MovieRequest;
import com.brivezo.net.wrapper.IRespondListener;

public class HuaChenQuery {

	public static void queryMemberDiscount(Context context,String membercardNo ,String planId, IRespondListener<MemberDiscount> listener){
		final RequestParams params = new RequestParams();
		params.add("action", "member_Discount")
				.add("membercard_no",membercardNo)
				.add("plan_id",planId);
		HttpRequest request = new MovieRequest(context, MovieApp.sServerBuyMember, params);
		// RequestWrapper runs the request, which is built on the member purchase server address
		// from MovieApp, and passes the reply to the listener typed as MemberDiscount.
		RequestWrapper.queryObject(context, request, "", MemberDiscount.class, listener);
	}
}
