/*
 * Checks both activities through the Launch helpers: static PowerManager flags, the latest toast,
 * broadcast intents and stored checkbox states. boot resets the process-wide flags before each
 * test. The first test also calls it midway to stand for a reboot between two opens.
 */
package com.almero.Log.LogSwitch;

import static com.almero.Log.LogSwitch.Launch.*;
import static org.junit.Assert.*;

import android.os.PowerManager;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LogSwitchTest
{
	/**
	 * The prefix of each entry that broadcasts() writes; the extra's value and a space follow.
	 */
	private static final String LOG_ON_OFF = "com.almero.intent.action.LOGONOFF_STATUS logSet=";

	// The device's states last for the whole process: each test starts as after a boot.
	@Before
	public void boot()
	{
		// Clearing debugInit is what makes the next open count as the first since boot, which the
		// test at the reboot step relies on.
		PowerManager.debugInit = PowerManager.powerManagerDebug = PowerManager.dispatcherDebug = PowerManager.readerDebug = false;
	}

	private static PreferenceCheckActivity open()
	{
		return Robolectric.setupActivity(PreferenceCheckActivity.class);
	}

	private static String seen()
	{
		// Only the latest toast is read, so after several taps only the last tap's message is
		// checked.
		return debugLogs() + " " + ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void firstOpenSinceBootClearsTheStoredSwitchesLaterOpensKeepThem()
	{
		PreferenceCheckActivity activity = open();
		for(String key : "power_manager_check input_dispatcher_check input_reader_check phoneWindowManager_check".split(" "))
			tap(activity, key);
		String allOn = "PowerManagerService on InputDispatcher on InputReader on PhoneWindowManager on ";
		// A second open in the same boot must still show all four switches on, read back from
		// stored state.
		assertEquals(allOn, switches(open()));
		boot();
		assertEquals(allOn.replace(" on", " off"), switches(open()));
	}

	@Test
	public void powerManagerSwitchesTurnTheirDebugLogOnAndOff()
	{
		PreferenceCheckActivity activity = open();
		tap(activity, "power_manager_check");
		assertEquals("true,false,false PowerManagerService Log is true", seen());
		tap(activity, "input_dispatcher_check");
		assertEquals("true,true,false InputDispatcher Log is true", seen());
		tap(activity, "input_reader_check");
		assertEquals("true,true,true InputLeader Log is true", seen());
		tap(activity, "power_manager_check");
		tap(activity, "input_dispatcher_check");
		tap(activity, "input_reader_check");
		// After three taps only the reader switch's toast remains visible to seen().
		assertEquals("false,false,false InputLeader Log is false", seen());
	}

	@Test
	public void phoneWindowManagerSwitchBroadcastsItsState()
	{
		PreferenceCheckActivity activity = open();
		tap(activity, "phoneWindowManager_check");
		tap(activity, "phoneWindowManager_check");
		assertEquals(LOG_ON_OFF + "TRUE " + LOG_ON_OFF + "FALSE ", broadcasts());
		// The PhoneWindowManager switch only broadcasts; none of the three static flags change.
		assertEquals("false,false,false", debugLogs());
	}

	@Test
	public void commandTurnsEveryLogOnAndFinishes()
	{
		CommandCheckActivity activity = Robolectric.setupActivity(CommandCheckActivity.class);
		// Setup alone, with no taps, must turn on all three flags and show its toast.
		assertEquals("true,true,true Log Switch ON", seen());
		assertEquals(LOG_ON_OFF + "TRUE ", broadcasts());
		assertTrue(activity.isFinishing());
	}
}
