/*
 * Immutable entry read through its two labels.
 */
package com.alretec.secretcall.model;

/**
 * A country entry: the first label is the prefix that hides the caller's number, the second the
 * other code. The settings list shows the name.
 */
public class SecretContact {

	private final int number;
	private final String name;
	private final String firstLabel;
	private final String secondLabel;

	public SecretContact(int number, String name, String firstLabel, String secondLabel) {
		this.number = number;
		this.name = name;
		this.firstLabel = firstLabel;
		this.secondLabel = secondLabel;
	}

	public String getFirstLabel() {
		return firstLabel;
	}

	public String getSecondLabel() {
		return secondLabel;
	}

	@Override
	public String toString() {
		// The adapter displays toString, so the name is what the country spinner lists.
		return name;
	}
}
