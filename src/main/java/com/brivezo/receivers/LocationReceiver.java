/*
 * Passes every broadcast it receives to the listener given at construction, without looking at the
 * intent. That listener must not be null, or onReceive throws.
 */
package com.brivezo.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 定位完成广播（com.brivezo.android.action.GPS_LOCATED）的接收者
 */
public class LocationReceiver extends BroadcastReceiver {

	public interface IOnReceivedLocationListener {
		void onReceivedLocation();
	}

	private final IOnReceivedLocationListener listener;

	public LocationReceiver(IOnReceivedLocationListener listener) {
		this.listener = listener;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		listener.onReceivedLocation();
	}
}
