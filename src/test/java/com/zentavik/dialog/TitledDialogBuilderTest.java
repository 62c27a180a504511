/*
 * Tests that TitledDialogBuilder puts the title, message and icon into its own views, found by the
 * IdRes ids, rather than into the dialog's default ones. It uses Robolectric directly, without the
 * app's test base.
 */
package com.zentavik.dialog;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TitledDialogBuilderTest {

	@Test
	public void titleMessageAndIconShowInTheBuildersOwnViews() {
		TitledDialogBuilder builder = new TitledDialogBuilder(Robolectric.setupActivity(Activity.class));
		builder.setTitle("Hidden call");
		builder.setMessage("Call hidden?");
		builder.setIcon(android.R.drawable.ic_dialog_alert);
		AlertDialog dialog = builder.create();
		// The views are looked up only after show, because the dialog builds its content when it
		// is shown.
		dialog.show();

		assertEquals("Hidden call", ((TextView) dialog.findViewById(IdRes.alertTitle)).getText().toString());
		assertEquals("Call hidden?", ((TextView) dialog.findViewById(IdRes.message)).getText().toString());
		assertNotNull(((ImageView) dialog.findViewById(IdRes.icon)).getDrawable());
	}
}
