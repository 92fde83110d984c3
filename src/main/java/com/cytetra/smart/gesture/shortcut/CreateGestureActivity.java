/*
 * Lets the user draw a new gesture and save it under the name of a chosen app. onCreate clears the
 * stored app selection and styles the overlay from PreferenceData; the select button opens
 * AllAppsActivity, and onResume copies the selection back into the name label. Each finished
 * stroke is checked in onGestureEnded against the shared GestureBuilderActivity store and a
 * minimum length, and only an accepted stroke stays in mGesture and enables the done button.
 * addGesture then writes mGesture into that store under the label's text and finishes.
 */
package com.cytetra.smart.gesture.shortcut;

import android.app.Activity;
import android.content.Intent;
import android.gesture.Gesture;
import android.gesture.GestureLibrary;
import android.gesture.GestureOverlayView;
import android.gesture.Prediction;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.Snackbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

public class CreateGestureActivity extends Activity implements GestureOverlayView.OnGestureListener {

	/* class variables */
	private GestureOverlayView overlay;
	/**
	 * The last accepted stroke; it is null before any drawing, after a rejection and while a new
	 * stroke is in progress, and addGesture saves only when it is non-null.
	 */
	private Gesture mGesture = null;
	private static final String GESTURE_KEY = "com/cytetra/smart/gesture/shortcut/gesture";
	private ImageView mDoneButton;
	/**
	 * Strokes whose Gesture.getLength is below this are discarded in onGestureEnded.
	 */
	private static float LENGTH_THRESHOLD = 120.0f;
	ImageView bselectAnApp;
	TextView tvinputAppName;
	LinearLayout lltopbtns;
	LinearLayout llbottombtns;
	RelativeLayout relativeLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.create_gesture);

		tvinputAppName=(TextView)findViewById(R.id.gesture_name);

		// Clearing the selection first keeps a choice from an earlier visit from carrying over;
		// the label stays empty until AllAppsActivity stores a name and onResume reads it back.
		PreferenceData.setSelectedAppName(CreateGestureActivity.this, "");
		tvinputAppName.setText(PreferenceData.getSelectedAppName(CreateGestureActivity.this));

		bselectAnApp=(ImageView)findViewById(R.id.bselectApp);
		bselectAnApp.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent iAllApps=new Intent(CreateGestureActivity.this,AllAppsActivity.class);
				startActivity(iAllApps);
			}
		});

		relativeLayout =(RelativeLayout)findViewById(R.id.rlcreategesture);
		lltopbtns=(LinearLayout)findViewById(R.id.lltopbtns);
		llbottombtns=(LinearLayout)findViewById(R.id.llbottombtns);


		mDoneButton = (ImageView)findViewById(R.id.done);
		mDoneButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addGesture();
			}
		});

		overlay = (GestureOverlayView)findViewById(R.id.create_gestures_overlay);

		// The same colour is used for certain and uncertain strokes, so a stroke looks the same
		// while the overlay is still deciding whether it is a gesture.
		int linecolor=PreferenceData.getDrawingLineColor(CreateGestureActivity.this);
		overlay.setGestureColor(linecolor);
		overlay.setUncertainGestureColor(linecolor);
		overlay.setBackgroundColor(PreferenceData.getDrawingBoardColor(CreateGestureActivity.this));
		overlay.setGestureStrokeWidth(PreferenceData.getGestureLineStrokeWidth(CreateGestureActivity.this).intValue());

		overlay.addOnGestureListener(this);
	}


	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (mGesture != null) {
			outState.putParcelable(GESTURE_KEY, mGesture);
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// After a restore the overlay is styled again. setGesture is posted to the view's queue,
		// so it runs after the current restore pass has finished.
		mGesture = savedInstanceState.getParcelable(GESTURE_KEY);
		if (mGesture != null) {
			overlay = (GestureOverlayView)findViewById(R.id.create_gestures_overlay);
			int linecolor=PreferenceData.getDrawingLineColor(CreateGestureActivity.this);
			overlay.setGestureColor(linecolor);
			overlay.setUncertainGestureColor(linecolor);
			overlay.setBackgroundColor(PreferenceData.getDrawingBoardColor(CreateGestureActivity.this));
			overlay.setGestureStrokeWidth(PreferenceData.getGestureLineStrokeWidth(CreateGestureActivity.this).intValue());

			overlay.post(new Runnable() {
				public void run() {
					overlay.setGesture(mGesture);
				}
			});
			mDoneButton.setEnabled(true);
		}
	}

	/**
	 * Add a new gesture configuration
	 */

	public void addGesture() {
		if (mGesture != null) {

			// The label holds the selected app's name. DrawGestureForAction later compares the
			// recognised gesture name with installed app labels, so this text has to match an app
			// label exactly.
			CharSequence inputname =tvinputAppName.getText();

			if (inputname.length() == 0) {
				tvinputAppName.setError(getString(R.string.error_missing_name));
				return;
			}

			String selectedAppName=PreferenceData.getSelectedAppName(CreateGestureActivity.this);
			// With no app chosen, a snackbar offers to open the app list. The method returns
			// without finishing, so the drawn gesture stays available for a retry.
			if (selectedAppName.equals("") || selectedAppName==null) {
				
				Snackbar snackbar=	Snackbar
					.make(relativeLayout, "No App Selected!", Snackbar.LENGTH_LONG)
					.setAction("Select", new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							Intent iAllApps=new Intent(CreateGestureActivity.this,AllAppsActivity.class);
							startActivity(iAllApps);
						}
					});
				snackbar.setActionTextColor(Color.GREEN);
				snackbar.getView().setBackgroundColor(Color.LTGRAY);
				((TextView)snackbar.getView().findViewById(R.id.snackbar_text)).setTextColor(Color.BLACK);
				snackbar.show();
				
				return;
			}

			// GestureLibrary.addGesture appends to an existing entry with the same name instead of
			// replacing it, so drawing again for one app adds another sample.
			GestureLibrary store = GestureBuilderActivity.getStore();
			store.addGesture(inputname.toString(), mGesture);
			store.save();

			setResult(RESULT_OK);

			// Only builds the path shown in the toast: external storage plus "gestures", the file
			// DrawGestureForAction loads.
			File mStoreFile=new File(Environment.getExternalStorageDirectory(), "gestures");
			String path = mStoreFile.getAbsolutePath();
			Toast.makeText(this, getString(R.string.save_success, path),	Toast.LENGTH_LONG).show();

		} else {
			// With no gesture drawn the screen still closes, reporting RESULT_CANCELED.
			setResult(RESULT_CANCELED);
		}

		finish();
	}

	/**
	 * Takes a View so it can act as a click handler; it closes with RESULT_CANCELED and saves
	 * nothing.
	 */
	public void cancelGesture(View v) {
		setResult(RESULT_CANCELED);
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		tvinputAppName.setText(PreferenceData.getSelectedAppName(CreateGestureActivity.this));
	}

	@Override
	public void onGestureStarted(GestureOverlayView overlay, MotionEvent event) {
		// A new stroke voids the previous one until onGestureEnded accepts it.
		mDoneButton.setEnabled(false);
		mGesture = null;
	}

	@Override
	public void onGesture(GestureOverlayView overlay, MotionEvent event) {
	}

	@Override
	public void onGestureEnded(GestureOverlayView overlay, MotionEvent event) {
		mGesture = overlay.getGesture();

		GestureLibrary store = GestureBuilderActivity.getStore();

		// A top score above 5.0 means the stroke is too close to a stored gesture, so it is
		// rejected and cleared without a fade-out. For example, a score of 7.2 is rejected. A
		// score of 3.1 goes on to the length check: length 90 is discarded and length 150 enables
		// done.
		ArrayList<Prediction> predictions =store.recognize(mGesture);
		
		if ( (predictions.size() > 0) && (predictions.get(0).score > 5.0)) {
			Toast.makeText(this, "Gesture Already Exist! Try Again", Toast.LENGTH_LONG).show();
			overlay.clear(false);
			mGesture = null;
		} else {
			if (mGesture.getLength() < LENGTH_THRESHOLD) {
				overlay.clear(false);
				mGesture = null;
			} else { 
				mDoneButton.setEnabled(true);
			}
		}	
		}

	@Override
	public void onGestureCancelled(GestureOverlayView overlay, MotionEvent event) {
	}
}
