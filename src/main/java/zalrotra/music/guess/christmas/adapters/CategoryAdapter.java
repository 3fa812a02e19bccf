/*
 * Fills a RecyclerView with category rows whose integer ids double as string resources. Each row
 * shows a title, a progress fraction from StatsFormatter and alternating orange and blue colours,
 * or gray with an empty count when CategoryRepository reports the category locked. Taps go to the
 * hosting context, cast to OnProgressListener, to open a category. In modes other than 1, tapping
 * a locked category instead hands its cost to the separate OnScoreChangedListener.
 */
package zalrotra.music.guess.christmas.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import zalrotra.music.guess.christmas.model.CategoryRepository;
import zalrotra.music.guess.christmas.listener.OnProgressListener;
import zalrotra.music.guess.christmas.listener.OnScoreChangedListener;
import zalrotra.music.guess.christmas.settings.StatsFormatter;
import zalrotra.quiz.music.christmas.R;

public class CategoryAdapter extends RecyclerView.Adapter {

    private Context context;
    private OnProgressListener categoryListener;
    private List<Integer> categories;
    private CategoryRepository lockChecker;
    private int mode, parentCategory;
    private StatsFormatter formatter;
    private OnScoreChangedListener levelListener;

    /**
     * The context must implement OnProgressListener, or the cast throws ClassCastException here.
     * The listener argument is used only for taps on locked categories.
     */
    public CategoryAdapter(Context context, List<Integer> categories, int mode, int parentCategory, OnScoreChangedListener listener) {
        this.context = context;
        lockChecker = new CategoryRepository(this.context);
        formatter = new StatsFormatter(this.context);
        levelListener = listener;
        categoryListener = (OnProgressListener) this.context;
        this.categories = categories;
        this.mode = mode;
        this.parentCategory = parentCategory;
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty list view instead of a NullPointerException.
        if (categories != null) {
            return categories.size();
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryHolder(LayoutInflater.from(context).inflate(R.layout.item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((CategoryHolder)holder).bind(position);
    }

    /**
     * Each holder keeps the id from its latest bind, so a click always acts on the category the
     * row currently shows.
     */
    private class CategoryHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView titleView, countView;
        // Category id (a string resource) shown by this holder.
        private int categoryId;
        private LinearLayout background;

        public CategoryHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.item_category_title);
            countView = (TextView) itemView.findViewById(R.id.item_category_count);
            background = (LinearLayout) itemView.findViewById(R.id.item_category_background);
            itemView.setOnClickListener(this);
        }

        public void bind(int position) {
            // The category id serves as the title resource and the lookup key.
            categoryId = categories.get(position);
            titleView.setText(categoryId);
            // Mode 1 computes the fraction from the category alone; every other mode also passes
            // parentCategory.
            if (mode == 1) {
                countView.setText(formatter.getFraction(categoryId));
            } else {
                countView.setText(formatter.getFraction(categoryId, parentCategory));
            }
            // Alternates by position: 0 is orange, 1 is blue, 2 is orange again.
            if (position % 2 == 0) {
                background.setBackgroundColor(context.getResources().getColor(R.color.main_menu_orange));
                countView.setBackgroundResource(R.drawable.custom_circle_orange);
            } else {
                background.setBackgroundColor(context.getResources().getColor(R.color.category_blue));
                countView.setBackgroundResource(R.drawable.custom_circle_blue);
            }
            // Runs after the alternating colours, so a locked row overrides them with gray and its
            // count text is cleared.
            if (!lockChecker.isCategoryEnabled(categoryId)) {
                background.setBackgroundColor(context.getResources().getColor(R.color.main_menu_gray));
                countView.setBackgroundResource(R.drawable.custom_circle_gray);
                countView.setText("");
            }
        }

        @Override
        public void onClick(View v) {
            if (categoryListener != null) {
                // Mode 1 opens the category with no lock check and passes categoryId as its own
                // parent. In other modes a locked category reports its cost to levelListener
                // instead, for example id X with cost 20 becomes onScoreChanged(X, 20).
                if (mode == 1) {
                    categoryListener.onProgress(categoryId, mode, categoryId);
                } else {
                    if (lockChecker.isCategoryEnabled(categoryId)) {
                        categoryListener.onProgress(categoryId, mode, parentCategory);
                    } else {
                        levelListener.onScoreChanged(categoryId, lockChecker.getCategoryCost(categoryId));
                    }
                }
            }
        }

    }

}
