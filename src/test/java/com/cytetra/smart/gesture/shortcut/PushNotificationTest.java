/*
 * The test builds a PushNotification directly and posts it under id 7. It checks that the posted
 * notification carries the constructor's title, text and pending intent and the flags chosen by
 * the setters. It then checks that cancelling that id leaves nothing posted.
 */
package com.cytetra.smart.gesture.shortcut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

	@Test
	public void showPostsUnderItsIdAndCancelRemoves() {
		Application app = RuntimeEnvironment.getApplication();
		PendingIntent pIntent = PendingIntent.getActivity(app, 0, new Intent(app, DrawGestureForAction.class), 0);
		PushNotification push = new PushNotification(app, 7, "Title", "Text", R.drawable.ic_notification, pIntent);
		push.setAutoCancel(true);
		push.setOnGoing(false);
		push.showNotification();

		ShadowNotificationManager manager = shadowOf(app.getSystemService(NotificationManager.class));
		Notification notification = manager.getNotification(7);
		assertEquals("Title", shadowOf(notification).getContentTitle());
		assertEquals("Text", shadowOf(notification).getContentText());
		assertSame(pIntent, notification.contentIntent);
		// The mask keeps only the two flags the setters control: auto-cancel on and ongoing off
		// must give exactly FLAG_AUTO_CANCEL, whatever other flags are set.
		assertEquals(Notification.FLAG_AUTO_CANCEL, notification.flags & (Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONGOING_EVENT));

		push.cancelNotification(7);
		assertEquals(0, manager.size());
	}
}
