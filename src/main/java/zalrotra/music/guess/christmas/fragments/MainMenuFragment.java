/*
 * Shows the main menu and forwards its buttons to the host's OnNavigationListener, with a music
 * icon that toggles the host's sound. onCreate takes the host as the listener, and onCreateView
 * routes all six tappable views to this fragment's onClick. onResume sets the host title and
 * redraws the icon from the host's current sound state. The host must implement
 * OnNavigationListener, or the cast in onCreate throws. The music toggle and the onResume refresh
 * act only when the host is an AdsBillingActivity or a MainActivity, as checked there.
 */
package zalrotra.music.guess.christmas.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import zalrotra.music.guess.christmas.AdsBillingActivity;
import zalrotra.music.guess.christmas.MainActivity;
import zalrotra.music.guess.christmas.listener.OnNavigationListener;
import zalrotra.quiz.music.christmas.R;

public class MainMenuFragment extends Fragment implements View.OnClickListener {

    /**
     * Set in onCreateView; its image is changed by the toggle in onClick and again in every
     * onResume.
     */
    private ImageView musicIcon;

    public static MainMenuFragment newInstance() {
        return new MainMenuFragment();
    }

    /**
     * Taken from the host in onCreate; onClick returns early while it is null.
     */
    private OnNavigationListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_main_menu, container, false);

        view.findViewById(R.id.main_fragment_start_game).setOnClickListener(this);
        view.findViewById(R.id.main_fragment_achievements).setOnClickListener(this);

        view.findViewById(R.id.main_fragment_info).setOnClickListener(this);
        view.findViewById(R.id.main_fragment_settings).setOnClickListener(this);
        view.findViewById(R.id.main_fragment_inapp).setOnClickListener(this);

        musicIcon = (ImageView) view.findViewById(R.id.main_fragment_music_controller);
        // The icon goes through the same onClick as the menu buttons and is told apart by its id.
        musicIcon.setOnClickListener(this);

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listener = (OnNavigationListener) getActivity();
    }

    @Override
    public void onClick(View v) {
        // listener is set in onCreate(); clicks before that are ignored.
        if (listener == null) {
            return;
        }

        // The mapping is fixed here: start game goes to onStartGame, in-app to onDisableAds, achievements
        // to page 0, info to 1 and settings to 2. Reordering the pages means changing these
        // numbers.
        switch (v.getId()) {
            case R.id.main_fragment_start_game:
                listener.onStartGame();
                break;

            case R.id.main_fragment_inapp:
                listener.onDisableAds();
                break;

            case R.id.main_fragment_settings:
                listener.onPageSelected(2);
                break;

            case R.id.main_fragment_info:
                listener.onPageSelected(1);
                break;

            case R.id.main_fragment_achievements:
                listener.onPageSelected(0);
                break;

            case R.id.main_fragment_music_controller:

                // The toggle does nothing unless getActivity() is an AdsBillingActivity.
                if (getActivity() != null && getActivity() instanceof AdsBillingActivity) {

                    AdsBillingActivity activity = (AdsBillingActivity)getActivity();

                    // Flips the current setting, so each tap turns sound on if it was off and off
                    // if it was on.
                    activity.setSoundEnabled(! activity.isSoundEnabled());

                    // The icon is drawn from the value read back after the change, not from a
                    // guessed new value.
                    musicIcon.setImageResource(activity.isSoundEnabled()?
                            R.drawable.music_on: R.drawable.music_off);

                }

                break;

            // Unknown ids are ignored.
            default:
                return;
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // The icon is refreshed on every onResume(), so sound changes made elsewhere, such as by
        // GameFragment.onResume(), show up on return.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setTitleText(R.string.choose_category, false);

            // The icon shows music_on when sound is enabled and music_off when it is not.
            musicIcon.setImageResource(((AdsBillingActivity)getActivity()).isSoundEnabled()?
                    R.drawable.music_on: R.drawable.music_off);
        }
    }

}
