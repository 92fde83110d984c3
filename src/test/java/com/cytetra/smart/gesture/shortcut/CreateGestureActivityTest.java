/*
 * These tests exercise gesture creation through the overlay. Done stays disabled for strokes that
 * are short or already saved. It saves under the selected app's name and then finishes with
 * RESULT_OK. Missing input is reported either as an error on the name field or in a snackbar.
 */
package com.cytetra.smart.gesture.shortcut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class CreateGestureActivityTest {

	/**
	 * JUnit creates a new instance of the class for each test, so every test gets a freshly set-up
	 * activity.
	 */
	private final ActivityController<CreateGestureActivity> controller = Robolectric.buildActivity(CreateGestureActivity.class).setup();

	private void draw(float... xy) {
		Fixtures.draw(controller.get().findViewById(R.id.create_gestures_overlay), xy);
	}

	private boolean doneEnabled() {
		return controller.get().findViewById(R.id.done).isEnabled();
	}

	@Test
	public void doneSavesTheDrawnGestureUnderThePickedApp() {
		PreferenceData.setSelectedAppName(controller.get(), "Maps");
		// Pausing and then resuming makes the activity read the name just stored, as it would on a
		// return from AllAppsActivity.
		controller.pause().resume();
		draw(Fixtures.L);
		assertTrue(doneEnabled());
		controller.get().findViewById(R.id.done).performClick();

		assertTrue(GestureBuilderActivity.getStore().getGestureEntries().contains("Maps"));
		String path = new File(Environment.getExternalStorageDirectory(), "gestures").getAbsolutePath();
		assertEquals(controller.get().getString(R.string.save_success, path), ShadowToast.getTextOfLatestToast());
		assertEquals(Activity.RESULT_OK, shadowOf(controller.get()).getResultCode());
		assertTrue(controller.get().isFinishing());
	}

	@Test
	public void shortAndKnownStrokesLeaveDoneDisabled() {
		// The stroke goes 60 pixels straight down, which the test expects to be too short to
		// enable Done.
		draw(40, 40, 40, 100);
		assertFalse(doneEnabled());
		// With a near-copy of L saved, drawing L again is expected to match it and be refused with
		// the toast checked below.
		Fixtures.save("Maps", Fixtures.L);
		draw(Fixtures.L);
		assertFalse(doneEnabled());
		assertEquals("Gesture Already Exist! Try Again", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void doneWithoutAnAppSetsTheErrorOrShowsTheSnackbar() {
		draw(Fixtures.L);
		TextView name = controller.get().findViewById(R.id.gesture_name);
		controller.get().findViewById(R.id.done).performClick();
		assertEquals(controller.get().getString(R.string.error_missing_name), name.getError().toString());

		name.setText("Maps");
		controller.get().findViewById(R.id.done).performClick();
		// The snackbar is shown through the main looper, so the queued work must run before its
		// text view can be found.
		shadowOf(Looper.getMainLooper()).idle();
		TextView snackbar = controller.get().findViewById(R.id.snackbar_text);
		assertEquals("No App Selected!", snackbar.getText().toString());
		assertFalse(controller.get().isFinishing());
	}

	@Test
	public void drawnGestureSurvivesRecreation() {
		draw(Fixtures.L);
		// recreate runs onSaveInstanceState and a new onCreate, and the test expects both the
		// stroke and the enabled Done to come back.
		controller.recreate();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(doneEnabled());
		assertNotNull(((android.gesture.GestureOverlayView) controller.get().findViewById(R.id.create_gestures_overlay)).getGesture());
	}
}
