/*
 * Base for the app's activities that owns the background music and every ad call. The music toggle
 * is built in onCreate, started on each resume and stopped on each pause, and setSoundEnabled
 * changes it in between. Every ad call first reads the stored no-ads flag, so once a purchase
 * saves it no banner, interstitial or rewarded ad is shown, in this run or any later one. A
 * subclass calls startAds once its layout exists and answers onRewardEarned after a rewarded ad
 * pays out.
 */
package zalrotra.music.guess.christmas;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;

import ads.Ads;
import billing.Billing;
import zalrotra.music.guess.christmas.database.GameDatabase;
import zalrotra.music.guess.christmas.settings.AdUnits;
import zalrotra.music.guess.christmas.settings.BackgroundMusicToggle;
import zalrotra.music.guess.christmas.settings.PreferenceHelper;

/**
 * Base activity with the background music, the ads and the no-ads purchase. Ads show only until
 * "no ads" is bought.
 */
public abstract class AdsBillingActivity extends AppCompatActivity {

    /**
     * Serves both as the billing product id and as the preference key that a paid result is saved
     * under.
     */
    private static final String NO_ADS = "no_ads";

    private BackgroundMusicToggle musicToggle;
    private ViewGroup bannerContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        musicToggle = new BackgroundMusicToggle(this);
    }

    protected void startAds(ViewGroup bannerContainer) {
        // Kept so that a later paid purchase can empty the banner; buyNoAds relies on startAds
        // having run first.
        this.bannerContainer = bannerContainer;
        if (!isNoAdsBought()) {
            Ads.initialize(this, AdUnits.getAppId());
            Ads.showBanner(bannerContainer, AdUnits.getBannerAdUnitId());
        }
    }

    private boolean isNoAdsBought() {
        // Read on every call rather than cached, so a purchase made in this run takes effect for
        // the very next ad.
        return PreferenceHelper.loadPreference(this, NO_ADS);
    }

    public void showInterstitial() {
        if (!isNoAdsBought()) {
            Ads.showInterstitial(this);
        }
    }

    public void showRewardAd() {
        if (isNoAdsBought()) {
            return;
        }
        Ads.showRewarded(this, new Ads.RewardListener() {
            @Override
            public void onRewarded() {
                GameDatabase.getInstance(AdsBillingActivity.this).addRewardCoin();
                onRewardEarned();
            }
        });
    }

    /**
     * Called once the reward coins are stored.
     */
    protected abstract void onRewardEarned();

    public void buyNoAds() {
        Billing.purchase(this, NO_ADS, new Billing.PurchaseListener() {
            @Override
            public void onPurchaseResult(String productId, boolean paid) {
                if (paid) {
                    PreferenceHelper.savePreference(AdsBillingActivity.this, true, NO_ADS);
                    bannerContainer.removeAllViews();
                }
            }
        });
    }

    public void setSoundEnabled(boolean enabled) {
        musicToggle.setEnabled(enabled);
        if (enabled) {
            musicToggle.start();
        } else {
            musicToggle.stop();
        }
    }

    public boolean isSoundEnabled() {
        return musicToggle.isEnabled();
    }

    @Override
    protected void onResume() {
        super.onResume();
        musicToggle.start();
    }

    /**
     * The fragments pause inside super.onPause(), and may turn the sound on there; the music stops
     * after them.
     */
    @Override
    protected void onPause() {
        super.onPause();
        musicToggle.stop();
    }
}
