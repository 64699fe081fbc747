// Stand-in for the HB ad SDK's entry hooks: the ad service is not rebuilt; they have no work to do.
package com.hb.api;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

public class HbAdEntry
{
    public static void onApplicationCreate() {}

    public static void attachBaseContext(Application application) {}

    public static void onActivityCreate(Activity activity) {}

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {}

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {}

    public static void onDestory(Activity activity) {}
}
