/*
 * Shows the in-app purchase screen, whose buy button asks the host AdsBillingActivity to start the
 * no-ads purchase. It keeps no state of its own and reads getActivity() again on each click.
 */
package zalrotra.music.guess.christmas.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import zalrotra.music.guess.christmas.AdsBillingActivity;
import zalrotra.quiz.music.christmas.R;

public class InAppFragment extends Fragment {

    public static InAppFragment newInstance() {
        return new InAppFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // false keeps the inflated view out of container; the fragment manager attaches the
        // returned view itself.
        View view = inflater.inflate(R.layout.fragment_inapp, container, false);
        view.findViewById(R.id.inapp_fragment_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The click does nothing unless getActivity() is an AdsBillingActivity.
                if (getActivity() != null && getActivity() instanceof AdsBillingActivity) {
                    ((AdsBillingActivity) getActivity()).buyNoAds();
                }
            }
        });
        return view;
    }



}
