/*
 * Stand-in for the ad network's SDK, which is not rebuilt here: a banner is a plain view that says
 * "Ad", and interstitials and rewarded ads are only logged (tag "Ads"); a rewarded ad closes at
 * once and then reports its reward.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public final class Ads {

    public static final String TAG = "Ads";

    public interface RewardListener {
        void onRewarded();
    }

    private Ads() {
    }

    public static void initialize(Context context, String appId) {
        Log.i(TAG, "initialized for app " + appId);
    }

    public static void showBanner(ViewGroup container, String adUnitId) {
        TextView banner = new TextView(container.getContext());
        banner.setText("Ad");
        banner.setGravity(Gravity.CENTER);
        // The banner view is added at once, with no load or network request, whereas an ad SDK
        // loads its banner asynchronously.
        container.addView(banner, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Log.i(TAG, "banner shown for unit " + adUnitId);
    }

    public static void showInterstitial(Activity activity) {
        Log.i(TAG, "interstitial shown");
    }

    public static void showRewarded(Activity activity, final RewardListener listener) {
        Log.i(TAG, "rewarded ad shown");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onRewarded();
            }
        });
    }
}
