package zalrotra.music.guess.christmas.fragments;

import android.support.v4.app.Fragment;

import zalrotra.music.guess.christmas.AdsBillingActivity;
import zalrotra.music.guess.christmas.MainActivity;

/**
 * Subclasses that call super.t() show an interstitial, but only when n() is a MainActivity.
 */
public class BaseFragment extends Fragment {

    @Override
    public void t() {
        super.t();
        if (n() instanceof MainActivity) {
            ((AdsBillingActivity) n()).showInterstitial();
        }
    }
}
