/*
 * Turns counts from GameDatabase and CategoryRepository into display strings: the overall percent
 * of questions scored, fractions of points over questions per category or per parent category, and
 * the coin balance. The database handle is static, so each new instance replaces it for all
 * instances.
 */
package zalrotra.music.guess.christmas.settings;

import android.annotation.SuppressLint;
import android.content.Context;

import zalrotra.music.guess.christmas.model.CategoryRepository;
import zalrotra.music.guess.christmas.database.GameDatabase;

public class StatsFormatter {

    private Context context;
    private static GameDatabase statistics;
    private CategoryRepository counter;

    /**
     * The GameDatabase comes from getInstance, while a new CategoryRepository is built for each
     * formatter.
     */
    public StatsFormatter(Context context) {
        this.context = context;
        statistics = GameDatabase.getInstance(this.context);
        counter = new CategoryRepository(context);
    }

    @SuppressLint("DefaultLocale")
    public String getPercentLabel() {
        return getPercent() + "%";
    }

    @SuppressLint("DefaultLocale")
    public String getFraction(int parentCategoryId) {
        // E.g. 4 scored points in a parent category with 12 questions gives 4/12.
        return String.format("%d/%d",
                statistics.countPointsByCategory(parentCategoryId),
                counter.countQuestionsByParent(parentCategoryId));
    }

    @SuppressLint("DefaultLocale")
    public String getFraction(int categoryId, int parentCategoryId) {
        // Unlike the parent-only overload, the question count here comes from the single category,
        // while points are filtered by both ids.
        return String.format("%d/%d",
                statistics.countPoints(categoryId, parentCategoryId),
                counter.getQuestionCount(categoryId));
    }

    public int getPercent() {
        // Computed in doubles, multiplied before dividing so that 29 of 100 gives 29, and truncated,
        // e.g. 7 of 30 gives 23; with a total of 0, no points
        // yields 0 and any points yield Integer.MAX_VALUE.
        return (int) (statistics.getPointsCount() * 100.0D / counter.getTotalQuestionCount());
    }

    public String getScoreText() {
        return statistics.getCoins() + "";
    }
}
