/*
 * Alarm-driven receiver that starts CopyListener. From Android O it starts it as a foreground
 * service, and CopyListener's onCreate then calls startForeground as that requires. On older
 * versions it starts it as a plain service.
 */
package com.zalneno.fullviewinpunjabi.servicereciever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.content.ContextCompat;

public class CopyReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ContextCompat.startForegroundService(context, new Intent(context, CopyListener.class));
        } else {
            context.startService(new Intent(context, CopyListener.class));
        }
    }
}
