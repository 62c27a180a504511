/*
 * Looks up and edits contact data through the contacts content provider. findContactByPhone builds
 * a ContactModel from the first data row whose phone number equals the given string, then fills in
 * its photo and account with more queries keyed by the ids it read. The group methods test, insert
 * and delete group-membership data rows keyed by group row id and raw contact id. They therefore
 * need a model whose raw contact id is already set, such as one returned by findContactByPhone.
 * Each method opens and closes its own cursors, and the singleton keeps no other state.
 */
package com.alretec.secretcall.a;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.RawContacts;

import com.alretec.secretcall.Constants;
import com.alretec.secretcall.CursorUtils;
import com.alretec.secretcall.model.ContactModel;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class ContactHelper {

	private static ContactHelper instance = null;

	private ContactHelper() {
		
	}

	public static synchronized ContactHelper getInstance() {
		if(instance == null)
			instance = new ContactHelper();

		return instance;
	}

	/**
	 * Returns the contact's photo bytes wrapped in a stream, or null when the query gives no
	 * cursor, no row or a null blob. The cursor is closed in every case, even when reading throws.
	 */
	private InputStream loadPhoto(Context context, long contactId) {
		InputStream photoDataStream = null;
		Uri photoUri = ContentUris.withAppendedId(Contacts.CONTENT_URI, contactId);
		Uri photoUriWithSuffix = Uri.withAppendedPath(photoUri, Contacts.Photo.CONTENT_DIRECTORY);
		Cursor photoCursor = context.getContentResolver().query(photoUriWithSuffix, new String[] {Photo.PHOTO}, null, null, null);

		if (photoCursor != null) {
			try {
				if (photoCursor.moveToFirst()) {
					byte[] data = photoCursor.getBlob(0);
					if (data != null) {
						photoDataStream = new ByteArrayInputStream(data);
					}
				}
			} finally {
				photoCursor.close();
			}
		}

		return photoDataStream;
	}
	
	/**
	 * Reads the account name and type of the model's raw contact. If no row matches, the model's
	 * account fields are left as they were; a column that can't be read becomes an empty string.
	 */
	private void fillAccountInfo(Context context, ContactModel contact){
		String[] projection = {RawContacts.ACCOUNT_NAME, RawContacts.ACCOUNT_TYPE};
		String selection =  RawContacts._ID +"='"+ contact.getRawContactId()+"'";
		Cursor cursor = context.getContentResolver().query(RawContacts.CONTENT_URI, projection, selection, null, null);

		if(CursorUtils.moveToFirstIfNotEmpty(cursor)){
			contact.setAccountName(CursorUtils.getStringOrDefault(cursor, RawContacts.ACCOUNT_NAME, ""));
			contact.setAccountType(CursorUtils.getStringOrDefault(cursor, RawContacts.ACCOUNT_TYPE, ""));
		}

		CursorUtils.closeCursor(cursor);
	}

	public ContactModel findContactByPhone(Context context, String phoneNumber) {
		
		ContactModel contact = new ContactModel();
		// Set before the query so the model carries the number even when no contact matches; in
		// that case it is the only field set.
		contact.setPhoneNumber(phoneNumber);

		String[] projection = {android.provider.BaseColumns._ID, ContactsContract.Data.RAW_CONTACT_ID, ContactsContract.Data.MIMETYPE,
				ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.LABEL,
				ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.CONTACT_ID, ContactsContract.Contacts.CONTACT_STATUS};

		String selection = ContactsContract.CommonDataKinds.Phone.NUMBER+"=?"
				+ " AND "+ ContactsContract.CommonDataKinds.Phone.MIMETYPE+" ='"+ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE+"'";
		String[] selectionArgs = {String.valueOf(phoneNumber)};

		Cursor cursor = context.getContentResolver().query(ContactsContract.Data.CONTENT_URI, projection, selection, selectionArgs, null);

		// Only the first matching row is used, and any other contacts with the same number are
		// ignored. Matching is exact string equality on the stored number.
		if(CursorUtils.moveToFirstIfNotEmpty(cursor)){
			
			contact.setDataId(CursorUtils.getLongOrDefault(cursor,BaseColumns._ID, Constants.invalid));
			contact.setContactId(CursorUtils.getLongOrDefault(cursor,ContactsContract.CommonDataKinds.Phone.CONTACT_ID, Constants.invalid));
			contact.setRawContactId(CursorUtils.getLongOrDefault(cursor, ContactsContract.Data.RAW_CONTACT_ID, Constants.invalid));
			contact.setDisplayName(CursorUtils.getStringOrDefault(cursor, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ""));
			contact.setContactStatus(CursorUtils.getStringOrDefault(cursor, ContactsContract.Contacts.CONTACT_STATUS, ""));
			
			// Must come after the ids are set, because the photo query uses the contact id and
			// fillAccountInfo uses the raw contact id. A column that can't be read leaves -1 as
			// the id.
			contact.setThumbnail(loadPhoto(context, contact.getContactId()));
			fillAccountInfo(context, contact);
		}

		CursorUtils.closeCursor(cursor);
		return contact;
	}
	
	/*Check if this contact is in group*/
	public boolean isInGroup(Context context, long groupId, ContactModel contact){
		// True when at least one group-membership row links this raw contact to the group; the
		// sort order passed to the query does not affect the result.
		boolean result = false;

		String[] projection = {android.provider.BaseColumns._ID};

		String selection = ContactsContract.Data.MIMETYPE +"='"+ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE+"'"
				+ " AND "+ ContactsContract.CommonDataKinds.GroupMembership.GROUP_ROW_ID + " = '"+groupId +"'"
				+ " AND "+ContactsContract.Data.RAW_CONTACT_ID + " = '"+contact.getRawContactId() + "'";
				
		Cursor cursor = context.getContentResolver().query(ContactsContract.Data.CONTENT_URI, projection, selection, null, ContactsContract.Data.DISPLAY_NAME);

		if(!CursorUtils.isEmpty(cursor)){
			result = true;
		}

		CursorUtils.closeCursor(cursor);
		return result;
	}
	
	/**
	 * Does nothing when groupId is Constants.invalid. That is the value ContactGroups.findGroupId
	 * returns for a missing group.
	 */
	public void addToGroup(Context context, long groupId, ContactModel contact){
		
		if(groupId != Constants.invalid){
			ContentValues values = new ContentValues();
			values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE);
			values.put(ContactsContract.CommonDataKinds.GroupMembership.GROUP_ROW_ID, groupId);
			values.put(ContactsContract.Data.RAW_CONTACT_ID, contact.getRawContactId());
			
			// Inserts without checking whether the membership already exists; isInGroup can be
			// used to test this first.
			context.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
		}
	}
	
	/**
	 * Returns true only when the delete removed at least one row. An invalid group id, or a
	 * contact not in the group, gives false and deletes nothing.
	 */
	public boolean removeFromGroup(Context context, long groupId, ContactModel contact){
		boolean result = false; 
		if(groupId != Constants.invalid){
			
			String where = ContactsContract.Data.MIMETYPE +"='"+ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE+"'"
					+ " AND "+ ContactsContract.CommonDataKinds.GroupMembership.GROUP_ROW_ID + " = '"+groupId +"'"
					+ " AND "+ContactsContract.Data.RAW_CONTACT_ID + " = '"+contact.getRawContactId() + "'";
			
			Uri deleteUri = ContactsContract.Data.CONTENT_URI;
			int deleted = context.getContentResolver().delete(deleteUri, where, null);
			
			if(deleted > 0)
				result = true;
		}
		
		return result;
	}

}
