/*
 * The test drives the pick-an-app flow across two activities. It opens AllAppsActivity with the
 * intent that CreateGestureActivity's select button starts and checks that the installed labels
 * appear sorted. It then taps one label and expects to see it in the creator's name field after
 * the creator resumes.
 */
package com.cytetra.smart.gesture.shortcut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AllAppsActivityTest {

	@Test
	public void listsLaunchableAppsByLabelAndReturnsThePickedOne() {
		Fixtures.install("org.example.notes", "Notes");
		Fixtures.install("org.example.maps", "Maps");
		ActivityController<CreateGestureActivity> create = Robolectric.buildActivity(CreateGestureActivity.class).setup();
		create.get().findViewById(R.id.bselectApp).performClick();
		Intent pick = shadowOf(create.get()).getNextStartedActivity();
		// Pausing here lets the later resume run the creator's onResume, which is where the test
		// expects the stored choice to be read.
		create.pause();

		AllAppsActivity allApps = Robolectric.buildActivity(AllAppsActivity.class, pick).setup().get();
		ListAdapter adapter = allApps.getListAdapter();
		List<Object> names = new ArrayList<Object>();
		for (int i = 0; i < adapter.getCount(); i++) {
			names.add(adapter.getItem(i));
		}
		// Only the relative order is checked, because the list also holds any other launchable app
		// in the test environment.
		assertTrue(names.indexOf("Maps") >= 0 && names.indexOf("Maps") < names.indexOf("Notes"));

		shadowOf(allApps.getListView()).performItemClick(names.indexOf("Notes"));
		assertTrue(allApps.isFinishing());
		create.resume();
		assertEquals("Notes", ((TextView) create.get().findViewById(R.id.gesture_name)).getText().toString());
	}
}
