// Stand-in for the HB ad SDK's ad error: the ad service is not rebuilt.
package com.hbsdk.ad;

public class HbAdError
{
    private final String message;

    public HbAdError(String message)
    {
        this.message = message;
    }

    @Override
    public String toString()
    {
        return message;
    }
}
