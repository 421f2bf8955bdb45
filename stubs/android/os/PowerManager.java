// Stand-in for the device's PowerManager, whose framework adds these debug methods; the build puts
// it into Robolectric's Android. Like the system server, it holds their states once per process.
package android.os;

import android.content.Context;

public final class PowerManager
{
	public static boolean debugInit, powerManagerDebug, dispatcherDebug, readerDebug;

	public PowerManager(Context context, IPowerManager service, IThermalService thermalService, Handler handler)
	{
	}

	public boolean getDebugInit()
	{
		return debugInit;
	}

	public void setDebugInit()
	{
		debugInit = true;
	}

	public void changeDebugMode(boolean on)
	{
		powerManagerDebug = on;
	}

	public void setDispatcherDebug(boolean on)
	{
		dispatcherDebug = on;
	}

	public void setReaderDebug(boolean on)
	{
		readerDebug = on;
	}
}
