/*
 * These are shared helpers for the tests. draw feeds a stroke to a view as timed touch events and
 * then advances the main looper. save writes a gesture straight into the file the app reads.
 * install registers an app with a launcher activity in Robolectric's package manager. Point arrays
 * alternate x and y, so their length must be even and at least two.
 */
package com.cytetra.smart.gesture.shortcut;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.gesture.Gesture;
import android.gesture.GestureLibrary;
import android.gesture.GesturePoint;
import android.gesture.GestureStroke;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.time.Duration;
import java.util.ArrayList;

/** Strokes drawn as a finger draws them, gestures saved in the store, and installed apps. */
final class Fixtures {

	/** Down, then right. */
	static final float[] L = {40, 40, 40, 140, 40, 240, 140, 240, 240, 240};
	/** Right, back down to the left, then right again. */
	static final float[] Z = {40, 40, 140, 40, 240, 40, 140, 140, 40, 240, 140, 240, 240, 240};

	/** Dispatches one stroke through the points to the view, then lets the overlay fade and report. */
	static void draw(View view, float... xy) {
		// All events share one down time, as a single gesture does. Move events are 5 ms apart per
		// array index, so index 2 lands at 10 ms and index 4 at 20 ms, and for L the up event
		// lands at 50 ms.
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, xy[0], xy[1], 0));
		for (int i = 2; i < xy.length; i += 2) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + 5 * i, MotionEvent.ACTION_MOVE, xy[i], xy[i + 1], 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 5 * xy.length, MotionEvent.ACTION_UP,
				xy[xy.length - 2], xy[xy.length - 1], 0));
		// One second is longer than the overlay's default fade offset of 420 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/**
	 * Saves a gesture through the points in the store, a little off them as no two drawings are
	 * alike: the store scores a drawing that matches a saved one exactly as NaN.
	 */
	static void save(String name, float... xy) {
		ArrayList<GesturePoint> points = new ArrayList<GesturePoint>();
		for (int i = 0; i < xy.length; i += 2) {
			// Adding i % 3 shifts x by 0, 2, 1, 0 and 2 for L's points at i = 0, 2, 4, 6 and 8,
			// and the index doubles as the timestamp.
			points.add(new GesturePoint(xy[i] + i % 3, xy[i + 1], i));
		}
		Gesture gesture = new Gesture();
		gesture.addStroke(new GestureStroke(points));
		GestureLibrary store = GestureBuilderActivity.getStore();
		store.addGesture(name, gesture);
		// save writes the file, so any store that getStore loads later, in the app or in a test,
		// sees the gesture.
		store.save();
	}

	/** Installs an app with the label and a launcher activity, so that it has a launch intent. */
	static void install(String packageName, String label) {
		ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		// loadLabel returns nonLocalizedLabel when it is set, so AllAppsActivity shows the given
		// label.
		info.applicationInfo.nonLocalizedLabel = label;
		packageManager.installPackage(info);
		ComponentName main = new ComponentName(packageName, packageName + ".Main");
		packageManager.addActivityIfNotPresent(main);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		packageManager.addIntentFilterForActivity(main, filter);
	}
}
