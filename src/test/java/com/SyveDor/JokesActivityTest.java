/*
 * Tests the jokes screen against the jokes service: the list the start leaves, refresh online,
 * offline and from the menu's jokes screen, the server's error text as a toast, and the store's
 * limit of 20 jokes. Jokes added to the service after the start can only arrive by a refresh.
 */
package com.SyveDor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ListView;

import com.TelneFen.DataBaseHandler;
import com.TelneFen.NewJokes;

import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.JokesService;

public class JokesActivityTest extends AppTest {

	private static void serviceGains(int id) throws Exception {
		// Copies the service's first joke so the new one has every field and category, changing
		// only id and title. For example, 25 gives a joke with id 25 titled "Joke 25".
		JokesService.jokes.put(new JSONObject(JokesService.jokes.getJSONObject(0).toString()).put("id", id).put("title", "Joke " + id));
	}

	@Test
	public void listsTheStoredJokesNewestFirst() {
		// start() returns the splash's intent, so the screen opens with catID 0 just as after a
		// real start.
		ListView list = jokesList(open(JokesActivity.class, start()));

		// Twenty rows, with the highest id first; row 19 is the oldest kept.
		assertEquals(20, list.getCount());
		assertEquals("22", text(list, 0, R.id.date));
		assertEquals("Aug", text(list, 0, R.id.month));
		assertEquals("Pharmacy", text(list, 0, R.id.joketitle));
		assertEquals("Category: Doctors", text(list, 0, R.id.category));
		assertEquals("Why did the pill go to school?", text(list, 0, R.id.joke));
		assertEquals("Meeting", text(list, 19, R.id.joketitle));
	}

	@Test
	public void refreshStoresAndShowsTheNewerJokes() throws Exception {
		JokesActivity jokes = open(JokesActivity.class, start());
		// These jokes are added after the start, so only the refresh can fetch them.
		serviceGains(25);
		serviceGains(26);

		jokes.findViewById(R.id.refresh).performClick();

		assertEquals("Joke 26", text(jokesList(jokes), 0, R.id.joketitle));
		assertEquals("Joke 25", text(jokesList(jokes), 1, R.id.joketitle));
		// The count stays at 20: the two newer jokes push the two lowest ids out.
		assertEquals(20, jokesList(jokes).getCount());
	}

	@Test
	public void refreshOnTheMenusJokesScreenShowsTheNewerJokes() throws Exception {
		JokesActivity menu = open(JokesActivity.class, start());
		// Menu item 0 opens another jokes screen, so refresh is checked there too, not only on the
		// one the start opened.
		shadowOf(menu).clickMenuItem(0);
		JokesActivity jokes = open(JokesActivity.class, shadowOf(menu).getNextStartedActivity());
		serviceGains(25);

		jokes.findViewById(R.id.refresh).performClick();

		assertEquals("Joke 25", text(jokesList(jokes), 0, R.id.joketitle));
	}

	@Test
	public void refreshOfflineFetchesNothing() throws Exception {
		Intent intent = start();
		// offline() comes after start(), so the stored jokes stay and the refresh finds no
		// network. The top row is therefore still Pharmacy.
		offline();
		JokesActivity jokes = open(JokesActivity.class, intent);
		serviceGains(25);

		jokes.findViewById(R.id.refresh).performClick();

		assertEquals("Pharmacy", text(jokesList(jokes), 0, R.id.joketitle));
	}

	@Test
	public void showsTheServersErrorMessage() {
		// Any code other than the default makes every service request answer errcode -1 with this
		// errstr.
		JokesService.securityCode = "changed";

		open(JokesActivity.class, start());

		assertEquals("Invalid security code", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void keepsAtMost20JokesDroppingTheLowestId() {
		// Builds twenty-one jokes with ids 1 to 21 and no other fields, saved straight through the
		// handler without the service.
		ArrayList<NewJokes> jokes = new ArrayList<NewJokes>();
		for (int id = 1; id <= 21; id++) {
			NewJokes joke = new NewJokes();
			joke.id = "" + id;
			jokes.add(joke);
		}
		new DataBaseHandler(RuntimeEnvironment.getApplication()).saveNewJokes(jokes);

		SQLiteDatabase dataBase = RuntimeEnvironment.getApplication().openOrCreateDatabase("IndianJokes.sqlite", 0, null);
		Cursor cursor = dataBase.rawQuery("SELECT COUNT(*), MIN(id) FROM NewJokes", null);
		cursor.moveToFirst();
		assertEquals(20, cursor.getInt(0));
		// Count 20 and lowest id 2 mean the joke with id 1 was the one dropped.
		assertEquals(2, cursor.getInt(1));
		cursor.close();
		dataBase.close();
	}
}
