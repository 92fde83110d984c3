/*
 * A single RemoteViews is built whose widget_open view fires a PendingIntent for
 * DrawGestureForAction, and it is applied to every widget id in the update, so all placed widgets
 * open the same gesture panel.
 */
package com.cytetra.smart.gesture.shortcut;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

/**
 * Home-screen widget that opens the gesture panel. Setting enables or disables this component.
 */
public class MyAppWidgetClass extends AppWidgetProvider {

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		PendingIntent pIntent = PendingIntent.getActivity(context, 0, new Intent(context, DrawGestureForAction.class), 0);
		RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget);
		views.setOnClickPendingIntent(R.id.widget_open, pIntent);
		appWidgetManager.updateAppWidget(appWidgetIds, views);
	}
}
