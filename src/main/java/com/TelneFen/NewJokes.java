/*
 * Holds one joke as strings; every field starts as an empty string, so a field left unset reads as
 * "" rather than null.
 */
package com.TelneFen;

public class NewJokes {

	public String id = "";
	public String title = "";
	public String alias = "";
	public String description = "";
	public String metadesc = "";
	public String state = "";
	public String sectionid = "";
	public String catid = "";
	public String date = "";
	public String month = "";
	public String year = "";
	public String time = "";
	public String created_by = "";
	public String hits = "";
	public String section = "";
	public String category = "";
}
