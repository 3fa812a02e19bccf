/*
 * Plays one melody question and reports whether the chosen answer is right. onCreateView loads the
 * category's questions from the host MainActivity and shows the four answers of question level -
 * 1. It also prepares a MediaPlayer for that question's melody and creates a CountdownThread that
 * gets this fragment as its OnCancelListener. The buttons and answers get no click listeners until
 * onCancel runs; onCancel wires them, enables seeking, starts playback and creates the
 * ElapsedTimerThread. Tapping an answer goes to submitAnswer, which stops the timer and passes the
 * outcome to the host's OnResultListener. onPause pauses playback and interrupts both threads, and
 * onDestroyView releases the player.
 */
package zalrotra.music.guess.christmas.fragments;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import zalrotra.music.guess.christmas.AdsBillingActivity;
import zalrotra.music.guess.christmas.MainActivity;
import zalrotra.music.guess.christmas.countdown.CountdownThread;
import zalrotra.music.guess.christmas.countdown.ElapsedTimerThread;
import zalrotra.music.guess.christmas.listener.OnCancelListener;
import zalrotra.music.guess.christmas.listener.OnResultListener;
import zalrotra.music.guess.christmas.model.Category;
import zalrotra.quiz.music.christmas.R;

public class GameFragment extends Fragment implements View.OnClickListener, OnCancelListener {

    public static final String EXTRA_LEVEL_TO_GAME_FRAGMENT = "com.example.guessmelody - EXTRA LEVEL TO GAME FRAGMENT";
    public static final String EXTRA_CATEGORY_LEVEL_TO_GAME_FRAGMENT = "com.example.guessmelody - EXTRA CATEGORY_LEVEL_2 TO GAME FRAGMENT";
    private static final String EXTRA_PARENT_CATEGORY_TO_GAME_FRAGMENT = "zalrotra.quiz.music.christmas extra parent category id";

    /**
     * Each layout maps to a 1-based index in onClick, while its title shows the 0-based getAnswer.
     * For example, fragment_game_2 shows getAnswer(1) and submits 2, so it counts as correct only
     * when getCorrectAnswer() returns 2.
     */
    private ConstraintLayout answerLayout1, answerLayout2, answerLayout3, answerLayout4;

    private TextView timeText, startTimerText;
    private ImageView stopButton, playButton;
    private SeekBar musicSeekBar;

    /**
     * Created in onCreateView and released in onDestroyView; the null checks in onClick, onPause
     * and updateProgress guard the calls into it.
     */
    private MediaPlayer player;

    /**
     * Stays null until onCancel creates it; submitAnswer then reads the elapsed value from it.
     */
    private ElapsedTimerThread gameTimer;
    private CountdownThread startCountdown;

    private OnResultListener listener;
    private Category currentQuestion;
    private Category[] questions;

    private boolean timerStarted;
    /**
     * elapsed starts at 0 and keeps that value if submitAnswer runs while gameTimer is null.
     */
    private int level, category, parentCategory, elapsed;

    /**
     * Holds the one pending update, so that both updateProgress and onDestroyView can remove it.
     */
    private Runnable progressUpdater;
    private Handler handler;

    public static GameFragment newInstance(int level, int category, int parentCategory) {
        Bundle args = new Bundle();
        args.putInt(EXTRA_LEVEL_TO_GAME_FRAGMENT, level);
        // The category picks the question set.
        args.putInt(EXTRA_CATEGORY_LEVEL_TO_GAME_FRAGMENT, category);
        // parentCategory is read in onCreate() and only handed back through onResult.
        args.putInt(EXTRA_PARENT_CATEGORY_TO_GAME_FRAGMENT, parentCategory);
        GameFragment fragment = new GameFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                          Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_game, container, false);

        startTimerText = (TextView) view.findViewById(R.id.game_start_timer);
        // The countdown text stays visible until onCancel hides it.
        startTimerText.setVisibility(View.VISIBLE);

        timeText = (TextView) view.findViewById(R.id.fragment_game_time);
        timeText.setText(R.string.time);

        // level is 1-based: level 3 reads questions[2], so level must lie between 1 and
        // questions.length.
        level = getArguments().getInt(EXTRA_LEVEL_TO_GAME_FRAGMENT);

        category = getArguments().getInt(EXTRA_CATEGORY_LEVEL_TO_GAME_FRAGMENT);

        // questions is filled only when getActivity() is a MainActivity, and the indexing below depends on
        // it.
        if (getActivity() instanceof MainActivity) {
            questions = ((MainActivity) getActivity()).getCategoryRepository().getQuestionsByCategory(category);
        }

        // getActivity() must implement OnResultListener, or this cast throws ClassCastException.
        listener = (OnResultListener) getActivity();

        ((TextView) view.findViewById(R.id.fragment_game_level)).setText("LEVEL " + level);

        playButton = (ImageView) view.findViewById(R.id.game_play_music);
        stopButton = (ImageView) view.findViewById(R.id.game_stop_music);

        answerLayout1 = (ConstraintLayout) view.findViewById(R.id.fragment_game_1);

        answerLayout2 = (ConstraintLayout) view.findViewById(R.id.fragment_game_2);

        answerLayout3 = (ConstraintLayout) view.findViewById(R.id.fragment_game_3);

        answerLayout4 = (ConstraintLayout) view.findViewById(R.id.fragment_game_4);

        ((TextView) view.findViewById(R.id.fragment_game_1_title)).setText(questions[level - 1].getAnswer(0));
        ((TextView) view.findViewById(R.id.fragment_game_2_title)).setText(questions[level - 1].getAnswer(1));
        ((TextView) view.findViewById(R.id.fragment_game_3_title)).setText(questions[level - 1].getAnswer(2));
        ((TextView) view.findViewById(R.id.fragment_game_4_title)).setText(questions[level - 1].getAnswer(3));

        currentQuestion = questions[level - 1];
        player = MediaPlayer.create(getActivity(), currentQuestion.getMelodyResId());

        musicSeekBar = (SeekBar) view.findViewById(R.id.game_progress_music);
        // The bar's maximum is the melody length in milliseconds, so getCurrentPosition() maps to
        // it directly. For a 30000 ms melody, a position of 15000 fills half the bar.
        musicSeekBar.setMax(player.getDuration());
        // Seeking stays off during the countdown; onCancel turns it on.
        musicSeekBar.setEnabled(false);

        // Only created here; onPause interrupts it if it is still alive.
        startCountdown = new CountdownThread(getActivity(), this, startTimerText);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        timerStarted = false;
        // A Handler created with no arguments uses the Looper of the thread running onCreate, so
        // the posted updates touch the seek bar on that thread.
        handler = new Handler();
        parentCategory = getArguments().getInt(EXTRA_PARENT_CATEGORY_TO_GAME_FRAGMENT);
    }

    @Override
    public void onCancel() {
        startTimerText.setVisibility(View.GONE);

        playButton.setOnClickListener(this);
        stopButton.setOnClickListener(this);

        answerLayout1.setOnClickListener(this);

        answerLayout2.setOnClickListener(this);

        answerLayout3.setOnClickListener(this);

        answerLayout4.setOnClickListener(this);

        musicSeekBar.setEnabled(true);
        musicSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // updateProgress sets the progress with fromUser false, so only a user drag seeks
                // the player, and the loop never triggers itself.
                if (fromUser) {
                    player.seekTo(progress);
                    // Moves the bar to the new position at once and replaces any pending update.
                    updateProgress();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Starts playback only if it is not already playing, so running onCancel again does not
        // restart it.
        if (!player.isPlaying()) {
            player.start();
            updateProgress();
        }

        // Creates the ElapsedTimerThread at most once per fragment; onCreate() resets the flag.
        if (!timerStarted) {
            timerStarted = true;
            gameTimer = new ElapsedTimerThread(getActivity(), timeText);
        }
    }

    @Override
    public void onClick(View v) {

        // Every path that reaches submitAnswer overwrites this -1; any other id returns before
        // that.
        int resultIndex = - 1;

        switch (v.getId()) {
            case R.id.fragment_game_1:
                resultIndex = 1;
                break;
            case R.id.fragment_game_2:
                resultIndex = 2;
                break;
            case R.id.fragment_game_3:
                resultIndex = 3;
                break;
            case R.id.fragment_game_4:
                resultIndex = 4;
                break;
            // The play and stop buttons return early, so they never submit an answer.
            case R.id.game_play_music:
                // Restarting playback also restarts the progress loop, which stopped once playback
                // paused.
                if (player != null && ! player.isPlaying()) {
                    player.start();
                    updateProgress();
                }
                return;
            case R.id.game_stop_music:
                if (player != null && player.isPlaying()) {
                    player.pause();
                }
                return;
            default:
                return;
        }
        submitAnswer(resultIndex);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sound is turned off during a game; LevelFragment.onResume turns it back on if it was on
        // before.
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setTitleText(R.string.app_name, true);
            ((AdsBillingActivity) getActivity()).setSoundEnabled(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // A null player also skips interrupting the threads below.
        if (player == null) {
            return;
        }
        if (player.isPlaying()) {
            player.pause();
        }

        // Each thread is interrupted only while it is still alive.
        if (gameTimer != null && gameTimer.isAlive()) {
            gameTimer.interrupt();
        }

        if (startCountdown != null && startCountdown.isAlive()) {
            startCountdown.interrupt();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // progressUpdater is the only runnable posted, since each post removes the one before.
        player.release();
        // Removes the update that may still be pending, so it does not run on the released player.
        handler.removeCallbacks(progressUpdater);
    }


    /**
     * Self-rescheduling loop: updates the bar now and, while playing, again every 1000 ms. It
     * stops by itself once playback pauses or ends, and a new call replaces a pending update, so
     * a seek or a play starts no second loop.
     */
    private void updateProgress() {
        if (player == null) {
            return;
        }
        musicSeekBar.setProgress(player.getCurrentPosition());
        if (player.isPlaying()) {
            // Removing the earlier runnable before posting keeps at most one update pending.
            handler.removeCallbacks(progressUpdater);
            progressUpdater = new Runnable() {
                @Override
                public void run() {
                    updateProgress();
                }
            };
            // While playback continues, the bar refreshes every 1000 ms.
            handler.postDelayed(progressUpdater, 1000);
        }
    }

    private void submitAnswer(int index) {
        // The timer is read whether or not it still runs; once it has run out, it reads 16.
        if (gameTimer != null) {
            gameTimer.interrupt();
            // The timer is interrupted first, so the value read is the one at the moment of the
            // answer.
            elapsed = gameTimer.getElapsed();
        }
        // The answer counts as correct when the 1-based index equals getCorrectAnswer(); level,
        // elapsed, category and parentCategory go back to the host unchanged.
        listener.onResult(index == currentQuestion.getCorrectAnswer(), level, elapsed,
                category, parentCategory);

    }

}
