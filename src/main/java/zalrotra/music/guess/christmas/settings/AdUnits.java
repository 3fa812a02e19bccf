/*
 * Returns fixed string ids for the app and the banner ad unit.
 */
package zalrotra.music.guess.christmas.settings;

public class AdUnits {
    public static String getAppId() {
        return "YOUR_ADMOB_APP_ID";
    }

    public static String getBannerAdUnitId() {
        return "YOUR_ADMOB_AD_UNIT_ID";
    }
}
