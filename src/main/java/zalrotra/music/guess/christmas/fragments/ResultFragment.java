/*
 * Shows the outcome of one answered question: a green frame with the right text or a red frame
 * with the wrong text, the points earned, and prev, repeat and next arrows. All state comes from
 * the arguments set in newInstance. Each arrow click goes to the host activity through
 * OnSubmitListener.onSubmit with the category, question index, an action string and the parent
 * category, so the host picks the question to load. onResume sets the title and shows an ad, and
 * onCreate requires the host to implement both listener interfaces.
 */
package zalrotra.music.guess.christmas.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import zalrotra.music.guess.christmas.AdsBillingActivity;
import zalrotra.music.guess.christmas.MainActivity;
import zalrotra.music.guess.christmas.dialogs.RewardDialog;
import zalrotra.music.guess.christmas.listener.OnNavigationListener;
import zalrotra.music.guess.christmas.listener.OnSubmitListener;
import zalrotra.quiz.music.christmas.R;

public class ResultFragment extends Fragment implements View.OnClickListener {

    /**
     * Position of the question in its set; the arrows treat 1 as the first question and 10 as the
     * last.
     */
    private int index;
    /**
     * Forced to 0 on a wrong answer in onCreateView; onResume then uses 0 to choose the rewarded
     * ad.
     */
    private int points;
    private int categoryLevel2;
    private int parentCategory;
    private OnSubmitListener listener;
    private OnNavigationListener adListener;

    /**
     * Keeps all five values in the arguments bundle so they survive fragment recreation; order
     * becomes index and level becomes categoryLevel2.
     */
    public static ResultFragment newInstance(boolean success, int order, int points, int level, int parentCategory) {
        Bundle arguments = new Bundle();
        arguments.putBoolean("com.example.guessmelody - EXTRA VALUE TO RESULT DIALOG", success);
        arguments.putInt("com.example.guessmelody - EXTRA INDEX TO RESULT DIALOG", order);
        arguments.putInt("com.example.guessmelody - EXTRA POINTS TO RESULT DIALOG", points);
        arguments.putInt("com.example.guessmelody - EXTRA CATEGORY_LEVEL_2 TO RESULT DIALOG", level);
        arguments.putInt("parentCategoryID", parentCategory);

        ResultFragment fragment = new ResultFragment();
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.result_dialog, null);

        boolean result = getArguments().getBoolean("com.example.guessmelody - EXTRA VALUE TO RESULT DIALOG");
        index = getArguments().getInt("com.example.guessmelody - EXTRA INDEX TO RESULT DIALOG");
        points = getArguments().getInt("com.example.guessmelody - EXTRA POINTS TO RESULT DIALOG");
        categoryLevel2 = getArguments().getInt("com.example.guessmelody - EXTRA CATEGORY_LEVEL_2 TO RESULT DIALOG");

        // A wrong answer worth 5 points therefore shows 0, and onResume then shows the rewarded ad
        // instead of the interstitial.
        if (!result)
            points = 0;

        view.findViewById(R.id.result_dialog_frame).setBackgroundResource(
                result ? R.color.green : R.color.red
        );
        ((TextView) view.findViewById(R.id.result_dialog_value)).setText(
                result ? getResources().getText(R.string.right) : getResources().getText(R.string.wrong)
        );
        ((TextView) view.findViewById(R.id.result_dialog_points)).setText(
                String.format(getString(R.string.you_points), points));

        // Both this button and the host navigation go through onDisableAds on the host activity.
        view.findViewById(R.id.fragment_result_disable_ads).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adListener.onDisableAds();
            }
        });

        ImageView ivPrev = view.findViewById(R.id.result_dialog_prev);
        ImageView ivRepeat = view.findViewById(R.id.result_dialog_repeat);
        ImageView ivNext = view.findViewById(R.id.result_dialog_next);

        // No previous question for the first one, no next after the last one or a wrong answer
        if (index == 1)
            ivPrev.setVisibility(View.INVISIBLE);

        if (index == 10 || !result)
            ivNext.setVisibility(View.INVISIBLE);

        // All three arrows share this fragment's onClick, which tells them apart by view id.
        ivPrev.setOnClickListener(this);
        ivRepeat.setOnClickListener(this);
        ivNext.setOnClickListener(this);

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView and onResume, so both listeners are set before any
        // click; a host missing either interface throws ClassCastException here.
        listener = (OnSubmitListener) getActivity();
        adListener = (OnNavigationListener) getActivity();
        parentCategory = getArguments().getInt("parentCategoryID");
    }

    /**
     * Shows a RewardDialog targeting this fragment with request code 1; it needs an attached
     * activity for its fragment manager.
     */
    public void showRewardDialog() {
        FragmentManager manager = getActivity().getSupportFragmentManager();
        RewardDialog dialog = new RewardDialog();
        dialog.setTargetFragment(this, 1);
        dialog.show(manager, "REWARD DIALOG");
    }

    @Override
    public void onResume() {
        super.onResume();

        // The ad calls inside this block cast to AdsBillingActivity, which only works if
        // MainActivity is one.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setTitleText(R.string.progress, false);

            // Rewarded ad when no points were earned, interstitial otherwise
            if (points == 0) {
                ((AdsBillingActivity) getActivity()).showRewardAd();
            } else {
                ((AdsBillingActivity) getActivity()).showInterstitial();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // A null listener, as when no activity was attached during onCreate, drops the click.
        if (listener == null)
            return;

        // The same index goes out for every arrow, so the host must work out the target question
        // from the index and the action string.
        switch (v.getId()) {
            case R.id.result_dialog_next: {
                listener.onSubmit(categoryLevel2, index, "com.example.guessmelody - NEXT", parentCategory);
                break;
            }
            case R.id.result_dialog_prev: {
                listener.onSubmit(categoryLevel2, index, "com.example.guessmelody - PREV", parentCategory);
                break;
            }
            case R.id.result_dialog_repeat: {
                listener.onSubmit(categoryLevel2, index, "com.example.guessmelody - REPEAT", parentCategory);
                break;
            }
            // Clicks from any other view are ignored.
            default: {
                return;
            }
        }
    }

}
