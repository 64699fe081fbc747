// Stand-in for the HB ad SDK's splash activity: hands itself to HbSplashMgr before its subclass
// creates the splash.
package com.hb.api;

import android.app.Activity;
import android.os.Bundle;

public class HbSplashActivity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        HbSplashMgr.getInstance().activity = this;
    }
}
