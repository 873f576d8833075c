package com.SyveDor;

import com.TelneFen.SplashAdvert;

/**
 * Shows the stored advert's promotion of more apps
 */
public class AppsActivity extends SponsorsActivity {
	/**
	 * Same screen as the sponsors, titled "More Apps" and showing the advert's promocontent.
	 */
	@Override
	void show(SplashAdvert splashAdvert) {
		show("More Apps", splashAdvert.promocontent);
	}
}
