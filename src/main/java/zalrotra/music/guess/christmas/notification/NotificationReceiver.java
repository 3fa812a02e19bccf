package zalrotra.music.guess.christmas.notification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.z;

import zalrotra.music.guess.christmas.AdsBillingActivity;
import zalrotra.quiz.music.christmas.R;

/**
 * Each broadcast posts a notification that opens AdsBillingActivity when tapped.
 */
public class NotificationReceiver extends BroadcastReceiver {

    public void showNotification(Context context) {
        Intent ii = new Intent(context, AdsBillingActivity.class);
        PendingIntent in = PendingIntent.getActivity(context, 0, ii, 0);
        z.b not = new z.b(context);
        not.a(R.drawable.icon).a(context.getResources().getString(R.string.app_name)).b(context.getResources().getString(R.string.afk));
        not.a(in);
        not.b(1);
        not.a(true);
        NotificationManager m = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 1 makes a later broadcast replace the earlier notification instead of
        // adding another.
        m.notify(1, not.a());


    }

    @Override
    public void onReceive(Context context, Intent intent) {
        showNotification(context);
    }
}
