/*
 * Acts as a page whose content depends on a label id passed in as an argument. For the progress
 * label it asks the host to attach AchievementsFragment and hides its own progress views. For
 * reset_result it asks for ResetFragment and keeps those views, and any other label attaches
 * nothing. It also shows the overall percentage from StatsFormatter. While the page is resumed,
 * the host's own progress display is hidden.
 */
package zalrotra.music.guess.christmas.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import zalrotra.music.guess.christmas.MainActivity;
import zalrotra.music.guess.christmas.listener.OnFragmentAttachedListener;
import zalrotra.music.guess.christmas.settings.StatsFormatter;
import zalrotra.quiz.music.christmas.R;

public class NavFragment extends BaseFragment {

    private OnFragmentAttachedListener listener;
    /**
     * Holds a string resource id that serves as the page key, compared against R.string values.
     */
    protected int navLabel;
    private TextView progressText;
    private ProgressBar progressBar;
    private StatsFormatter progressModel;

    public static NavFragment newInstance(int labelId) {

        Bundle args = new Bundle();
        // This key must match the one read in onCreateView.
        args.putInt("navigation label", labelId);
        NavFragment fragment = new NavFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.nav_fragment, container, false);

        progressBar = (ProgressBar) view.findViewById(R.id.nav_fragment_progress_bar);
        progressText = (TextView) view.findViewById(R.id.nav_fragment_progress);

        navLabel = getArguments().getInt("navigation label");

        // Labels other than progress and reset_result attach no child and leave the progress views
        // visible.
        switch (navLabel) {
            case R.string.progress:
                // listener comes from onCreate(). If it is null, no child is attached and the progress
                // bar stays visible.
                if (listener != null) {
                    listener.onFragmentAttached(AchievementsFragment.newInstance());

                    progressBar.setVisibility(View.GONE);
                    progressText.setVisibility(View.GONE);
                }
                break;
            case R.string.reset_result:
                // In the reset branch the progress bar and text stay visible.
                if (listener != null) {
                    listener.onFragmentAttached(ResetFragment.newInstance());
                }
                break;
        }

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must implement OnFragmentAttachedListener or this cast throws; both
        // onCreateView and refreshProgress depend on what onCreate sets up here.
        listener = (OnFragmentAttachedListener) getActivity();
        progressModel = new StatsFormatter(getActivity());
    }

    /**
     * The null checks let this run before or without a view. progressModel is created in onCreate(),
     * which must come first.
     */
    public void refreshProgress() {
        if (progressText != null) {
            // The text shows the formatted label, while the bar below gets the numeric percentage.
            progressText.setText(progressModel.getPercentLabel());
        }

        if (progressBar != null) {
            // The bar is updated even when the progress branch hid it, which has no visible
            // effect.
            progressBar.setProgress(progressModel.getPercent());

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume() hides the host's progress display while this page shows, and onPause() restores it.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity)getActivity()).setTitleText(R.string.progress, true);
            ((MainActivity)getActivity()).setProgressVisible(false);
        }

        // Refreshing on each onResume shows progress saved while another page was in front.
        refreshProgress();
    }

    @Override
    public void onPause() {
        // Restores the host's progress display that onResume hid.
        super.onPause();
        if (getActivity() instanceof MainActivity) {
            ((MainActivity)getActivity()).setProgressVisible(true);
        }
    }
}
