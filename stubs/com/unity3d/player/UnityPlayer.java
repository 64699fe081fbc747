// Stand-in for the Unity engine's view: the engine is not rebuilt; this plain view only fills the
// activity with one solid placeholder colour where the game would render.
package com.unity3d.player;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout
{
    public UnityPlayer(Context context)
    {
        super(context);
        setBackgroundColor(Color.DKGRAY);
    }
}
