/*
 * Tests the screens reached from the jokes screen and the settings: a tapped joke's details, the
 * share chooser, the sponsor advert and the more-apps promotion stored by the start, the settings
 * links, and the options menu with and without network. Views are read through Robolectric's
 * shadows, so each check compares the exact text or HTML the screen was given.
 */
package com.SyveDor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ScreensTest extends AppTest {

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static String html(Activity activity) {
		// getLastLoadData holds the string passed to loadData, so the HTML can be compared
		// exactly.
		return shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadData().data;
	}

	@Test
	public void jokeDetailsShowTheTappedJoke() {
		JokesActivity jokes = open(JokesActivity.class, start());
		// Row 1 is the second-highest id among the stored jokes.
		jokesList(jokes).performItemClick(null, 1, 1);

		// The tap's intent carries the Category, Title and Description extras that
		// JokeDescriptionActivity shows.
		JokeDescriptionActivity joke = open(JokeDescriptionActivity.class, shadowOf(jokes).getNextStartedActivity());

		assertEquals("Animals", text(joke, R.id.topbar));
		assertEquals("Busy bee", text(joke, R.id.title));
		assertEquals("<p>Why do bees hum?</p><p>They forgot the words.</p>", html(joke));
	}

	@Test
	public void shareOffersTheAppsLink() {
		ShareActivity share = open(ShareActivity.class, null);
		// ShareActivity starts the chooser inside onCreate, so the next started intent is the
		// chooser, with the ACTION_SEND wrapped in its EXTRA_INTENT.
		Intent chooser = shadowOf(share).getNextStartedActivity();

		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("http://jokes.example", send.getStringExtra(Intent.EXTRA_TEXT));
		// isFinishing is true because onCreate calls finish right after starting the chooser.
		assertTrue(share.isFinishing());
	}

	@Test
	public void sponsorsShowTheStoredAdvert() {
		// The advert exists only after start() has fetched and stored it.
		start();

		SponsorsActivity sponsors = open(SponsorsActivity.class, null);

		assertEquals("Sunny Tea", text(sponsors, R.id.topbar));
		assertEquals("<p>Sunny Tea: a cup of joy every morning.</p>", html(sponsors));
	}

	@Test
	public void moreAppsShowTheStoredPromotion() {
		start();

		// click returns the intent the moreapps button started, so this checks that the button
		// leads to AppsActivity.
		AppsActivity apps = open(AppsActivity.class, click(open(SettingActivity.class, null), R.id.moreapps));

		assertEquals("More Apps", text(apps, R.id.topbar));
		assertEquals("<p>More fun apps from us: Riddles and Quotes.</p>", html(apps));
	}

	@Test
	public void settingsShowTheVersionAndOpenTheSiteAndSharing() {
		start();
		SettingActivity settings = open(SettingActivity.class, null);

		assertEquals("App Version\t\t1.0", text(settings, R.id.appversion));
		Intent site = click(settings, R.id.indianjokessite);
		assertEquals(Intent.ACTION_VIEW, site.getAction());
		assertEquals("http://funsite.example", site.getDataString());
		// The tellafriend button starts ShareActivity rather than a send intent of its own.
		assertEquals(ShareActivity.class.getName(), click(settings, R.id.tellafriend).getComponent().getClassName());
	}

	@Test
	public void optionsMenuOpensEachScreen() {
		JokesActivity jokes = open(JokesActivity.class, start());
		// Menu items 0 to 4 are expected in this order, each starting the class at the same index.
		Class<?>[] screens = {JokesActivity.class, CategoriesActivity.class, ShareActivity.class, SponsorsActivity.class, SettingActivity.class};

		for (int item = 0; item < screens.length; item++) {
			assertTrue(shadowOf(jokes).clickMenuItem(item));
			assertEquals(screens[item].getName(), shadowOf(jokes).getNextStartedActivity().getComponent().getClassName());
		}
		// Once offline, item 0 starts nothing, while the items were all checked online above.
		offline();
		shadowOf(jokes).clickMenuItem(0);
		assertNull(shadowOf(jokes).getNextStartedActivity());
	}

	@Test
	public void menusOpenTheJokesAndCategoriesWithoutAMobileRadio() {
		ConnectivityManager connMgr = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null mobile NetworkInfo models a device with no mobile radio. The menus must still
		// open both screens.
		shadowOf(connMgr).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);

		// Both the jokes screen and the settings screen are expected to have the jokes item at 0
		// and the categories item at 1.
		for (Activity screen : new Activity[] {open(JokesActivity.class, start()), open(SettingActivity.class, null)}) {
			shadowOf(screen).clickMenuItem(0);
			assertEquals(JokesActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
			shadowOf(screen).clickMenuItem(1);
			assertEquals(CategoriesActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
