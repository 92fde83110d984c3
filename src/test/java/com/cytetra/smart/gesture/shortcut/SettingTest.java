/*
 * These tests cover the Setting screen row by row: each click opens a dialog or flips a flag, and
 * the result is read back through PreferenceData and the row's image. Dialogs are found through
 * ShadowDialog.getLatestDialog, so each lookup must come right after the click that opens the
 * dialog.
 */
package com.cytetra.smart.gesture.shortcut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

	private static Setting start() {
		return Robolectric.buildActivity(Setting.class).setup().get();
	}

	private static int image(Setting setting, int id) {
		// Drawables are compared by the resource id they were created from, so a checkbox image
		// reads as checkbox_on or checkbox_off.
		return shadowOf(((ImageView) setting.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	/** Opens the panel-colour picker, sets hue 120 at full saturation and value, then presses OK or Cancel. */
	private static void pickGreen(Setting setting, int button) {
		setting.findViewById(R.id.rlDrawingBoardColor).performClick();
		Dialog picker = ShadowDialog.getLatestDialog();
		// The content frame holds the LinearLayout that HSVColorPickerDialog builds. Its children
		// are the swatch at 0, the hue, saturation and value bars at 1 to 3, OK at 4 and Cancel at
		// 5.
		ViewGroup layout = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
		int[] progress = {120, 100, 100};
		// Each setProgress fires onProgressChanged, which leaves hsv at {120, 1, 1}; HSVToColor
		// turns that into Color.GREEN.
		for (int i = 0; i < 3; i++) {
			((SeekBar) layout.getChildAt(1 + i)).setProgress(progress[i]);
		}
		layout.getChildAt(button).performClick();
		assertFalse(picker.isShowing());
	}

	@Test
	public void colourPickerStoresAndShowsTheColourOnOkOnly() {
		Setting setting = start();
		// Cancel comes first, and the stored colour is expected to stay Color.CYAN, the value
		// before any OK; only the later OK stores green.
		pickGreen(setting, 5);
		assertEquals(Color.CYAN, PreferenceData.getDrawingBoardColor(setting).intValue());
		pickGreen(setting, 4);
		assertEquals(Color.GREEN, PreferenceData.getDrawingBoardColor(setting).intValue());
		assertEquals(Color.GREEN, ((ColorDrawable) setting.findViewById(R.id.ivDrawingBoardColor).getBackground()).getColor());
	}

	@Test
	public void toggleRowsFlipTheirOwnFlagAndCheckbox() {
		Setting setting = start();
		// The test assumes fresh defaults of vibrate off, show-hide on and widget on. One click
		// each flips vibrate and show-hide, and the untouched widget flag stays on.
		setting.findViewById(R.id.rlvibrate).performClick();
		setting.findViewById(R.id.rlshowHideGestture).performClick();
		assertTrue(PreferenceData.getVibrate(setting));
		assertTrue(PreferenceData.getWidgetinfo(setting));
		assertFalse(PreferenceData.getShowHideGesture(setting));
		assertEquals(android.R.drawable.checkbox_on_background, image(setting, R.id.ivVibratetoogle));
		assertEquals(android.R.drawable.checkbox_off_background, image(setting, R.id.ivshowHideGesturetoogle));

		setting.findViewById(R.id.rlwidget).performClick();
		assertFalse(PreferenceData.getWidgetinfo(setting));
		assertTrue(PreferenceData.getVibrate(setting));
		assertEquals(android.R.drawable.checkbox_off_background, image(setting, R.id.ivAddWidgettoogle));
	}

	@Test
	public void widgetFollowsItsFlagAndOpensTheGesturePanel() {
		PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
		ComponentName widget = new ComponentName(RuntimeEnvironment.getApplication(), MyAppWidgetClass.class);
		PreferenceData.setWidgetinfo(RuntimeEnvironment.getApplication(), false);
		// Setting applies the widget component's enabled state from the stored flag when it
		// starts, so each flag change is followed by a new start.
		start();
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, packageManager.getComponentEnabledSetting(widget));
		PreferenceData.setWidgetinfo(RuntimeEnvironment.getApplication(), true);
		start();
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, packageManager.getComponentEnabledSetting(widget));

		AppWidgetManager widgets = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication());
		// createWidget runs MyAppWidgetClass.onUpdate for the new id, so clicking widget_open
		// fires the PendingIntent that onUpdate set.
		int id = shadowOf(widgets).createWidget(MyAppWidgetClass.class, R.layout.widget);
		shadowOf(widgets).getViewFor(id).findViewById(R.id.widget_open).performClick();
		assertEquals(DrawGestureForAction.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
				.getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void strokeWidthIsStoredOnSetOnly() {
		Setting setting = start();
		// One loop covers both buttons: Set stores 42, and then Cancel, with 7 picked, must leave
		// 42 in place.
		for (int id : new int[] {R.id.bSet, R.id.bcancel}) {
			setting.findViewById(R.id.rlDrawinglineWidth).performClick();
			Dialog dialog = ShadowDialog.getLatestDialog();
			((NumberPicker) dialog.findViewById(R.id.numberPicker1)).setValue(id == R.id.bSet ? 42 : 7);
			dialog.findViewById(id).performClick();
			assertFalse(dialog.isShowing());
		}
		assertEquals(42, PreferenceData.getGestureLineStrokeWidth(setting).intValue());
	}

	@Test
	public void openTypeIsStoredAndShownChosenNextTime() {
		Setting setting = start();
		setting.findViewById(R.id.rlType4GestureDrawerPanel).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// Picking the second item is expected to close the dialog and store position 1; reopening
		// the dialog then shows that position as checked.
		shadowOf(dialog.getListView()).performItemClick(1);
		assertFalse(dialog.isShowing());
		assertEquals(1, PreferenceData.getPos4OpenTypeOfGesturePanel(setting));

		setting.findViewById(R.id.rlType4GestureDrawerPanel).performClick();
		assertEquals(1, ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getCheckedItemPosition());
	}

	@Test
	public void adRowShowsOnlyWhenOnline() {
		assertEquals(View.VISIBLE, start().findViewById(R.id.adLayout).getVisibility());
		// A null active network makes the device look offline, and a new Setting activity is
		// expected to hide the ad row.
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		assertEquals(View.GONE, start().findViewById(R.id.adLayout).getVisibility());
	}
}
