/*
 * Runs one activity from system properties and prints what it produced. It builds the class named
 * by -Dactivity through Robolectric's full lifecycle, taps each comma-separated key from -Dclick,
 * then reports toasts, checkbox states, broadcasts, whether the activity is finishing, and the
 * static PowerManager flags. The static helpers are shared with LogSwitchTest through a static
 * import.
 */
package com.almero.Log.LogSwitch;

import android.app.Activity;
import android.content.Intent;
import android.os.PowerManager;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.widget.ListView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

// The start, standing in for the launcher and `am start`: starts the activity -Dactivity names,
// taps the switches -Dclick names and prints what is seen.
@RunWith(RobolectricTestRunner.class)
public class Launch
{
	@Test
	public void launch() throws Exception
	{
		Activity activity = Robolectric.buildActivity(Class.forName("com.almero.Log.LogSwitch." + System.getProperty("activity")).asSubclass(Activity.class)).setup().get();
		int shown = 0;
		// The leading comma adds an empty first key, so a toast shown during setup is reported
		// before any tap; for example, "a,b" splits into "", "a" and "b", and no property gives
		// just "". The -1 limit keeps trailing empty keys.
		for(String key : ("," + System.getProperty("click", "")).split(",", -1))
		{
			if(!key.isEmpty())
				tap(activity, key);
			// Only the latest toast text is printed, and the counter moves by one per step, so two
			// toasts from one tap are numbered one at a time over the steps that follow.
			if(ShadowToast.shownToastCount() > shown)
				System.out.println("toast " + ++shown + ": " + ShadowToast.getTextOfLatestToast());
		}
		// switches casts every row to CheckBoxPreference, so it is only called for this activity.
		if(activity instanceof PreferenceCheckActivity)
			System.out.println("switches: " + switches(activity));
		System.out.println("broadcasts: " + broadcasts() + "\nfinished: " + activity.isFinishing() + "\ndebug init: " + PowerManager.debugInit
				+ "\nPowerManagerService,InputDispatcher,InputReader logs: " + debugLogs());
	}

	static void tap(Activity activity, String key)
	{
		// Every row must be a Preference or the cast fails; a key that matches no row taps
		// nothing, and each matching row is clicked.
		ListView list = (ListView) activity.findViewById(android.R.id.list);
		for(int i = 0; i < list.getCount(); i++)
			if(key.equals(((Preference) list.getItemAtPosition(i)).getKey()))
				list.performItemClick(null, i, 0);
	}

	static String switches(Activity activity)
	{
		String shown = "";
		ListView list = (ListView) activity.findViewById(android.R.id.list);
		for(int i = 0; i < list.getCount(); i++)
		{
			CheckBoxPreference check = (CheckBoxPreference) list.getItemAtPosition(i);
			// Builds text such as "InputDispatcher on " with a trailing space, in list order.
			shown += check.getTitle() + (check.isChecked() ? " on " : " off ");
		}
		return shown;
	}

	static String debugLogs()
	{
		// The order matches the printed label: power manager, dispatcher, reader, for example
		// "true,false,false".
		return PowerManager.powerManagerDebug + "," + PowerManager.dispatcherDebug + "," + PowerManager.readerDebug;
	}

	static String broadcasts()
	{
		String sent = "";
		// Reads every intent sent through the application context, each as its action, then its
		// logSet extra, then a space.
		for(Intent intent : Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents())
			sent += intent.getAction() + " logSet=" + intent.getStringExtra("logSet") + " ";
		return sent;
	}
}
