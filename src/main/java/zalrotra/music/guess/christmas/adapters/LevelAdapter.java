/*
 * Shows numbered levels 1 to levelCount for one category. Rows are coloured from a repeating
 * three-colour cycle and matched against a list of stored Point results. Rows with a result show
 * their points. The row right after the last result is open, and later rows are gray. A tap on an
 * open row reports the 1-based level number to the context as OnTapListener; a tap on a later row
 * shows a toast. setLevels swaps the result list that bind and onClick read.
 */
package zalrotra.music.guess.christmas.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.LinkedList;
import java.util.List;

import zalrotra.music.guess.christmas.model.Point;
import zalrotra.music.guess.christmas.listener.OnTapListener;
import zalrotra.quiz.music.christmas.R;

public class LevelAdapter extends RecyclerView.Adapter {

    private Context context;
    private OnTapListener listener;
    private int levelCount, group, categoryId, parentCategoryId;
    private List<Integer> levelColors;
    private List<Point> levels;

    /**
     * The context must implement OnTapListener, or the cast throws. The item count comes from
     * levelCount, not from the size of levels.
     */
    public LevelAdapter(Context context, int levelCount, int group, int categoryId, List<Point> levels,
                        int parentCategoryId) {
        this.context = context;
        this.group = group;
        this.levelCount = levelCount;
        this.listener = (OnTapListener) this.context;
        this.categoryId = categoryId;
        this.parentCategoryId = parentCategoryId;

        // Levels cycle through the color schemes 1, 2, 3.
        levelColors = new LinkedList<>();
        // k cycles 0, 1, 2 and maps to schemes 1, 2, 3, so levelCount 5 gives [1, 2, 3, 1, 2].
        int k = 0;
        for (int i = 0; i < this.levelCount; i++) {
            if (k == 0) {
                levelColors.add(1);
            } else if (k == 1) {
                levelColors.add(2);
            } else if (k == 2) {
                levelColors.add(3);
            }
            k++;
            if (k == 3) {
                k = 0;
            }
        }

        this.levels = levels;
    }

    @Override
    public int getItemCount() {
        // levelColors is always built in the constructor, so the count equals levelCount, or 0
        // when levelCount is not positive.
        if (levelColors != null) {
            return levelColors.size();
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LevelHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_level,
                parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((LevelHolder)holder).bind(position);
    }

    private class LevelHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView levelView, numberView, pointsView;
        /**
         * Saved by bind so that onClick uses the index of the row's current level.
         */
        private int position;
        private LinearLayout background;

        public LevelHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            levelView = (TextView) itemView.findViewById(R.id.item_level_level);
            numberView = (TextView) itemView.findViewById(R.id.item_level_number);
            pointsView = (TextView) itemView.findViewById(R.id.item_level_points);
            background = (LinearLayout) itemView.findViewById(R.id.item_level_background);
        }

        // 0 is the locked (gray) scheme, 1 to 3 the open ones.
        private void applyColors(int id) {
            // The switch fills both resource ids. Any id outside 0 to 3 returns before touching
            // the views, leaving their previous colours.
            int color = 0;
            int background = 0;
            switch (id) {
                case 0:
                    color = R.color.main_menu_gray;
                    numberView.setTextColor(LevelAdapter.this.context.getResources().getColor
                            (R.color.main_menu_gray));
                    background = R.drawable.custom_circle_gray;
                    break;
                case 1:
                    color = R.color.main_menu_orange;
                    numberView.setTextColor(LevelAdapter.this.context.getResources().getColor
                            (R.color.main_menu_orange));
                    background = R.drawable.custom_circle_orange;
                    break;
                case 2:
                    color = R.color.green;
                    numberView.setTextColor(LevelAdapter.this.context.getResources().getColor
                            (R.color.green));
                    background = R.drawable.custom_circle_green;
                    break;
                case 3:
                    color = R.color.category_blue;
                    numberView.setTextColor(LevelAdapter.this.context.getResources().getColor
                            (R.color.category_blue));
                    background = R.drawable.custom_circle_blue;
                    break;
                default:
                    return;
            }
            // One scheme is applied to three views: the number circle, the row background and the
            // level label.
            numberView.setBackgroundResource(background);
            this.background.setBackgroundColor(LevelAdapter.this.context.getResources()
                    .getColor(color));
            levelView.setTextColor(LevelAdapter.this.context.getResources()
                    .getColor(color));
        }

        /**
         * Looks for the result whose 1-based index equals position + 1, by a linear scan of
         * levels.
         */
        public void bind(int position) {
            this.position = position;
            Point match = null;
            for (Point point : levels) {
                if (this.position + 1 == point.getIndex()) {
                    match = point;
                    break;
                }
            }
            // No stored result: the row starts gray with its number shown and no points.
            if (match == null) {
                applyColors(0);
                numberView.setText((this.position + 1) + "");
                pointsView.setText("");
                // The first level not yet played is open.
                if (levels.size() == this.position) {
                    // With three stored results, the row at position 3 (level 4) takes its colour
                    // from levelColors instead of staying gray.
                    applyColors(levelColors.get(this.position));
                    numberView.setText("" + (this.position + 1));
                }
            } else {
                // The label shows the stored score followed by the localised points word, for
                // example "40 points".
                applyColors(levelColors.get(this.position));
                numberView.setText("" + (this.position + 1));
                pointsView.setText(match.getPoints() + " " + LevelAdapter.this.context.getResources()
                        .getString(R.string.points));
            }
        }

        @Override
        public void onClick(View view) {
            // Positions up to levels.size() pass. With three results, positions 0 to 3 (levels 1
            // to 4) open and position 4 shows the toast. This matches the open row in bind when
            // the results cover levels 1 to n.
            if (position > levels.size()) {
                Toast.makeText(LevelAdapter.this.context, R.string.level_is_not_open,
                        Toast.LENGTH_SHORT).show();
                return;
            }
            if (listener != null) {
                // Sends the 1-based level number along with both category ids.
                listener.onTap(this.position + 1, categoryId, parentCategoryId);
            }
        }
    }

    /**
     * Rows show the new list only once they are bound again.
     */
    public void setLevels(List<Point> levels) {
        this.levels = levels;
    }

}
