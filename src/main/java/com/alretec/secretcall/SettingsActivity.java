/*
 * Fills two spinners from the country and timer lists and restores each from its stored list
 * position. Whenever the user picks, the shared onItemSelected writes the new position back. What
 * is stored is a position, not the item, so reordering either list changes what saved settings
 * select.
 */
package com.alretec.secretcall;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.alretec.secretcall.a.CountryCodes;
import com.alretec.secretcall.a.TimerOptions;
import com.alretec.secretcall.database.DatabaseHelper;
import com.alretec.secretcall.database.ParameterTable;
import com.alretec.secretcall.model.ParameterModel;

import java.util.List;

/**
 * The launcher screen: the country whose prefix hides the number and the countdown, each saved by
 * its list position under the key that the call screen reads; it also opens the theme screen.
 */
public class SettingsActivity extends BaseActivity implements AdapterView.OnItemSelectedListener, View.OnClickListener
{
	Spinner	countrySpinner;
	Spinner	timeSpinner;

	@Override
	public void onCreate(Bundle paramBundle)
	{
		super.onCreate(paramBundle);
		setContentView(R.layout.layout_settings);
		setActionBarTitles(getString(R.string.my_app_name), getString(R.string.settings));
		this.countrySpinner = setupSpinner(R.id.sp_country, CountryCodes.getInstance(this).getCountries(), "key_country_position");
		this.timeSpinner = setupSpinner(R.id.sp_time_sending, TimerOptions.getInstance(this).getOptions(), "key_time_sending");
		findButton(null, R.id.b_theme).setOnClickListener(this);
		finishSetup();
	}

	private Spinner setupSpinner(int id, List items, String key)
	{
		Spinner spinner = (Spinner) findViewById(id);
		ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, items);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
		// With no stored row the value is null and reads as 0, so the first item is selected.
		spinner.setSelection(DatabaseHelper.getInstance(this).getParameterTable().findByKey(key).getValueAsInt());
		// The listener is attached after setSelection; the spinner may still report the restored
		// position once laid out, which saves the same value again.
		spinner.setOnItemSelectedListener(this);
		return spinner;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
	{
		// Only the country spinner is compared; any other spinner writes the time key.
		String key = parent == this.countrySpinner ? "key_country_position" : "key_time_sending";
		ParameterTable table = DatabaseHelper.getInstance(this).getParameterTable();
		ParameterModel parameter = table.findByKey(key);
		// A key not yet stored comes back with a null key and id -1, so it is set here and save
		// inserts a complete row; picking the third country stores "2".
		parameter.setKey(key);
		parameter.setValue(String.valueOf(position));
		table.save(parameter);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent)
	{
	}

	@Override
	public void onClick(View paramView)
	{
		startActivity(new Intent(this, ThemeActivity.class));
	}
}
