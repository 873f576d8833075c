/*
 * Starts a chooser for a plain-text ACTION_SEND carrying the jokeLink string resource, then
 * finishes at once, so it shows no screen of its own.
 */
package com.SyveDor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Shares the app's link through the system's chooser
 */
public class ShareActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.jokeLink));
		startActivity(Intent.createChooser(intent, "Share"));
		finish();
	}
}
