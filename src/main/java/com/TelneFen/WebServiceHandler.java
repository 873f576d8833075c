/*
 * Sends form POST requests to the service for the splash advert, new jokes and categories, then
 * passes each response body to the matching JSON handler, which parses it and writes it to the
 * database. Device id and version values are read from SplashActivity's static fields at call
 * time. The postMethod and client fields are replaced on every call, so an instance tracks only
 * its latest request.
 */
package com.TelneFen;

import android.content.Context;
import android.util.Log;

import com.SyveDor.SplashActivity;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.methods.PostMethod;

public class WebServiceHandler {

	private String stringUrl = "https://service.example/iphone/";
	private String securitycode = "SECURITY_CODE_PLACEHOLDER";

	private PostMethod postMethod;
	private HttpClient client;

	/**
	 * Unlike the other two requests, this one lets network and parsing exceptions reach the
	 * caller.
	 */
	public void getSplashAdvert(Context context) throws Exception {

		postMethod = new PostMethod(stringUrl + "json_splash_advert.php");

		// parameters
		postMethod.setParameter("deviceid", SplashActivity.DEVICEID);
		postMethod.setParameter("securitycode", securitycode);
		postMethod.setParameter("inputmaxid", "50");
		postMethod.setParameter("freeorpaid", "P");

		// The parts are joined with fixed text, so an OSVersion of X and an AppVersion of Y give
		// "Android-OSX-AppY".
		postMethod.setParameter("appversion", "Android-OS"
				+ SplashActivity.OSVersion + "-App"
				+ SplashActivity.AppVersion);
		postMethod.setParameter("interface", "Android");
		postMethod.setParameter("output", "json");

		client = new HttpClient();

		client.executeMethod(postMethod);

		String result = postMethod.getResponseBodyAsString();
		Log.e("Result SplashAdvert",result);
		new JsonSplashAdvertHandler().getJsonSplashAdvertHandler(context,
				result);
	}

	/*
	 * Get new jokes
	 */

	public void getNewJokes(Context context, String contentid, String catid) {

		postMethod = new PostMethod(stringUrl + "json_new_jokes.php");

		Log.e("URL",stringUrl + "json_new_jokes.php");
		// parameters
		postMethod.setParameter("deviceid", SplashActivity.DEVICEID);
		postMethod.setParameter("securitycode", securitycode);
		postMethod.setParameter("contentid", contentid);
		postMethod.setParameter("catid", catid);
		postMethod.setParameter("freeorpaid", "P");

		postMethod.setParameter("appversion", "Android-OS"
				+ SplashActivity.OSVersion + "-App"
				+ SplashActivity.AppVersion);
		postMethod.setParameter("interface", "Android");
		postMethod.setParameter("output", "json");

		client = new HttpClient();
		try {

			client.executeMethod(postMethod);
			String result = postMethod.getResponseBodyAsString();
			// Parsing runs before the result is logged, so when the handler throws, only the
			// exception message reaches the log.
			new JsonNewJokesHandler(context, result);
			
			Log.e("Result getNewJokes",result);
			
		} catch (Exception e) {
			Log.e("WebService_getNewJokes_Error",""+e.getMessage());
		}		
	}
	
	public void getCategories(Context context){
		
	
		postMethod = new PostMethod(stringUrl + "json_jokes_categories.php");

		// parameters
		postMethod.setParameter("securitycode", securitycode);
		postMethod.setParameter("freeorpaid", "P");

		postMethod.setParameter("appversion", "Android-OS"
				+ SplashActivity.OSVersion + "-App"
				+ SplashActivity.AppVersion);
		postMethod.setParameter("interface", "Android");
		postMethod.setParameter("output", "json");

		client = new HttpClient();
		try {

			client.executeMethod(postMethod);
			String result = postMethod.getResponseBodyAsString();
			// The raw body is logged before parsing, so it appears in the log even when the
			// handler below throws.
			Log.e("Result getCategories",result);
			new JsonCategoriesHandler(context, result);
			
		} catch (Exception e) {
			Log.e("WebService_getCategories_Error",""+e.getMessage());
		}		
	}
}
