/*
 * Immutable choice meant for list adapters.
 */
package com.alretec.secretcall.model;

/**
 * A list choice: its position in the list, the label the list shows and its value.
 */
public class PositionedItem {

	private final int position;
	private final String label;
	private final int value;

	public PositionedItem(int position, String label, int value) {
		this.position = position;
		this.label = label;
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	@Override
	public String toString() {
		// ArrayAdapter displays toString, so the label is what appears in the list.
		return label;
	}
}
