/*
 * Plays a looping background track as a started service, creating the player when the service is
 * created and releasing it when it is destroyed. A static reference to the live instance lets any
 * caller check whether the music service is running without binding to it.
 */
package zalrotra.music.guess.christmas.Services;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import zalrotra.quiz.music.christmas.R;

public class BackgroundSound extends Service {

    private MediaPlayer player;
    private static BackgroundSound instance;

    /**
     * True from onCreate until onDestroy, whether or not playback has actually begun.
     */
    public static boolean isPlaying() {
        return instance != null;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        player = MediaPlayer.create(this, R.raw.back);
        player.setLooping(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        player.stop();
        player.release();
        instance = null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        player.start();
        return super.onStartCommand(intent, flags, startId);

    }

}
