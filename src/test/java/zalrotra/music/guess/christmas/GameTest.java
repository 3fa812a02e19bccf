/*
 * Plays levels end to end: the level grid's locks, a right and a wrong answer with their saved
 * points, coins and result buttons, the scoring after the time runs out, and the countdown and
 * controls of the melody. The countdown and the game clock are waited for with real sleeps, each
 * followed by idling the looper so the updates reach the views.
 */
package zalrotra.music.guess.christmas;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import zalrotra.music.guess.christmas.fragments.GameFragment;
import zalrotra.music.guess.christmas.fragments.LevelFragment;
import zalrotra.music.guess.christmas.fragments.ResultFragment;
import zalrotra.music.guess.christmas.model.Point;
import zalrotra.quiz.music.christmas.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

public class GameTest extends AppRobot {

    @Test
    public void levelGridShowsPlayedPointsTheNextLevelOpenAndLaterOnesLocked() {
        start();
        // Level 1 of the first Modern category is stored as played, with 120 points.
        database().savePoints(120, 1, R.string.category_modern_1, R.string.main_category_modern);
        openLevels(0, 0);

        assertTrue(screen() instanceof LevelFragment);
        assertEquals("120 points", itemText(0, R.id.item_level_points));
        assertEquals("", itemText(1, R.id.item_level_points));
        int open = activity.getResources().getColor(R.color.green);
        int locked = activity.getResources().getColor(R.color.main_menu_gray);
        // The level after the last played one is open in green, and the one after that is locked
        // in gray.
        assertEquals(open, ((TextView) item(1).findViewById(R.id.item_level_level)).getCurrentTextColor());
        assertEquals(locked, ((TextView) item(2).findViewById(R.id.item_level_level)).getCurrentTextColor());

        tapItem(2);
        // A locked level only shows a toast and leaves the grid in place.
        assertEquals(activity.getString(R.string.level_is_not_open), ShadowToast.getTextOfLatestToast());
        assertTrue(screen() instanceof LevelFragment);
    }

    @Test
    public void rightAnswerSavesPointsAndCoinsAndLeadsOn() throws InterruptedException {
        start();
        openLevels(0, 0);
        startLevel(0);

        assertTrue(screen() instanceof GameFragment);
        // Background music is off while a game plays.
        assertFalse(activity.isSoundEnabled());
        assertEquals("LEVEL 1", text(R.id.fragment_game_level));
        assertEquals("Glee Cast", text(R.id.fragment_game_2_title));
        assertEquals(View.GONE, activity.findViewById(R.id.game_start_timer).getVisibility());
        assertTrue(activity.findViewById(R.id.game_progress_music).isEnabled());
        assertEquals(30000, ((SeekBar) activity.findViewById(R.id.game_progress_music)).getMax());

        // Answer 2 is the right one for this level. It is tapped straight after the countdown,
        // when little time has passed, so the points are above zero.
        click(R.id.fragment_game_2);

        assertTrue(screen() instanceof ResultFragment);
        assertEquals("Right!", text(R.id.result_dialog_value));
        Point saved = database().getLevelPoints(R.string.category_modern_1, R.string.main_category_modern).get(0);
        assertEquals(1, saved.getIndex());
        assertTrue(saved.getPoints() > 0);
        assertEquals("You got " + saved.getPoints() + " points", text(R.id.result_dialog_points));
        assertEquals(saved.getPoints(), database().getCoins());
        assertEquals(String.valueOf(saved.getPoints()), text(R.id.main_coins));
        // Level 1 has no previous level, so its result hides the previous button.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.result_dialog_prev).getVisibility());

        click(R.id.result_dialog_next);
        assertTrue(screen() instanceof GameFragment);
        assertEquals("LEVEL 2", text(R.id.fragment_game_level));
        assertFalse(activity.isSoundEnabled());

        // Back leaves the game for the level grid without passing through the result, and the
        // music comes back on.
        activity.onBackPressed();
        idle();
        assertTrue(screen() instanceof LevelFragment);
        assertTrue(activity.isSoundEnabled());
    }

    @Test
    public void leavingTheLevelGridKeepsTheMusicTurnedOff() {
        start();
        click(R.id.main_fragment_music_controller);
        openLevels(0, 0);

        activity.onBackPressed();
        idle();
        assertFalse(activity.isSoundEnabled());
    }

    @Test
    public void aRightAnswerAfterTheTimeRanOutEarnsNothing() throws InterruptedException {
        start();
        openLevels(0, 0);
        startLevel(0);
        // Waits up to 20 s of real time for the game clock to reach 00:00.
        for (int waited = 0; waited < 20000 && !text(R.id.fragment_game_time).equals("00:00"); waited += 100) {
            Thread.sleep(100);
            idle();
        }
        // "00:00" shows for a second before the timer ends.
        Thread.sleep(3000);

        click(R.id.fragment_game_2);

        assertEquals("Right!", text(R.id.result_dialog_value));
        // Past the time limit the score (15 − elapsed) × 10 is zero or below, so a right answer
        // earns 0 points. The level is still saved with 0 points and adds no coins beyond the
        // reward coins.
        assertEquals("You got 0 points", text(R.id.result_dialog_points));
        assertEquals(0, database().getLevelPoints(R.string.category_modern_1, R.string.main_category_modern).get(0).getPoints());
        assertEquals(database().getRewardCoins(), database().getCoins());
    }

    @Test
    public void wrongAnswerSavesNothingAndOffersRepeatAndPrevious() throws InterruptedException {
        start();
        // Level 1 is played, so level 2, at position 1, is open.
        database().savePoints(100, 1, R.string.category_modern_1, R.string.main_category_modern);
        openLevels(0, 0);
        startLevel(1);
        assertEquals("LEVEL 2", text(R.id.fragment_game_level));

        click(R.id.fragment_game_1);

        assertEquals("Wrong!", text(R.id.result_dialog_value));
        assertEquals("You got 0 points", text(R.id.result_dialog_points));
        // A wrong answer adds no row, so only the level 1 row stays.
        assertEquals(1, database().getLevelPoints(R.string.category_modern_1, R.string.main_category_modern).size());
        // A wrong result hides Next and leaves Repeat and Previous.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.result_dialog_next).getVisibility());

        // Repeat reloads level 2 with a new countdown, which is waited out before answering again.
        click(R.id.result_dialog_repeat);
        assertEquals("LEVEL 2", text(R.id.fragment_game_level));
        waitForCountdown();
        click(R.id.fragment_game_4);
        // From level 2's result, Previous opens level 1.
        click(R.id.result_dialog_prev);
        assertEquals("LEVEL 1", text(R.id.fragment_game_level));

        activity.onBackPressed();
        idle();
        assertTrue(screen() instanceof LevelFragment);
    }

    @Test
    public void countdownThenPlayStopAndSeekControlTheMelody() throws InterruptedException {
        ShadowMediaPlayer[] melody = new ShadowMediaPlayer[1];
        // The create listener captures the shadow of the game's player, so that its invalid-state
        // behavior can be changed before leaving the screen.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> melody[0] = shadow);
        start();
        openLevels(0, 0);
        tapItem(0);
        Thread.sleep(300);
        idle();
        // 300 ms in, the countdown reads 3, and the seek bar stays disabled until the countdown
        // ends.
        assertEquals("3", text(R.id.game_start_timer));
        assertFalse(activity.findViewById(R.id.game_progress_music).isEnabled());
        waitForCountdown();

        SeekBar seekBar = activity.findViewById(R.id.game_progress_music);
        click(R.id.game_stop_music);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        int stoppedAt = seekBar.getProgress();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        // After Stop, two more seconds of looper time leave the progress where it was.
        assertEquals(stoppedAt, seekBar.getProgress());

        click(R.id.game_play_music);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        // After Play, two seconds of looper time move the progress by at least 2000 ms.
        assertTrue(seekBar.getProgress() >= stoppedAt + 2000);

        // A seek by the user to 20000 ms moves playback there.
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 20000, true);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(seekBar.getProgress() >= 20000);

        // No progress loop is left to read the player after leaving the screen releases it; a
        // released player throws, as on a device.
        melody[0].setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        activity.onBackPressed();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
    }
}
