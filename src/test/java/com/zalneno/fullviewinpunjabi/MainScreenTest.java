/*
 * Robolectric tests of MainActivity's shell around the editor: the drawer and what each row opens,
 * the "What's new" dialog and launch counter, the rating dialog and its email or store intents,
 * app sharing with and without a network, back handling, the hidden banner, hardware keyboard
 * changes and getDeviceName. Each test starts from AppStart.launch and checks views, toasts,
 * dialogs, preferences and started intents.
 */
package com.zalneno.fullviewinpunjabi;

import static com.zalneno.fullviewinpunjabi.AppStart.idle;
import static com.zalneno.fullviewinpunjabi.AppStart.launch;
import static com.zalneno.fullviewinpunjabi.AppStart.settleDrawer;
import static com.zalneno.fullviewinpunjabi.AppStart.showsText;
import static com.zalneno.fullviewinpunjabi.AppStart.tap;
import static com.zalneno.fullviewinpunjabi.AppStart.tapDrawerRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RatingBar;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zalneno.fullviewinpunjabi.adapter.NavigationDrawerListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Asserts the intent is a chooser and returns the intent it wraps, the one the user would pick
     * a target for.
     */
    private static Intent chosen(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void toolbarToggleOpensDrawerAndARowRunsItsScreen() {
        MainActivity main = launch().get();
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        // Clicks each ImageButton child of the toolbar, which includes the drawer toggle's button;
        // settleDrawer then runs the slide to its end.
        for (int i = 0; i < MainActivity.mToolbar.getChildCount(); i++) {
            if (MainActivity.mToolbar.getChildAt(i) instanceof ImageButton) {
                MainActivity.mToolbar.getChildAt(i).performClick();
            }
        }
        settleDrawer(main);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        RecyclerView list = (RecyclerView) main.findViewById(R.id.fragment_navigation_drawer);
        String[] titles = {"Home", "Saved messages", "Rate us", "Share app", "Help"};
        // Rows 1 to 5 carry the titles, since row 0 is the header image.
        for (int i = 1; i <= 5; i++) {
            assertTrue(showsText(list.findViewHolderForAdapterPosition(i).itemView, titles[i - 1]));
        }
        // Row 2, Saved messages, closes the drawer, puts SavedMessageFragment in frame_container
        // and gives the row the pressed background colour.
        tapDrawerRow(main, 2);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof SavedMessageFragment);
        View row = list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.rootRelativeLayout);
        assertEquals(main.getResources().getColor(R.color.list_background_pressed), ((ColorDrawable) row.getBackground()).getColor());

        // A row that moved up when a row above it was deleted reports where it is now.
        ((NavigationDrawerListAdapter) list.getAdapter()).delete(1);
        // One second on the looper lets the list lay out the removal before its view holders are
        // looked up again.
        idle(1);
        // After position 1 is deleted, the row at position 4 is tapped and position 4 is the one
        // highlighted.
        tapDrawerRow(main, 4);
        row = list.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.rootRelativeLayout);
        assertEquals(main.getResources().getColor(R.color.list_background_pressed), ((ColorDrawable) row.getBackground()).getColor());
    }

    @Test
    public void whatsNewShowsAtEachLaunchUntilOkAndTheLaunchCounterCycles() {
        MainActivity main = launch().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(showsText(dialog.getWindow().getDecorView(), "What's new"));
        // The counter is a string preference; the first launch leaves it at "0", the next five
        // raise it to "5", and the sixth wraps it back to "0", a cycle of six launches.
        assertEquals("0", ConnectionDetector.GetValueSharedPreference(main, "ratingPopupCount"));
        for (String expected : new String[]{"1", "2", "3", "4", "5", "0"}) {
            launch();
            assertEquals(expected, ConnectionDetector.GetValueSharedPreference(main, "ratingPopupCount"));
        }
        // Seven launches and seven dialogs: the dialog showed at each one.
        assertEquals(7, ShadowDialog.getShownDialogs().size());

        dialog = ShadowDialog.getLatestDialog();
        tap(dialog.getWindow().getDecorView(), R.id.dialogButtonOK);
        assertFalse(dialog.isShowing());
        launch();
        // After OK, a further launch adds no dialog, so the count stays at seven.
        assertEquals(7, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void rateDialogFollowsTheStars() {
        MainActivity main = launch().get();
        tapDrawerRow(main, 3);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        View view = dialog.getWindow().getDecorView();
        // With no stars, Rate now keeps the dialog open and shows the zero-star text.
        tap(view, R.id.btn_rate_now);
        assertTrue(dialog.isShowing());
        assertTrue(showsText(view, main.getString(R.string.rate_app_zero_star)));

        ((RatingBar) view.findViewById(R.id.rating_bar)).setRating(3);
        assertTrue(showsText(view, main.getString(R.string.rate_app_three_star)));
        tap(view, R.id.btn_rate_now);
        assertFalse(dialog.isShowing());
        // With three stars, Rate now closes the dialog and starts a chooser for an email whose
        // body carries the rating as 3.0 and the app version.
        Intent mail = chosen(shadowOf(main).getNextStartedActivity());
        assertEquals("message/rfc822", mail.getType());
        assertEquals("feedback@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Rating :3.0"));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Version : 1.0"));

        tapDrawerRow(main, 3);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((RatingBar) dialog.findViewById(R.id.rating_bar)).setRating(5);
        tap(dialog.getWindow().getDecorView(), R.id.btn_rate_now);
        // Five stars opens the store listing for this package through a VIEW intent.
        assertEquals(Uri.parse("market://details?id=com.zalneno.fullviewinpunjabi"), shadowOf(main).getNextStartedActivity().getData());

        // With no store app, the web listing.
        String web = "https://play.google.com/store/apps/details?id=com.zalneno.fullviewinpunjabi";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Browser";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        // Only the web listing resolves to an activity, and checkActivities(true) makes starting
        // an intent with no handler fail, so the store intent fails and the app falls back to the
        // web listing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tapDrawerRow(main, 3);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((RatingBar) dialog.findViewById(R.id.rating_bar)).setRating(5);
        tap(dialog.getWindow().getDecorView(), R.id.btn_rate_now);
        assertEquals(Uri.parse(web), shadowOf(main).getNextStartedActivity().getData());

        tapDrawerRow(main, 3);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Later only closes the dialog.
        tap(dialog.getWindow().getDecorView(), R.id.btn_later);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void shareAppSharesTheLinkOnlineAndSaysOfflineWithout() {
        MainActivity main = launch().get();
        tapDrawerRow(main, 4);
        Intent share = chosen(shadowOf(main).getNextStartedActivity());
        // Online, row 4 starts a chooser whose text is share_text, a blank line and share_link.
        assertEquals(main.getString(R.string.share_text) + "\n\n" + main.getString(R.string.share_link), share.getStringExtra(Intent.EXTRA_TEXT));

        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes ConnectionDetector report offline, so after a new launch row
        // 4 toasts offline_message and starts nothing.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        main = launch().get();
        tapDrawerRow(main, 4);
        assertEquals(main.getString(R.string.offline_message), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void backGoesHomeFromSavedThenExitsOnASecondPressWithinTwoSeconds() {
        MainActivity main = launch().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        tapDrawerRow(main, 2);
        main.dispatchKeyEvent(back);
        idle(0);
        // From Saved messages, back returns to HomeFragment without finishing.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof HomeFragment);

        main.dispatchKeyEvent(back);
        idle(0);
        assertFalse(main.isFinishing());
        // On the home screen, the first back shows the exit prompt instead of finishing.
        assertTrue(showsText(main.getWindow().getDecorView(), "Press once again to exit"));

        // Moving the last press 2.5 seconds back puts it outside the two-second window, so the
        // next press counts as a first press again; the one right after it finishes.
        main.back_pressed = System.currentTimeMillis() - 2500; // the last press is too old
        main.dispatchKeyEvent(back);
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void bannerStaysHiddenKeyboardTogglesToastAndDeviceNameIsCapitalised() {
        ActivityController<MainActivity> controller = launch();
        MainActivity main = controller.get();
        assertEquals(View.GONE, main.findViewById(R.id.AddBanner).getVisibility());

        Configuration config = new Configuration(main.getResources().getConfiguration());
        config.hardKeyboardHidden = Configuration.HARDKEYBOARDHIDDEN_NO;
        controller.configurationChange(config);
        // Each hardware keyboard change toasts its state.
        assertEquals("keyboard visible", ShadowToast.getTextOfLatestToast());
        config.hardKeyboardHidden = Configuration.HARDKEYBOARDHIDDEN_YES;
        controller.configurationChange(config);
        assertEquals("keyboard hidden", ShadowToast.getTextOfLatestToast());
        // The same instance after both changes means the activity handles keyboard changes itself
        // instead of being recreated.
        assertEquals(main, controller.get());

        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "maker");
        ReflectionHelpers.setStaticField(Build.class, "MODEL", "maker x1");
        // A model that starts with the manufacturer is used alone, with each word capitalised:
        // "maker x1" gives "Maker X1".
        assertEquals("Maker X1", MainActivity.getDeviceName());
        ReflectionHelpers.setStaticField(Build.class, "MODEL", "Phone 9");
        // Otherwise the capitalised manufacturer comes before the model.
        assertEquals("Maker Phone 9", MainActivity.getDeviceName());
    }
}
