package yuku.ambilwarna;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * Stand-in for the colour picker library's dialog (no registry here serves the library): a preview
 * of the colour and a hue slider. OK hands the colour to the listener, Cancel tells it so.
 */
public class a implements SeekBar.OnSeekBarChangeListener, DialogInterface.OnClickListener {

	final h listener;
	final float[] hsv = new float[3];
	final View preview;
	final AlertDialog dialog;

	public a(Context context, int initialColor, h listener) {
		this.listener = listener;
		Color.colorToHSV(initialColor, hsv);

		preview = new View(context);
		preview.setMinimumHeight(96);
		preview.setBackgroundColor(initialColor);
		SeekBar hueBar = new SeekBar(context);
		hueBar.setMax(359);
		hueBar.setProgress((int) hsv[0]);
		hueBar.setOnSeekBarChangeListener(this);

		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(preview);
		layout.addView(hueBar);
		dialog = new AlertDialog.Builder(context).setView(layout)
				.setPositiveButton(android.R.string.ok, this)
				.setNegativeButton(android.R.string.cancel, this)
				.create();
	}

	public void show() {
		dialog.show();
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		hsv[0] = progress;
		preview.setBackgroundColor(Color.HSVToColor(hsv));
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE)
			listener.a(this, Color.HSVToColor(hsv));
		else
			listener.a(this);
	}
}
