/*
 * Covers the category lists: the two parents with their played-level counts, a parent's children
 * split into open and locked ones, and buying a locked category with coins through the dialog
 * tagged BUY_FRAGMENT.
 */
package zalrotra.music.guess.christmas;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;

import zalrotra.music.guess.christmas.fragments.CategoryFragment;
import zalrotra.music.guess.christmas.fragments.LevelFragment;
import zalrotra.quiz.music.christmas.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CategoryTest extends AppRobot {

    private int background(int position) {
        // Assumes the item background is a plain ColorDrawable; any other drawable would fail the
        // cast.
        return ((ColorDrawable) item(position)
                .findViewById(R.id.item_category_background).getBackground()).getColor();
    }

    private DialogFragment buyDialog() {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("BUY_FRAGMENT");
    }

    @Test
    public void startGameShowsTheTwoParentsWithTheirProgress() {
        start();
        database().savePoints(150, 1, R.string.category_modern_1, R.string.main_category_modern);

        click(R.id.main_fragment_start_game);

        assertTrue(screen() instanceof CategoryFragment);
        assertEquals("Modern", itemText(0, R.id.item_category_title));
        // One saved level of 150 points counts as 1 of the parent's 50 levels, so the count is of
        // levels, not of points.
        assertEquals("1/50", itemText(0, R.id.item_category_count));
        assertEquals("Classic", itemText(1, R.id.item_category_title));
        assertEquals("0/50", itemText(1, R.id.item_category_count));
    }

    @Test
    public void aParentShowsFreeCategoriesOpenAndPaidOnesGray() {
        start();
        click(R.id.main_fragment_start_game);
        // Position 1 is the Classic parent.
        tapItem(1);

        assertEquals("Classic 1", itemText(0, R.id.item_category_title));
        for (int position = 0; position < 3; position++) {
            assertEquals("0/10", itemText(position, R.id.item_category_count));
        }
        int gray = activity.getResources().getColor(R.color.main_menu_gray);
        for (int position = 3; position < 5; position++) {
            // Locked children, at positions 3 and 4, show no count at all.
            assertEquals("", itemText(position, R.id.item_category_count));
            assertEquals(gray, background(position));
        }
        assertEquals(activity.getResources().getColor(R.color.main_menu_orange), background(0));
        assertEquals(activity.getResources().getColor(R.color.category_blue), background(1));

        tapItem(0);
        assertTrue(screen() instanceof LevelFragment);
    }

    @Test
    public void buyingALockedCategoryNeedsMoreCoinsThanItsCost() {
        start();
        database().addCoins(1400);
        click(R.id.main_fragment_start_game);
        tapItem(0);

        // Position 3 under the Modern parent is locked, so tapping it opens the buy dialog over
        // the list instead of the levels.
        tapItem(3);
        assertTrue(screen() instanceof CategoryFragment);
        TextView cost = buyDialog().getDialog().findViewById(R.id.buy_fragment_cost);
        assertEquals("Category cost 1400", cost.getText().toString());
        // With exactly 1400 coins against a cost of 1400 the buy button stays gone, so the balance
        // must be strictly larger than the cost.
        assertEquals(View.GONE, buyDialog().getDialog().findViewById(R.id.buy_fragment_btn).getVisibility());
    }

    @Test
    public void buyingUnlocksTheCategoryAndTakesTheCostOnceFromCoinsAndRewardsHoweverOftenBuyIsTapped() {
        start();
        database().addCoins(1410);
        // Two reward coins at 5 each, as AdsTest expects, bring the balance to 1420, and the 1400
        // cost leaves 20.
        database().addRewardCoin();
        database().addRewardCoin();
        click(R.id.main_fragment_start_game);
        tapItem(0);

        tapItem(4);
        View buy = buyDialog().getDialog().findViewById(R.id.buy_fragment_btn);
        assertEquals(View.VISIBLE, buy.getVisibility());
        buy.performClick();
        idle();

        assertEquals(20, database().getCoins());
        assertEquals("20", text(R.id.main_coins));
        // A second tap on the same button must not charge again.
        buy.performClick();
        idle();
        assertEquals(20, database().getCoins());
        // After the purchase the item shows a level count and loses the gray locked color.
        assertEquals("0/10", itemText(4, R.id.item_category_count));
        assertFalse(background(4) == activity.getResources().getColor(R.color.main_menu_gray));
        buyDialog().dismiss();
        idle();
        tapItem(4);
        assertTrue(screen() instanceof LevelFragment);
    }
}
