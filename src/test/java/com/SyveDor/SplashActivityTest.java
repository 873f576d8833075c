/*
 * Checks the intent the start opens the jokes screen with, and what it stores: online the
 * service's advert is stored, offline nothing is fetched.
 */
package com.SyveDor;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.TelneFen.DataBaseHandler;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SplashActivityTest extends AppTest {

	@Test
	public void startOnlineStoresTheAdvertAndOpensTheJokes() {
		Intent intent = start();

		assertEquals(JokesActivity.class.getName(), intent.getComponent().getClassName());
		// The default of -1 makes a missing extra fail instead of reading as 0.
		assertEquals(0, intent.getIntExtra("catID", -1));
		assertEquals("Jokes", intent.getStringExtra("title"));
		assertEquals("jokes", intent.getStringExtra("activity"));
		// The advert is read back from the database, so this shows the start stored it and did not
		// only fetch it.
		assertEquals("Sunny Tea", new DataBaseHandler(RuntimeEnvironment.getApplication()).getSplashAdvert().brandname);
	}

	@Test
	public void startOfflineFetchesNothingAndOpensTheJokes() {
		// offline() comes before start(), so neither fetch runs and the jokes list has nothing
		// stored to show.
		offline();
		JokesActivity jokes = open(JokesActivity.class, start());

		assertEquals(0, jokesList(jokes).getCount());
		assertEquals("", new DataBaseHandler(jokes).getSplashAdvert().brandname);
	}
}
