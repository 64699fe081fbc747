// Stand-in for the HB ad SDK's ad: the ad service is not rebuilt. A load of a placement code makes
// the ad ready; banner and feed ads show as a plain placeholder view of one solid colour each.
package com.hb.api;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.hbsdk.ad.HbAdError;
import com.hbsdk.ad.IHbAdListener;

public class HbAd
{
    private final Activity activity;
    private final IHbAdListener listener;
    private final HbAdType type;
    private boolean ready;
    private View view;

    public HbAd(Activity activity, IHbAdListener listener, HbAdType type)
    {
        this.activity = activity;
        this.listener = listener;
        this.type = type;
    }

    public void loadAd(String code)
    {
        if (code == null || code.isEmpty())
        {
            listener.onAdFailed(new HbAdError(type + ": no placement code"));
            return;
        }
        ready = true;
        listener.onAdReady();
    }

    public boolean isReady()
    {
        return ready;
    }

    public void showAd(String code)
    {
        if (type == HbAdType.BANNER || type == HbAdType.FEED)
        {
            loadAd(code);
            if (ready)
                showView();
            return;
        }
        if (!ready)
        {
            listener.onAdFailed(new HbAdError(type + " " + code + ": not ready"));
            return;
        }
        ready = false;
        listener.onAdShow();
        if (type == HbAdType.VIDEO)
        {
            listener.onAdReward();
            listener.onAdDismissed();
        }
    }

    private void showView()
    {
        if (view == null)
        {
            view = new View(activity);
            view.setBackgroundColor(type == HbAdType.BANNER ? Color.BLUE : Color.rgb(255, 140, 0));
            view.setOnClickListener(v -> listener.onAdClick());
            activity.addContentView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    type == HbAdType.BANNER ? 150 : 600, type == HbAdType.BANNER ? Gravity.BOTTOM : Gravity.CENTER));
        }
        listener.onAdShow();
    }

    public void setVisibility(boolean visible)
    {
        if (view != null)
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void onResume() {}

    public void onPause() {}

    public void onStop() {}

    public void onDestory() {}
}
