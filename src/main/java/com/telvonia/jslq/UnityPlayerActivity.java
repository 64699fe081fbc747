package com.telvonia.jslq;

import android.app.Activity;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

/**
 * Hosts the Unity engine's view as the whole content of the activity.
 */
public class UnityPlayerActivity extends Activity
{
    /**
     * Null until onCreate runs; protected so subclasses can reach the same player view.
     */
    protected UnityPlayer mUnityPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        mUnityPlayer = new UnityPlayer(this);
        // The player view replaces any layout, so it fills the whole activity.
        setContentView(mUnityPlayer);
    }
}
