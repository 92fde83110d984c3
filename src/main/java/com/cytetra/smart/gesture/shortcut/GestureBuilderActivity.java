/*
 * The start screen rebuilds its list from the gesture file in every onResume, so gestures added in
 * CreateGestureActivity appear on return. onCreate wires the add button and a switch whose state
 * is stored through PreferenceData; the switch posts or cancels one ongoing notification that
 * opens DrawGestureForAction. getStore is how every screen and test reaches the same gesture file.
 */
package com.cytetra.smart.gesture.shortcut;

import android.app.ListActivity;
import android.app.PendingIntent;
import android.content.Intent;
import android.gesture.GestureLibraries;
import android.gesture.GestureLibrary;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.Switch;

import java.io.File;
import java.util.ArrayList;

/**
 * Start screen. Lists the names of the saved gestures, opens CreateGestureActivity to add one, and
 * turns the notification that opens the gesture panel on and off.
 */
public class GestureBuilderActivity extends ListActivity {

	/**
	 * Posting and cancelling must use the same id, so the switch's off branch removes exactly the
	 * notification that its on branch posted.
	 */
	private static final int NOTIFICATION_ID = 1;
	private PushNotification notification;

	/**
	 * The library on "gestures" in external storage, loaded from the file on every call, so it
	 * holds what the other screens last saved or deleted.
	 */
	public static GestureLibrary getStore() {
		// Every call builds a new library and reads the whole file, and a missing file leaves it
		// empty. A caller that adds or removes gestures must call save on its own instance for the
		// change to reach the next getStore.
		GestureLibrary store = GestureLibraries.fromFile(new File(Environment.getExternalStorageDirectory(), "gestures"));
		store.load();
		return store;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gestures_list);

		findViewById(R.id.addButton).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(GestureBuilderActivity.this, CreateGestureActivity.class));
			}
		});

		PendingIntent pIntent = PendingIntent.getActivity(this, 0, new Intent(this, DrawGestureForAction.class), 0);
		notification = new PushNotification(this, NOTIFICATION_ID, getString(R.string.app_name),
				getString(R.string.notification_text), R.drawable.ic_notification, pIntent);
		notification.setOnGoing(true);

		Switch onOff = (Switch) findViewById(R.id.onOff);
		onOff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				PreferenceData.setON_OFF(GestureBuilderActivity.this, isChecked);
				if (isChecked) {
					notification.showNotification();
				} else {
					notification.cancelNotification(NOTIFICATION_ID);
				}
			}
		});
		// A stored "on" checks the switch through the listener, which posts the notification again:
		// cancelNotification needs the manager that showNotification sets.
		onOff.setChecked(PreferenceData.getON_OFF(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// getGestureEntries gives a set of names, copied into a list for the adapter, so the rows
		// are not sorted and need not follow the order of saving.
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
				new ArrayList<String>(getStore().getGestureEntries())));
	}
}
