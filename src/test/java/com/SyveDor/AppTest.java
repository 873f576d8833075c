package com.SyveDor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import stub.JokesService;

/** What the app's tests share: the jokes service up, the start, and a way offline */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	/**
	 * Runs before each test, so data and code a test changed on the service are reset.
	 */
	@Before
	public void startService() throws Exception {
		JokesService.start();
		// a phone has an ANDROID_ID; Robolectric's has none until it is given one
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f6");
	}

	/** Runs the start and returns the intent it opens the jokes screen with */
	static Intent start() {
		// The splash finishes on creation; only the intent it started is kept.
		return shadowOf(open(SplashActivity.class, null)).getNextStartedActivity();
	}

	static <T extends Activity> T open(Class<T> type, Intent intent) {
		// setup() runs create through resume, so onCreate's work is done on return.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Neither mobile nor wifi available */
	static void offline() {
		ConnectivityManager connMgr = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		for (int type : new int[] {ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
			// Both types are made unavailable, since the start reads mobile and wifi.
			shadowOf(connMgr).setNetworkInfo(type, ShadowNetworkInfo.newInstance(
					NetworkInfo.DetailedState.DISCONNECTED, type, 0, false, NetworkInfo.State.DISCONNECTED));
		}
	}

	static ListView jokesList(Activity jokes) {
		return (ListView) jokes.findViewById(R.id.newJokesList);
	}

	/** The text of a view of the list's row */
	static String text(ListView list, int position, int id) {
		// A fresh row from the adapter, so rows off screen can be read too.
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	static Intent click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// null when the click started nothing.
		return shadowOf(activity).getNextStartedActivity();
	}
}
