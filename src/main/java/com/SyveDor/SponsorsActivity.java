/*
 * Loads the advert that the start stored and shows its brand name in the top bar and its HTML in
 * the web view. AppsActivity overrides show(SplashAdvert) to show the promotion instead.
 */
package com.SyveDor;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.TelneFen.DataBaseHandler;
import com.TelneFen.SplashAdvert;

/**
 * Shows the sponsor's advert stored at the start
 */
public class SponsorsActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webviewactivity);
		show(new DataBaseHandler(this).getSplashAdvert());
	}

	/**
	 * This is the overridable step between loading and display. The two-string show does the view
	 * work for every subclass.
	 */
	void show(SplashAdvert splashAdvert) {
		show(splashAdvert.brandname, splashAdvert.content);
	}

	void show(String title, String html) {
		((TextView) findViewById(R.id.topbar)).setText(title);
		((WebView) findViewById(R.id.webview)).loadData(html, "text/html", "utf-8");
	}
}
