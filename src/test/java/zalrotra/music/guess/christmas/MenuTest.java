/*
 * Checks the main menu and its pages: the header on start, turning the music service off and on
 * from the menu icon and from settings, the achievements percent, the settings reset and the info
 * links. Pages opened from the menu keep their content in their child fragment manager, so the
 * tests look for it there.
 */
package zalrotra.music.guess.christmas;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import zalrotra.music.guess.christmas.Services.BackgroundSound;
import zalrotra.music.guess.christmas.fragments.AchievementsFragment;
import zalrotra.music.guess.christmas.fragments.MainMenuFragment;
import zalrotra.music.guess.christmas.fragments.ResetFragment;
import zalrotra.quiz.music.christmas.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MenuTest extends AppRobot {

    @Test
    public void startShowsTheMainMenuWithStatsAndStartsTheMusic() {
        start();

        assertTrue(screen() instanceof MainMenuFragment);
        assertEquals("Choose a category", text(R.id.main_title));
        assertEquals("0", text(R.id.main_coins));
        assertEquals("0%", text(R.id.main_progress_text));
        // Starting the activity asks for the BackgroundSound service.
        Intent music = shadowOf(activity.getApplication()).getNextStartedService();
        assertEquals(BackgroundSound.class.getName(), music.getComponent().getClassName());
    }

    @Test
    public void menuIconAndSettingsControlTurnTheMusicOffAndOn() {
        start();
        // A device creates the service the start asked for, and destroys it when it is stopped.
        ServiceController<BackgroundSound> service = Robolectric.buildService(BackgroundSound.class).create();
        // Clearing the recorded starts makes the next check see only starts caused by the clicks
        // below.
        shadowOf(activity.getApplication()).clearStartedServices();

        click(R.id.main_fragment_music_controller);
        assertFalse(activity.isSoundEnabled());
        assertEquals(R.drawable.music_off, shadowOf(((ImageView) activity.findViewById(
                R.id.main_fragment_music_controller)).getDrawable()).getCreatedFromResId());
        // Turning the music off asks for the service to stop, as well as switching the icon to
        // music_off.
        assertEquals(BackgroundSound.class.getName(),
                shadowOf(activity.getApplication()).getNextStoppedService().getComponent().getClassName());
        service.destroy();

        click(R.id.main_fragment_settings);
        // The music control on the settings page turns the music back on and asks for the service
        // again.
        click(R.id.fragment_result_music_ctrl);
        assertTrue(activity.isSoundEnabled());
        assertEquals(BackgroundSound.class.getName(),
                shadowOf(activity.getApplication()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void achievementsShowTheOverallPercent() {
        start();
        database().savePoints(150, 1, R.string.category_modern_1, R.string.main_category_modern);
        database().savePoints(150, 1, R.string.category_classic_1, R.string.main_category_classic);

        click(R.id.main_fragment_achievements);

        assertTrue(screen().getChildFragmentManager().findFragmentById(R.id.nav_fragment_container) instanceof AchievementsFragment);
        // Two levels of 150 points, one in each parent, give 2%, which matches 2 of the 100 levels
        // held by the two 50-level parents.
        assertEquals("2%", text(R.id.fragment_achievements_progress));
        // The header's progress panel hides while achievements are shown and returns after back.
        assertEquals(View.GONE, activity.findViewById(R.id.main_progress_panel).getVisibility());

        activity.onBackPressed();
        idle();
        assertTrue(screen() instanceof MainMenuFragment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.main_progress_panel).getVisibility());
    }

    @Test
    public void settingsResetIsOfferedOnlyWithResultsAndClearsThem() {
        start();
        click(R.id.main_fragment_settings);
        assertTrue(screen().getChildFragmentManager().findFragmentById(R.id.nav_fragment_container) instanceof ResetFragment);
        // With no played levels the reset button is disabled.
        assertFalse(activity.findViewById(R.id.fragment_reset_reset_result).isEnabled());
        activity.onBackPressed();
        idle();

        database().savePoints(150, 1, R.string.category_modern_1, R.string.main_category_modern);
        click(R.id.main_fragment_settings);
        View reset = activity.findViewById(R.id.fragment_reset_reset_result);
        assertTrue(reset.isEnabled());

        click(R.id.fragment_reset_reset_result);

        // Reset clears the played levels and brings progress to 0%, while the 150 coins already
        // earned stay.
        assertEquals(0, database().getPointsCount());
        assertFalse(reset.isEnabled());
        assertEquals("0%", text(R.id.main_progress_text));
        assertEquals("150", text(R.id.main_coins));
    }

    @Test
    public void infoOpensTheVkPageAndTheStorePage() {
        start();
        click(R.id.main_fragment_info);
        // The info page hides the bottom panel, and the banner with it, until back is pressed.
        assertEquals(View.GONE, activity.findViewById(R.id.main_bottom_panel).getVisibility());

        click(R.id.info_fragment_vk);
        Intent vk = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, vk.getAction());
        assertEquals(activity.getString(R.string.vk_url), vk.getDataString());

        click(R.id.info_fragment_play_market);
        // The store link is built from the package name that the app runs under.
        assertEquals("market://details?id=zalrotra.quiz.music.christmas",
                shadowOf(activity).getNextStartedActivity().getDataString());

        activity.onBackPressed();
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.main_bottom_panel).getVisibility());
    }
}
