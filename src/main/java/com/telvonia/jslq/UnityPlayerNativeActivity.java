/*
 * Game activity that owns four ad objects (banner, interstitial, rewarded video, feed) together
 * with the UC game SDK, payment and analytics hooks, and exposes plain public methods for the game
 * layer to call. onCreate builds the ads once through initAd, and the show, preload and readiness
 * methods then work on those fields; several read them without a null check, so they rely on
 * initAd having run. Ad results reach the game only through the PluginCallback set by
 * setCallBackListener. onResume, onPause, onStop and onDestroy pass the event to every non-null
 * ad, the splash manager, analytics and ControlCenter. The back key leads into the SDK exit flow,
 * which ends by killing the process.
 */
package com.telvonia.jslq;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.open.UCOrientation;
import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import com.hb.api.HbAd;
import com.hb.api.HbAdEntry;
import com.hb.api.HbAdType;
import com.hb.api.HbSplashMgr;
import com.hbsdk.Ut;
import com.hbsdk.ad.HbAdError;
import com.hbsdk.ad.IHbAdListener;
import com.mt.pay.callback.PayCallBack;
import com.mt.util.ControlCenter;
import com.mt.util.MtPay;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class UnityPlayerNativeActivity extends UnityPlayerActivity
{
    /**
     * Placement codes passed to the load and show calls; GameSplashActivity also reads splashCode.
     */
    public static String bannerCode =  "100000648";
    public static String insertCode =  "100000649";
    public static String splashCode =  "100000650";
    public static String videoCode =  "100000651";
    public static String feedCode =  "100000652";

    /**
     * Game-side listener, null until setCallBackListener runs; every use checks for null, so ad
     * events that arrive before then are dropped.
     */
    PluginCallback callback;

    /**
     * Each is created once in initAd and kept for the activity's life; the lifecycle methods below
     * skip any that are still null.
     */
    private HbAd hbBannerAd;
    private HbAd hbInsertAd;
    private HbAd hbVideoAd;
    private HbAd hbFeedAd;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        Log.w("Unity", "UnityPlayerNativeActivity has been deprecated, please update your AndroidManifest to use UnityPlayerActivity instead");
        super.onCreate(savedInstanceState);
        // The ad entry and analytics are set up before initAd, so the ad objects are built after
        // both.
        HbAdEntry.onActivityCreate(this);
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
        initAd();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result goes to all three libraries in turn; the return values are not checked, so
        // each one sees every request code.
        HbAdEntry.onActivityResult(requestCode, resultCode, data);
        ControlCenter.onActivityResult(this, requestCode, resultCode, data);
        HbSplashMgr.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        HbAdEntry.onRequestPermissionsResult(requestCode, permissions, grantResults);
        HbSplashMgr.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        ControlCenter.onNewIntent(this, intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back is consumed here and turned into onBackPressed, which starts the SDK exit flow, so
        // super never receives it.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            Log.w("Unity", "--onBackPressed");
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void InitUCGameSdk()
    {
        // The receiver is registered before the SDK is initialised, so the init success and
        // failure events can be delivered to it.
        Log.w("Unity", "--init uc sdk");
        UCGameSdk.defaultSdk().registerSDKEventReceiver(receiver);
        ucSdkInit();
    }

    public void pay()
    {
        MtPay.pay(this, "支付码", new PayCallBack()
        {

            @Override
            public void onCancel(String s)
            {
            }

            @Override
            public void onSuccess(String s)
            {
            }

            @Override
            public void onFail(String s)
            {
            }
        });
    }

    public void setCallBackListener(PluginCallback callback)
    {
        Log.w("Unity", "--setCallBackListener");
        this.callback = callback;
    }

    /**
     * Builds each ad only while its field is null, so repeated calls keep the existing objects.
     * Only the video ad gets a loadAd call here; the banner, interstitial and feed ads get none.
     */
    public void initAd()
    {
        if (hbBannerAd == null)
        {
            hbBannerAd = new HbAd(this, new IHbAdListener()
            {
                @Override
                public void onAdShow()
                {
                    Log.w("Unity", "banner ad show");
                }

                @Override
                public void onAdFailed(HbAdError error)
                {
                    Log.w("Unity", "banner ad show fail:" + error.toString());
                }

                @Override
                public void onAdReady()
                {
                    Log.w("Unity", "banner ad ready");
                }

                @Override
                public void onAdClick()
                {
                    Log.w("Unity", "banner ad click");
                }

                @Override
                public void onAdDismissed()
                {
                    Log.w("Unity", "banner ad dismiss");
                }

                @Override
                public void onAdReward()
                {
                    Log.w("Unity", "banner ad reward");
                }
            }, HbAdType.BANNER);
        }
        if (hbInsertAd == null)
        {
            hbInsertAd = new HbAd(this, new IHbAdListener()
            {
                @Override
                public void onAdShow()
                {
                    Log.w("Unity", "insert ad show");
                }

                @Override
                public void onAdFailed(HbAdError error)
                {
                    Log.w("Unity", "insert ad show fail:" + error.toString());
                    // Interstitial failures reach the game with the error text; banner and feed
                    // failures are only logged.
                    if (callback != null)
                        callback.onInterFail(error.toString());
                }

                @Override
                public void onAdReady()
                {
                    Log.w("Unity", "insert ad ready");
                }

                @Override
                public void onAdClick()
                {
                    Log.w("Unity", "insert ad click");
                }

                @Override
                public void onAdDismissed()
                {
                    Log.w("Unity", "insert ad dismiss");
                }

                @Override
                public void onAdReward()
                {
                    Log.w("Unity", "insert ad reward");
                }
            }, HbAdType.INTERSTIAL);
        }
        if (hbVideoAd == null)
        {
            hbVideoAd = new HbAd(this, new IHbAdListener()
            {
                @Override
                public void onAdShow()
                {
                    Log.w("Unity", "Video onAdShow...");
                }

                @Override
                public void onAdFailed(HbAdError error)
                {
                    Log.w("Unity", "Video onAdFailed:" + error.toString());
                    // The game gets a fixed message, not the error detail.
                    if (callback != null)
                        callback.onError("rewarded fail");
                }

                @Override
                public void onAdReady()
                {
                    Log.w("Unity", "Video onAdReady");
                }

                @Override
                public void onAdClick()
                {
                    Log.w("Unity", "Video onAdClick");
                }

                @Override
                public void onAdDismissed()
                {
                    Log.w("Unity", "Video onAdDismissed");
                    // Reloads after each dismissal, so the next showVideo can find an ad ready
                    // without a separate preload call.
                    hbVideoAd.loadAd(videoCode);
                }

                @Override
                public void onAdReward()
                {
                    Log.w("Unity", "Video onAdReward");
                    // A reward is the only path that reports success; a video closed without a
                    // reward sends nothing to the game.
                    if (callback != null)
                        callback.onSuccess("rewarded success");
                }
            }, HbAdType.VIDEO);
            // Starts the first video load as soon as the ad object exists.
            hbVideoAd.loadAd(videoCode);
        }
        if (hbFeedAd == null)
        {
            hbFeedAd = new HbAd(this, new IHbAdListener()
            {
                @Override
                public void onAdShow()
                {
                    Log.w("Unity", "feed ad show");
                    // Feed shows and clicks are the only ad events sent to analytics.
                    uMengEventTrack("FeedAd_Show");
                }

                @Override
                public void onAdFailed(HbAdError error)
                {
                    Log.w("Unity", "feed show fail:" + error.toString());
                }

                @Override
                public void onAdReady()
                {
                    Log.w("Unity", "feed ad ready");
                }

                @Override
                public void onAdClick()
                {
                    Log.w("Unity", "feed ad click");
                    uMengEventTrack("FeedAd_Click");
                }

                @Override
                public void onAdDismissed()
                {
                    Log.w("Unity", "feed ad dismiss");
                }

                @Override
                public void onAdReward()
                {
                }
            }, HbAdType.FEED);
        }
    }

    public boolean isVideoReay()
    {
        // Same check as isVideoReady; the field is read without a null check, so this needs initAd
        // to have run.
        return hbVideoAd.isReady();
    }

    public void showBanner()
    {
        Log.w("Unity","加载展示横幅广告---->");
        // Shows at once with no readiness check, unlike showVideo.
        hbBannerAd.showAd(bannerCode);
    }

    public void setBannerVisibility()
    {
        // Both visibility setters only toggle the existing banner; they never load or show it.
        if (hbBannerAd != null)
            hbBannerAd.setVisibility(true);
    }

    public void setBannerInvisibility()
    {
        if (hbBannerAd != null)
            hbBannerAd.setVisibility(false);
    }

    public boolean isInsertReady()
    {
        return hbInsertAd.isReady();
    }

    public void insertPreload()
    {
        Log.w("unity", "--insert preload");
        // Loading is skipped while an ad is already ready, so repeated preload calls do not start
        // another load.
        if (!hbInsertAd.isReady())
        {
            hbInsertAd.loadAd(insertCode);
        }
    }

    public void showInsert()
    {
        Log.w("Unity","加载展示插屏---->");
        Log.w("unity", "--insert show");
        // This call does no readiness check, so the game is expected to ask isInsertReady first.
        hbInsertAd.showAd(insertCode);
    }

    public boolean isVideoReady()
    {
        return hbVideoAd.isReady();
    }

    public void videoPreload()
    {
        Log.w("unity", "--video preload");
        if (!hbVideoAd.isReady())
        {
            hbVideoAd.loadAd(videoCode);
        }
    }

    public void showVideo()
    {
        Log.w("Unity","展示视频广告...");
        Log.w("unity", "--video show");
        if (hbVideoAd != null)
        {
            // When the video is not ready the request is only logged, and nothing is sent to
            // callback.
            if (hbVideoAd.isReady())
            {
                hbVideoAd.showAd(videoCode);
            }
            else
            {
                Ut.logI("video ad is not ready");
            }
        }
    }

    public void showFeedAd()
    {
        Ut.logD("展示feed广告---->");
        if (hbFeedAd != null)
        {
            Log.w("unity", "--feedAd show");
            // Visibility is switched back on before showing, because setFeedInvisibility may have
            // hidden the feed view earlier.
            hbFeedAd.setVisibility(true);
            hbFeedAd.showAd(feedCode);
        }
    }

    public void setFeedVisibility()
    {
        if (hbFeedAd != null)
            hbFeedAd.setVisibility(true);
    }

    public void setFeedInvisibility()
    {
        Log.w("unity", "--feedAd hidden");
        if (hbFeedAd != null)
            hbFeedAd.setVisibility(false);
    }

    public boolean isFeedReady()
    {
        if (hbFeedAd != null)
        {
            // isReady is queried twice, once for the log line and once for the returned value.
            Log.w("unity", "--feedAd ready " + hbFeedAd.isReady());
            return hbFeedAd.isReady();
        }
        return false;
    }

    /**
     * The two overloads differ only in whether a label goes with the event name.
     */
    public void uMengEventTrack(String action, String label)
    {
        Log.w("unity", "--track event " + action + " " + label);
        MobclickAgent.onEvent(this, action, label);
    }

    public void uMengEventTrack(String action)
    {
        Log.w("unity", "--track event " + action);
        MobclickAgent.onEvent(this, action);
    }

    /**
     * TAG labels the payment and exit logs; ucGameId is passed to the SDK in ucSdkInit.
     */
    private String TAG = "ucgamesasdk";
    private int ucGameId = 782646;

    @Override
    protected void onResume()
    {
        super.onResume();

        if (hbInsertAd != null)
            hbInsertAd.onResume();
        if (hbBannerAd != null)
            hbBannerAd.onResume();
        if (hbVideoAd != null)
            hbVideoAd.onResume();
        if (hbFeedAd != null)
            hbFeedAd.onResume();
        // The splash manager singleton is resumed here too, along with the ads, analytics and
        // ControlCenter.
        HbSplashMgr.getInstance().onResume();
        MobclickAgent.onResume(this);
        ControlCenter.onResume(this);


    }

    @Override
    protected void onPause()
    {
        super.onPause();
        if (hbInsertAd != null)
            hbInsertAd.onPause();
        if (hbBannerAd != null)
            hbBannerAd.onPause();
        if (hbVideoAd != null)
            hbVideoAd.onPause();
        if (hbFeedAd != null)
            hbFeedAd.onPause();
        HbSplashMgr.getInstance().onPause();
        MobclickAgent.onPause(this);
        ControlCenter.onPause(this);

    }

    @Override
    protected void onDestroy()
    {
        // ControlCenter is notified before super.onDestroy, while the ads and the splash manager
        // are torn down after it.
        ControlCenter.onDestroy(this);
        super.onDestroy();

        if (hbInsertAd != null)
            hbInsertAd.onDestory();
        if (hbBannerAd != null)
            hbBannerAd.onDestory();
        if (hbVideoAd != null)
            hbVideoAd.onDestory();
        if (hbFeedAd != null)
            hbFeedAd.onDestory();
        HbSplashMgr.getInstance().onDestroy();
        // HbAdEntry is released last, after every ad object and the splash manager.
        HbAdEntry.onDestory(this);
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        if (hbInsertAd != null)
            hbInsertAd.onStop();
        if (hbBannerAd != null)
            hbBannerAd.onStop();
        if (hbVideoAd != null)
            hbVideoAd.onStop();
        if (hbFeedAd != null)
            hbFeedAd.onStop();
        HbSplashMgr.getInstance().onStop();
        ControlCenter.onStop(this);

    }

    @Override
    protected void onStart()
    {
        // Start and restart reach only ControlCenter; the ads get no call for these events.
        super.onStart();
        ControlCenter.onStart(this);

    }

    @Override
    protected void onRestart()
    {
        super.onRestart();
        ControlCenter.onRestart(this);

    }

    private void ucSdkInit()
    {
        // The orientation is fixed to portrait, and the game id is placed under the gameParams key
        // of the SDK parameters.
        ParamInfo gameParamInfo = new ParamInfo();
        gameParamInfo.setGameId(ucGameId);
        gameParamInfo.setOrientation(UCOrientation.PORTRAIT);
        SDKParams sdkParams = new SDKParams();
        sdkParams.put("gameParams", gameParamInfo);
        try
        {
            UCGameSdk.defaultSdk().initSdk(this, sdkParams);
        }
        catch (AliLackActivityException e)
        {
            // The exception is printed and swallowed, so the game gets no signal that init failed
            // at this step.
            e.printStackTrace();
        }
    }

    public void login()
    {
        try
        {
            // The login result arrives later through the receiver's login events, not as a return
            // value.
            UCGameSdk.defaultSdk().login(this, null);
        }
        catch (AliLackActivityException e)
        {
            e.printStackTrace();
        }
        catch (AliNotInitException e)
        {
            e.printStackTrace();
        }
    }

    // UC SDK event handlers, keyed by the SDK's event codes
    private SDKEventReceiver receiver = new SDKEventReceiver() {
        @Subscribe(event = 1)
        private void onInitSucc() {
            // Handlers are private and found through their Subscribe annotation; most only post a
            // log line to the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.w("unity", "--初始化成功");
                }
            });
        }

        @Subscribe(event = 2)
        private void onInitFailed(String s) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.w("unity", "--初始化失败");
                }
            });
        }

        @Subscribe(event = 4)
        private void onLoginSucc(String str) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }

        @Subscribe(event = 5)
        private void onLoginFailed(String s) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.w("unity", "--登录失败");
                }
            });
        }

        @Subscribe(event = 8)
        private void onPayFail(final String s) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.w("unity", "--支付失败");
                }
            });
            Log.d(TAG, "pay exit");
        }

        @Subscribe(event = 7)
        private void onPaySucc(final Bundle data) {
            // The log runs through runOnUiThread, which runs at once on the UI thread and is
            // queued otherwise, so it may see the Bundle before or after the result entry is added
            // below.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "此处为支付成功回调: callback data = " + data.getString("response"));
                }
            });
            data.getString("response");
            // Adds a result entry to the same Bundle that the SDK delivered.
            data.putString("result", "00");
            Log.d(TAG, "pay succ" + data);
        }

        @Subscribe(event = 15)
        private void onExit(String s) {
            Log.d(TAG, "ON_EXIT_SUCC");
            // When the SDK confirms exit, the app closes through exitApp, which kills the process.
            exitApp();
        }

        @Subscribe(event = 16)
        private void onExitCanceled(String s) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    };

    /**
     * 退出游戏
     */
    public void exit(View view) {
        // If the SDK exit call throws anything, the app closes directly, so the back key still
        // ends the game.
        try {
            Log.w("unity", "--uc exit");
            UCGameSdk.defaultSdk().exit(this, null);
        } catch (Exception e) {
            e.printStackTrace();
            exitApp();
        }
    }

    private void exitApp() {
        // finish only queues the close; the launcher is then started and the process killed at
        // once, so onDestroy and its ad cleanup may not run.
        finish();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * 按下手机返回键(BACK)的事件回调
     */
    @Override
    public void onBackPressed() {
        exit(null);
    }

    // 日期格式化
    private String formatDate(long time, String format) {
        // Each call builds its own SimpleDateFormat, which is not thread-safe, so no instance is
        // shared; the empty starting pattern is replaced by the caller's format.
        SimpleDateFormat sdf = new SimpleDateFormat("", Locale.SIMPLIFIED_CHINESE);
        sdf.applyPattern(format);
        return sdf.format(time);
    }
}
