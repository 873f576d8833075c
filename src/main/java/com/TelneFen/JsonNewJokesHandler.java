/*
 * Parses a new-jokes response, keeps its status fields and joke list in static fields for other
 * code to read, and saves the jokes through DataBaseHandler, which trims the table to twenty rows.
 * Each joke's created value is cut into date, month, year and time by fixed character positions.
 */
package com.TelneFen;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonNewJokesHandler {

	public static String errstr = "",errcode="0",msgfromserver="",paidapplink="";
	public static ArrayList<NewJokes> jokes;
	NewJokes newJokes;

	public JsonNewJokesHandler(Context context, String jString) throws Exception {

		JSONObject jObject = new JSONObject(jString);
		// The status fields are set before the jokes array is read, so if parsing fails later they
		// already hold the new response's values.
		errcode = jObject.getString("errcode");
		errstr = jObject.getString("errstr");
		msgfromserver = jObject.getString("msgfromserver");
		paidapplink = jObject.getString("paidapplink");

		JSONArray jokesArray = jObject.getJSONArray("jokes");
		// The shared list is replaced before the loop, so a failure part way through leaves it
		// holding only the jokes parsed so far.
		jokes = new ArrayList<NewJokes>();

		for (int i = 0; i < jokesArray.length(); i++) {

			newJokes = new NewJokes();
			newJokes.id = jokesArray.getJSONObject(i).getString("id");
			newJokes.title = jokesArray.getJSONObject(i).getString("title");
			newJokes.alias = jokesArray.getJSONObject(i).getString("alias");
			newJokes.description = jokesArray.getJSONObject(i).getString("description");
			newJokes.metadesc = jokesArray.getJSONObject(i).getString("metadesc");
			newJokes.state = jokesArray.getJSONObject(i).getString("state");
			newJokes.sectionid = jokesArray.getJSONObject(i).getString("sectionid");
			newJokes.catid = jokesArray.getJSONObject(i).getString("catid");
			newJokes.date = getDate(jokesArray.getJSONObject(i).getString("created"));
			newJokes.month = getMonth(jokesArray.getJSONObject(i).getString("created"));
			newJokes.year = getYear(jokesArray.getJSONObject(i).getString("created"));
			newJokes.time = getTime(jokesArray.getJSONObject(i).getString("created"));
			newJokes.created_by = jokesArray.getJSONObject(i).getString("created_by");
			newJokes.hits = jokesArray.getJSONObject(i).getString("hits");
			newJokes.section = jokesArray.getJSONObject(i).getString("section");
			newJokes.category = jokesArray.getJSONObject(i).getString("category");

			Log.e("jokes size", String.valueOf(jokesArray.length()));
			jokes.add(newJokes);
		}

		// save into db
		new DataBaseHandler(context).saveNewJokes(jokes);
	}

	/**
	 * These helpers expect created laid out as year-month-day then hour:minute: positions 0-3 give
	 * the year, 5-6 the month, 8-9 the day and 11-15 the time. A value shorter than 16 characters
	 * makes getTime throw StringIndexOutOfBoundsException, which escapes the constructor.
	 */
	String getDate(String date) {

		date = date.substring(8, 10);
		return date;
	}

	String getMonth(String month) {

		month = month.substring(5, 7);
		return month;
	}

	String getYear(String year) {

		year = year.substring(0, 4);
		return year;
	}

	String getTime(String time) {

		time = time.substring(11, 16);
		return time;
	}

}
