/*
 * Shows a movie's detail page. On each resume it reads the Movie and the buy-ticket flag from the
 * intent, then shows the title, poster and synopsis. It also requests the fuller movie detail and
 * the gallery list. The gallery list goes to both the thumbnail strip and a full-screen
 * MaskImageLayout overlay added on top of the root view. Moving through photos in the overlay
 * scrolls the strip to match. Dismissing the overlay restores the system UI flags that
 * AdapterPhoto saved, and Back closes the overlay before leaving the screen.
 */
package com.brivezo.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivezo.app.ActivityBaseCommonTitle;
import com.brivezo.huachen.R;
import com.brivezo.improver.recyclerview.HorizontalRecyclerView;
import com.brivezo.model.movie.Movie;
import com.brivezo.model.movie.MovieGallery;
import com.brivezo.net.query.Query$MovieQuery;
import com.brivezo.net.result.HttpResult;
import com.brivezo.net.wrapper.SimpleRespondListener;
import com.brivezo.universalimageloader.core.ImageLoader;
import com.brivezo.util.CollectionUtil;
import com.brivezo.widget.MaskImageLayout;
import com.brivezo.widget.MaskImageLayout$IOnImageChangeListener;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ActivityMovieDetail extends ActivityBaseCommonTitle
		implements View.OnClickListener, MaskImageLayout$IOnImageChangeListener {
	
	/**
	 * The boolean intent extra that shows the buy-ticket bar; if it is missing, the default false
	 * hides the bar.
	 */
	public static final String EXTRA_SHOW_BUY_TICKET = "extra_show_buy_ticket";
	
	private ImageView posterImage;
	TextView descText;
	LinearLayout galleryLayout;
	private HorizontalRecyclerView galleryRecycler;
	ActivityMovieDetail$AdapterPhoto photoAdapter;
	/**
	 * AdapterPhoto reaches this field and savedUiVisibility through its outer reference, which is
	 * why they are package-visible.
	 */
	MaskImageLayout maskLayout;
	ActivityMovieDetail$AdapterMaskPhoto maskAdapter;
	private LinearLayout buyTicketLayout;
	private Button buyTicketButton;
	
	Movie movie;
	private boolean showBuyTicket;
	int savedUiVisibility;		// 显示大图之前的状态栏状态

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_movie_detail);
		
		// Both adapters are filled with the same list when the gallery loads, so a thumbnail's
		// position matches the same image in the overlay.
		photoAdapter = new ActivityMovieDetail$AdapterPhoto(ActivityMovieDetail.this, mContext);
		maskAdapter = new ActivityMovieDetail$AdapterMaskPhoto();
		
		posterImage = (ImageView) findViewById(R.id.iv_activity_movie_detail_poster);
		descText = (TextView) findViewById(R.id.tv_activity_movie_detail_desc);
		galleryLayout = (LinearLayout) findViewById(R.id.ll_activity_movie_detail_gallerylayout);
		galleryLayout.setVisibility(View.GONE);
		galleryRecycler = (HorizontalRecyclerView) findViewById(R.id.rv_activity_movie_detail_gallerylist);
		galleryRecycler.setAdapter(photoAdapter);
		buyTicketLayout = (LinearLayout) findViewById(R.id.ll_activity_movie_detail_buy_ticket_layout);
		buyTicketButton = (Button) findViewById(R.id.btn_activity_base_buy_ticket_layout);
		buyTicketButton.setOnClickListener(this);
		
		// The overlay is built in code with match-parent size and starts hidden. Because it is
		// added last to the root view, it draws above the page content.
		maskLayout = new MaskImageLayout(mContext);
		maskLayout.setMaskAdapter(maskAdapter);
		maskLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		maskLayout.setVisibility(View.GONE);
		maskLayout.setBackgroundResource(R.color.premask);
		maskLayout.setIOnImageChangeListener(this);
		getRootView().addView(maskLayout);
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		Intent intent = getIntent();
		// The intent must hold a Movie under "extra_data", since it is dereferenced at once;
		// because this runs on every resume, both queries are sent again each time.
		movie = (Movie) intent.getSerializableExtra("extra_data");
		showBuyTicket = intent.getBooleanExtra(EXTRA_SHOW_BUY_TICKET, false);
		
		if (showBuyTicket) {
			buyTicketLayout.setVisibility(View.VISIBLE);
		} else {
			buyTicketLayout.setVisibility(View.GONE);
		}

		setTitleText(movie.getMovieName());
		ImageLoader.getInstance().displayImage(movie.getMoviePoster(), posterImage);
		
		if(TextUtils.isEmpty(movie.getDesc())){
			descText.setText("暂无剧情介绍");
		} else {
			String movieDesc = movie.getDesc();
			// Matches <br>, <br/>, <br > and <br />. Only text containing one of these is parsed
			// as HTML, so "a<br/>b" renders on two lines while other text is shown exactly as
			// given.
			Pattern pattern = Pattern.compile("<br ?/?>");
			Matcher matcher = pattern.matcher(movieDesc);
			if(matcher.find()){
                descText.setText(Html.fromHtml(movie.getDesc()));
			} else {
                descText.setText(movieDesc);
			}
		}

        // 加载剧情介绍
        Query$MovieQuery.queryDetail(mContext, movie.getMovieId(), new SimpleRespondListener<Movie>(){
            @Override
            public void onSuccess(Movie data) {
                if(data != null) {
                    movie = data;
                }
                if(TextUtils.isEmpty(movie.getDesc())){
                    descText.setText("暂无剧情介绍");
                } else {
                    String movieDesc = movie.getDesc();
                    Pattern pattern = Pattern.compile("<br ?/?>");
                    Matcher matcher = pattern.matcher(movieDesc);
                    if(matcher.find()){
                        descText.setText(Html.fromHtml(movie.getDesc()));
                    } else {
                        descText.setText(movieDesc);
                    }
                }
            }
        });

		// 加载剧照列表
		Query$MovieQuery.queryGalleries(mContext, movie.getMovieId(), new SimpleRespondListener<List<MovieGallery>>(){
			@Override
			public void onSuccess(List<MovieGallery> data) {
				// A null or empty list hides the gallery section, and only a non-empty one is
				// handed to both adapters.
				if(!CollectionUtil.isEmpty(data)){
					photoAdapter.setData(data);
					maskAdapter.setData(data);

					galleryLayout.setVisibility(View.VISIBLE);
				} else {
					galleryLayout.setVisibility(View.GONE);
				}
			}
			@Override
			public void onFailure(int errorCode, String desc, HttpResult result) {
				galleryLayout.setVisibility(View.GONE);
			}});
	}
	
	@Override
	public void onClick(View v) {
		// Only the buy-ticket button is registered with this listener, so no view-id check is
		// needed.
		ActivityCtrl.gotoMovieCinemas(mContext, movie);
	}

	@Override
	public void movePrevious(int fromPosition, int toPosition) {
		// In both directions the thumbnail strip scrolls to the overlay's new position.
		galleryRecycler.scrollToPosition(toPosition);
	}
	@Override
	public void moveNext(int fromPosition, int toPosition) {
		galleryRecycler.scrollToPosition(toPosition);
	}
	@Override
	public void onMovedFirst() {
	}
	@Override
	public void onMovedLast() {
	}
	@Override
	public void onDismiss() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			View decorView = getWindow().getDecorView();
			// Puts back the flags saved in AdapterPhoto.onClick before the overlay was shown, and
			// sets the decor view to fit system windows.
			decorView.setSystemUiVisibility(savedUiVisibility);
			decorView.setFitsSystemWindows(true);
		}
	}
	
	@Override
	protected boolean onBackButtonPressed() {
		boolean result = true;
		// While the overlay is visible, Back only hides it and returns true, so the screen stays
		// open.
		if (maskLayout.getVisibility() == View.VISIBLE) {
			maskLayout.setVisibility(View.GONE);
		} else {
			result = super.onBackButtonPressed();
		}
		return result;
	}
	
}
