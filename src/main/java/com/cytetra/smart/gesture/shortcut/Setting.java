/*
 * Settings screen for the gesture panel. It shows a banner ad and binds every settings row to one
 * click handler that reads and writes values through PreferenceData. onCreate finds the rows and
 * paints each toggle's checkbox image and the two color swatches from stored preferences. It also
 * applies the stored widget flag to the widget component. onClick then switches on the clicked
 * row's id. It either opens a color picker, a stroke width picker or an open type chooser, or it
 * flips a boolean preference together with its checkbox image.
 */
package com.cytetra.smart.gesture.shortcut;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class Setting extends Activity implements View.OnClickListener, NumberPicker.OnValueChangeListener {
	/**
	 * Clickable rows of the settings layout. Each one has a case in onClick, and the image views
	 * below show their state.
	 */
	RelativeLayout rlDrawingGestureBoardColor, rlDrawingGestureLineColor, rlDrawingGestureLineStrokeWidth,
			rlVibrate, rlAddAppWidget, rlChooseOpenType4GesturePanel,rlshowHideGestture;
	ImageView ivDrawingBoardColor, ivDrawinglineColor, ivVibratetoogle, ivAddWidgettoogle,ivshowHideGesturetoogle;
	private static final String LOG_TAG_NAME = "Error/info about widget";
	private LinearLayout adLayout;
	private AdView adview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);
		
		adview = new AdView(this);
		adview.setAdSize(AdSize.BANNER);
		adview.setAdUnitId(getString(R.string.adMobId));
		adLayout = (LinearLayout) findViewById(R.id.adLayout);
		adLayout.addView(adview);

		// The ad request is sent whether or not a network is present. isOnline only decides
		// whether the ad container is shown or set to GONE so it takes no space.
		AdRequest adRequest = new AdRequest.Builder().build();
		 
		adview.loadAd(adRequest);
		if (isOnline()) {
		adLayout.setVisibility(View.VISIBLE);
		} else {
		adLayout.setVisibility(View.GONE);
		}

		this.rlDrawingGestureBoardColor = (RelativeLayout) this.findViewById(R.id.rlDrawingBoardColor);
		this.rlDrawingGestureBoardColor.setOnClickListener(this);

		this.rlDrawingGestureLineColor = (RelativeLayout) this.findViewById(R.id.rlDrawinglineColor);
		this.rlDrawingGestureLineColor.setOnClickListener(this);

		this.rlDrawingGestureLineStrokeWidth = (RelativeLayout) this.findViewById(R.id.rlDrawinglineWidth);
		this.rlDrawingGestureLineStrokeWidth.setOnClickListener(this);

		this.rlVibrate = (RelativeLayout) this.findViewById(R.id.rlvibrate);
		this.rlVibrate.setOnClickListener(this);

		this.rlChooseOpenType4GesturePanel = (RelativeLayout) this.findViewById(R.id.rlType4GestureDrawerPanel);
		this.rlChooseOpenType4GesturePanel.setOnClickListener(this);

		this.rlAddAppWidget = (RelativeLayout) this.findViewById(R.id.rlwidget);
		this.rlAddAppWidget.setOnClickListener(this);
		
		this.rlshowHideGestture=(RelativeLayout) this.findViewById(R.id.rlshowHideGestture);
		this.rlshowHideGestture.setOnClickListener(this);
		

		ivDrawingBoardColor = (ImageView) this.findViewById(R.id.ivDrawingBoardColor);
		ivDrawinglineColor = (ImageView) this.findViewById(R.id.ivDrawinglineColor);
		ivVibratetoogle = (ImageView) this.findViewById(R.id.ivVibratetoogle);
		ivAddWidgettoogle=(ImageView) this.findViewById(R.id.ivAddWidgettoogle);
		ivshowHideGesturetoogle=(ImageView) this.findViewById(R.id.ivshowHideGesturetoogle);

		// Each checkbox image mirrors its stored flag, so the rows show the saved state when the
		// screen opens.
		if (PreferenceData.getVibrate(this)) {
			ivVibratetoogle.setImageResource(android.R.drawable.checkbox_on_background);
		} else {
			ivVibratetoogle.setImageResource(android.R.drawable.checkbox_off_background);
		}
		// The widget component's enabled state follows the stored flag here. Toggling the row
		// later in onClick changes only the flag and the image, so the component itself changes on
		// the next onCreate.
		if (PreferenceData.getWidgetinfo(this)) {
			this.setMyCustomWidgetEnabled(true);
			ivAddWidgettoogle.setImageResource(android.R.drawable.checkbox_on_background);
		} else {
			ivAddWidgettoogle.setImageResource(android.R.drawable.checkbox_off_background);
			this.setMyCustomWidgetEnabled(false);
		}
		if(PreferenceData.getShowHideGesture(this)){
			ivshowHideGesturetoogle.setImageResource(android.R.drawable.checkbox_on_background);
		}else{
			ivshowHideGesturetoogle.setImageResource(android.R.drawable.checkbox_off_background);
		}

		ivDrawingBoardColor.setBackgroundColor(PreferenceData.getDrawingBoardColor(this));
		ivDrawinglineColor.setBackgroundColor(PreferenceData.getDrawingLineColor(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rlDrawingBoardColor:
			// Both the panel and line pickers open at the same fixed starting color, not at the
			// stored one. The choice is saved and the swatch repainted only when colorSelected
			// fires.
			HSVColorPickerDialog pickColor = new HSVColorPickerDialog(Setting.this, -12285748,
					new HSVColorPickerDialog.OnColorSelectedListener() {

						@Override
						public void colorSelected(Integer color) {
							PreferenceData.setDrawingBoardColor(Setting.this, color);
							ivDrawingBoardColor.setBackgroundColor(color);
						}
					});
			pickColor.setTitle("Pick Gesture Panel Color");
			pickColor.show();
			break;
		case R.id.rlDrawinglineColor:
			HSVColorPickerDialog pickColor4line = new HSVColorPickerDialog(Setting.this, -12285748,
					new HSVColorPickerDialog.OnColorSelectedListener() {

						@Override
						public void colorSelected(Integer color) {
							PreferenceData.setDrawingLineColor(Setting.this, color);
							ivDrawinglineColor.setBackgroundColor(color);
						}
					});
			pickColor4line.setTitle("Pick Gesture Line Color");
			pickColor4line.show();
			break;
		case R.id.rlDrawinglineWidth:
			// Declared final so the button listeners below can dismiss it.
			final Dialog d = new Dialog(Setting.this);
			d.setTitle("NumberPicker");
			d.setContentView(R.layout.numberpickerdialog);

			ImageView bcancel = (ImageView) d.findViewById(R.id.bcancel);
			ImageView bset = (ImageView) d.findViewById(R.id.bSet);
			// The range is 0 to 100 without wrapping, starting at the stored width. The value is
			// written to preferences only when the set button is tapped; cancel discards it.
			final NumberPicker np = (NumberPicker) d.findViewById(R.id.numberPicker1);
			np.setMaxValue(100); // max value 100
			np.setMinValue(0); // min value 0
			np.setValue(PreferenceData.getGestureLineStrokeWidth(Setting.this));
			np.setWrapSelectorWheel(false);
			np.setOnValueChangedListener(this);
			bset.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					PreferenceData.setGestureLineStrokeWidth(Setting.this, np.getValue());
					d.dismiss();
				}
			});
			bcancel.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					d.dismiss(); // dismiss the dialog
				}
			});
			d.show();
			break;

		case R.id.rlvibrate:
			// Each toggle reads the stored value, writes its inverse and swaps the checkbox image
			// in one step, so the preference and the image stay in step. The widget and show/hide
			// rows repeat this pattern.
			if (PreferenceData.getVibrate(Setting.this)) {
				PreferenceData.setVibrate(Setting.this, false);
				ivVibratetoogle.setImageResource(android.R.drawable.checkbox_off_background);
			} else {
				PreferenceData.setVibrate(Setting.this, true);
				ivVibratetoogle.setImageResource(android.R.drawable.checkbox_on_background);
			}
			break;
		case R.id.rlType4GestureDrawerPanel:
			// The index of the tapped item is what gets stored: 0 for notification and 1 for the
			// floating button. The stored index preselects that item the next time the dialog
			// opens.
			final String[] openTypes = { "Open by Notification", "Open by Floating Button" };
			AlertDialog.Builder singeleChoiceAlertDialog = new AlertDialog.Builder(this);
			singeleChoiceAlertDialog.setTitle("Choose Open Type for Gesture Panel");
			singeleChoiceAlertDialog.setSingleChoiceItems(openTypes,
					PreferenceData.getPos4OpenTypeOfGesturePanel(getApplicationContext()),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichpos) {
							// The choice is saved and the dialog closed on the first tap, with no
							// confirm button.
							PreferenceData.setPos4OpenTypeOfGesturePanel(getApplicationContext(), whichpos);
							dialog.dismiss();
						}
					});

			singeleChoiceAlertDialog.show();
			break;
		case R.id.rlwidget:
			if (PreferenceData.getWidgetinfo(Setting.this)) {
				PreferenceData.setWidgetinfo(Setting.this, false);
				ivAddWidgettoogle.setImageResource(android.R.drawable.checkbox_off_background);
			} else {
				PreferenceData.setWidgetinfo(Setting.this, true);
				ivAddWidgettoogle.setImageResource(android.R.drawable.checkbox_on_background);
			}

			break;
		case R.id.rlshowHideGestture:
			if(PreferenceData.getShowHideGesture(Setting.this)){
				PreferenceData.setShowHideGesture(Setting.this,false);
				ivshowHideGesturetoogle.setImageResource(android.R.drawable.checkbox_off_background);
			}else{
				PreferenceData.setShowHideGesture(Setting.this,true);
				ivshowHideGesturetoogle.setImageResource(android.R.drawable.checkbox_on_background);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {

	}

	/**
	 * Switches the app widget provider component on or off through the package manager.
	 * DONT_KILL_APP keeps this process running while the state changes. Log lines mark entry and
	 * exit with the requested value.
	 */
	public void setMyCustomWidgetEnabled(boolean bEnable) {
		Log.d(LOG_TAG_NAME, "Entering setMyCustomWidgetEnabled( " + bEnable + " )...");
		PackageManager rPackageManager = getPackageManager();
		ComponentName rComponentName;
		// Nothing changes if no package manager is available, but the exit log line still runs.
		if (rPackageManager != null) {
			rComponentName = new ComponentName(getBaseContext(), MyAppWidgetClass.class);
			@SuppressWarnings("unused")
			int nStatusOld = rPackageManager.getComponentEnabledSetting(rComponentName);
			if (bEnable) {
				rPackageManager.setComponentEnabledSetting(rComponentName,
						PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
				Log.d(LOG_TAG_NAME, "-> Changed My Custom Widget' to ENABLED!");
			} else {
				rPackageManager.setComponentEnabledSetting(rComponentName,
						PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
				Log.d(LOG_TAG_NAME, "-> Changed 'My Custom Widget' to DISABLED!");
			}
		}
		Log.d(LOG_TAG_NAME, "Leaving setMyCustomWidgetEnabled( " + bEnable + " )...");
	}
	
	/**
	 * Returns true when an active network exists and is connected or connecting.
	 * getActiveNetworkInfo returns null when there is none, which counts as offline.
	 */
	private boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		return netInfo != null && netInfo.isConnectedOrConnecting();
		}

}
