/*
 * Decides how to open the companion pro app. It asks the package manager whether the pro dashboard
 * activity can be resolved, starts that activity directly when it can, and otherwise opens the pro
 * app's store page through a market: URL. All methods are static and use only fixed intents and
 * URLs, with no changing state.
 */
package com.alretec.secretcall;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

public class AppLauncher {
	
	private static Intent groupSmsProIntent = new Intent().setClassName("com.alretec.groupsmspro",
			"com.alretec.groupsmspro.DashboardActivity");
	
	private static Intent groupManagerProIntent = new Intent().setClassName("com.alretec.groupmanagerpro",
			"com.alretec.groupmanagerpro.DashboardActivity");
	
	private static Intent secretCallProIntent = new Intent().setClassName("com.alretec.secretcallpro",
			"com.alretec.secretcallpro.DashboardActivity");
	
	/**
	 * Each launch calls context.startActivity without adding a new-task flag, so an Activity
	 * context is expected; openUrl throws ActivityNotFoundException if nothing handles the URL.
	 */
	public static void openPro(Context context){
		
		if(isProInstalled(context)){
			openProDashboard(context);
		}else {
			openProMarket(context);
		}
	}
	
	private static void startIntent(Context context, Intent intent){
		context.startActivity(intent);
	}
	
	static void openUrl(Context context, String url){
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
	
	public static boolean isProInstalled(Context context) {
		return canResolveIntent(context, secretCallProIntent);
	}
	
	/**
	 * Counts matching activities with MATCH_DEFAULT_ONLY; zero matches means the target package or
	 * activity is absent on the device.
	 */
	private static boolean canResolveIntent(Context context, Intent intent){
		return context.getPackageManager()
				.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
	}
	
	public static void openProMarket(Context context){
		openUrl(context, Constants.secretCallProMarketUrl);
	}
	
	public static void openProDashboard(Context context){
		startIntent(context, secretCallProIntent);
	}

}
