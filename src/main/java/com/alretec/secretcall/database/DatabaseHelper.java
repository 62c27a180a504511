/*
 * One SQLiteOpenHelper per process, reached through getInstance. It owns the ParameterTable, which
 * uses it to open the database on demand. The file is created with the parameters table on first
 * open, at version 1.
 */
package com.alretec.secretcall.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Lazily created singleton over the app's database, which holds the stored settings.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "secretcall.db";
	private static final int DATABASE_VERSION = 1;

	private static DatabaseHelper instance;

	/**
	 * Built with the helper before any database is opened, since the table opens it only when
	 * queried.
	 */
	private final ParameterTable parameterTable = new ParameterTable(this);

	private DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	public static synchronized DatabaseHelper getInstance(Context context) {
		// Takes the application context so the singleton does not keep the first caller's activity
		// alive; later calls ignore their context.
		if(instance == null)
			instance = new DatabaseHelper(context.getApplicationContext());

		return instance;
	}

	public ParameterTable getParameterTable() {
		return parameterTable;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Runs once, when the database file is first created.
		db.execSQL(ParameterTable.CREATE_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
