/*
 * Reads and writes key-value rows in the parameters table, asking the helper for the database on
 * each call. findByKey and save together act as an upsert: a missing key yields an unsaved model,
 * which save inserts, while a found one keeps its id and is updated in place.
 */
package com.alretec.secretcall.database;

import android.content.ContentValues;
import android.database.Cursor;

import com.alretec.secretcall.CursorUtils;
import com.alretec.secretcall.model.ParameterModel;

/**
 * The stored settings, one row a key.
 */
public class ParameterTable {

	static final String TABLE = "parameters";
	/**
	 * key has no unique constraint, so saving two new models for one key leaves two rows.
	 */
	static final String CREATE_TABLE = "CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, key TEXT, value TEXT)";

	private final DatabaseHelper helper;

	ParameterTable(DatabaseHelper helper) {
		this.helper = helper;
	}

	/**
	 * Returns the stored row, or a new model with id -1 whose key the caller sets before saving.
	 */
	public ParameterModel findByKey(String key) {
		ParameterModel model = new ParameterModel();
		// Passing null columns reads every column.
		Cursor cursor = helper.getReadableDatabase().query(TABLE, null, "key=?", new String[] {key}, null, null, null);

		// Only the first matching row is read.
		if(CursorUtils.moveToFirstIfNotEmpty(cursor)){
			model.setId(CursorUtils.getLongOrDefault(cursor, "_id", -1L));
			model.setKey(CursorUtils.getStringOrDefault(cursor, "key", null));
			model.setValue(CursorUtils.getStringOrDefault(cursor, "value", null));
		}

		// The cursor is closed before returning; the model keeps only the values read from it.
		CursorUtils.closeCursor(cursor);
		return model;
	}

	/**
	 * Inserts a model whose id is -1 and gives it the new row id; updates the row of any other.
	 */
	public void save(ParameterModel model) {
		ContentValues values = new ContentValues();
		values.put("key", model.getKey());
		values.put("value", model.getValue());

		// Example: a new model for "key_time_sending" is inserted and takes the new row id, say 5;
		// saving it again updates row 5.
		if(model.getId() == -1L)
			model.setId(helper.getWritableDatabase().insert(TABLE, null, values));
		else
			helper.getWritableDatabase().update(TABLE, values, "_id=?", new String[] {String.valueOf(model.getId())});
	}

	public void delete(long id) {
		helper.getWritableDatabase().delete(TABLE, "_id=?", new String[] {String.valueOf(id)});
	}
}
