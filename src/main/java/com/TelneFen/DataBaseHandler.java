/*
 * Stores server data in a private SQLite database: one splash advert row, up to twenty recent
 * jokes, and the full category list. The constructor creates the three tables if they are absent.
 * Each save or read method then reopens the database, does its work and closes it again, so no
 * connection stays open between calls. The dataBase and cv fields are shared by every method
 * rather than being locals, so one instance should not be used from two threads at once.
 */
package com.TelneFen;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;

public class DataBaseHandler {

	private Context context;
	private final String DATABASE_NAME = "IndianJokes.sqlite";
	private SQLiteDatabase dataBase;
	private ContentValues cv;

	public DataBaseHandler(Context context) {

		this.context = context;
		dataBase = context.openOrCreateDatabase(DATABASE_NAME,
				Context.MODE_PRIVATE, null);
		dataBase.execSQL("CREATE TABLE IF NOT EXISTS SplashAdvert "
				+ "(errstr VARCHAR,errcode VARCHAR,brandname VARCHAR,img VARCHAR,video VARCHAR,"
				+ "link VARCHAR,content VARCHAR,downloadlink VARCHAR,promolink VARCHAR,"
				+ "promocontent VARCHAR,featureslink VARCHAR,featurescontent VARCHAR)");

		dataBase.execSQL("CREATE TABLE IF NOT EXISTS NewJokes "
				+ "(id INTEGER PRIMARY KEY, title VARCHAR, alias VARCHAR, description VARCHAR,"
				+ "metadesc VARCHAR, state VARCHAR, sectionid VARCHAR, catid VARCHAR, date VARCHAR, month VARCHAR,"
				+ " year VARCHAR,time VARCHAR, created_by VARCHAR, hits VARCHAR, section VARCHAR, category VARCHAR);");

		dataBase.execSQL("CREATE TABLE IF NOT EXISTS Categories "
				+ "(sectionid INTEGER, catid INTEGER PRIMARY KEY, section VARCHAR,category VARCHAR);");

		dataBase.close();
	}

	/*
	 * Save SplashAdvert Data
	 */
	public void saveSplashAdvert(SplashAdvert splashAdvert) {

		dataBase = context.openOrCreateDatabase(DATABASE_NAME,
				Context.MODE_PRIVATE, null);
		// Clearing the table first means a successful save leaves exactly one advert row, which is
		// the one getSplashAdvert reads.
		dataBase.execSQL("DELETE FROM SplashAdvert");

		cv = new ContentValues();
		cv.put("errstr", splashAdvert.errstr);
		cv.put("errcode", splashAdvert.errcode);
		cv.put("brandname", splashAdvert.brandname);
		cv.put("img", splashAdvert.img);
		cv.put("video", splashAdvert.video);
		cv.put("link", splashAdvert.link);
		cv.put("content", splashAdvert.content);
		cv.put("downloadlink", splashAdvert.downloadlink);
		cv.put("promolink", splashAdvert.promolink);
		cv.put("promocontent", splashAdvert.promocontent);
		cv.put("featureslink", splashAdvert.featureslink);
		cv.put("featurescontent", splashAdvert.featurescontent);

		dataBase.insert("SplashAdvert", null, cv);
		dataBase.close();
	}

	/*
	 * Get the stored SplashAdvert, an empty one when none is stored
	 */
	public SplashAdvert getSplashAdvert() {

		dataBase = context.openOrCreateDatabase(DATABASE_NAME,
				Context.MODE_PRIVATE, null);
		SplashAdvert splashAdvert = new SplashAdvert();
		Cursor cursor = dataBase.rawQuery("SELECT brandname, content, promocontent FROM SplashAdvert", null);
		// On an empty table moveToFirst is false, so the caller gets a SplashAdvert whose fields
		// keep their empty-string defaults; only the three selected columns are ever filled.
		if (cursor.moveToFirst()) {
			splashAdvert.brandname = cursor.getString(0);
			splashAdvert.content = cursor.getString(1);
			splashAdvert.promocontent = cursor.getString(2);
		}
		cursor.close();
		dataBase.close();
		return splashAdvert;
	}

	/*
	 * Save NewJokes Data
	 */
	public void saveNewJokes(ArrayList<NewJokes> jokes) {

		dataBase = context.openOrCreateDatabase(DATABASE_NAME,
				Context.MODE_PRIVATE, null);

		for (int i = 0; i < jokes.size(); i++) {

			// The row count is queried again on every pass because each earlier insert or delete
			// changes it.
			Cursor cursor = dataBase.rawQuery("SELECT * FROM NewJokes;", null);
			int count = cursor.getCount();
			Log.e("Count", "" + count);
			cursor.close();
			// keep at most 20 jokes by dropping the oldest one
			if (count + 1 > 20) {
				// With 20 rows stored, count + 1 is 21, so the row with the smallest id is removed
				// before the insert and the total stays at 20; with 19 rows nothing is deleted.
				dataBase.execSQL("DELETE FROM NewJokes WHERE id = " +
								 "(SELECT MIN(id)FROM NewJokes);");
			}

			cv = new ContentValues();
			cv.put("id", jokes.get(i).id);
			cv.put("title", jokes.get(i).title);
			cv.put("alias", jokes.get(i).alias);
			cv.put("description", jokes.get(i).description);
			cv.put("metadesc", jokes.get(i).metadesc);
			cv.put("state", jokes.get(i).state);
			cv.put("sectionid", jokes.get(i).sectionid);
			cv.put("catid", jokes.get(i).catid);
			cv.put("date", jokes.get(i).date);
			cv.put("month", jokes.get(i).month);
			cv.put("year", jokes.get(i).year);
			cv.put("time", jokes.get(i).time);
			cv.put("created_by", jokes.get(i).created_by);
			cv.put("hits", jokes.get(i).hits);
			cv.put("section", jokes.get(i).section);
			cv.put("category", jokes.get(i).category);

			// SQLiteDatabase.insert reports a failed row, such as a repeated primary key id, by
			// returning -1 rather than throwing, so the loop carries on with the next joke.
			dataBase.insert("NewJokes", null, cv);
		}		
		
		dataBase.close();
	}
	
	/*
	 * Save Categories
	 */
	public void saveCategories(ArrayList<JsonCategoriesHandler.Categories> categories){

		dataBase = context.openOrCreateDatabase(DATABASE_NAME,
				Context.MODE_PRIVATE, null);
		
		// Every call replaces the whole category list: rows missing from the new list are gone,
		// and an empty list leaves the table empty.
		dataBase.execSQL("DELETE FROM Categories;");		
		
		for(int i=0;i<categories.size();i++){
			
			cv = new ContentValues();
			cv.put("sectionid", categories.get(i).sectionid);
			cv.put("catid", categories.get(i).catid);
			cv.put("section", categories.get(i).section);
			cv.put("category", categories.get(i).category);
			
			// catid is the primary key, so a later entry with the same catid fails to insert and
			// only the first one is kept.
			dataBase.insert("Categories", null, cv);
		}
		
		dataBase.close();
	}
}
