/*
 * Schedules a repeating alarm whose broadcast reaches CopyReceiver, which then starts the
 * clipboard service. Later deliveries of this broadcast find the existing PendingIntent and do
 * nothing.
 */
package com.zalneno.fullviewinpunjabi.servicereciever;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AlaramReceiver extends BroadcastReceiver {
    private static final int EXEC_INTERVAL = 60000; // 1 minute

    @Override
    public void onReceive(Context context, Intent intent) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent(context, CopyReceiver.class);
        // FLAG_NO_CREATE returns null instead of creating a PendingIntent when no matching one
        // exists, so null means no alarm is set yet.
        boolean isWorking = (PendingIntent.getBroadcast(context, 0, i, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE) != null);
        if (!isWorking) {
            PendingIntent pi = PendingIntent.getBroadcast(context, 0, i, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            am.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), EXEC_INTERVAL, pi);  // repeating alarm that sends the CopyReceiver broadcast each minute
        }
    }

}
