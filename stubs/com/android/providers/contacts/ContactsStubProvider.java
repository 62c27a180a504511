package com.android.providers.contacts;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Photo;

/**
 * Stand-in for Android's contacts provider (authority com.android.contacts), which Robolectric does
 * not have: an in-memory SQLite store serving the URIs and columns the app uses. Each raw contact is
 * its own contact (contact_id = raw contact _id) and holds its display_name and contact_status.
 * Tests and the start register it with Robolectric.setupContentProvider; the app does not name it.
 */
public class ContactsStubProvider extends ContentProvider {

	private static final int DATA = 1, RAW_CONTACTS = 2, GROUPS = 3, GROUPS_SUMMARY = 4, PHOTO = 5;
	private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

	static {
		MATCHER.addURI(ContactsContract.AUTHORITY, "data", DATA);
		MATCHER.addURI(ContactsContract.AUTHORITY, "raw_contacts", RAW_CONTACTS);
		MATCHER.addURI(ContactsContract.AUTHORITY, "groups", GROUPS);
		MATCHER.addURI(ContactsContract.AUTHORITY, "groups_summary", GROUPS_SUMMARY);
		MATCHER.addURI(ContactsContract.AUTHORITY, "contacts/#/photo", PHOTO);
	}

	private SQLiteOpenHelper store;

	@Override
	public boolean onCreate() {
		store = new SQLiteOpenHelper(getContext(), null, null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, account_name TEXT, account_type TEXT, display_name TEXT, contact_status TEXT)");
				db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT, raw_contact_id INTEGER, mimetype TEXT, data1 TEXT, data2 TEXT, data3 TEXT, data15 BLOB)");
				db.execSQL("CREATE TABLE groups (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, notes TEXT, account_name TEXT, account_type TEXT)");
				// In this stub, contact_id is always the raw contact's _id, and display_name and
				// contact_status are plain columns that the test sets. Android's contacts provider
				// instead joins raw contacts into contacts with their own ids and works out the
				// display name from name data.
				db.execSQL("CREATE VIEW view_data AS SELECT data.*, raw_contact_id AS contact_id, display_name, contact_status"
						+ " FROM data JOIN raw_contacts ON raw_contact_id = raw_contacts._id");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
		return true;
	}

	private static String table(Uri uri) {
		switch (MATCHER.match(uri)) {
		case DATA:
			return "data";
		case RAW_CONTACTS:
			return "raw_contacts";
		case GROUPS:
		// groups_summary here is the plain groups table, with none of the member count columns
		// Android's provider adds.
		case GROUPS_SUMMARY:
			return "groups";
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		SQLiteDatabase db = store.getReadableDatabase();
		if (MATCHER.match(uri) == PHOTO)
			return db.query("data", projection, "raw_contact_id=? AND mimetype=?",
					new String[] {uri.getPathSegments().get(1), Photo.CONTENT_ITEM_TYPE}, null, null, null);
		String source = MATCHER.match(uri) == DATA ? "view_data" : table(uri);
		return db.query(source, projection, selection, selectionArgs, null, null, sortOrder);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return ContentUris.withAppendedId(uri, store.getWritableDatabase().insert(table(uri), null, values));
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return store.getWritableDatabase().delete(table(uri), selection, selectionArgs);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return store.getWritableDatabase().update(table(uri), values, selection, selectionArgs);
	}

	@Override
	public String getType(Uri uri) {
		// This stub returns null for every URI, unlike Android's contacts provider, which returns
		// a MIME type for the URIs it knows.
		return null;
	}
}
