/*
 * Tests the parameter table's key lookup, saving and deleting. A missing key gives a model with id
 * -1, the first save inserts a row and sets its id, later saves update that same row, and delete
 * by id removes it.
 */
package com.alretec.secretcall.database;

import static org.junit.Assert.*;

import com.alretec.secretcall.AppTestCase;
import com.alretec.secretcall.model.ParameterModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ParameterTableTest extends AppTestCase {

	@Test
	public void aSavedParameterKeepsItsRowUntilDeleted() {
		ParameterTable table = DatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).getParameterTable();
		ParameterModel missing = table.findByKey("key_time_sending");
		assertEquals(-1L, missing.getId());
		// The value of a missing key reads as 0, so callers get a number even when nothing is
		// stored.
		assertEquals(0, missing.getValueAsInt());

		missing.setKey("key_time_sending");
		missing.setValue("3");
		table.save(missing);
		long id = missing.getId();
		assertNotEquals(-1L, id);
		assertEquals(3, table.findByKey("key_time_sending").getValueAsInt());

		missing.setValue("4");
		// The model now holds the id from the first save, so this save updates the existing row
		// instead of adding a second one, as the unchanged id shows.
		table.save(missing);
		ParameterModel stored = table.findByKey("key_time_sending");
		assertEquals(id, stored.getId());
		assertEquals(4L, stored.getValueAsLong());

		table.delete(id);
		assertEquals(-1L, table.findByKey("key_time_sending").getId());
	}
}
