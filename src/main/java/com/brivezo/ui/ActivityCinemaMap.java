/*
 * Shows one cinema on a map with a marker, and offers to call the cinema or open a navigation app
 * at its coordinates. The layout comes from initContentView rather than from setContentView.
 * onCreate only looks up the views; onResume reads the Cinema from the intent, fills the name and
 * address, and adds the marker. onClick uses the cinema read on the latest resume.
 */
package com.brivezo.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.brivezo.app.ActivityController;
import com.brivezo.app.MapActivity;
import com.brivezo.dialog.DialogUtil;
import com.brivezo.huachen.R;
import com.brivezo.model.Cinema;

public class ActivityCinemaMap extends MapActivity implements OnClickListener
{
	private TextView cinemaNameView;
    private TextView addressView;
    private Button callButton;
    private Button navigateButton;

    Cinema cinema;

	/**
	 * onCreate looks up its views right after super.onCreate, so they come from the layout id
	 * returned here.
	 */
	@Override
	protected int initContentView() {
		return R.layout.activity_cinema_map;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

        cinemaNameView = (TextView) findViewById(R.id.view_info_cinema_name);
        addressView = (TextView) findViewById(R.id.textview_address);
        callButton = (Button) findViewById(R.id.button_call);
        callButton.setOnClickListener(this);
        navigateButton = (Button) findViewById(R.id.button_navigate);
        navigateButton.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Re-read on every resume; the click handlers use whichever instance was read last.
		cinema = (Cinema) getIntent().getSerializableExtra("extra_data");

        cinemaNameView.setText(cinema.getCinemaName());
        addressView.setText(cinema.getAddress());

        // The marker is placed at the cinema's GCJ point and labelled with its name, and is added
        // again on each resume.
        addMapMarker(cinema.getCinemaGeoPointGcj(), cinema.getCinemaName(), "", -1);
	}

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_call:
                // Without a phone number only a toast appears and the break skips the dialog.
                if(TextUtils.isEmpty(cinema.getTel())){
                    toastShort("亲，暂时还没有影院的联系电话");
                    break;
                }
                // Dialling starts only from the confirm button; the cancel button gets a null
                // listener and just closes the dialog.
                DialogUtil.showDialog(this, "确定要拨打影城的电话吗？", "确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ActivityController.awakenDialApplication(mContext, cinema.getTel());
                            }
                        }, "取消", null);
                break;
            case R.id.button_navigate:
                // Latitude and longitude are strings and both must be non-empty; they go to the
                // map application unchanged.
                if(TextUtils.isEmpty(cinema.getLat()) || TextUtils.isEmpty(cinema.getLon()))
                    toastShort("亲，暂时还没有影院的经纬度");
                else
                    ActivityController.awakenMapApplication(mContext, cinema.getLat(), cinema.getLon());
                break;
        }
    }
}
