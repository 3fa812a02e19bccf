/*
 * Shows the categories passed in as arguments in a two-column grid, and handles buying a category.
 * newInstance packs the arguments, onCreate reads them back, and onResume sets the host title and
 * binds a CategoryAdapter that is created only once. The adapter gets this fragment as its
 * OnScoreChangedListener. onScoreChanged opens a BuyDialog whose target is this fragment with
 * request code 10. When that code comes back with RESULT_OK, onActivityResult refreshes the host
 * stats, saves the purchase and re-runs onResume.
 */
package zalrotra.music.guess.christmas.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import zalrotra.music.guess.christmas.MainActivity;
import zalrotra.music.guess.christmas.adapters.CategoryAdapter;
import zalrotra.music.guess.christmas.dialogs.BuyDialog;
import zalrotra.music.guess.christmas.listener.OnScoreChangedListener;
import zalrotra.music.guess.christmas.settings.PreferenceHelper;
import zalrotra.quiz.music.christmas.R;

public class CategoryFragment extends BaseFragment implements OnScoreChangedListener {

    private RecyclerView recyclerView;

    private List<Integer> categories;
    /**
     * Picks the title in onResume: true shows choose_category, false shows progress.
     */
    private boolean moveMode;
    /**
     * Stored under the "EXTRA LEVEL" key and handed unchanged to the adapter.
     */
    private int mode;
    private int parentCategory;
    private CategoryAdapter categoryAdapter;

    /**
     * The list is cast to ArrayList for the Bundle, so any other List implementation throws
     * ClassCastException. The key strings must match the ones read back in onCreate().
     */
    public static CategoryFragment newInstance(List<Integer> categories, boolean move, int mode, int parentCategory) {
        Bundle args = new Bundle();
        args.putIntegerArrayList("EXTRA CATEGORIES", (ArrayList<Integer>) categories);
        args.putBoolean("EXTRA MOVE", move);
        args.putInt("EXTRA LEVEL", mode);
        args.putInt("EXTRA PARENT CATEGORY", parentCategory);
        CategoryFragment fragment = new CategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                          Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_level, container, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.fragment_level_recycler_view);

        // The 2 here is the number of columns in the category grid.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(manager);

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK with request code 10 does anything; any other result or code falls
        // through silently.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 10:
                        if (getActivity() instanceof MainActivity) {
                            ((MainActivity) getActivity()).refreshStats();
                        }
                        // The int stored under "extra" in the result Intent, or 0 if it is absent,
                        // is saved together with true.
                        PreferenceHelper.savePreference(getActivity(), true, data.getIntExtra("extra", 0));
                        // Re-runs onResume() so the title and adapter are refreshed after the purchase is
                        // recorded.
                        onResume();
                        break;
                }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is read without a null check, so the fragment must be created through
        // newInstance.
        moveMode = getArguments().getBoolean("EXTRA MOVE");
        categories = getArguments().getIntegerArrayList("EXTRA CATEGORIES");
        mode = getArguments().getInt("EXTRA LEVEL");
        parentCategory = getArguments().getInt("EXTRA PARENT CATEGORY");

    }

    @Override
    public void onScoreChanged(int category, int cost) {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        BuyDialog dialog = BuyDialog.newInstance(category, cost);
        // The target fragment and request code 10 route the dialog's result back to
        // onActivityResult here, where case 10 must match this number.
        dialog.setTargetFragment(this, 10);
        dialog.show(fm, "BUY_FRAGMENT");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setTitleText(moveMode ? R.string.choose_category : R.string.progress, true);
        }

        // The adapter is built once and kept across later onResume() calls; only the RecyclerView binding
        // is redone.
        if (categoryAdapter == null) {
            categoryAdapter = new CategoryAdapter(getActivity(), categories, mode, parentCategory, this);
        }

        // The adapter survives a view rebuild but the RecyclerView does not, so each onResume
        // attaches the kept adapter to the current view.
        recyclerView.setAdapter(categoryAdapter);
    }
}
