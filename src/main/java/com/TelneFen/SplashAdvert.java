/*
 * Holds one splash advert's fields as strings, each defaulting to an empty string, which
 * getSplashAdvert returns when no advert is stored.
 */
package com.TelneFen;

public class SplashAdvert {

	public String errstr = "";
	public String errcode = "";
	public String brandname = "";
	public String img = "";
	public String video = "";
	public String link = "";
	public String content = "";
	public String downloadlink = "";
	public String promolink = "";
	public String promocontent = "";
	public String featureslink = "";
	public String featurescontent = "";
	
}
