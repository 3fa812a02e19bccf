package zalrotra.music.guess.christmas.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import zalrotra.music.guess.christmas.MainActivity;
import zalrotra.music.guess.christmas.listener.OnNavigationListener;
import zalrotra.quiz.music.christmas.R;

public class InfoFragment extends Fragment {

    private OnNavigationListener listener;

    public static InfoFragment newInstance() {
        return new InfoFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_info, container, false);
        view.findViewById(R.id.info_fragment_vk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both link buttons do nothing unless getActivity() is a MainActivity.
                if (getActivity() != null && getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).openVkPage();
                }
            }
        });

        view.findViewById(R.id.info_fragment_play_market).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (getActivity() != null && getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).openPlayMarketPage();
                }
            }
        });

        view.findViewById(R.id.fragment_info_disable_ads).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // listener is set in onCreate(); getActivity() must implement OnNavigationListener or that cast
                // throws.
                listener.onDisableAds();
            }
        });

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listener = (OnNavigationListener) getActivity();
    }

    /**
     * onResume() hides the bottom panel and onStop() shows it again. Both cast getActivity() to MainActivity without a
     * check, so this fragment works only inside MainActivity.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) getActivity()).setBottomPanelVisible(false);
    }

    @Override
    public void onStop() {
        super.onStop();
        ((MainActivity) getActivity()).setBottomPanelVisible(true);
    }
}
