/*
 * Drives the app under Robolectric from its launcher splash into the game activity, then calls the
 * game-facing methods as the game would and checks the results three ways: the callback entries
 * gathered in calls, the log lines kept by ShadowLog, and the views added beside the UnityPlayer.
 * Each test starts with launch, which installs the recording callback. Tests that blank a static
 * placement code restore it in finally.
 */
package com.telvonia.jslq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.unity3d.player.UnityPlayer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class JobsTest
{
    /**
     * Each callback is appended as its method name plus message, in call order; JUnit makes a new
     * test instance for each test, so the list starts empty every time.
     */
    private final List<String> calls = new ArrayList<>();

    /** Starts the app from its launcher activity and hands in the game's callback. */
    private ActivityController<UnityPlayerNativeActivity> launch()
    {
        // setup runs the splash through create, start and resume, and the splash is expected to
        // have finished itself by then.
        GameSplashActivity splash = Robolectric.buildActivity(GameSplashActivity.class).setup().get();
        assertTrue(splash.isFinishing());
        // The game is built from the intent the splash started, so it is entered the same way a
        // real launch enters it.
        ActivityController<UnityPlayerNativeActivity> game = Robolectric.buildActivity(UnityPlayerNativeActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        // The callback is set only after setup, so nothing the game reports while it is being
        // created lands in calls.
        game.get().setCallBackListener(new PluginCallback()
        {
            public void onSuccess(String msg) { calls.add("onSuccess " + msg); }

            public void onError(String msg) { calls.add("onError " + msg); }

            public void onTest(String msg) { calls.add("onTest " + msg); }

            public void onInterFail(String msg) { calls.add("onInterFail " + msg); }
        });
        return game;
    }

    private static boolean logged(String msg)
    {
        // Matches the whole message exactly, under any log tag.
        return ShadowLog.getLogs().stream().anyMatch(log -> log.msg.equals(msg));
    }

    private static View adView(UnityPlayerNativeActivity game)
    {
        ViewGroup content = game.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
        // Exactly two children are required, the UnityPlayer at index 0 and one ad view at index
        // 1; a second ad view, or the same ad added twice by a repeated show, fails here.
        assertEquals(2, content.getChildCount());
        return content.getChildAt(1);
    }

    private Intent exitAfterBack(UnityPlayerNativeActivity game)
    {
        // The back key must be consumed and must finish the game; the intent started in response
        // is returned for the caller to inspect.
        assertTrue(game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(game.isFinishing());
        return shadowOf(game).getNextStartedActivity();
    }

    /** Logs in; a failure is only printed to standard error, which this returns. */
    private static String loginErrors(UnityPlayerNativeActivity game)
    {
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        PrintStream stderr = System.err;
        System.setErr(new PrintStream(err, true));
        try
        {
            game.login();
        }
        finally
        {
            // Restored in finally so an exception from login cannot leave standard error
            // redirected for later tests.
            System.setErr(stderr);
        }
        return err.toString();
    }

    @Test
    public void startEntersTheGameWithItsAdsBuilt()
    {
        UnityPlayerNativeActivity game = launch().get();
        assertTrue(RuntimeEnvironment.getApplication() instanceof GameApp);
        assertTrue(logged("--GameApp onCreate"));
        assertTrue(logged("Splash onAdDismissed..."));
        // Both video readiness checks must be true right after launch, with no preload call from
        // the test.
        assertTrue(game.isVideoReady());
        assertTrue(game.isVideoReay());
    }

    @Test
    public void splashWithoutCodeFailsAndStillEntersTheGameAndKeepsTheBackKey()
    {
        String code = UnityPlayerNativeActivity.splashCode;
        // Blanked before launch because the splash uses it while starting; restored in finally so
        // other tests still get a working splash.
        UnityPlayerNativeActivity.splashCode = "";
        try
        {
            launch();
        }
        finally
        {
            UnityPlayerNativeActivity.splashCode = code;
        }
        assertTrue(logged("Splash show fail:splash: no placement code"));
        // Built without setup, so onCreate never runs and only the key handling is checked: back
        // is consumed, menu is not, and a null KeyEvent is accepted.
        GameSplashActivity splash = Robolectric.buildActivity(GameSplashActivity.class).get();
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, null));
        assertFalse(splash.onKeyDown(KeyEvent.KEYCODE_MENU, null));
    }

    @Test
    public void bannerShowsHidesAndShowsAgain()
    {
        UnityPlayerNativeActivity game = launch().get();
        // Hiding before any show has no view to act on, so the banner that showBanner then adds is
        // still visible.
        game.setBannerInvisibility();
        game.showBanner();
        View banner = adView(game);
        assertEquals(View.VISIBLE, banner.getVisibility());
        game.setBannerInvisibility();
        assertEquals(View.GONE, banner.getVisibility());
        game.setBannerVisibility();
        // Showing again must reuse the same view, since adView still requires exactly two
        // children.
        game.showBanner();
        assertEquals(View.VISIBLE, adView(game).getVisibility());
    }

    @Test
    public void interstitialShowsOnlyWhenPreloadedElseTellsTheGame()
    {
        UnityPlayerNativeActivity game = launch().get();
        // Before insertPreload the interstitial is not ready, so the show fails and reaches the
        // game as onInterFail; the message is the ad type, the placement code, then ": not ready".
        game.showInsert();
        assertEquals(List.of("onInterFail INTERSTIAL 100000649: not ready"), calls);
        game.insertPreload();
        assertTrue(game.isInsertReady());
        // After a preload the show succeeds and uses up the ready state; calls stays at one entry,
        // so a successful interstitial sends no callback.
        game.showInsert();
        assertTrue(logged("insert ad show"));
        assertFalse(game.isInsertReady());
        assertEquals(1, calls.size());
    }

    @Test
    public void videoRewardsReloadsAndReportsAFailedLoad()
    {
        UnityPlayerNativeActivity game = launch().get();
        // A video show rewards through onSuccess, and the ad is ready again afterwards without any
        // preload from the test.
        game.showVideo();
        assertEquals(List.of("onSuccess rewarded success"), calls);
        assertTrue(game.isVideoReady());

        String code = UnityPlayerNativeActivity.videoCode;
        UnityPlayerNativeActivity.videoCode = "";
        try
        {
            // With a blank code the already loaded video still shows and rewards, but the reload
            // after it fails: calls gains "onSuccess rewarded success" then "onError rewarded
            // fail", three entries in all, and the video is no longer ready.
            game.showVideo();
            assertEquals(List.of("onSuccess rewarded success", "onSuccess rewarded success", "onError rewarded fail"), calls);
            assertFalse(game.isVideoReady());
            // These two calls together add only one entry, taking calls from 3 to 4.
            game.showVideo();
            game.videoPreload();
            assertEquals(4, calls.size());
        }
        finally
        {
            UnityPlayerNativeActivity.videoCode = code;
        }
        // With the code restored, an explicit preload makes the video ready again.
        game.videoPreload();
        assertTrue(game.isVideoReady());
    }

    @Test
    public void feedShowsHidesAndTracksShowAndClick()
    {
        UnityPlayerNativeActivity game = launch().get();
        // A feed ad is not ready until its first show, which loads and shows it in one step.
        assertFalse(game.isFeedReady());
        game.showFeedAd();
        View feed = adView(game);
        assertTrue(game.isFeedReady());
        assertTrue(logged("--track event FeedAd_Show"));
        game.setFeedInvisibility();
        assertEquals(View.GONE, feed.getVisibility());
        game.setFeedVisibility();
        assertEquals(View.VISIBLE, feed.getVisibility());
        // performClick returns true only when a click listener is set, so this also proves the
        // feed view is clickable.
        assertTrue(feed.performClick());
        assertTrue(logged("--track event FeedAd_Click"));
    }

    @Test
    public void analyticsPaymentAndLifecycleRunThroughTheSdks()
    {
        ActivityController<UnityPlayerNativeActivity> controller = launch();
        UnityPlayerNativeActivity game = controller.get();
        // Both the event without a value and the one with a value must go through; only the valued
        // form is checked in the log, as "level_end 3".
        game.uMengEventTrack("level_start");
        game.uMengEventTrack("level_end", "3");
        assertTrue(logged("--track event level_end 3"));
        // pay has no assertion; the test only requires that it does not throw.
        game.pay();
        // Walks the activity through a full pause-to-resume cycle and a new intent, then the
        // result and permission hooks, then destruction; the test passes if none of these throw
        // and the activity ends destroyed.
        controller.pause().stop().restart().start().resume().newIntent(new Intent());
        game.onActivityResult(1, 0, null);
        game.onRequestPermissionsResult(1, new String[0], new int[0]);
        controller.pause().stop().destroy();
        assertTrue(game.isDestroyed());
    }

    @Test
    public void ucSdkBeforeInitOnlyLogsLoginAndBackExitsAtOnce()
    {
        UnityPlayerNativeActivity game = launch().get();
        // Login without InitUCGameSdk is expected to print AliNotInitException rather than throw
        // it.
        assertTrue(loginErrors(game).contains("AliNotInitException"));
        // Back must still exit straight to the home screen, and the SDK's exit event must never be
        // logged.
        Intent home = exitAfterBack(game);
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertFalse(logged("ON_EXIT_SUCC"));
    }

    @Test
    public void ucSdkInitLogsInAndExitsThroughItsExitEvent()
    {
        UnityPlayerNativeActivity game = launch().get();
        // After init, login prints nothing to standard error, and back exits with the SDK's exit
        // event logged and the home screen started.
        game.InitUCGameSdk();
        assertTrue(logged("--初始化成功"));
        assertEquals("", loginErrors(game));
        Intent home = exitAfterBack(game);
        assertTrue(logged("ON_EXIT_SUCC"));
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }
}
