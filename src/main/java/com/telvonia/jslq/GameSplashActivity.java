/*
 * Splash-screen activity that uses the shared HbSplashMgr singleton on creation. It first
 * registers a listener that only logs each splash ad event, then clears the splash entry class
 * name, then shows the splash ad. The placement code for that ad is read from
 * UnityPlayerNativeActivity.splashCode, so both activities share one value. Key presses are passed
 * straight to the manager as well.
 */
package com.telvonia.jslq;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.hb.api.HbSplashActivity;
import com.hb.api.HbSplashMgr;
import com.hbsdk.ad.HbAdError;
import com.hbsdk.ad.IHbAdListener;

public class GameSplashActivity extends HbSplashActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        HbSplashMgr.getInstance().createSplash(new IHbAdListener()
        {
            @Override
            public void onAdShow()
            {
                Log.w("Unity", "Splash onAdShow...");
            }

            @Override
            public void onAdFailed(HbAdError error)
            {
                Log.w("Unity", "Splash show fail:" + error.toString());
            }

            @Override
            public void onAdReady()
            {
                Log.w("Unity", "Splash onAdReady...");
            }

            @Override
            public void onAdClick()
            {
                Log.w("Unity", "Splash onAdClick...");
            }

            @Override
            public void onAdDismissed()
            {
                Log.w("Unity", "Splash onAdDismissed...");
            }

            @Override
            public void onAdReward()
            {
                Log.w("Unity", "Splash onAdReward...");
            }
        });
        HbSplashMgr.getInstance().setSplashEntryClsNm(null);

        Log.w("Unity", "展示闪屏---->");
        HbSplashMgr.getInstance().showSplash(UnityPlayerNativeActivity.splashCode);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Every key, not only back, goes to HbSplashMgr, and its return value decides whether the
        // key counts as consumed.
        return HbSplashMgr.getInstance().onKeyDown(keyCode, event);
    }
}
