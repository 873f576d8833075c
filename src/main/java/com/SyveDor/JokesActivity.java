/*
 * Shows a list of jokes for one category, or for every category when catID is 0, and opens a
 * detail screen when a joke is tapped. On creation it either copies the list that
 * WebServiceHandler.getNewJokes leaves in the static JsonNewJokesHandler.jokes, or reads the
 * newest rows of the local NewJokes table through getJokesFromDB. It copies only when the caller's
 * "activity" extra is "category" and a network is up. The jokes field is what the adapter and the
 * click handler read, so each load replaces it and the refresh button then notifies the adapter.
 * The options menu routes to the other screens.
 */
package com.SyveDor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.TelneFen.CheckNetwork;
import com.TelneFen.JsonNewJokesHandler;
import com.TelneFen.NewJokes;
import com.TelneFen.WebServiceHandler;
import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.util.ArrayList;

/**
 * Use for performing all jokes operations
 *
 */
public class JokesActivity extends Activity {
	private Context context;
	private TextView topbar;
	private TextView message;
	private ImageView refresh;
	private ListView jokesList;
	private NewJokes _newJokes;
	/**
	 * Backing list for the adapter and the item click handler. Each load assigns a new list rather
	 * than clearing this one, and the adapter reads the field on every call.
	 */
	private ArrayList<NewJokes> jokes;
	private SQLiteDatabase dataBase;
	private AdView adView;
	/**
	 * Category to show. 0, the default when the extra is absent, or any value not above 0 selects
	 * every category in getJokesFromDB; the server error toast is shown only for 0.
	 */
	private int catID;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jokesactivity);
		context = this;
		final CheckNetwork network = new CheckNetwork(context);
		jokesList = (ListView) findViewById(R.id.newJokesList);
		refresh = (ImageView) findViewById(R.id.refresh);
		message = (TextView) findViewById(R.id.message);

		topbar = (TextView) findViewById(R.id.topbar);
		catID = this.getIntent().getExtras().getInt("catID", 0);
		topbar.setText(this.getIntent().getExtras().getString("title"));
		adView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest();
		// Registers the emulator as a test device for this ad request.
		adRequest.addTestDevice(AdRequest.TEST_EMULATOR);
		adView.loadAd(adRequest);

		// The "activity" extra must be set, because equals is called on it. Only the value
		// "category" takes the network path; any other value reads the database.
		if (this.getIntent().getStringExtra("activity").equals("category")) {
			// CheckNetwork.mobile may be null, so it is tested before use; wifi is used without a
			// null test.
			if ((network.mobile != null && network.mobile.isAvailable())||network.wifi.isAvailable()) {
				new WebServiceHandler().getNewJokes(context, "0", catID+"");
				// Closes the progress dialog that CategoriesActivity keeps in a static field, once
				// getNewJokes has returned.
				CategoriesActivity.progress.dismiss();
				jokes = new ArrayList<NewJokes>();
				// Copies the shared static list element by element, so this screen holds its own
				// list object rather than the handler's.
				for (int i = 0; i < JsonNewJokesHandler.jokes.size(); i++) {
					jokes.add(JsonNewJokesHandler.jokes.get(i));
				}

			}
			else {
				getJokesFromDB(catID);
			}

		}else{
			getJokesFromDB(catID);
		}

		final jokesListAdapter adapter = new jokesListAdapter();
		jokesList.setAdapter(adapter);

		/**Display error message from the server**/
		if(Integer.parseInt(JsonNewJokesHandler.errcode)<0 &&catID==0) {
			Toast.makeText(context, JsonNewJokesHandler.errstr, Toast.LENGTH_LONG).show();
		}

		/**Refresh jokes**/
		refresh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reads the highest stored id before fetching and passes it where onCreate passes
				// "0".
				int contentid = getContentId();
				if ((network.mobile != null && network.mobile.isAvailable())||network.wifi.isAvailable()) {

					new WebServiceHandler().getNewJokes(context, contentid+"", catID+"");
					// The new jokes are stored, so the list is reloaded from the database, whatever the
					// "activity" extra.
					getJokesFromDB(catID);

				}
				// Also runs when offline, when the list is unchanged. After a reload it shows the
				// new rows, because getCount and getView read the jokes field afresh.
				adapter.notifyDataSetChanged();
			}
		});

		/**Hide the message link**/
		if("P".equals("P")){
			message.setVisibility(View.INVISIBLE);
		}

		message.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://goo.gl/3I8Hk"));
				startActivity(intent);
			}
		});

		// Hands the tapped joke's fields to the detail screen. catid is parsed to int, so a
		// non-numeric value throws here.
		jokesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				Intent intent = new Intent(context,JokeDescriptionActivity.class);
				intent.putExtra("Category", jokes.get(position).category);
				intent.putExtra("Title", jokes.get(position).title);
				intent.putExtra("ID",jokes.get(position).id);
				intent.putExtra("Description", jokes.get(position).description);
				intent.putExtra("MetaDesc", jokes.get(position).metadesc);
				intent.putExtra("CatID", Integer.parseInt(jokes.get(position).catid));
				startActivity(intent);
			}
		});
	}
	/**get ContnetID from last insertion record**/

	private int getContentId(){
		String DATABASE_NAME="IndianJokes.sqlite";
		int contentid;
		SQLiteDatabase dataBase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null); 
		Cursor cursor = dataBase.rawQuery("Select MAX(id) from NewJokes", null);
		if (cursor.moveToFirst()) {
			startManagingCursor(cursor);
			contentid = cursor.getInt(0);
		}else{
			contentid = 0;
		}
		cursor.close();
		dataBase.close();
		return contentid;
	}


	/**get jokes from database, at most 20**/
	private void getJokesFromDB(int catID){
		String DATABASE_NAME="IndianJokes.sqlite";
		dataBase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null); 
		int limit = 0;
		jokes = new ArrayList<NewJokes>();
		
		Cursor cursor;
		if(catID>0){
			// catID is written into the SQL as a quoted literal, so rows match on its text form.
			cursor = dataBase.rawQuery("SELECT * FROM NewJokes WHERE catid='"+catID+"' ORDER BY id DESC",null);
		}else{
			cursor = dataBase.rawQuery("SELECT * FROM NewJokes ORDER BY id DESC",null);
		}
		if (cursor.moveToFirst()) {	
			startManagingCursor(cursor);
			cursor.moveToFirst();
			do{
				if(limit<=19){								
					_newJokes = new NewJokes();
					_newJokes.id = cursor.getString(cursor.getColumnIndex("id"));
					_newJokes.title = cursor.getString(cursor.getColumnIndex("title"));
					_newJokes.alias = cursor.getString(cursor.getColumnIndex("alias"));
					_newJokes.description = cursor.getString(cursor.getColumnIndex("description"));
					_newJokes.metadesc = cursor.getString(cursor.getColumnIndex("metadesc"));
					_newJokes.state = cursor.getString(cursor.getColumnIndex("state"));
					_newJokes.catid = cursor.getString(cursor.getColumnIndex("catid"));
					Log.e("catid", _newJokes.catid);
					_newJokes.date = cursor.getString(cursor.getColumnIndex("date"));
					_newJokes.month = cursor.getString(cursor.getColumnIndex("month"));
					_newJokes.year = cursor.getString(cursor.getColumnIndex("year"));
					_newJokes.time = cursor.getString(cursor.getColumnIndex("time"));
					_newJokes.created_by = cursor.getString(cursor.getColumnIndex("created_by"));
					_newJokes.hits = cursor.getString(cursor.getColumnIndex("hits"));
					_newJokes.section = cursor.getString(cursor.getColumnIndex("section"));
					_newJokes.category = cursor.getString(cursor.getColumnIndex("category"));
					jokes.add(_newJokes);
					limit++;
				}else break;
			}while (cursor.moveToNext());
			cursor.close();
		}

		cursor.close();
		dataBase.close();
	}	

	/**custom adapter to show item in jokes list**/
	private class jokesListAdapter extends BaseAdapter{
		@Override
		public int getCount() {
			return jokes.size();
		}

		@Override
		public Object getItem(int position) {
			return jokes.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View row = convertView;
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = inflater.inflate(R.layout.jokeslist, null);

			ViewHolder holder = new ViewHolder();

			holder.date = (TextView) row.findViewById(R.id.date);
			holder.month = (TextView) row.findViewById(R.id.month);
			holder.joketitle= (TextView) row.findViewById(R.id.joketitle);
			holder.category= (TextView) row.findViewById(R.id.category);
			holder.joke = (TextView) row.findViewById(R.id.joke);

			holder.date.setText(jokes.get(position).date);
			// month must be numeric text, or parseInt throws.
			holder.month.setText(getMonth(Integer.parseInt(jokes.get(position).month)));
			holder.joketitle.setText(jokes.get(position).title);
			holder.category.setText("Category: "+jokes.get(position).category);
			holder.joke.setText(jokes.get(position).metadesc);

			row.setTag(holder);
			return row;
		}
	}

	/**View holding class**/
	private class ViewHolder{
		TextView date;
		TextView month;
		TextView joketitle;
		TextView category;
		TextView joke;
	}

	/**Get month abbreviation from integer number**/
	String getMonth(int month){
		String _month = "";
		if(month == 1)_month = "Jan";
		else if(month == 2)_month = "Feb";
		else if(month == 3)_month = "Mar";
		else if(month == 4)_month = "Apr";
		else if(month == 5)_month = "May";
		else if(month == 6)_month = "Jun";
		else if(month == 7)_month = "Jul";
		else if(month == 8)_month = "Aug";
		else if(month == 9)_month = "Sept";
		else if(month == 10)_month = "Oct";
		else if(month == 11)_month = "Nov";
		else if(month == 12)_month = "Dec";

		return _month;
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
	public boolean onOptionsItemSelected(MenuItem item){

		switch(item.getItemId()){

		// Opens a new all-categories list only when a network is available. Offline, nothing
		// starts, but true is still returned.
		case 0:

			CheckNetwork network = new CheckNetwork(context);

			if ((network.mobile != null && network.mobile.isAvailable())||network.wifi.isAvailable()) {
				Intent intent = new Intent(context, JokesActivity.class);
				intent.putExtra("catID", 0);
				intent.putExtra("title", "Jokes");
				// This activity compares the "activity" extra against "category", and this value
				// differs, so the new screen loads from the database.
				intent.putExtra("activity", "Jokes");
				startActivity(intent);
			}

			break;

		// Categories are fetched only when online, but the category screen opens either way.
		case 1:
			network = new CheckNetwork(context);
			
			if ((network.mobile != null && network.mobile.isAvailable())||network.wifi.isAvailable()) {
				new WebServiceHandler().getCategories(context);
			}

			Intent intent = new Intent(context, CategoriesActivity.class);
			startActivity(intent);
			break;

		case 2:
			startActivity(new Intent(context,ShareActivity.class));
			break;

		case 3:
			startActivity(new Intent(context,SponsorsActivity.class));
			break;

		case 4:
			startActivity(new Intent(context,SettingActivity.class));
			break;


		// Ids not added in onCreateOptionsMenu return false, so the framework handles the item.
		default:
			return false;
		}

		return true;

	}
}
