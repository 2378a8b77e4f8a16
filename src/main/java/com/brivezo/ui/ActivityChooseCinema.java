/*
 * Hosts the cinema list fragment with its action bar flag turned off. Tapping a cinema opens
 * ActivityInvativeCardList for a result, passing the cinema in a Bundle. This screen closes itself
 * when that screen returns RESULT_OK.
 */
package com.brivezo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.brivezo.adapter.AdapterCinema;
import com.brivezo.app.ActivityBaseCommonTitle;
import com.brivezo.huachen.R;
import com.brivezo.model.Cinema;
import com.brivezo.ui.fragment.FragmentCinemas;

public class ActivityChooseCinema extends ActivityBaseCommonTitle {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_cinema);
		FragmentCinemas fragment = new FragmentCinemas();
		Bundle bundle = new Bundle();
		// false asks the embedded fragment not to show its own action bar, since this screen
		// supplies the title.
		bundle.putBoolean("key_show_action_bar", false);
		fragment.setArguments(bundle);
		fragment.setAdapterCinemaListener(new AdapterCinema.IAdapterCinemaListener() {
			@Override
			public void onClickCinema(Cinema cinema) {
				Bundle bundle = new Bundle();
				bundle.putSerializable("cinema", cinema);
				ActivityCtrl.gotoSimpleForReulst(ActivityChooseCinema.this, 
						ActivityInvativeCardList.class, bundle, 1);
			}
		});
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.fa, fragment);
		transaction.commit();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// 1 is the request code passed to gotoSimpleForReulst above; any other result code keeps
		// this screen open so another cinema can be chosen.
		case 1:
			if (RESULT_OK == resultCode) {
				finish();
			}
			break;
		}
	}

}
