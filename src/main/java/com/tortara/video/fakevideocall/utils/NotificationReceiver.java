/*
 * Turns the reminder alarm's broadcast into a notification; tapping it launches the call screen
 * with IsBroadcasted set, which the call screen exposes as isBroadcasted.
 */
package com.tortara.video.fakevideocall.utils;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.tortara.video.fakevideocall.R;
import com.tortara.video.fakevideocall.WF_CameraActivity;

/** The reminder that the twice-daily alarm fires: a notification whose tap opens the call screen. */
public class NotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent call = new Intent(context, WF_CameraActivity.class);
        call.putExtra("IsBroadcasted", true);
        // NEW_TASK is required because the activity is started from a receiver's context rather
        // than from an activity.
        call.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across reminders,
        // refreshing its extras instead of creating another.
        PendingIntent open = PendingIntent.getActivity(context, 0, call, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "fake")
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.reminder_text))
                .setContentIntent(open)
                .setAutoCancel(true);
        // The fixed id 1 makes a new reminder replace any earlier one still showing instead of
        // stacking.
        NotificationManagerCompat.from(context).notify(1, builder.build());
    }
}
