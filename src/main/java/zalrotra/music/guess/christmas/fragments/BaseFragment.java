package zalrotra.music.guess.christmas.fragments;

import android.support.v4.app.Fragment;

import zalrotra.music.guess.christmas.AdsBillingActivity;
import zalrotra.music.guess.christmas.MainActivity;

/**
 * Subclasses that call super.onResume() show an interstitial, but only when getActivity() is a MainActivity.
 */
public class BaseFragment extends Fragment {

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() instanceof MainActivity) {
            ((AdsBillingActivity) getActivity()).showInterstitial();
        }
    }
}
