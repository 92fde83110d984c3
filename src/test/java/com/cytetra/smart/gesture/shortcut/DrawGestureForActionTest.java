/*
 * These tests check the gesture panel. A drawn L that matches a saved gesture launches the
 * installed app with that label and closes the panel, and it vibrates only when that setting is
 * on. A match whose app is not installed deletes just that gesture from the file and keeps the
 * panel open. The stroke colour follows the stored colour and the show-hide flag.
 */
package com.cytetra.smart.gesture.shortcut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.gesture.GestureOverlayView;
import android.graphics.Color;
import android.os.Vibrator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DrawGestureForActionTest {

	private static DrawGestureForAction start() {
		return Robolectric.buildActivity(DrawGestureForAction.class).setup().get();
	}

	private static GestureOverlayView overlay(DrawGestureForAction panel) {
		return panel.findViewById(R.id.gestures_overlayview4Action);
	}

	@Test
	public void savedGestureStartsItsAppAndVibratesOnlyWhenSet() {
		Fixtures.install("org.example.maps", "Maps");
		Fixtures.save("Maps", Fixtures.L);
		Vibrator vibrator = RuntimeEnvironment.getApplication().getSystemService(Vibrator.class);
		// False runs first because the vibrator shadow carries over between the two rounds: it
		// reads 0 ms before any vibration and 50 ms once vibrate is on. In the other order, both
		// rounds would read 50.
		for (boolean vibrate : new boolean[] {false, true}) {
			PreferenceData.setVibrate(RuntimeEnvironment.getApplication(), vibrate);
			DrawGestureForAction panel = start();
			Fixtures.draw(overlay(panel), Fixtures.L);
			Intent started = shadowOf(panel).getNextStartedActivity();
			assertEquals("org.example.maps", started.getComponent().getPackageName());
			assertTrue(panel.isFinishing());
			assertEquals(vibrate ? 50 : 0, shadowOf(vibrator).getMilliseconds());
		}
	}

	@Test
	public void gestureOfAMissingAppIsDeleted() {
		Fixtures.save("Gone", Fixtures.L);
		// Z is saved as well so the test can show that deletion removes only the matched name.
		Fixtures.save("Maps", Fixtures.Z);
		DrawGestureForAction panel = start();
		Fixtures.draw(overlay(panel), Fixtures.L);
		assertEquals("Corresponding App Not Found! Gesture Deleted from list", ShadowToast.getTextOfLatestToast());
		assertFalse(GestureBuilderActivity.getStore().getGestureEntries().contains("Gone"));
		assertTrue(GestureBuilderActivity.getStore().getGestureEntries().contains("Maps"));
		assertFalse(panel.isFinishing());
	}

	@Test
	public void strokesFollowTheShowHideFlagAndTheGearOpensSetting() {
		Fixtures.save("Maps", Fixtures.L);
		PreferenceData.setDrawingLineColor(RuntimeEnvironment.getApplication(), Color.RED);
		DrawGestureForAction panel = start();
		assertEquals(Color.RED, overlay(panel).getGestureColor());
		PreferenceData.setShowHideGesture(RuntimeEnvironment.getApplication(), false);
		// A second panel, started after the flag is turned off, is expected to draw transparent
		// strokes.
		assertEquals(Color.TRANSPARENT, overlay(start()).getGestureColor());

		panel.findViewById(R.id.ivsettingGear).performClick();
		assertEquals(Setting.class.getName(), shadowOf(panel).getNextStartedActivity().getComponent().getClassName());
	}
}
