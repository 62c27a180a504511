package com.alretec.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads and writes the app's default SharedPreferences.
 */
public class PrefsHelper
{
	public static boolean getBoolean(Context paramContext, String paramString, boolean paramBoolean)
	{
		return getDefaultPrefs(paramContext).getBoolean(paramString, paramBoolean);
	}

	private static SharedPreferences getDefaultPrefs(Context paramContext)
	{
		return PreferenceManager.getDefaultSharedPreferences(paramContext);
	}

	/**
	 * Returns a fresh editor each call; its changes reach storage only after commit.
	 */
	private static SharedPreferences.Editor getEditor(Context paramContext)
	{
		return getDefaultPrefs(paramContext).edit();
	}

	public static int getInt(Context paramContext, String paramString, int paramInt)
	{
		return getDefaultPrefs(paramContext).getInt(paramString, paramInt);
	}

	public static void putBoolean(Context paramContext, String paramString, boolean paramBoolean)
	{
		SharedPreferences.Editor localEditor = getEditor(paramContext);
		localEditor.putBoolean(paramString, paramBoolean);
		// commit writes synchronously on the calling thread; its success result is ignored.
		localEditor.commit();
	}

	public static void putInt(Context paramContext, String paramString, int paramInt)
	{
		SharedPreferences.Editor localEditor = getEditor(paramContext);
		localEditor.putInt(paramString, paramInt);
		localEditor.commit();
	}
}
