/*
 * Base for the UI tests: it resets shared state before each test, launches MainActivity under
 * Robolectric, and offers helpers that click views, read texts and list items, and walk the menus.
 * Every action ends by idling the main looper, so queued fragment transactions and posted view
 * updates have run before a test checks anything.
 */
package zalrotra.music.guess.christmas;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.Duration;

import billing.Billing;
import zalrotra.music.guess.christmas.database.GameDatabase;
import zalrotra.quiz.music.christmas.R;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts MainActivity and taps through it as a player would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppRobot {

    protected MainActivity activity;

    @Before
    public void resetHost() throws Exception {
        // Every media source reports a length of 30000 ms and prepares without delay, so players
        // in the tests can prepare and play.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30000, 0));
        // The database singleton outlives Robolectric's per-test application.
        Field instance = GameDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // Purchases start unpaid; a test that wants a paid one sets this after the reset.
        Billing.setAnswerPaid(false);
    }

    protected GameDatabase database() {
        return GameDatabase.getInstance(activity);
    }

    protected MainActivity start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    protected void idle() {
        // Runs the main looper's tasks that fall due within the next 100 ms of Robolectric's
        // clock; commit is asynchronous, so without this a new screen would not yet be in place.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    protected void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    protected String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    protected View item(int position) {
        RecyclerView list = activity.findViewById(R.id.fragment_level_recycler_view);
        // Gives a view only for a bound holder; a position that is not laid out gives null, and
        // this line then throws.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected String itemText(int position, int id) {
        return ((TextView) item(position).findViewById(id)).getText().toString();
    }

    protected void tapItem(int position) {
        item(position).performClick();
        idle();
    }

    /** From the main menu to the level grid of the given parent's category. */
    protected void openLevels(int parent, int category) {
        click(R.id.main_fragment_start_game);
        tapItem(parent);
        tapItem(category);
    }

    /** Taps a level and waits out the 3-2-1 countdown. */
    protected void startLevel(int position) throws InterruptedException {
        tapItem(position);
        waitForCountdown();
    }

    protected void waitForCountdown() throws InterruptedException {
        // Sleeps in real time and idles the looper in 100 ms steps while the countdown view is
        // visible; after 10 s it returns without failing.
        for (int waited = 0; waited < 10000 && activity.findViewById(R.id.game_start_timer).getVisibility() == View.VISIBLE; waited += 100) {
            Thread.sleep(100);
            idle();
        }
    }
}
