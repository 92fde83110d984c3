/*
 * Stores and reads the app's user settings in the default SharedPreferences of the given Context.
 * Each setting has a static getter and setter pair keyed by a Constant field. Each setter opens an
 * editor, writes one value and calls commit(), which writes synchronously, so a later getter sees
 * the new value. Getters return a fixed default while a key has never been written.
 */
package com.cytetra.smart.gesture.shortcut;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;

public class PreferenceData {

	/**
	 * Every accessor goes through here, so all settings share the one default preferences file of
	 * the app.
	 */
	public static SharedPreferences getSharedPreferences(Context ctx) {
	    return PreferenceManager.getDefaultSharedPreferences(ctx);
	}
	
	/**
	 * The Boolean is unboxed for putBoolean, so passing null throws NullPointerException; the same
	 * holds for every Boolean or Integer setter below.
	 */
	public static void setON_OFF(Context ctx, Boolean value) {
		SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
		editor.putBoolean(Constant.enableDisable, value);
		editor.commit();
	}
	public static Boolean getON_OFF(Context ctx) {
		// Defaults to false, so the switch reads as off until the user turns it on.
		return getSharedPreferences(ctx).getBoolean(Constant.enableDisable, false);
	}
	
	public static void setVibrate(Context ctx, Boolean value) {
		SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
		editor.putBoolean(Constant.vibrate, value);
		editor.commit();
	}
	public static Boolean getVibrate(Context ctx) {
		return getSharedPreferences(ctx).getBoolean(Constant.vibrate, false);
	}
	
	public static void setPos4OpenTypeOfGesturePanel(Context ctx, int value) {
		SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
		editor.putInt(Constant.opentype, value);
		editor.commit();
	}
	public static int getPos4OpenTypeOfGesturePanel(Context ctx) {
		// Returns 0 when no position has been saved.
		return getSharedPreferences(ctx).getInt(Constant.opentype, 0);
	}
	
	public static String getSelectedAppName(Context ctx) {
		// Returns the literal "Name" when no app has been chosen yet.
		return getSharedPreferences(ctx).getString(Constant.bAppName, "Name");
	}
	public static void setSelectedAppName(Context ctx, String appName) {
		SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
		editor.putString(Constant.bAppName, appName);
		editor.commit();
	}
	
	public static Integer getDrawingBoardColor(Context ctx) {
		// Colors are kept as packed ARGB ints; cyan is returned until a color is saved.
		return getSharedPreferences(ctx).getInt(Constant.drawingBoardColor, Color.CYAN);
	}
	public static void setDrawingBoardColor(Context ctx, Integer color) {
		SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
		editor.putInt(Constant.drawingBoardColor, color);
		editor.commit();
	}
	
	public static Integer getDrawingLineColor(Context ctx) {
		return getSharedPreferences(ctx).getInt(Constant.drawingLineColor, Color.GREEN);
	}
	public static void setDrawingLineColor(Context ctx, Integer color) {
		SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
		editor.putInt(Constant.drawingLineColor, color);
		editor.commit();
	}
	
	public static Integer getGestureLineStrokeWidth(Context ctx) {
		// Returns 20 when unset; the setter does no range check, so zero or negative widths are
		// stored as given.
		return getSharedPreferences(ctx).getInt(Constant.drawingLineStrokeWidth, 20);
	}
	public static void setGestureLineStrokeWidth(Context ctx, int input) {
		SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
		editor.putInt(Constant.drawingLineStrokeWidth, input);
		editor.commit();
	}
	
	public static Boolean getWidgetinfo(Context ctx) {
		// Unlike the on/off and vibrate flags, this one defaults to true.
		return getSharedPreferences(ctx).getBoolean(Constant.widget, true);
	}
	public static void setWidgetinfo(Context ctx, Boolean value) {
		SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
		editor.putBoolean(Constant.widget, value);
		editor.commit();
	}
	
	public static Boolean getShowHideGesture(Context ctx) {
		// Also defaults to true when never written.
		return getSharedPreferences(ctx).getBoolean(Constant.ShowHideGesture, true);
	}
	public static void setShowHideGesture(Context ctx, Boolean value) {
		SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
		editor.putBoolean(Constant.ShowHideGesture, value);
		editor.commit();
	}
}
