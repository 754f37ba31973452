/*
 * Holds the ad application id and the splash, banner, interstitial, native and rewarded-video
 * placement ids as mutable static strings that can be reassigned before use.
 */
package org.garlebex.m4399.media;

public class Constants { 

    /**
     * 应用id
     */
    public static String APP_ID = "YOUR_APP_ID";

    /**
     * 开屏广告的广告位id
     */
    public static String SPLASH_POS_ID = "0";

    /**
     * 横幅广告的广告位id
     */
    public static String BANNER_POS_ID = "YOUR_BANNER_POS_ID";


    /**
     * 插屏广告的广告位id
     */
    public static String INTERSTITIAL_POS_ID = "YOUR_INTERSTITIAL_POS_ID";

    /**
     * 原生广告的广告位id
     */
    public static String NATIVE_POS_ID = "0";

    /**
     * 激励视频广告的广告位id
     */
    public static String REWARDED_VIDEO_POS_ID = "YOUR_REWARDED_VIDEO_POS_ID";
}
