// Stand-in for the HB ad SDK's ad types: the ad service is not rebuilt.
package com.hb.api;

public enum HbAdType
{
    BANNER, INTERSTIAL, VIDEO, FEED
}
