/*
 * Tests contact lookup by phone number and membership in the Secret group against the contacts
 * provider. Groups are created per account, and a contact can join or leave a group without the
 * group itself being removed.
 */
package com.alretec.secretcall.a;

import static org.junit.Assert.*;

import android.content.ContentValues;
import android.content.Context;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Photo;

import com.alretec.secretcall.AppTestCase;
import com.alretec.secretcall.model.ContactModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ContactHelperTest extends AppTestCase {

	private final Context context = RuntimeEnvironment.getApplication();
	private final ContactHelper contacts = ContactHelper.getInstance();
	private final ContactGroups groups = ContactGroups.getInstance();

	@Test
	public void findsTheContactOfAnExactNumberOnly() throws Exception {
		long rawId = addContact("Ann Lee", "away", "5551234", "ann@example.org");
		ContentValues photo = new ContentValues();
		photo.put(ContactsContract.Data.RAW_CONTACT_ID, rawId);
		photo.put(ContactsContract.Data.MIMETYPE, Photo.CONTENT_ITEM_TYPE);
		photo.put(Photo.PHOTO, new byte[] {1, 2, 3});
		// The three photo bytes come back as a thumbnail stream with three bytes available.
		insert(ContactsContract.Data.CONTENT_URI, photo);

		ContactModel ann = contacts.findContactByPhone(context, "5551234");
		assertEquals("Ann Lee", ann.getDisplayName());
		assertEquals("away", ann.getContactStatus());
		assertEquals(rawId, ann.getRawContactId());
		// The contact id equals the raw contact id because the provider treats each raw contact as
		// its own contact. The account type com.example comes from addContact.
		assertEquals(rawId, ann.getContactId());
		assertEquals("ann@example.org", ann.getAccountName());
		assertEquals("com.example", ann.getAccountType());
		assertEquals(3, ann.getThumbnail().available());

		// 555123 is a prefix of the stored number, not an exact match, so no contact is found. The
		// model keeps the number and has a null name, a null thumbnail and an empty account name.
		ContactModel unknown = contacts.findContactByPhone(context, "555123");
		assertEquals("555123", unknown.getPhoneNumber());
		assertNull(unknown.getDisplayName());
		assertNull(unknown.getThumbnail());
		assertEquals("", unknown.getAccountName());
	}

	@Test
	public void theGroupIsMadeOnceInTheContactsAccount() {
		addContact("Ann Lee", "", "5551234", "ann@example.org");
		ContactModel ann = contacts.findContactByPhone(context, "5551234");
		ContactModel unknown = contacts.findContactByPhone(context, "999");

		assertFalse(groups.groupExists(context, "Secret", ann));
		assertEquals(-1L, groups.findGroupId(context, "Secret", ann));
		groups.createGroup(context, "Secret", ann);
		assertTrue(groups.groupExists(context, "Secret", ann));
		// A group lives in one account. Ann's group is not found for the unknown number's empty
		// account, so creating it there makes a second group with a different id.
		assertFalse(groups.groupExists(context, "Secret", unknown));
		groups.createGroup(context, "Secret", unknown);
		assertTrue(groups.groupExists(context, "Secret", unknown));
		assertNotEquals(groups.findGroupId(context, "Secret", ann), groups.findGroupId(context, "Secret", unknown));
	}

	@Test
	public void aContactJoinsAndLeavesTheGroupWhileTheGroupStays() {
		addContact("Ann Lee", "", "5551234", "ann@example.org");
		ContactModel ann = contacts.findContactByPhone(context, "5551234");
		groups.createGroup(context, "Secret", ann);
		long groupId = groups.findGroupId(context, "Secret", ann);

		assertFalse(contacts.isInGroup(context, groupId, ann));
		contacts.addToGroup(context, groupId, ann);
		assertTrue(contacts.isInGroup(context, groupId, ann));
		// removeFromGroup returns true only when a membership was removed. The second call finds
		// none and returns false, and the group itself still exists.
		assertTrue(contacts.removeFromGroup(context, groupId, ann));
		assertFalse(contacts.isInGroup(context, groupId, ann));
		assertTrue(groups.groupExists(context, "Secret", ann));
		assertFalse(contacts.removeFromGroup(context, groupId, ann));
	}

	@Test
	public void groupIdMinusOneChangesNothing() {
		addContact("Ann Lee", "", "5551234", "ann@example.org");
		ContactModel ann = contacts.findContactByPhone(context, "5551234");
		groups.createGroup(context, "Secret", ann);
		long groupId = groups.findGroupId(context, "Secret", ann);
		contacts.addToGroup(context, groupId, ann);

		// Group id -1, which findGroupId returns when no group exists, adds nothing and removes
		// nothing. The real membership stays in place.
		contacts.addToGroup(context, -1L, ann);
		assertFalse(contacts.isInGroup(context, -1L, ann));
		assertFalse(contacts.removeFromGroup(context, -1L, ann));
		assertTrue(contacts.isInGroup(context, groupId, ann));
	}
}
