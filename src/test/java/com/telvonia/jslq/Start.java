/*
 * Runs the app's launch path and then each game-facing method in the order a game session would
 * call them, printing every callback to standard output instead of asserting, so a run shows the
 * whole flow in the console.
 */
package com.telvonia.jslq;

import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as the launcher does, then plays the game scripts' part:
 * mvn test -Dtest=Start -Drobolectric.logging=stdout
 */
@RunWith(RobolectricTestRunner.class)
public class Start
{
    @Test
    public void start()
    {
        Robolectric.buildActivity(GameSplashActivity.class).setup();
        UnityPlayerNativeActivity game = Robolectric.buildActivity(UnityPlayerNativeActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();

        // This listener only prints, so results are read from the output rather than checked.
        game.setCallBackListener(new PluginCallback()
        {
            public void onSuccess(String msg) { System.out.println("PluginCallback.onSuccess " + msg); }

            public void onError(String msg) { System.out.println("PluginCallback.onError " + msg); }

            public void onTest(String msg) { System.out.println("PluginCallback.onTest " + msg); }

            public void onInterFail(String msg) { System.out.println("PluginCallback.onInterFail " + msg); }
        });
        // Init comes before login so the login is accepted, and insertPreload precedes showInsert
        // so the interstitial is ready.
        game.InitUCGameSdk();
        game.login();
        game.showBanner();
        game.insertPreload();
        game.showInsert();
        game.showVideo();
        game.showFeedAd();
        game.uMengEventTrack("level_start", "1");
        game.pay();
        // Back is sent last because it finishes the game activity.
        game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }
}
