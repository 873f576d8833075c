/*
 * Takes a one-time snapshot of the Wi-Fi and mobile network states from the system
 * ConnectivityManager at construction, so a new instance is needed to see any later change.
 */
package com.TelneFen;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class CheckNetwork {

	public NetworkInfo wifi, mobile;
	ConnectivityManager connMgr;
	
	public CheckNetwork(Context context){
		
		connMgr = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);	
		wifi = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		mobile = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
	}
	
}
