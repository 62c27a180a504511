/*
 * A mutable row image whose value stays text and is parsed on demand.
 */
package com.alretec.secretcall.model;

/**
 * A stored setting. The id is -1 while the row is not stored.
 */
public class ParameterModel {

	private long id = -1L;
	private String key;
	private String value;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * 0 when there is no value.
	 */
	public int getValueAsInt() {
		// Narrowing cast: a stored value beyond int range wraps around.
		return (int) getValueAsLong();
	}

	public long getValueAsLong() {
		// "12" gives 12; a non-numeric value such as "abc" makes parseLong throw
		// NumberFormatException.
		return value == null ? 0L : Long.parseLong(value);
	}
}
