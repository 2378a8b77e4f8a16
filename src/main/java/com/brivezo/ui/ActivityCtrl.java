/*
 * Static helpers that each build an explicit Intent for one target screen, attach the data that
 * screen needs and start it from the given context. Most detail screens receive their single
 * payload under the literal key "extra_data", so these key strings must match what the target
 * activities read. The exceptions are gotoMovieCinemas, which uses ActivityCinemas.EXTRA_MOVIE,
 * gotoPlans, which adds a second "extra_cinema" extra, and gotoWebView, which uses its own title
 * and url keys. The gotoSimple variants carry an optional Bundle instead of a model object.
 */
package com.brivezo.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivezo.app.ActivityWebView;
import com.brivezo.huachen.model.MemberCard;
import com.brivezo.huachen.model.TicketOrder;
import com.brivezo.model.Cinema;
import com.brivezo.model.data.ChooseSeatExtra;
import com.brivezo.model.movie.Movie;

public final class ActivityCtrl {

	/**
	 * Starts cls with no extras by delegating with a null bundle.
	 */
	public static void gotoSimple(Context context, Class<?> cls) {
		gotoSimple(context, cls, null);
	}
	
	/**
	 * A null bundle is skipped and the target starts with no extras; otherwise every entry of the
	 * bundle is added to the intent.
	 */
	public static void gotoSimple(Context context, Class<?> cls, Bundle bundle) {
		Intent intent = new Intent(context, cls);
		if (null != bundle)
			intent.putExtras(bundle);
		context.startActivity(intent);
	}
	
	/**
	 * Takes an Activity because only an Activity can start another for a result; requestCode is
	 * handed back to that activity's onActivityResult.
	 */
	public static void gotoSimpleForReulst(Activity context, Class<?> cls, Bundle bundle, int requestCode) {
		Intent intent = new Intent(context, cls);
		if (null != bundle)
			intent.putExtras(bundle);
		context.startActivityForResult(intent,requestCode);
	}
	
	/**
	 * The card travels under "extra_data", the key the member card detail screen is expected to
	 * read.
	 */
	public static void gotoMemberCard(Context context, MemberCard data) {
		Intent intent = new Intent(context, ActivityMemberCardDetail.class);
		intent.putExtra("extra_data", data);
		context.startActivity(intent);
	}
	
	/**
	 * Uses ActivityCinemas.EXTRA_MOVIE rather than "extra_data", so ActivityCinemas adds the movie
	 * id to its query and a tap on a cinema leads to that movie's plans.
	 */
	public static void gotoMovieCinemas(Context context, Movie data) {
		Intent intent = new Intent(context, ActivityCinemas.class);
		intent.putExtra(ActivityCinemas.EXTRA_MOVIE, data);
		context.startActivity(intent);
	}
	
	public static void gotoMovieDetail(Context context, Movie data) {
		Intent intent = new Intent(context, ActivityMovieDetail.class);
		intent.putExtra("extra_data", data);
		context.startActivity(intent);
	}
	
	/**
	 * The same TicketOrder under "extra_data" is also how gotoOrderDetail, the member card payment
	 * screen and both success screens receive their order.
	 */
	public static void gotoPayOrder(Context context, TicketOrder data) {
		Intent intent = new Intent(context, ActivityPayOrder.class);
		intent.putExtra("extra_data", data);
		context.startActivity(intent);
	}
	
	public static void gotoOrderDetail(Context context, TicketOrder data) {
		Intent intent = new Intent(context, ActivityOrderDetail.class);
		intent.putExtra("extra_data", data);
		context.startActivity(intent);
	}
	
	public static void gotoCinemaMap(Context context, Cinema data) {
		Intent intent = new Intent(context, ActivityCinemaMap.class);
		intent.putExtra("extra_data", data);
		context.startActivity(intent);
	}
	
	/**
	 * Two extras: the movie under "extra_data" and the cinema under "extra_cinema"; the plans
	 * screen must read both keys.
	 */
	public static void gotoPlans(Context context, Movie movie, Cinema cinema) {
		Intent intent = new Intent(context, ActivityMoviePlans.class);
		intent.putExtra("extra_data", movie);
		intent.putExtra("extra_cinema", cinema);
		context.startActivity(intent);
	}
	
	public static void gotoCinemaDetail(Context context, Cinema data) {
		Intent intent = new Intent(context, ActivityCinemaDetail.class);
		intent.putExtra("extra_data", data);
		context.startActivity(intent);
	}
	
	/**
	 * ChooseSeatExtra bundles whatever the seat screen needs into one serializable object under
	 * "extra_data".
	 */
	public static void gotoChooseSeat(Context context, ChooseSeatExtra data) {
		Intent intent = new Intent(context, ActivityChooseSeat.class);
		intent.putExtra("extra_data", data);
		context.startActivity(intent);
	}
	
	public static void gotoPayByMembercard(Context context, TicketOrder data) {
		Intent intent = new Intent(context, ActivityPayByMemberCard.class);
		intent.putExtra("extra_data", data);
		context.startActivity(intent);
	}
	
	public static void gotoPayOrderSuccess(Context context, TicketOrder data) {
		Intent intent = new Intent(context, ActivityPayOrderSuccess.class);
		intent.putExtra("extra_data", data);
		context.startActivity(intent);
	}
	
	public static void gotoPayProcessSuccess(Context context, TicketOrder data) {
		Intent intent = new Intent(context, ActivityPayProcessSuccess.class);
		intent.putExtra("extra_data", data);
		context.startActivity(intent);
	}
	
	/**
	 * 跳转到webview界面展示数据
	 * @param context
	 * @param title
	 * @param link
	 */
	public static void gotoWebView(Context context,String title,String link) {
		// The title and link go under their own keys "extra_title" and "extra_url" instead of
		// "extra_data".
		Intent intent = new Intent(context, ActivityWebView.class);
		intent.putExtra("extra_title", title);
		intent.putExtra("extra_url", link);
		context.startActivity(intent);
	}

	/**
	 * Opens the list of movies for one cinema, passing the Cinema under "extra_data".
	 */
	public static void gotoCinemaMovies(Context context, Cinema data) {
		Intent intent = new Intent(context, ActivityCinemaMovie.class);
		intent.putExtra("extra_data", data);
		context.startActivity(intent);
		
	}
}
