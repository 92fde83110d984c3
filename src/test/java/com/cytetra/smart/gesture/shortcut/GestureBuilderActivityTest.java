/*
 * One test walks the start screen. After a resume, the saved gesture is listed, and the add button
 * opens CreateGestureActivity. The switch stores its flag and posts an ongoing notification whose
 * content intent opens DrawGestureForAction.
 */
package com.cytetra.smart.gesture.shortcut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.widget.Switch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class GestureBuilderActivityTest {

	@Test
	public void listsSavedGesturesAddsOneAndSwitchesThePanelNotification() {
		Fixtures.save("Maps", Fixtures.L);
		ActivityController<GestureBuilderActivity> controller = Robolectric.buildActivity(GestureBuilderActivity.class).setup();
		GestureBuilderActivity activity = controller.get();
		// setup has already run onResume. The extra cycle shows that each resume replaces the
		// adapter, so the count stays at one entry rather than growing.
		controller.pause().resume();
		assertEquals(1, activity.getListAdapter().getCount());
		assertEquals("Maps", activity.getListAdapter().getItem(0));

		activity.findViewById(R.id.addButton).performClick();
		assertEquals(CreateGestureActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		activity.findViewById(R.id.onOff).performClick();
		ShadowNotificationManager notifications = shadowOf(activity.getSystemService(NotificationManager.class));
		Notification notification = notifications.getAllNotifications().get(0);
		assertTrue(PreferenceData.getON_OFF(activity));
		assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
		assertEquals(DrawGestureForAction.class.getName(),
				shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

		// A new screen shows the stored flag, and its switch turns the notification off.
		Switch onOff = Robolectric.buildActivity(GestureBuilderActivity.class).setup().get().findViewById(R.id.onOff);
		assertTrue(onOff.isChecked());
		onOff.performClick();
		// The second activity's off branch cancels the same id 1 on its own PushNotification,
		// which is why the count drops to 0.
		assertEquals(0, notifications.size());
	}
}
