/*
 * Shows a cinema's name, address and introduction from the Cinema object passed as "extra_data",
 * with buttons that open the cinema's map and its movie list. The Cinema is read once in onCreate.
 * onResume fills the text views from it, and onClick hands the same object to the next screen.
 */
package com.brivezo.ui;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.brivezo.app.ActivityBaseCommonTitle;
import com.brivezo.huachen.R;
import com.brivezo.model.Cinema;

public class ActivityCinemaDetail extends ActivityBaseCommonTitle implements OnClickListener {

	private TextView cinemaNameView;
    private TextView addressView;
    private TextView introView;
    private Button mapButton;
    private Button moviesButton;

    private Cinema cinema;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cinema_detail);

        // Read once here; onResume and both buttons use this same instance.
        cinema = (Cinema) getIntent().getSerializableExtra("extra_data");

        cinemaNameView = (TextView) findViewById(R.id.view_info_cinema_name);
        addressView = (TextView) findViewById(R.id.textview_address);
        introView = (TextView) findViewById(R.id.textview_intro);
        mapButton = (Button) findViewById(R.id.button_map);
        mapButton.setOnClickListener(this);
        moviesButton = (Button) findViewById(R.id.button_show_movies);
        moviesButton.setOnClickListener(this);
	}

    @Override
    protected void onResume() {
        super.onResume();
        // The texts are set again on every resume from the stored cinema.
        cinemaNameView.setText(cinema.getCinemaName());
        addressView.setText(cinema.getAddress());
        introView.setText(cinema.getIntroduction());
    }

    @Override
	public void onClick(View v) {
        // Both buttons pass the same cinema object on to ActivityCtrl.
        switch (v.getId()) {
            case R.id.button_map:       // 查看地图
                ActivityCtrl.gotoCinemaMap(mContext, cinema);
                break;
            case R.id.button_show_movies:   // 影片列表
                ActivityCtrl.gotoCinemaMovies(mContext, cinema);
                break;
        }
	}
}
