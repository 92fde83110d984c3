/*
 * Recognises a drawn gesture and launches the installed app whose label equals the gesture's
 * stored name. onCreate loads the gesture file from external storage and styles the overlay from
 * PreferenceData, where the show/hide setting can make strokes transparent. onGesturePerformed
 * takes the best prediction, optionally vibrates, and searches installed apps for a matching
 * label. It launches that app and finishes, or deletes the gesture's entry when no app is found.
 * onResume reapplies the styling so changes made in Setting take effect.
 */
package com.cytetra.smart.gesture.shortcut;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.gesture.Gesture;
import android.gesture.GestureLibraries;
import android.gesture.GestureLibrary;
import android.gesture.GestureOverlayView;
import android.gesture.Prediction;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DrawGestureForAction extends Activity implements GestureOverlayView.OnGesturePerformedListener {

	GestureLibrary mLibrary;
	private GestureOverlayView overlay;
	private Vibrator vibrate;
	ImageView ivsettingGear;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.drawgestureforaction);

		vibrate= (Vibrator) getSystemService(VIBRATOR_SERVICE);

		ivsettingGear=(ImageView)findViewById(R.id.ivsettingGear);

		ivsettingGear.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent setting=new Intent(DrawGestureForAction.this,Setting.class);
				startActivity(setting);
			}
		});

		if (mLibrary == null) {
			// This is the same external storage file that CreateGestureActivity names in its save
			// message.
			File mStoreFile=new File(Environment.getExternalStorageDirectory(), "gestures");
			mLibrary = GestureLibraries.fromFile(mStoreFile);
		}

		// If the load fails the activity is closed, but finish() does not end onCreate, so the
		// overlay setup below still runs.
		if (!mLibrary.load()) {
			finish();
		}

		overlay = (GestureOverlayView)findViewById(R.id.gestures_overlayview4Action);

		// Hidden strokes are drawn in a transparent colour; the overlay still delivers the gesture
		// for recognition.
		if (PreferenceData.getShowHideGesture(this)) {
			overlay.setGestureColor(PreferenceData.getDrawingLineColor(this));
			overlay.setUncertainGestureColor(PreferenceData.getDrawingLineColor(this));	
		}
		else {
			overlay.setGestureColor(Color.TRANSPARENT);
			overlay.setUncertainGestureColor(Color.TRANSPARENT);
		}

		overlay.setBackgroundColor(PreferenceData.getDrawingBoardColor(this));
		overlay.setGestureStrokeWidth(PreferenceData.getGestureLineStrokeWidth(this).intValue());

		overlay.addOnGesturePerformedListener(this);
	}

	@Override
	public void onGesturePerformed(GestureOverlayView overlay, Gesture gesture) {
		ArrayList<Prediction> predictions = mLibrary.recognize(gesture);
		// Uses the same 5.0 threshold as the duplicate check in CreateGestureActivity. With no
		// predictions, or a weaker top score, nothing happens.
		if ((predictions.size() > 0) && (predictions.get(0).score > 5.0)) {
			
			String predictedGesturename=predictions.get(0).name;
			if(PreferenceData.getVibrate(DrawGestureForAction.this)){
				vibrate.vibrate(50);
			}

			// Lists every installed application so that their labels can be compared with the
			// gesture name.
			List<ApplicationInfo> packages =getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);

			Intent intent=checkForLaunchIntentForGesture(packages, predictedGesturename);

			if(intent!=null){
				startActivity(intent);
				finish();
			}
			else{

				// removeEntry drops every sample saved under that name, and save writes the file
				// back, so this name can no longer be predicted.
				mLibrary.removeGesture(predictedGesturename, gesture);
				mLibrary.removeEntry(predictedGesturename);
				mLibrary.save();
				Toast.makeText(this, "Corresponding App Not Found! Gesture Deleted from list", Toast.LENGTH_LONG).show();

			}
		}
	}

	/**
	 * Compares each app's label exactly with the gesture name and does not stop at the first hit,
	 * so the last matching app wins. For example, with two apps labelled "Notes", the second one's
	 * intent is returned. getLaunchIntentForPackage gives null for an app with no launcher entry.
	 * A failure on one package is printed and the loop moves on.
	 */
	private Intent checkForLaunchIntentForGesture(List<ApplicationInfo> packages,String predictedGestureName) {
		Intent launchIntent = null;
		for (ApplicationInfo packageInfo : packages) {
			try {
				String currentappname = packageInfo.loadLabel(getPackageManager()).toString();
				if(predictedGestureName.equals(currentappname)){
					launchIntent = getPackageManager().getLaunchIntentForPackage(packageInfo.packageName);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return launchIntent;
	}

	@Override
	protected void onResume() {
		// The settings may have changed in Setting, opened from the gear button, so the styling is
		// reapplied and invalidate redraws the overlay with it.
		if(PreferenceData.getShowHideGesture(DrawGestureForAction.this)){
			overlay.setGestureColor(PreferenceData.getDrawingLineColor(DrawGestureForAction.this));
			overlay.setUncertainGestureColor(PreferenceData.getDrawingLineColor(DrawGestureForAction.this));	
		}
		else{
			overlay.setGestureColor(Color.TRANSPARENT);
			overlay.setUncertainGestureColor(Color.TRANSPARENT);
		}
		overlay.setBackgroundColor(PreferenceData.getDrawingBoardColor(DrawGestureForAction.this));
		overlay.setGestureStrokeWidth(PreferenceData.getGestureLineStrokeWidth(DrawGestureForAction.this).intValue());
		overlay.invalidate();
		super.onResume();
	}


}
