// Stand-in for the MT SDK's ControlCenter: the SDK is not rebuilt; its hooks have no work to do here.
package com.mt.util;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

public class ControlCenter
{
    public static void init(Application application) {}

    public static void initDex(Application application) {}

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {}

    public static void onNewIntent(Activity activity, Intent intent) {}

    public static void onResume(Activity activity) {}

    public static void onPause(Activity activity) {}

    public static void onStop(Activity activity) {}

    public static void onStart(Activity activity) {}

    public static void onRestart(Activity activity) {}

    public static void onDestroy(Activity activity) {}
}
