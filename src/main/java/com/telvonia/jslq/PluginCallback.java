/*
 * Listener that the game sets to receive rewarded-video and interstitial results as strings.
 */
package com.telvonia.jslq;

public interface PluginCallback
{
    void onSuccess(String msg);

    void onError(String msg);

    void onTest(String msg);

    void onInterFail(String msg);
}
