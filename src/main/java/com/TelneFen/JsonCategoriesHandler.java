/*
 * Parses a categories response into Categories objects and then hands the whole list to
 * DataBaseHandler, which replaces the stored categories. Parsing finishes before the database is
 * touched, so a missing key throws a JSONException and leaves the stored list unchanged.
 */
package com.TelneFen;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonCategoriesHandler {

	/**
	 * These static status fields are shared by all instances and overwritten by each parse, so
	 * they reflect the latest response.
	 */
	public static String errstr, errcode; 
	//sectionid, catid, section, category
	ArrayList<Categories> categories;
	Categories _categories;
	
	public JsonCategoriesHandler(Context context,String jString) throws Exception {
		
		JSONObject jObject = new JSONObject(jString);
		
		errstr = jObject.getString("errstr");
		errcode = jObject.getString("errcode");
		
		JSONArray categoriesArray = jObject.getJSONArray("categories");
		 categories = new ArrayList<JsonCategoriesHandler.Categories>();
		 
		 for(int i=0;i<categoriesArray.length();i++){
		
			 _categories = new Categories();
			 
			_categories.sectionid = categoriesArray.getJSONObject(i).getString("sectionid");			
			_categories.catid = categoriesArray.getJSONObject(i).getString("catid");			
			_categories.section = categoriesArray.getJSONObject(i).getString("section");
			_categories.category = categoriesArray.getJSONObject(i).getString("category");
			
			categories.add(_categories);
		 }
		 
		 DataBaseHandler dataBaseHandler = new DataBaseHandler(context);
		 dataBaseHandler.saveCategories(categories);
	}
	
	class Categories {		
				
		String sectionid;		
		String catid;		
		String section;
		String category;
	}

}
