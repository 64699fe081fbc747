// Stand-in for the HB ad SDK's splash manager: the ad service is not rebuilt. A splash with a
// placement code shows and is dismissed at once; either way the entry activity is then started.
package com.hb.api;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.KeyEvent;

import com.hbsdk.ad.HbAdError;
import com.hbsdk.ad.IHbAdListener;

public class HbSplashMgr
{
    private static final HbSplashMgr instance = new HbSplashMgr();

    Activity activity;
    private IHbAdListener listener;
    private String entryClsNm;

    public static HbSplashMgr getInstance()
    {
        return instance;
    }

    public void createSplash(IHbAdListener listener)
    {
        this.listener = listener;
    }

    public void setSplashEntryClsNm(String name)
    {
        entryClsNm = name;
    }

    public void showSplash(String code)
    {
        if (code == null || code.isEmpty())
        {
            listener.onAdFailed(new HbAdError("splash: no placement code"));
        }
        else
        {
            listener.onAdReady();
            listener.onAdShow();
            listener.onAdDismissed();
        }
        activity.startActivity(new Intent().setClassName(activity, entryClassName()));
        activity.finish();
    }

    private String entryClassName()
    {
        if (entryClsNm != null)
            return entryClsNm;
        try
        {
            return activity.getPackageManager().getApplicationInfo(activity.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString("HB_SPLASH_ENTRY");
        }
        catch (PackageManager.NameNotFoundException e)
        {
            throw new IllegalStateException(e);
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {}

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {}

    public void onResume() {}

    public void onPause() {}

    public void onStop() {}

    public void onDestroy() {}
}
