/*
 * Shows the player's progress as a text label and passes a tap on the disable-ads button to the
 * host activity. onCreate builds the StatsFormatter and takes the host as the navigation listener.
 * The Fragment lifecycle runs onCreate before onCreateView, so the label can be read from it
 * there.
 */
package zalrotra.music.guess.christmas.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import zalrotra.music.guess.christmas.listener.OnNavigationListener;
import zalrotra.music.guess.christmas.settings.StatsFormatter;
import zalrotra.quiz.music.christmas.R;

public class AchievementsFragment extends BaseFragment {

    /**
     * Built from the host activity in onCreate. Its label is read once, when the view is created,
     * so the text is not refreshed while the view stays alive.
     */
    private StatsFormatter progressModel;

    private OnNavigationListener listener;

    public static AchievementsFragment newInstance() {
        return new AchievementsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                          Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_achievements, container, false);

        ((TextView) view.findViewById(R.id.fragment_achievements_progress)).setText(progressModel.getPercentLabel());

        view.findViewById(R.id.fragment_ach_disable_ads).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Relies on onCreate() having cast getActivity() to OnNavigationListener; a host without it throws
                // there.
                listener.onDisableAds();
            }
        });

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        progressModel = new StatsFormatter(getActivity());
        listener = (OnNavigationListener) getActivity();
    }
}
