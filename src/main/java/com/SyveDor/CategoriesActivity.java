/*
 * Reads every catid and category row of the app's SQLite database into two parallel lists, shows
 * the names in a ListView, and on a tap opens JokesActivity for that category. The tapped position
 * indexes both lists, so they must keep the same length and order.
 */
package com.SyveDor;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Lists the stored categories and opens the jokes of the one tapped
 */
public class CategoriesActivity extends Activity {
	/** Shown until JokesActivity has fetched the tapped category's jokes **/
	public static ProgressDialog progress;
	private Context context;
	/**
	 * Parallel to categories: index i holds the id of the name at index i, both filled in query
	 * order.
	 */
	private ArrayList<Integer> catIDs = new ArrayList<Integer>();
	private ArrayList<String> categories = new ArrayList<String>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.categoriesactivity);
		context = this;

		// If the Categories table has no rows, both lists stay empty and the screen shows an empty
		// list.
		SQLiteDatabase dataBase = context.openOrCreateDatabase("IndianJokes.sqlite", Context.MODE_PRIVATE, null);
		Cursor cursor = dataBase.rawQuery("SELECT catid, category FROM Categories", null);
		// Column 0 is catid and column 1 is category, as ordered in the SELECT. Both lists grow on
		// each row, so they stay aligned.
		while (cursor.moveToNext()) {
			catIDs.add(cursor.getInt(0));
			categories.add(cursor.getString(1));
		}
		// The cursor and database are closed before the adapter is built, because the names are
		// already copied into categories.
		cursor.close();
		dataBase.close();

		ListView categoryList = (ListView) findViewById(R.id.categoryList);
		categoryList.setAdapter(new ArrayAdapter<String>(context, R.layout.categorieslist, R.id.categoryText, categories));
		categoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The dialog is kept in the static field so the jokes screen can reach it. Each
				// tap replaces the previous reference.
				progress = ProgressDialog.show(context, "", "Loading...");
				Intent intent = new Intent(context, JokesActivity.class);
				// SplashActivity sends the same three extras, with catID 0 and activity "jokes"
				// for the screen of all jokes.
				intent.putExtra("catID", catIDs.get(position));
				intent.putExtra("title", categories.get(position));
				intent.putExtra("activity", "category");
				startActivity(intent);
			}
		});
	}
}
