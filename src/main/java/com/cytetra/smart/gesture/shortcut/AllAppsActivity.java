/*
 * The screen builds its list once, in onCreate: it keeps only the installed apps for which the
 * package manager can build a launch intent, sorts their labels and hands them to the list. A tap
 * passes the label to PreferenceData and finishes, so the choice travels through stored
 * preferences rather than an activity result.
 */
package com.cytetra.smart.gesture.shortcut;

import android.app.ListActivity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists the labels of the installed apps that can be launched, sorted. A tap stores the label as the
 * selected app's name, which CreateGestureActivity shows and saves the gesture under.
 */
public class AllAppsActivity extends ListActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		PackageManager packageManager = getPackageManager();
		List<String> appNames = new ArrayList<String>();
		for (ApplicationInfo packageInfo : packageManager.getInstalledApplications(PackageManager.GET_META_DATA)) {
			if (packageManager.getLaunchIntentForPackage(packageInfo.packageName) != null) {
				appNames.add(packageInfo.loadLabel(packageManager).toString());
			}
		}
		// String order is case-sensitive, so a label that starts in upper case comes before any
		// label that starts in lower case. Two apps with the same label both appear, and picking
		// either stores the same text.
		Collections.sort(appNames);
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, appNames));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		PreferenceData.setSelectedAppName(AllAppsActivity.this, (String) l.getItemAtPosition(position));
		finish();
	}
}
