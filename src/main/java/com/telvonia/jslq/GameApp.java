/*
 * Application subclass that hands the two earliest process lifecycle points to the HbAdEntry and
 * ControlCenter libraries and logs each step.
 */
package com.telvonia.jslq;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.hb.api.HbAdEntry;
import com.mt.util.ControlCenter;

public class GameApp extends Application
{
    @Override
    public void onCreate()
    {
        super.onCreate();
        HbAdEntry.onApplicationCreate();
        ControlCenter.init(this);
        Log.w("unity", "--GameApp onCreate");
    }

    @Override
    protected void attachBaseContext(Context base)
    {
        // attachBaseContext runs before onCreate, so ControlCenter.initDex is called here before
        // ControlCenter.init in onCreate.
        super.attachBaseContext(base);
        HbAdEntry.attachBaseContext(this);
        ControlCenter.initDex(this);
        Log.w("unity", "--GameApp attachBaseContext");
    }
}
