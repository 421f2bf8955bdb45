/*
 * Switches logging on in one step: it sets the three PowerManager debug flags to true, broadcasts
 * the log on/off status action with logSet "TRUE", shows a toast and finishes without showing a
 * layout.
 */
package com.almero.Log.LogSwitch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import android.widget.Toast;

public class CommandCheckActivity extends Activity
{	
	private PowerManager pm;

	@Override
	public void onCreate(Bundle icicle)
	{
		super.onCreate(icicle);
		pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
				
		Intent logOnOffIntent = new Intent("com.almero.intent.action.LOGONOFF_STATUS");
		
		pm.changeDebugMode(true);
		pm.setDispatcherDebug(true);
		pm.setReaderDebug(true);
		logOnOffIntent.putExtra("logSet", "TRUE");					
		sendBroadcast(logOnOffIntent);
		
		Toast.makeText(CommandCheckActivity.this, "Log Switch ON", Toast.LENGTH_SHORT).show();
	    // Finishing inside onCreate makes each launch a one-shot switch.
	    finish();
	}
}
