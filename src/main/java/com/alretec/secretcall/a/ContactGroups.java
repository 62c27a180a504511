/*
 * Queries and inserts contact groups through the platform contacts provider. A group matches only
 * when title, account name and account type all agree, so equal titles in two accounts are
 * separate groups. groupExists and findGroupId share that test, and createGroup writes the same
 * three values, so a group it makes is found again by the other two.
 */
package com.alretec.secretcall.a;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.alretec.secretcall.Constants;
import com.alretec.secretcall.CursorUtils;
import com.alretec.secretcall.model.ContactModel;

/**
 * Lazily created singleton. Groups are matched by title together with the contact's account name
 * and type.
 */
public class ContactGroups {

	/**
	 * Holds no state; the instance only provides a shared entry point.
	 */
	private static ContactGroups instance;

	private ContactGroups() {
		
	}

	/**
	 * synchronized so that two threads calling for the first time still build a single instance.
	 */
	public static synchronized ContactGroups getInstance() {
		if(instance == null)
			instance = new ContactGroups();

		return instance;
	}
	
	/*Check if a group with this title exists in the contact's account*/
	public boolean groupExists(Context context, String title, ContactModel contact){
		// Placeholders keep the title and account values out of the SQL text, so a quote in a
		// title cannot break the query.
		String selection = "title=? AND account_name =? AND account_type =?";
		// String.valueOf turns a null account name or type into the text "null". That matches only
		// a stored "null", never SQL NULL.
		String[] selectionArgs = {String.valueOf(title), String.valueOf(contact.getAccountName()), String.valueOf(contact.getAccountType())};
		String[] projection = {"_id"};
		// Only the presence of a row matters, so only _id is requested.
		return !CursorUtils.isEmpty(context.getContentResolver().query(ContactsContract.Groups.CONTENT_SUMMARY_URI, projection, selection, selectionArgs, null));
	}
	
	/**
	 * Returns the first matching id, or Constants.invalid when there is no match.
	 */
	public long findGroupId(Context context, String title, ContactModel contact){
		String selection = "title=? AND account_name =? AND account_type =?";
		String[] selectionArgs = {String.valueOf(title), String.valueOf(contact.getAccountName()), String.valueOf(contact.getAccountType())};
		String[] projection = {"_id"};
		Cursor cursor = context.getContentResolver().query(ContactsContract.Groups.CONTENT_SUMMARY_URI, projection, selection, selectionArgs, null);
		// Constants.invalid is also the default passed for the _id column; with several matches
		// the first row wins.
		return CursorUtils.moveToFirstIfNotEmpty(cursor) ? CursorUtils.getLongOrDefault(cursor, "_id", Constants.invalid) : Constants.invalid;
	}
	
	/**
	 * The title is stored as both title and notes. The account comes from the contact, so
	 * fillAccountInfo must have run first.
	 */
	public Uri createGroup(Context context, String title, ContactModel contact){
		ContentValues values = new ContentValues();
		values.put("title", title);
		values.put("notes", title);
		values.put("account_name", contact.getAccountName());
		values.put("account_type", contact.getAccountType());
		// Returns the new group's content URI as given by the provider.
		return context.getContentResolver().insert(ContactsContract.Groups.CONTENT_URI, values);
	}

}
