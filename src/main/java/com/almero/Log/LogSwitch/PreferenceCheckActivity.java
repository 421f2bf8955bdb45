/*
 * Shows four checkboxes, each toggling one debug log. Three of them go through PowerManager debug
 * setters, and the phone window one goes through the same log on/off status broadcast. On a first
 * start, judged by PowerManager's debug-init flag, the stored checkbox values are reset to false
 * before the screen loads. Each click reads the stored value and passes it on.
 */
package com.almero.Log.LogSwitch;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.PowerManager;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;
import android.preference.PreferenceActivity;
import android.util.Slog;
import android.widget.Toast;

public class PreferenceCheckActivity extends PreferenceActivity implements OnPreferenceClickListener
{
	private PowerManager pm;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		pm = (PowerManager) getSystemService(Context.POWER_SERVICE);	

		// setDebugInit makes this reset run once, and clearing happens before
		// addPreferencesFromResource binds the checkboxes to the stored values.
		if(pm.getDebugInit() == false)
		{
			Slog.d("PreferenceCheckActivity", "@@@PreferenceCheckActivity.pm.getDebugInit False  ");
			pm.setDebugInit();
			clearDebugModeAtPref();
		}
		else
		Slog.d("PreferenceCheckActivity", "@@@PreferenceCheckActivity.pm.getDebugInit True  ");
		
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.layout.logcheck_preference);
		
		// findPreference returns null for a key missing from the XML, so
		// setOnPreferenceClickListener below would throw.
		CheckBoxPreference pmCheck = (CheckBoxPreference) findPreference("power_manager_check");
		CheckBoxPreference idCheck = (CheckBoxPreference) findPreference("input_dispatcher_check");
		CheckBoxPreference irCheck = (CheckBoxPreference) findPreference("input_reader_check");
		CheckBoxPreference pwCheck = (CheckBoxPreference) findPreference("phoneWindowManager_check");
		
		pmCheck.setOnPreferenceClickListener( this );
		idCheck.setOnPreferenceClickListener( this );
		irCheck.setOnPreferenceClickListener( this );
		pwCheck.setOnPreferenceClickListener( this );
	}
	
	/**
	 * A CheckBoxPreference toggles and stores its value before this listener runs, so each branch
	 * reads the new state. An unknown key only returns true.
	 */
	public boolean onPreferenceClick(Preference preference)
	{
		boolean check;
		
		if(preference.getKey().equals("power_manager_check"))
		{
			check = preference.getSharedPreferences().getBoolean("power_manager_check", false);
			Toast.makeText(PreferenceCheckActivity.this, "PowerManagerService Log is " + Boolean.toString(check), Toast.LENGTH_SHORT).show();
			pm.changeDebugMode(check);
		}
		else if(preference.getKey().equals("input_dispatcher_check"))
		{
			check = preference.getSharedPreferences().getBoolean("input_dispatcher_check", false);
			Toast.makeText(PreferenceCheckActivity.this, "InputDispatcher Log is " + Boolean.toString(check), Toast.LENGTH_SHORT).show();
			pm.setDispatcherDebug(check);
		}
		else if(preference.getKey().equals("input_reader_check"))
		{
			check = preference.getSharedPreferences().getBoolean("input_reader_check", false);
			Toast.makeText(PreferenceCheckActivity.this, "InputLeader Log is " + Boolean.toString(check), Toast.LENGTH_SHORT).show();
			pm.setReaderDebug(check);
		}
		else if(preference.getKey().equals("phoneWindowManager_check"))
		{
			check = preference.getSharedPreferences().getBoolean("phoneWindowManager_check", false);
			Toast.makeText(PreferenceCheckActivity.this, "phoneWindowManager_check Log is " + Boolean.toString(check), Toast.LENGTH_SHORT).show();
			
			// This log is switched by broadcast rather than by PowerManager, and logSet carries
			// the state as the string "TRUE" or "FALSE".
			Intent logOnOffIntent = new Intent("com.almero.intent.action.LOGONOFF_STATUS");			
			if(check == true)
				logOnOffIntent.putExtra("logSet", "TRUE");
			else
				logOnOffIntent.putExtra("logSet", "FALSE");
			
			sendBroadcast(logOnOffIntent);
		}
		return true;
	}
	
	/**
	 * Writes false for all four checkbox keys. commit is synchronous, so the values are saved
	 * before onCreate goes on to load the screen.
	 */
	public void clearDebugModeAtPref()
	{
		SharedPreferences logSwitchPref = getSharedPreferences("com.almero.Log.LogSwitch_preferences", MODE_PRIVATE);
		SharedPreferences.Editor logSwitchEdit = logSwitchPref.edit();

		logSwitchEdit.putBoolean("power_manager_check", false);
		logSwitchEdit.putBoolean("input_dispatcher_check", false);
		logSwitchEdit.putBoolean("input_reader_check", false);
		logSwitchEdit.putBoolean("phoneWindowManager_check", false);
		logSwitchEdit.commit();
	}
}
