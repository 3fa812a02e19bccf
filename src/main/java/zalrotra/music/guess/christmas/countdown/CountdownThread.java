/*
 * Counts down from three seconds on a background thread and writes each remaining value into the
 * given view on the UI thread. When the count reaches zero it calls the listener's onCancel on the
 * UI thread and stops.
 */
package zalrotra.music.guess.christmas.countdown;

import android.app.Activity;
import android.widget.TextView;

import zalrotra.music.guess.christmas.listener.OnCancelListener;

public class CountdownThread extends Thread {
    private TextView counterView;
    private Activity activity;
    private int secondsLeft = 3;
    private OnCancelListener listener;

    public CountdownThread(Activity activity, OnCancelListener listener, TextView counterView) {
        this.counterView = counterView;
        this.activity = activity;
        this.listener = listener;
        // The thread starts itself here, so building an instance begins the countdown, and a
        // caller must not call start again.
        start();
    }

    @Override
    public void run() {
        try {
            while (!isInterrupted()) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        counterView.setText(secondsLeft + "");
                    }
                });
                Thread.sleep(1000);
                secondsLeft--;
                // The view shows 3, 2 and then 1; when the decrement reaches 0 the view is not set
                // to 0. Instead the listener fires, and interrupt sets the flag that ends the
                // loop, so the whole run takes about three seconds.
                if (secondsLeft == 0) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) listener.onCancel();
                        }
                    });

                    interrupt();
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
