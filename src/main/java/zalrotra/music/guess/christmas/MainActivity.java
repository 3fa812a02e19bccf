/*
 * Runs the whole game as a stack of screens in one container, driven by callbacks that the screens
 * invoke through the listener interfaces. The menu leads to the parent categories, then to a
 * parent's child categories, then to the level grid, then to a game. Each of these steps goes on
 * the back stack, while a game and its result replace one another without it. Coins and overall
 * progress live in GameDatabase and are redrawn through refreshStats after each change this
 * activity makes.
 */
package zalrotra.music.guess.christmas;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import zalrotra.music.guess.christmas.database.GameDatabase;
import zalrotra.music.guess.christmas.fragments.CategoryFragment;
import zalrotra.music.guess.christmas.fragments.GameFragment;
import zalrotra.music.guess.christmas.fragments.InAppFragment;
import zalrotra.music.guess.christmas.fragments.InfoFragment;
import zalrotra.music.guess.christmas.fragments.LevelFragment;
import zalrotra.music.guess.christmas.fragments.MainMenuFragment;
import zalrotra.music.guess.christmas.fragments.NavFragment;
import zalrotra.music.guess.christmas.fragments.ResultFragment;
import zalrotra.music.guess.christmas.listener.OnDoneListener;
import zalrotra.music.guess.christmas.listener.OnFragmentAttachedListener;
import zalrotra.music.guess.christmas.listener.OnNavigationListener;
import zalrotra.music.guess.christmas.listener.OnProgressListener;
import zalrotra.music.guess.christmas.listener.OnResultListener;
import zalrotra.music.guess.christmas.listener.OnSubmitListener;
import zalrotra.music.guess.christmas.listener.OnTapListener;
import zalrotra.music.guess.christmas.model.CategoryRepository;
import zalrotra.music.guess.christmas.notification.NotificationReceiver;
import zalrotra.music.guess.christmas.settings.StatsFormatter;
import zalrotra.quiz.music.christmas.R;

/**
 * Hosts every screen in one container, with the title, the coins and the overall progress above
 * it and the banner below.
 */
public class MainActivity extends AdsBillingActivity implements OnNavigationListener, OnResultListener,
        OnSubmitListener, OnProgressListener, OnTapListener, OnFragmentAttachedListener, OnDoneListener {

    private CategoryRepository categoryRepository;
    private StatsFormatter statsFormatter;

    private View backButton, progressPanel, bottomPanel;
    private TextView titleText, coinsText, progressText;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        categoryRepository = new CategoryRepository(this);
        statsFormatter = new StatsFormatter(this);

        backButton = findViewById(R.id.main_back);
        titleText = (TextView) findViewById(R.id.main_title);
        coinsText = (TextView) findViewById(R.id.main_coins);
        progressPanel = findViewById(R.id.main_progress_panel);
        progressBar = (ProgressBar) findViewById(R.id.main_progress_bar);
        progressText = (TextView) findViewById(R.id.main_progress_text);
        bottomPanel = findViewById(R.id.main_bottom_panel);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The bottom panel must be a ViewGroup in the layout; it holds the banner, so hiding the
        // panel hides the ad with it.
        startAds((ViewGroup) bottomPanel);
        scheduleDailyReminder();
        refreshStats();

        // On recreation the fragment manager restores the screens itself, and adding the menu
        // again would stack a second one over them.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.main_container, MainMenuFragment.newInstance())
                    .commit();
        }
    }

    public CategoryRepository getCategoryRepository() {
        return categoryRepository;
    }

    /**
     * Sets an inexact alarm a day ahead, then daily, that broadcasts to NotificationReceiver; the
     * same PendingIntent replaces an alarm set before.
     */
    public void scheduleDailyReminder() {
        PendingIntent reminder = PendingIntent.getBroadcast(this, 0,
                new Intent(this, NotificationReceiver.class), 0);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        // RTC alarms do not wake a sleeping device. Because the new alarm replaces the earlier
        // one, each start of the activity pushes the next reminder to one day after that start.
        alarmManager.setInexactRepeating(AlarmManager.RTC, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY,
                AlarmManager.INTERVAL_DAY, reminder);
    }

    public void setTitleText(int title, boolean showBack) {
        titleText.setText(title);
        // INVISIBLE keeps the button's space in the title bar, unlike the GONE used for the
        // panels.
        backButton.setVisibility(showBack ? View.VISIBLE : View.INVISIBLE);
    }

    public void refreshStats() {
        // Call after any change to points or coins; this class updates these three views only
        // here.
        coinsText.setText(statsFormatter.getScoreText());
        progressBar.setProgress(statsFormatter.getPercent());
        progressText.setText(statsFormatter.getPercentLabel());
    }

    public void setProgressVisible(boolean visible) {
        progressPanel.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setBottomPanelVisible(boolean visible) {
        bottomPanel.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void openVkPage() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.vk_url))));
    }

    public void openPlayMarketPage() {
        // The store link is built from the running package name, not from a fixed id.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
    }

    // Without reordering, the screen that is left pauses before the new one resumes.
    private void showScreen(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_container, fragment)
                .addToBackStack(null)
                .commit();
    }

    // A game and its result take each other's place off the back stack, so the levels do not
    // come up between them.
    private void swapScreen(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_container, fragment)
                .commit();
    }

    // Back from a game or its result removes it, then pops to the levels.
    @Override
    public void onBackPressed() {
        Fragment screen = getSupportFragmentManager().findFragmentById(R.id.main_container);
        if (screen instanceof GameFragment || screen instanceof ResultFragment) {
            // Popping reverses only the recorded replace of the levels by the first game. A
            // fragment swapped in after it belongs to no record and would stay over the restored
            // levels without this removal, which is queued before the pop runs.
            getSupportFragmentManager().beginTransaction().remove(screen).commit();
        }
        super.onBackPressed();
    }

    @Override
    public void onStartGame() {
        // Mode 1 marks the top list of parent categories, which has no parent id.
        showScreen(CategoryFragment.newInstance(categoryRepository.getCategoryIds(), true, 1, 0));
    }

    @Override
    public void onDisableAds() {
        showScreen(InAppFragment.newInstance());
    }

    @Override
    public void onPageSelected(int index) {
        // Any other page index opens nothing.
        switch (index) {
            case 0:
                showScreen(NavFragment.newInstance(R.string.progress));
                break;
            case 1:
                showScreen(InfoFragment.newInstance());
                break;
            case 2:
                showScreen(NavFragment.newInstance(R.string.reset_result));
                break;
        }
    }

    @Override
    public void onProgress(int id, int mode, int parentCategory) {
        // Mode 1 opens the children of id as a mode 2 list with id as their parent; for example,
        // onProgress(id, 1, 0) lists the children of id. Any other mode opens the level grid for
        // id and passes mode and parentCategory on.
        if (mode == 1) {
            showScreen(CategoryFragment.newInstance(categoryRepository.getCategoryIdsByParent(id), true, 2, id));
        } else {
            showScreen(LevelFragment.newInstance(id, mode, parentCategory));
        }
    }

    @Override
    public void onTap(int level, int category, int parent) {
        showScreen(GameFragment.newInstance(level, category, parent));
    }

    @Override
    public void onResult(boolean right, int level, int elapsed, int category, int parent) {
        int points = 0;
        if (right) {
            // Points fall by 10 for each unit of elapsed time, starting from 150: elapsed 0 gives
            // 150, 3 gives 120, and 15 or more gives 0, which is still saved as a played level. A
            // wrong answer saves nothing.
            points = Math.max(0, (15 - elapsed) * 10);
            GameDatabase.getInstance(this).savePoints(points, level, category, parent);
        }
        // Refreshed before the swap so that the header already reflects what savePoints stored.
        refreshStats();
        swapScreen(ResultFragment.newInstance(right, level, points, category, parent));
    }

    @Override
    public void onSubmit(int category, int index, String action, int parent) {
        // Each action reloads a game at the next, previous or same level index in the same
        // category, and any other action string does nothing. The game is swapped in place, so
        // back still leads to the levels.
        switch (action) {
            case "com.example.guessmelody - NEXT":
                swapScreen(GameFragment.newInstance(index + 1, category, parent));
                break;
            case "com.example.guessmelody - PREV":
                swapScreen(GameFragment.newInstance(index - 1, category, parent));
                break;
            case "com.example.guessmelody - REPEAT":
                swapScreen(GameFragment.newInstance(index, category, parent));
                break;
        }
    }

    /**
     * The child goes into the page on screen, through its own fragment manager, so that it comes
     * and goes with that page.
     */
    @Override
    public void onFragmentAttached(Fragment fragment) {
        // The page on screen must be the one whose layout has nav_fragment_container; the child
        // replaces any earlier child there.
        Fragment page = getSupportFragmentManager().findFragmentById(R.id.main_container);
        page.getChildFragmentManager().beginTransaction()
                .replace(R.id.nav_fragment_container, fragment)
                .commit();
    }

    @Override
    public void onDone() {
        // Only the played-level table is cleared, so coins stay as they were.
        GameDatabase.getInstance(this).clearTable("PointsTable");
        refreshStats();
    }

    @Override
    protected void onRewardEarned() {
        refreshStats();
        // The reward dialog is offered only while a result is on screen; on any other screen the
        // new coins show only in the header.
        Fragment screen = getSupportFragmentManager().findFragmentById(R.id.main_container);
        if (screen instanceof ResultFragment) {
            ((ResultFragment) screen).showRewardDialog();
        }
    }
}
