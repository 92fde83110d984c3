/*
 * The picked colour lives in hsv as hue in degrees plus saturation and value from 0 to 1.
 * onProgressChanged edits hsv in place and repaints the swatch from it, and OK converts the same
 * array to ARGB. The constructor seeds hsv from the initial colour and positions the bars before
 * it registers the listener, so building the dialog fires no callbacks.
 */
package com.cytetra.smart.gesture.shortcut;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * Picks a colour by hue, saturation and value, starting at the colour it is given. A swatch shows
 * the colour; OK hands it to the listener as packed ARGB, Cancel closes without a call.
 */
public class HSVColorPickerDialog extends Dialog implements SeekBar.OnSeekBarChangeListener {

	public interface OnColorSelectedListener {
		void colorSelected(Integer color);
	}

	private final float[] hsv = new float[3];
	private final SeekBar[] bars = new SeekBar[3];
	private final View swatch;

	public HSVColorPickerDialog(Context context, int initialColor, final OnColorSelectedListener listener) {
		super(context);
		Color.colorToHSV(initialColor, hsv);

		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		swatch = new View(context);
		swatch.setMinimumHeight(96);
		swatch.setBackgroundColor(initialColor);
		layout.addView(swatch);

		// Hue in degrees, saturation and value in hundredths.
		for (int i = 0; i < bars.length; i++) {
			bars[i] = new SeekBar(context);
			// Max must be set before the progress, because the default max of 100 would clamp a
			// hue such as 200 down to 100.
			bars[i].setMax(i == 0 ? 360 : 100);
			// Example: an initial Color.CYAN gives hsv {180, 1, 1}, so the bars start at 180, 100
			// and 100.
			bars[i].setProgress(Math.round(i == 0 ? hsv[0] : hsv[i] * 100));
			bars[i].setOnSeekBarChangeListener(this);
			layout.addView(bars[i]);
		}

		Button ok = new Button(context);
		ok.setText(android.R.string.ok);
		ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				listener.colorSelected(Color.HSVToColor(hsv));
				dismiss();
			}
		});
		layout.addView(ok);

		Button cancel = new Button(context);
		cancel.setText(android.R.string.cancel);
		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		layout.addView(cancel);

		setContentView(layout);
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		for (int i = 0; i < bars.length; i++) {
			if (bars[i] == seekBar) {
				// Example: progress 50 on the saturation bar stores 0.5, while the hue bar's
				// progress is stored as is.
				hsv[i] = i == 0 ? progress : progress / 100f;
			}
		}
		swatch.setBackgroundColor(Color.HSVToColor(hsv));
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
