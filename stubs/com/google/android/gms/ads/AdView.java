/*
 * Stand-in for the ads SDK's AdView, which no registry serves here. The ad service is not rebuilt:
 * this is a plain, empty view that loads nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

	public AdView(Context context) {
		super(context);
	}

	/**
	 * The size is ignored here, unlike the ads SDK, whose AdView throws IllegalStateException when
	 * a size is set a second time.
	 */
	public void setAdSize(AdSize adSize) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest adRequest) {
	}
}
