/*
 * Starts and stops the BackgroundSound service from a context, checking BackgroundSound.isPlaying
 * so it sends no duplicate requests. The enabled flag starts true and only gates starting.
 */
package zalrotra.music.guess.christmas.settings;

import android.content.Context;
import android.content.Intent;

import zalrotra.music.guess.christmas.Services.BackgroundSound;

public class BackgroundMusicToggle {

    private boolean enabled;
    private Context context;

    public BackgroundMusicToggle(Context context) {
        this.context = context;
        this.enabled = true;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void start() {
        if (enabled && !BackgroundSound.isPlaying())
            context.startService(new Intent(context, BackgroundSound.class));
    }

    /**
     * Ignores enabled, so playback halts even after the toggle was disabled.
     */
    public void stop() {
        if (BackgroundSound.isPlaying())
            context.stopService(new Intent(context, BackgroundSound.class));
    }

    /**
     * When disabled it always sends a stop, even if nothing plays; otherwise it flips between
     * playing and stopped without changing enabled.
     */
    public void toggle() {
        if (!enabled || BackgroundSound.isPlaying()) {
            context.stopService(new Intent(context, BackgroundSound.class));
        } else {
            context.startService(new Intent(context, BackgroundSound.class));
        }
    }
}
