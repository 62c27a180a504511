/*
 * Cursor helpers that tolerate null: they read a column by name with a fallback value, close a
 * cursor, and move to the first row only when the cursor holds rows.
 */
package com.alretec.secretcall;

import android.database.Cursor;

public class CursorUtils {
	
	public static long getLongOrDefault(Cursor cursor, String columnName, long defaultValue) {
		long result = defaultValue;
		try {
			result = cursor.getLong(cursor.getColumnIndex(columnName));
		} catch (Exception e) {
			// keep the default value
		}

		return result;
	}
	
	public static String getStringOrDefault(Cursor cursor, String columnName, String defaultValue) {
		String result = null;

		try {
			result = cursor.getString(cursor.getColumnIndex(columnName));
			// A SQL NULL in the column also yields the default, so the result is null only when
			// the caller passes null as the default.
			if (result == null)
				result = defaultValue;
		} catch (Exception e) {
			result = defaultValue;
		}

		return result;
	}
	
	public static void closeCursor(Cursor cursor){
		if(cursor != null)
			cursor.close();
	}
	
	/**
	 * Returns false for a null or zero-row cursor, so callers can skip their own null check before
	 * reading.
	 */
	public static boolean moveToFirstIfNotEmpty(Cursor cursor){

		return !isEmpty(cursor) ? cursor.moveToFirst() : false;
	}
	
	public static boolean isEmpty(Cursor cursor){
		return cursor == null || cursor.getCount() <= 0;
	}

}
