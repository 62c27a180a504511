/*
 * Thin static wrappers over the app's default SharedPreferences: reads return the stored value or
 * the given default, and each write opens its own editor and commits one key before returning.
 */
package com.alretec.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefsHelper
{
	public static boolean getBoolean(Context context, String key, boolean defaultValue)
	{
		return getDefaultPrefs(context).getBoolean(key, defaultValue);
	}

	private static SharedPreferences getDefaultPrefs(Context context)
	{
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	private static SharedPreferences.Editor getEditor(Context context)
	{
		return getDefaultPrefs(context).edit();
	}

	public static int getInt(Context context, String key, int defaultValue)
	{
		return getDefaultPrefs(context).getInt(key, defaultValue);
	}

	public static void putBoolean(Context context, String key, boolean value)
	{
		SharedPreferences.Editor editor = getEditor(context);
		editor.putBoolean(key, value);
		// commit() writes synchronously on the calling thread and returns a success flag, which is
		// ignored here.
		editor.commit();
	}

	public static void putInt(Context context, String key, int value)
	{
		SharedPreferences.Editor editor = getEditor(context);
		editor.putInt(key, value);
		editor.commit();
	}
}
