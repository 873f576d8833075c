/*
 * Parses a splash advert response into a SplashAdvert held in a static field and then stores it,
 * replacing any advert already saved.
 */
package com.TelneFen;

import android.content.Context;

import org.json.JSONObject;

public class JsonSplashAdvertHandler {

	public static SplashAdvert splashAdvert;

	void getJsonSplashAdvertHandler(Context context, String jString)throws Exception {

		JSONObject jObject = new JSONObject(jString);

		// The static field is assigned before any key is read, so a missing key throws
		// JSONException, leaves the field partly filled with empty-string defaults, and saves
		// nothing.
		splashAdvert = new SplashAdvert();
		splashAdvert.errstr = jObject.getString("errstr");
		splashAdvert.errcode = jObject.getString("errcode");
		splashAdvert.brandname = jObject.getString("brandname");
		splashAdvert.img = jObject.getString("img");
		splashAdvert.video = jObject.getString("video");
		splashAdvert.link = jObject.getString("link");
		splashAdvert.content = jObject.getString("content");
		splashAdvert.downloadlink = jObject.getString("downloadlink");
		splashAdvert.promolink = jObject.getString("promolink");
		splashAdvert.promocontent = jObject.getString("promocontent");
		splashAdvert.featureslink = jObject.getString("featureslink");
		splashAdvert.featurescontent = jObject.getString("featurescontent");

		// save into db
		DataBaseHandler dataBaseHandler = new DataBaseHandler(context);
		dataBaseHandler.saveSplashAdvert(splashAdvert);
	}

}
