// Stand-in for the HB ad SDK's ad listener: the ad service is not rebuilt.
package com.hbsdk.ad;

public interface IHbAdListener
{
    void onAdShow();

    void onAdFailed(HbAdError error);

    void onAdReady();

    void onAdClick();

    void onAdDismissed();

    void onAdReward();
}
