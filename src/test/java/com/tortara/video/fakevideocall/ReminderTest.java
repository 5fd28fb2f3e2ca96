/*
 * Robolectric tests for the reminder. Starting the home screen with permissions granted schedules
 * a wake-up alarm that repeats every 12 hours and first fires at the next 21:00 local time. Firing
 * that alarm posts a notification that opens the call screen. The default time zone is shifted on
 * each call, so the local hour at start is known.
 */
package com.tortara.video.fakevideocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import app.config.PermissionRequest;
import app.config.UserPrefs;

import com.tortara.video.fakevideocall.utils.NotificationReceiver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.Calendar;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
    private static final long HOUR = 60 * 60 * 1000L;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Saved so that restoreZone can undo the zone changes alarmSetAt makes, keeping other tests on
     * the original zone.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /** Starts the home screen with its permissions granted, at the given local hour. */
    private ShadowAlarmManager.ScheduledAlarm alarmSetAt(int localHour) {
        // Picks a whole-hour UTC offset in -12..11 that makes the local hour equal localHour. For
        // example, at 15 UTC, localHour 10 gives floorMod(7, 24) - 12 = -5, and 15 - 5 = 10.
        int offset = Math.floorMod(localHour - ZonedDateTime.now(ZoneOffset.UTC).getHour() + 12, 24) - 12;
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(offset)));
        shadowOf(app).grantPermissions(PermissionRequest.permissions);
        Robolectric.buildActivity(WF_ListingActivity.class).setup();
        // getNextScheduledAlarm takes the alarm off the queue, so each call checks the one just
        // scheduled.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        assertEquals(12 * HOUR, alarm.interval);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        // Whatever the start hour, the trigger lands on 21:00:00 local time.
        assertEquals(21, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, at.get(Calendar.MINUTE));
        assertEquals(0, at.get(Calendar.SECOND));
        return alarm;
    }

    @Test
    public void reminderIsSetForTheNext21h() {
        // At 10:xx local time, 21:00 today is between 10 and 11 hours away. At 22:xx it has
        // passed, so the trigger falls tomorrow, 22 to 23 hours away.
        long wait = alarmSetAt(10).triggerAtTime - System.currentTimeMillis();
        assertTrue(wait > 10 * HOUR && wait < 12 * HOUR);
        wait = alarmSetAt(22).triggerAtTime - System.currentTimeMillis();
        assertTrue(wait > 22 * HOUR && wait < 24 * HOUR);
    }

    @Test
    public void firedReminderPostsANotificationThatOpensTheCallScreen() throws Exception {
        // Android hands the alarm's explicit broadcast only to the receiver that the manifest declares.
        app.getPackageManager().getReceiverInfo(new ComponentName(app, NotificationReceiver.class), 0);
        // Sending the alarm's PendingIntent delivers the broadcast, and idling lets the receiver
        // run.
        alarmSetAt(10).operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("fake", notification.getChannelId());
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);

        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(WF_CameraActivity.class.getName(), open.getComponent().getClassName());
        // A picture name is stored before the call screen is built from the notification's intent;
        // its IsBroadcasted extra shows up as isBroadcasted.
        new UserPrefs(app).mEditor.putString("image_name", "caller_mia").commit();
        assertTrue(Robolectric.buildActivity(WF_CameraActivity.class, open).setup().get().isBroadcasted);
    }
}
