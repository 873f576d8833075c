/*
 * Tests the categories screen, reached through the settings screen's Select Categories button, and
 * the jokes screen a tapped row opens. Online the category's jokes come from the service; offline
 * only the ones stored at the start are shown.
 */
package com.SyveDor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;

public class CategoriesActivityTest extends AppTest {

	/** Opens the categories as "Select Categories" does */
	private static ListView categories() {
		// Builds SettingActivity, clicks selectcat, and builds CategoriesActivity from the intent
		// that click started.
		CategoriesActivity categories = open(CategoriesActivity.class, click(open(SettingActivity.class, null), R.id.selectcat));
		return (ListView) categories.findViewById(R.id.categoryList);
	}

	/** Taps a category and returns the jokes screen it opens */
	private static ListView jokesOf(int position) {
		ListView categories = categories();
		// Only position matters here: the listener reads position, so the view can be null and the
		// id equal to position.
		categories.performItemClick(null, position, position);
		// The list's context is the CategoriesActivity, so its next started intent is the one the
		// tap built.
		Intent intent = shadowOf((Activity) categories.getContext()).getNextStartedActivity();
		return jokesList(open(JokesActivity.class, intent));
	}

	@Test
	public void listsTheServicesCategories() {
		ListView list = categories();

		assertEquals(4, list.getCount());
		assertEquals("Office", text(list, 0, R.id.categoryText));
		assertEquals("Doctors", text(list, 3, R.id.categoryText));
	}

	@Test
	public void categoryJokesOnlineComeFromTheService() {
		// start() runs first so the tables and the stored jokes exist before the categories screen
		// opens.
		start();
		ListView list = jokesOf(2);

		assertFalse(CategoriesActivity.progress.isShowing());
		// Online the screen shows six Animals jokes, against five in the offline test.
		assertEquals(6, list.getCount());
		for (int i = 0; i < list.getCount(); i++) {
			assertEquals("Category: Animals", text(list, i, R.id.category));
		}
	}

	@Test
	public void categoryJokesOfflineAreTheStoredOnes() {
		start();
		// offline() comes after start(), so the start still stores its jokes and only the category
		// screen goes without network.
		offline();

		ListView list = jokesOf(2);

		assertEquals(5, list.getCount());
		for (int i = 0; i < list.getCount(); i++) {
			assertEquals("Category: Animals", text(list, i, R.id.category));
		}
	}
}
