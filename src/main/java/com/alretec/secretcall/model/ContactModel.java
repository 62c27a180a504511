/*
 * Plain holder for one contact's phone number, provider ids, display data and account, filled by
 * whoever reads the contacts provider. Every field is mutable and nothing is checked on set.
 */
package com.alretec.secretcall.model;

import java.io.InputStream;

/**
 * The contact a phone number belongs to. The account starts as "", the value fillAccountInfo gives
 * a missing one.
 */
public class ContactModel {

	private String phoneNumber;
	/**
	 * The three ids default to 0 until set.
	 */
	private long dataId;
	private long contactId;
	private long rawContactId;
	private String displayName;
	private String contactStatus;
	/**
	 * Holds the stream itself, not its bytes; it can be read through only once, and whoever opens
	 * it is responsible for closing it.
	 */
	private InputStream thumbnail;
	private String accountName = "";
	private String accountType = "";
	/**
	 * false until set.
	 */
	private boolean inSecretGroup;

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public long getDataId() {
		return dataId;
	}

	public void setDataId(long dataId) {
		this.dataId = dataId;
	}

	public long getContactId() {
		return contactId;
	}

	public void setContactId(long contactId) {
		this.contactId = contactId;
	}

	public long getRawContactId() {
		return rawContactId;
	}

	public void setRawContactId(long rawContactId) {
		this.rawContactId = rawContactId;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getContactStatus() {
		return contactStatus;
	}

	public void setContactStatus(String contactStatus) {
		this.contactStatus = contactStatus;
	}

	public InputStream getThumbnail() {
		return thumbnail;
	}

	public void setThumbnail(InputStream thumbnail) {
		this.thumbnail = thumbnail;
	}

	public String getAccountName() {
		return accountName;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	public String getAccountType() {
		return accountType;
	}

	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}

	public boolean isInSecretGroup() {
		return inSecretGroup;
	}

	public void setInSecretGroup(boolean inSecretGroup) {
		this.inSecretGroup = inSecretGroup;
	}
}
