/*
 * Tests the clipboard watcher from end to end under Robolectric. Launching the app schedules one
 * repeating alarm, firing that alarm's PendingIntent makes a receiver start the CopyListener
 * service, and each copy then decides whether CopyListener shows its overlay popup. startWatcher
 * builds that chain in order and returns the created service, whose container field the other
 * tests inspect after each copy. The popup's buttons are checked for removing the overlay and for
 * the activity or chooser each one starts.
 */
package com.zalneno.fullviewinpunjabi.servicereciever;

import static com.zalneno.fullviewinpunjabi.AppStart.idle;
import static com.zalneno.fullviewinpunjabi.AppStart.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.WindowManager;
import android.widget.TextView;

import com.zalneno.fullviewinpunjabi.AppStart;
import com.zalneno.fullviewinpunjabi.HomeFragment;
import com.zalneno.fullviewinpunjabi.R;
import com.zalneno.fullviewinpunjabi.SharedPreferenceClass;
import com.zalneno.fullviewinpunjabi.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class ClipboardPopupTest {
    private static final String PUNJABI = "ਸਤਿ ਸ੍ਰੀ ਅਕਾਲ";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shadow of the system alarm service, used both to read what launch scheduled and to fire it.
     */
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

    /** The app's start, then the alarm's broadcast, which starts the watcher as the system would. */
    private CopyListener startWatcher() throws Exception {
        launch();
        // Sends the scheduled PendingIntent by hand, standing in for the alarm going off.
        alarms.getNextScheduledAlarm().operation.send();
        idle(0);
        // Robolectric records the service start instead of running it, so the service is built
        // below from that recorded intent with create and onStartCommand(flags 0, startId 1).
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(CopyListener.class.getName(), service.getComponent().getClassName());
        return Robolectric.buildService(CopyListener.class, service).create().startCommand(0, 1).get();
    }

    /**
     * The assertions right after each call expect the watcher to have handled the new clip by the
     * time setPrimaryClip returns.
     */
    private void copy(String text) {
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", text));
    }

    @Test
    public void launcherStartOpensMainAndSchedulesTheAlarmOnce() {
        // Zeroing the static first shows that launch itself stores the screen height.
        SplashActivity.height = 0;
        assertTrue(launch().get() != null);
        assertEquals(Resources.getSystem().getDisplayMetrics().heightPixels, SplashActivity.height);
        // One alarm, repeating every 60000 ms, that is each minute.
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(60000, alarms.peekNextScheduledAlarm().interval);
        assertTrue(alarms.peekNextScheduledAlarm().operation.isImmutable());

        // A second delivery to AlaramReceiver leaves one scheduled alarm, not two.
        app.sendBroadcast(new Intent(app, AlaramReceiver.class));
        idle(0);
        assertEquals(1, alarms.getScheduledAlarms().size());
        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
        // AlaramReceiver is the receiver registered for boot completion.
        assertEquals(AlaramReceiver.class.getName(), app.getPackageManager().queryBroadcastReceivers(boot, 0).get(0).activityInfo.name);
    }

    @Test
    public void alarmReachesCopyReceiverWhichStartsTheWatcherInTheForeground() throws Exception {
        CopyListener listener = startWatcher();
        assertNotNull(shadowOf(listener).getLastForegroundNotification());
        assertTrue(shadowOf(listener).getLastForegroundNotification().contentIntent.isImmutable());
    }

    @Test
    public void punjabiInTheFirst51CharactersShowsThePopupOtherTextShowsNothing() throws Exception {
        CopyListener listener = startWatcher();
        copy("English only");
        copy("");
        // With 51 'a's the Punjabi starts at index 51, just past the first 51 characters (indices
        // 0 to 50). Like English-only and empty text, it shows no popup and stores nothing.
        copy(new String(new char[51]).replace('\0', 'a') + PUNJABI);
        assertNull(listener.container);
        assertNull(SharedPreferenceClass.getSharedPreferencesString(app, "CopyText"));

        // The copy below that shows the popup resets isCleared from 1 to 0.
        SharedPreferenceClass.setSharedPreferencesInteger(app, "isCleared", 1);
        // With 50 'a's the Punjabi starts at index 50, the last place that still counts.
        String text = new String(new char[50]).replace('\0', 'a') + PUNJABI;
        copy(text);
        assertNotNull(listener.container.getParent());
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, ((WindowManager.LayoutParams) listener.container.getLayoutParams()).type);
        TextView shown = (TextView) listener.container.findViewById(R.id.EditText01);
        assertEquals(text, shown.getText().toString());
        assertNotNull(shown.getTypeface());
        // The text box is 40% of the stored screen height, cut to an int, so a height of 1001
        // gives 400.
        assertEquals((int) (SplashActivity.height * 0.40), shown.getLayoutParams().height);
        assertEquals(text, SharedPreferenceClass.getSharedPreferencesString(app, "CopyText"));
        assertEquals(0, SharedPreferenceClass.getSharedPreferencesInteger(app, "isCleared"));
    }

    @Test
    public void closeShareAndGoRemoveThePopup() throws Exception {
        CopyListener listener = startWatcher();
        copy(PUNJABI);
        listener.container.findViewById(R.id.closeLinearLayout).performClick();
        assertNull(listener.container.getParent());

        copy(PUNJABI + "!");
        listener.container.findViewById(R.id.shareLinearLayout).performClick();
        assertNull(listener.container.getParent());
        // Share opens a chooser whose EXTRA_INTENT carries the text with a blank line and the
        // share_link string appended.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(PUNJABI + "!\n\n" + app.getString(R.string.share_link), share.getStringExtra(Intent.EXTRA_TEXT));

        copy(PUNJABI);
        listener.container.findViewById(R.id.goImageView).performClick();
        assertNull(listener.container.getParent());
        assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void editOpensTheAppWhoseEditorShowsTheCopiedText() throws Exception {
        CopyListener listener = startWatcher();
        copy(PUNJABI);
        listener.container.findViewById(R.id.saveLinearLayout).performClick();
        assertNull(listener.container.getParent());

        Intent splashIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splashIntent.getComponent().getClassName());
        // The splash is built from the intent the popup started, so whatever that intent carries
        // reaches it.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, splashIntent).setup().get();
        idle(2);
        // The main activity that the splash starts is opened, and its editor must hold the copied
        // text.
        AppStart.openMain(shadowOf(splash).getNextStartedActivity());
        assertEquals(PUNJABI, HomeFragment.etMain.getText().toString());
    }
}
