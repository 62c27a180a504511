/*
 * Holds shared static values: store URLs, intent extra keys, a list limit, sentinel numbers, and
 * timer and trial durations. The fields are public and not final, so any code can reassign them at
 * run time.
 */
package com.alretec.secretcall;

public class Constants {
	
	public static String selfMarketUrl = "market://details?id=com.alretec.secretcall";
	public static String developerSearchUrl = "market://search?q=pub:\"Example Publisher\"";
	
	public static String groupSmsProMarketUrl = "market://details?id=com.alretec.groupsmspro";
	public static String groupManagerProMarketUrl = "market://details?id=com.alretec.groupmanagerpro";
	public static String secretCallProMarketUrl = "market://details?id=com.alretec.secretcallpro";
	
	public static String labelExtra = "bundle_label";
	public static String keyExtra = "bundle_key";
	public static String hideCodeExtra = "bundle_hide_code";
	public static String showCodeExtra = "bundle_show_code";
	
	public static int maxItems = 100;
	public static int none = 0;
	/**
	 * Used as the fallback id when a cursor column can't be read, and as the missing-group marker
	 * that ContactHelper checks.
	 */
	public static int invalid = -1;
	public static int one = 1;
	public static int secretGroupTimerSeconds = 3;
	public static int defaultTimerSeconds = 10;
	
	public static long trialDays = 7;
	/**
	 * Computed in long arithmetic because trialDays is long: 7 * 86,400,000 = 604,800,000 ms.
	 */
	public static long trialPeriodMillis = trialDays * 24 * 60 * 60 * 1000;
	public static long timeoutMillis = 120000;

}
