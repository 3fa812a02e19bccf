/*
 * Checks the ad rules through MainActivity with the test builds of Ads and Billing: a banner on
 * start, an interstitial when a screen opens, a rewarded ad paying coins after a wrong answer, and
 * the no-ads purchase. Billing.setAnswerPaid decides whether the purchase flow reports a payment,
 * and AppRobot resets it to unpaid before each test.
 */
package zalrotra.music.guess.christmas;

import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import ads.Ads;
import billing.Billing;
import zalrotra.music.guess.christmas.fragments.InAppFragment;
import zalrotra.quiz.music.christmas.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class AdsTest extends AppRobot {

    private int interstitials() {
        // Interstitials are counted from the Ads log tag, so the tests compare counts before and
        // after an action rather than relying on an absolute value.
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Ads.TAG)) {
            if (item.msg.contains("interstitial")) {
                count++;
            }
        }
        return count;
    }

    private ViewGroup banner() {
        return activity.findViewById(R.id.main_bottom_panel);
    }

    private void buyNoAds() {
        click(R.id.main_fragment_inapp);
        assertTrue(screen() instanceof InAppFragment);
        click(R.id.inapp_fragment_buy);
        activity.onBackPressed();
        idle();
    }

    @Test
    public void bannerShowsAndAScreenOpeningShowsAnInterstitial() {
        start();
        assertEquals("Ad", ((TextView) banner().getChildAt(0)).getText().toString());
        assertEquals(0, interstitials());

        click(R.id.main_fragment_start_game);

        assertEquals(1, interstitials());
    }

    @Test
    public void aWrongAnswerBringsTheRewardedAdAndItsCoins() throws InterruptedException {
        start();
        openLevels(0, 0);
        startLevel(0);

        click(R.id.fragment_game_1);

        // The five coins, and the header showing them, come from the single reward coin that the
        // rewarded ad pays after the zero-point wrong answer.
        assertEquals(5, database().getCoins());
        assertEquals("5", text(R.id.main_coins));
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("REWARD DIALOG"));
    }

    @Test
    public void anUnpaidPurchaseLeavesTheAds() {
        start();
        buyNoAds();

        assertEquals(1, banner().getChildCount());
        int before = interstitials();
        click(R.id.main_fragment_start_game);
        assertEquals(before + 1, interstitials());
    }

    @Test
    public void aPaidPurchaseRemovesTheAdsForGood() {
        Billing.setAnswerPaid(true);
        start();
        buyNoAds();

        assertEquals(0, banner().getChildCount());
        int before = interstitials();
        click(R.id.main_fragment_start_game);
        assertEquals(before, interstitials());

        // A second activity reads the flag that the purchase saved, so no banner comes back.
        start();
        assertEquals(0, banner().getChildCount());
    }
}
