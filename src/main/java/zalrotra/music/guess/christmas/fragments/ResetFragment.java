/*
 * Builds a settings screen with a reset-results button, a sound toggle and a disable-ads button.
 * The reset button is enabled only while GameDatabase holds points. Pressing it asks the host
 * activity, through OnDoneListener, to do the reset, then rereads the database to update the
 * button. onCreate must run before any click because it captures the host as OnNavigationListener
 * for the disable-ads button, and the host must implement that interface or the cast throws.
 */
package zalrotra.music.guess.christmas.fragments;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import zalrotra.music.guess.christmas.AdsBillingActivity;
import zalrotra.music.guess.christmas.database.GameDatabase;
import zalrotra.music.guess.christmas.listener.OnDoneListener;
import zalrotra.music.guess.christmas.listener.OnNavigationListener;
import zalrotra.quiz.music.christmas.R;

public class ResetFragment extends NavFragment {

    private ConstraintLayout resetButton;
    private OnNavigationListener adListener;
    private boolean hasResults;

    public static ResetFragment newInstance() {
        return new ResetFragment();
    }

    // Reset is only possible when there are saved results
    private void updateResetState() {
        // A count of zero disables the button, so a reset can't be requested when there is nothing
        // to clear.
        hasResults = GameDatabase.getInstance(getActivity()).getPointsCount() > 0;
        resetButton.setEnabled(hasResults);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reset, container, false);
        resetButton = view.findViewById(R.id.fragment_reset_reset_result);
        updateResetState();
        resetButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (getActivity() instanceof OnDoneListener)
                    ((OnDoneListener) getActivity()).onDone();

                // Rereads the count after onDone, so the button greys out at once if onDone
                // cleared the points before returning.
                updateResetState();
            }
        });

        view.findViewById(R.id.fragment_result_music_ctrl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sound state lives on the activity, so under any host that is not an
                // AdsBillingActivity this button does nothing.
                if (getActivity() == null || !(getActivity() instanceof AdsBillingActivity))
                    return;

                AdsBillingActivity activity = ((AdsBillingActivity) getActivity());
                activity.setSoundEnabled(!activity.isSoundEnabled());
            }
        });

        view.findViewById(R.id.fragment_result_disable_ads).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adListener.onDisableAds();
            }
        });

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hasResults = false;
        adListener = (OnNavigationListener) getActivity();
    }

}
