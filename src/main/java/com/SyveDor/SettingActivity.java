/*
 * Shows the settings screen: a banner ad, the app version, and text entries that each open another
 * screen or a website when tapped. The options menu offers the same five items, with the same ids
 * 0 to 4 and the same routing, as the jokes list screen.
 */
package com.SyveDor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.TelneFen.CheckNetwork;
import com.TelneFen.WebServiceHandler;
import com.google.ads.AdRequest;
import com.google.ads.AdView;

/**
 * Activity for performing option menu operations
 */
public class SettingActivity extends Activity{
	/**
	 * Set in onCreate after the views are bound. The click handlers and the menu read it only when
	 * invoked.
	 */
	private Context context;
	private TextView selectCategories;
	private TextView tellAFriend;
	private TextView appVersion;
	private TextView indianJokesSite;
	private TextView moreApps;
	private AdView adView;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settingactivity);
		selectCategories = (TextView) findViewById(R.id.selectcat);
		tellAFriend = (TextView) findViewById(R.id.tellafriend);
		appVersion = (TextView) findViewById(R.id.appversion);
		indianJokesSite = (TextView)findViewById(R.id.indianjokessite);
		moreApps = (TextView) findViewById(R.id.moreapps);
		adView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest();
		adRequest.addTestDevice(AdRequest.TEST_EMULATOR);
		adView.loadAd(adRequest);
		
		/**Get Current context**/
		context = this;

		// Reads the static SplashActivity.AppVersion; two tabs separate the label from the value.
		appVersion.setText("App Version\t\t"+ SplashActivity.AppVersion);

		// Fetches categories without checking the network, unlike menu item 1, then opens the
		// category screen.
		selectCategories.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {				
				/**Download category data on every click**/
				new WebServiceHandler().getCategories(context);
				startActivity(new Intent(context, CategoriesActivity.class));
			}
		});

		tellAFriend.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {			
				startActivity(new Intent(context, ShareActivity.class));
			}
		});
		
		// Opens the site in whatever app handles ACTION_VIEW for that URI.
		indianJokesSite.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://funsite.example"));
				startActivity(intent);
			}
		});

		moreApps.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, AppsActivity.class);
				startActivity(intent);
			}
		});
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, 0, 0, "Jokes").setIcon(R.drawable.subscribe_30);
		menu.add(0, 1, 0, "Categories").setIcon(R.drawable.cabinet);
		menu.add(0, 2, 0, "Share").setIcon(R.drawable.group);
		menu.add(0, 3, 0, "Sponsors").setIcon(R.drawable.bullhorn);
		menu.add(0, 4, 0, "Settings").setIcon(R.drawable.gear);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch(item.getItemId()){

		// Opens the all-categories jokes list only when mobile data or wifi is available. Its
		// "activity" value is not "category", so that screen reads the database. Offline, the tap
		// does nothing but still returns true.
		case 0:

			CheckNetwork network = new CheckNetwork(context);

			if ((network.mobile != null && network.mobile.isAvailable())||network.wifi.isAvailable()) {
				Intent intent = new Intent(context, JokesActivity.class);
				intent.putExtra("catID", 0);
				intent.putExtra("title", "Jokes");
				intent.putExtra("activity", "Jokes");
				startActivity(intent);
			}

			break;

		// Categories are fetched only when online; the category screen opens either way.
		case 1:
			network = new CheckNetwork(context);
			
			if ((network.mobile != null && network.mobile.isAvailable())||network.wifi.isAvailable()) {
				new WebServiceHandler().getCategories(context);																		
			}
			startActivity(new Intent(context, CategoriesActivity.class));
			break;

		case 2:
			startActivity(new Intent(context,ShareActivity.class));
			break;

		case 3:
			startActivity(new Intent(context,SponsorsActivity.class));
			break;

		case 4:
			// Starts SettingActivity again from within itself.
			startActivity(new Intent(context,SettingActivity.class));
			break;

		// Unknown ids return false so the framework can handle them.
		default:
			return false;
		}
		return true;
	}

}
