// Stand-in for the HB ad SDK's log helper: writes to android.util.Log.
package com.hbsdk;

import android.util.Log;

public class Ut
{
    private static final String TAG = "HbSdk";

    public static void logI(String msg)
    {
        Log.i(TAG, msg);
    }

    public static void logD(String msg)
    {
        Log.d(TAG, msg);
    }
}
