/*
 * Routes a tap on the tip row to the tip layout's network-off listener or its no-data listener,
 * chosen by the layout's showingNetworkDisabled flag. The network listener also needs
 * networkDisabledTipClickable. Long presses are ignored.
 */
package com.brivezo.improver.prl.extras;

import android.view.View;

import com.brivezo.widget.OnTouchConvertClickListener;

class OnTouchClickListener extends OnTouchConvertClickListener {
	
	HeaderTipLayout tipLayout;

	OnTouchClickListener(HeaderTipLayout tipLayout) {
		super();
		
		this.tipLayout = tipLayout;
	}

	@Override
	protected void onClick(View v) {
		// The network branch never falls through to the no-data listener, even when it calls
		// nothing.
		if(tipLayout.showingNetworkDisabled) {
			if(tipLayout.networkDisabledTipClickable && tipLayout.networkDisabledClickListener != null) {
				// The tip row is passed as the clicked view, not v.
				tipLayout.networkDisabledClickListener.onClick(tipLayout.tipView);
			}
		} else {
			if(tipLayout.noDataClickListener != null) {
				tipLayout.noDataClickListener.onClick(tipLayout.tipView);
			}
		}
	}

	@Override
	protected void onLongClick(View v) {
	}
	
};
