/*
 * Keeps one fixed list of eighteen SecretContact entries, each with a position id, a localized
 * label and two code strings. The list is used to pick an entry by position and to test whether a
 * phone number already contains one of the entries' labels. It is built on the first getInstance
 * call, so its labels come from that first Context and stay the same afterwards.
 */
package com.alretec.secretcall.a;

import android.content.Context;

import com.alretec.secretcall.R;
import com.alretec.secretcall.model.SecretContact;

import java.util.ArrayList;

public class CountryCodes {

	private static CountryCodes instance;
	/**
	 * Static, and assigned in the constructor, which getInstance runs only once.
	 */
	private static ArrayList countries;

	/**
	 * Each id equals the entry's list index, which getCountry relies on when it looks up by
	 * position. Entry 0 is the select placeholder but still carries codes, so it takes part in
	 * containsDialCode.
	 */
	private CountryCodes(Context context) {
		countries = new ArrayList();
		
		countries.add(new SecretContact(0, context.getString(R.string.select), "#31#", "*31#"));
		countries.add(new SecretContact(1, context.getString(R.string.Argentina), "*31*", "*31#"));
		countries.add(new SecretContact(2, context.getString(R.string.Australia), "#31#", "*31#"));
		countries.add(new SecretContact(3, context.getString(R.string.Denmark), "*31*", "*31#"));
		countries.add(new SecretContact(4, context.getString(R.string.Finland), "*31*", "*31#"));
		countries.add(new SecretContact(5, context.getString(R.string.France), "#31#", "*31#"));
		countries.add(new SecretContact(6, context.getString(R.string.Germany), "*31#", "*31#"));
		countries.add(new SecretContact(7, context.getString(R.string.Hong_Kong), "133", "*31#"));
		countries.add(new SecretContact(8, context.getString(R.string.Iceland), "*31*", "*31#"));
		countries.add(new SecretContact(9, context.getString(R.string.Ireland), "141*", "*31#"));
		countries.add(new SecretContact(10, context.getString(R.string.New_zeeland_Telecom), "0197", "*31#"));
		countries.add(new SecretContact(11, context.getString(R.string.New_zeeland_Vodafone), "*67", "*31#"));
		countries.add(new SecretContact(12, context.getString(R.string.North_America), "*67", "*31#"));
		countries.add(new SecretContact(13, context.getString(R.string.South_Africa), "*31*", "*31#"));
		countries.add(new SecretContact(14, context.getString(R.string.South_Korea), "*23#", "*31#"));
		countries.add(new SecretContact(15, context.getString(R.string.Switzerland), "*31*", "*31#"));
		countries.add(new SecretContact(16, context.getString(R.string.United_Kingdom), "141*", "*31#"));
		countries.add(new SecretContact(17, context.getString(R.string.country_other), "#31#", "*31#"));
}

	public static synchronized CountryCodes getInstance(Context context) {
		
		if(instance == null)
			instance = new CountryCodes(context);
			
		return instance;
	}
	
	/**
	 * A position outside 0 to 17 throws IndexOutOfBoundsException.
	 */
	public SecretContact getCountry(int position){
		return (SecretContact)getCountries().get(position);
	}
	
	public ArrayList getCountries(){
		return countries;
	}
	
	/**
	 * Checks the number for each entry's first and second label as a substring, stopping at the
	 * first hit. A match anywhere in the number counts, not only at its start. A null number
	 * throws NullPointerException.
	 */
	public boolean containsDialCode(String phoneNumber){
		boolean result = false;
		
		for(int i = 0; i< getCountries().size(); i++){
			SecretContact country = (SecretContact)getCountries().get(i);
			if(phoneNumber.contains(country.getFirstLabel())) {
				result = true;
				break;
			}
			
			if(phoneNumber.contains(country.getSecondLabel())) {
				result = true;
				break;
			}
		}
		
		return result;
	}
}
