/*
 * Counts fifteen seconds on a background thread and shows the remaining time as 00:SS in the given
 * view through the UI thread. getElapsed exposes the seconds counted, and the thread starts itself
 * on construction.
 */
package zalrotra.music.guess.christmas.countdown;

import android.app.Activity;
import android.widget.TextView;

import zalrotra.quiz.music.christmas.R;

public class ElapsedTimerThread extends Thread {
    private TextView timeView;
    private Activity activity;
    private int elapsed = 0;

    public ElapsedTimerThread(Activity activity, TextView timeView) {
        this.timeView = timeView;
        this.activity = activity;
        start();
    }

    public int getElapsed() {
        return elapsed;
    }

    @Override
    public void run() {
        try {
            while (!isInterrupted()) {

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // At elapsed 15 the text turns red while it shows 00:00; for example,
                        // elapsed 6 shows 00:09.
                        if (elapsed == 15)
                            timeView.setTextColor(activity.getResources().getColor(R.color.red));
                        // remaining seconds below 10 get a leading zero
                        timeView.setText((elapsed > 5 ? "00:0" : "00:") + (15 - elapsed));
                    }
                });

                Thread.sleep(1000);

                // The loop stops after the tick that showed 00:00, but elapsed still increments
                // once more, so getElapsed returns 16 once the thread has finished.
                if (elapsed == 15) interrupt();
                elapsed++;

            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
