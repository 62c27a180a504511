package com.alretec.secretcall;

import android.util.Log;

import java.io.InputStream;

public class Utils {
	
	/**
	 * Expired only once now is strictly past the install time plus the trial. Equal is still
	 * valid. Example: 7 days adds 604,800,000 ms.
	 */
	public static boolean isExpired(long installationTime, long daysAvailable) {
		long now = System.currentTimeMillis();
		long trialDuration = daysAvailable * 24 * 60 * 60 * 1000;

		if (now > installationTime + trialDuration)
			return true;

		return false;
	}
	
	public static boolean isNull(InputStream inputStream) {
		return inputStream == null;
	}
	
	public static boolean isEmpty(String value) {
		return value == null || value.equals("") || value.length() <= 0;
	}
	
	/**
	 * Partial days count as a whole day. With 2.5 days left, the result is 3; with exactly 7 days
	 * left, it is 7. With under one day left, the result is 1.
	 */
	public static int daysRemaining(long installationTime, long daysAvailable) {
		if(isExpired(installationTime, daysAvailable))
			return 0;
		
		long now = System.currentTimeMillis();
		long trialDuration = daysAvailable * 24 * 60 * 60 * 1000;
		long fullDays = ((installationTime + trialDuration) - now + (24*60*60*1000) - 1) / (24*60*60*1000);
		
		Log.d("TAG", "current : " + now);
			
		return (int)fullDays;
	}

}
