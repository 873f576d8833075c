/*
 * Sets the static device fields, creates the database tables, and when mobile or wifi is available
 * fetches the advert and then the new jokes. After that it starts JokesActivity with catID 0 and
 * finishes.
 */
package com.SyveDor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings.Secure;
import android.util.Log;

import com.TelneFen.CheckNetwork;
import com.TelneFen.DataBaseHandler;
import com.TelneFen.WebServiceHandler;

/**
 * Start of the app: sets the device details the web service is sent, loads the advert and
 * the new jokes, then opens the jokes screen
 */
public class SplashActivity extends Activity {
	/**
	 * These are static so other classes can read them after this activity finishes. AppVersion
	 * stays null if the package lookup fails.
	 */
	public static String DEVICEID, OSVersion, AppVersion;
	private Context context;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		DEVICEID = Secure.getString(getContentResolver(), Secure.ANDROID_ID);
		OSVersion = Build.VERSION.RELEASE;
		try {
			AppVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (NameNotFoundException e) {
			Log.e("SplashActivity_AppVersion_Error", e.getMessage());
		}

		/**Create the database tables**/
		new DataBaseHandler(context);

		// This runs after the tables are created, so the fetched advert and jokes have somewhere
		// to be stored.
		CheckNetwork network = new CheckNetwork(context);
		// mobile is null-checked because a device may have no mobile radio. The menu test sets it
		// to null for this case.
		if ((network.mobile != null && network.mobile.isAvailable())||network.wifi.isAvailable()) {
			try {
				// A failed advert fetch is only logged, so the jokes are still fetched.
				new WebServiceHandler().getSplashAdvert(context);
			} catch (Exception e) {
				Log.e("WebService_getSplashAdvert_Error", "" + e.getMessage());
			}
			new WebServiceHandler().getNewJokes(context, "0", "0");
		}

		Intent intent = new Intent(context, JokesActivity.class);
		intent.putExtra("catID", 0);
		intent.putExtra("title", "Jokes");
		intent.putExtra("activity", "jokes");
		startActivity(intent);
		// Finishing takes the start screen off the back stack, so Back does not return to it.
		finish();
	}
}
