/*
 * Stand-in for the old AdMob SDK's AdView, which no registry serves; an ad service is not rebuilt.
 * It is a plain view that the layouts show as the ad slot's placeholder, and it loads no ads.
 */
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest adRequest) {
	}
}
