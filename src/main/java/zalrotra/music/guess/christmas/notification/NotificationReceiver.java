/*
 * Receives broadcasts and, for each one, builds a notification using the app name as its title and
 * a string resource as its text. It uses only the default sound and posts the notification through
 * the system NotificationManager.
 */
package zalrotra.music.guess.christmas.notification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import zalrotra.music.guess.christmas.MainActivity;
import zalrotra.quiz.music.christmas.R;

/**
 * Each broadcast posts a notification that opens MainActivity when tapped.
 */
public class NotificationReceiver extends BroadcastReceiver {

    public void showNotification(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // An equal intent with request code 0 and no flags gets back the same PendingIntent on
        // each call.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setSmallIcon(R.drawable.icon).setContentTitle(context.getResources().getString(R.string.app_name)).setContentText(context.getResources().getString(R.string.afk));
        builder.setContentIntent(pendingIntent);
        builder.setDefaults(NotificationCompat.DEFAULT_SOUND);
        // Tapping the notification both opens the activity and dismisses the notification.
        builder.setAutoCancel(true);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Because the id is fixed at 1, a later broadcast replaces the earlier notification
        // instead of adding a second one.
        manager.notify(1, builder.build());


    }

    @Override
    public void onReceive(Context context, Intent intent) {
        showNotification(context);
    }
}
