/*
 * Checks the game's bookkeeping through the Robolectric application context. Saving a result keeps
 * one best score per category and level, yet adds every score to the coins. The stats formatter
 * counts results by parent and by category. Paid categories have a coin cost and open only once
 * their preference flag is set.
 */
package zalrotra.music.guess.christmas;

import android.app.Application;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import zalrotra.music.guess.christmas.database.GameDatabase;
import zalrotra.music.guess.christmas.model.CategoryRepository;
import zalrotra.music.guess.christmas.settings.PreferenceHelper;
import zalrotra.music.guess.christmas.settings.StatsFormatter;
import zalrotra.quiz.music.christmas.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The rules the screens rest on: results and coins, the progress figures, locks and costs.
 */
public class RulesTest extends AppRobot {

    /**
     * The same application context feeds the database, the stats formatter and the category
     * repository, so all three see the same stored data.
     */
    private final Application context = RuntimeEnvironment.getApplication();

    @Test
    public void theDatabaseKeepsTheBestResultAndAddsEveryResultToTheCoins() {
        GameDatabase database = GameDatabase.getInstance(context);
        database.savePoints(100, 1, R.string.category_modern_1, R.string.main_category_modern);
        database.savePoints(80, 1, R.string.category_modern_1, R.string.main_category_modern);
        // 80 is below the stored 100, so the best stays 100; the later 120 beats it and replaces
        // it.
        assertEquals(100, database.getLevelPoints(R.string.category_modern_1, R.string.main_category_modern).get(0).getPoints());
        database.savePoints(120, 1, R.string.category_modern_1, R.string.main_category_modern);
        assertEquals(120, database.getLevelPoints(R.string.category_modern_1, R.string.main_category_modern).get(0).getPoints());

        database.savePoints(50, 2, R.string.category_modern_1, R.string.main_category_modern);
        database.savePoints(50, 1, R.string.category_modern_2, R.string.main_category_modern);
        assertEquals(2, database.getLevelPoints(R.string.category_modern_1, R.string.main_category_modern).size());
        // Rows are one per category and level: modern_1 level 1, modern_1 level 2 and modern_2
        // level 1 give 3, although five results were saved.
        assertEquals(3, database.getPointsCount());

        database.addRewardCoin();
        // Every save adds its points, even one that did not beat the best: 100+80+120+50+50 = 400,
        // and the reward coin adds 5, so 405.
        assertEquals(100 + 80 + 120 + 50 + 50 + 5, database.getCoins());
    }

    @Test
    public void statsCountResultsPerParentAndPerCategoryAndTruncateThePercent() {
        GameDatabase database = GameDatabase.getInstance(context);
        for (int level = 1; level <= 10; level++) {
            database.savePoints(10, level, R.string.category_modern_1, R.string.main_category_modern);
            database.savePoints(10, level, R.string.category_modern_2, R.string.main_category_modern);
            database.savePoints(10, level, R.string.category_classic_1, R.string.main_category_classic);
        }
        StatsFormatter stats = new StatsFormatter(context);

        // Modern has 20 results across two categories, against 50 levels; at ten levels per
        // category, as the next line shows, that is five modern categories.
        assertEquals("20/50", stats.getFraction(R.string.main_category_modern));
        assertEquals("10/10", stats.getFraction(R.string.category_modern_2, R.string.main_category_modern));
        // Results match on both the category and the parent id, so modern_2's ten results count
        // for nothing under the classic parent.
        assertEquals("0/10", stats.getFraction(R.string.category_modern_2, R.string.main_category_classic));
        assertEquals("30%", stats.getPercentLabel());

        // The same formatter is used after the table is cleared, so it must read the database on
        // each call rather than keep the counts it found at construction.
        database.clearTable("PointsTable");
        for (int level = 1; level <= 9; level++) {
            for (int category : new int[]{R.string.category_modern_1, R.string.category_modern_2, R.string.category_modern_3}) {
                database.savePoints(10, level, category, R.string.main_category_modern);
            }
        }
        database.savePoints(10, 10, R.string.category_modern_1, R.string.main_category_modern);
        database.savePoints(10, 10, R.string.category_modern_2, R.string.main_category_modern);
        // After the clear, 29 results are saved: nine levels in each of three modern categories,
        // plus level 10 of two of them.
        assertEquals(29, stats.getPercent());
    }

    @Test
    public void paidCategoriesCostCoinsAndOpenOnlyOnceBought() {
        CategoryRepository repository = new CategoryRepository(context);

        assertEquals(0, repository.getCategoryCost(R.string.category_modern_1));
        assertEquals(1400, repository.getCategoryCost(R.string.category_classic_5));
        assertTrue(repository.isCategoryEnabled(R.string.category_modern_1));
        assertFalse(repository.isCategoryEnabled(R.string.category_classic_5));

        // Buying is stored as a boolean preference keyed by the category's string id.
        PreferenceHelper.savePreference(context, true, R.string.category_classic_5);

        assertTrue(repository.isCategoryEnabled(R.string.category_classic_5));
        // Only the bought category opens; classic_4 stays locked, so buying a dearer category does
        // not unlock the ones before it.
        assertFalse(repository.isCategoryEnabled(R.string.category_classic_4));
        assertEquals(5, repository.getCategoryIdsByParent(R.string.main_category_classic).size());
        // Ten questions, the same ten levels per category that the stats count against.
        assertEquals(10, repository.getQuestionsByCategory(R.string.category_classic_5).length);
    }
}
