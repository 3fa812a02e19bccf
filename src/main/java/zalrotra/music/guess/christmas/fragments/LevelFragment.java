/*
 * Shows a three-column grid of the levels in one category and keeps it in step with saved results.
 * onCreateView reads the category, parent category and progress from the arguments. Each onResume
 * loads the level points from GameDatabase into one LevelAdapter, which is created on the first
 * load and updated after that. onPause keeps the host's sound setting, and onResume restores it,
 * because GameFragment.onResume turns sound off.
 */
package zalrotra.music.guess.christmas.fragments;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import zalrotra.music.guess.christmas.AdsBillingActivity;
import zalrotra.music.guess.christmas.MainActivity;
import zalrotra.music.guess.christmas.adapters.LevelAdapter;
import zalrotra.music.guess.christmas.database.GameDatabase;
import zalrotra.music.guess.christmas.model.Point;
import zalrotra.quiz.music.christmas.R;

public class LevelFragment extends BaseFragment {

    private static final String EXTRA_CATEGORY_ID_TO_LEVEL_FRAGMENT = "com.example.guessmelody - EXTRA CATEGORY_LEVEL_2 TO LEVEL FRAGMENT";
    private static final String EXTRA_PROGRESS_TO_LEVEL_FRAGMENT = "com.example.guessmelody - EXTRA PROGRESS TO LEVEL FRAGMENT";
    private static final String EXTRA_PARENT_CATEGORY_FRAGMENT = "EXTRA PARENT CATEGORY ID";

    private RecyclerView recyclerView;
    /**
     * These are read in onCreateView, so they are set before onResume calls loadLevels.
     */
    private int categoryId, progress, parentCategoryId;
    private LevelAdapter adapter;

    private List<Point> levels;

    // The player's sound choice, kept when the grid pauses, before a game turns the sound off.
    private boolean soundEnabled;

    public static LevelFragment newInstance(int category, int progress, int parentCategory) {
        Bundle args = new Bundle();
        args.putInt(EXTRA_CATEGORY_ID_TO_LEVEL_FRAGMENT, category);
        args.putInt(EXTRA_PROGRESS_TO_LEVEL_FRAGMENT, progress);
        args.putInt(EXTRA_PARENT_CATEGORY_FRAGMENT, parentCategory);
        LevelFragment fragment = new LevelFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                          Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_level, container, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.fragment_level_recycler_view);
        // The 3 here is the number of columns in the level grid.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(false);

        categoryId = getArguments().getInt(EXTRA_CATEGORY_ID_TO_LEVEL_FRAGMENT);

        parentCategoryId = getArguments().getInt(EXTRA_PARENT_CATEGORY_FRAGMENT);

        // The default of 1 applies only when the key is absent; newInstance always writes the key.
        progress = getArguments().getInt(EXTRA_PROGRESS_TO_LEVEL_FRAGMENT, 1);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setTitleText(R.string.choose_level, true);
        }
        // Levels are reloaded from the database on every onResume(), so results saved during a game
        // appear on return.
        loadLevels();
        // Restores the sound that a game turned off.
        if (soundEnabled) {
            ((AdsBillingActivity) getActivity()).setSoundEnabled(true);
        }
    }

    private void loadLevels() {

        // Points are queried by both ids, so the same categoryId under another parent gives a
        // different list.
        levels = GameDatabase.getInstance(getActivity()).getLevelPoints(categoryId, parentCategoryId);

        if (adapter == null) {
            // The constructor values, including progress and the 10, are fixed at first creation;
            // later loads change only the list, through setLevels.
            adapter = new LevelAdapter(getActivity(), 10, progress, categoryId, levels, parentCategoryId);
        } else {
            adapter.setLevels(levels);
        }
        // The adapter is attached again because the RecyclerView may belong to a newly created
        // view.
        recyclerView.setAdapter(adapter);
        // After setLevels, the grid is redrawn from the newly loaded list.
        adapter.notifyDataSetChanged();
    }

    /**
     * Counterpart to GameFragment.onResume(), which turns sound off: keeps the choice for onResume().
     * The cast is unchecked, so the host must be an AdsBillingActivity.
     */
    @Override
    public void onPause() {
        super.onPause();
        // soundEnabled is false until the first onPause, so the first onResume leaves sound alone.
        // Example: sound is on, the grid pauses and keeps true, the game turns sound off, and
        // returning turns it back on.
        soundEnabled = ((AdsBillingActivity) getActivity()).isSoundEnabled();
    }
}
