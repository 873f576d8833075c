/*
 * Fills the top bar, the title and the web view from the Category, Title and Description extras of
 * the intent that opened it.
 */
package com.SyveDor;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

/**
 * Shows a joke tapped in the jokes list
 */
public class JokeDescriptionActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jokedescriptionactivity);
		// getExtras() gives null for an intent without extras, so this screen must be opened with
		// all three.
		Bundle extras = getIntent().getExtras();
		((TextView) findViewById(R.id.topbar)).setText(extras.getString("Category"));
		((TextView) findViewById(R.id.title)).setText(extras.getString("Title"));
		((WebView) findViewById(R.id.webview)).loadData(extras.getString("Description"), "text/html", "utf-8");
	}
}
