/*
 * Drives the home editor as a user would: each test launches the app through AppStart, taps the
 * editor's buttons by view id, and reads the results from the static HomeFragment.etMain and
 * fontSize, the latest toast, started intents and the message database. Copied text is put where
 * the screens read it, the "CopyText" string in the app's preferences.
 */
package com.zalneno.fullviewinpunjabi;

import static com.zalneno.fullviewinpunjabi.AppStart.idle;
import static com.zalneno.fullviewinpunjabi.AppStart.launch;
import static com.zalneno.fullviewinpunjabi.AppStart.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.zalneno.fullviewinpunjabi.db.MessageDatabaseManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeEditorTest {
    private static final String PUNJABI = "ਪੰਜਾਬੀ ਸੁਨੇਹਾ";
    private final Application app = RuntimeEnvironment.getApplication();

    private void store(String copied) {
        SharedPreferenceClass.setSharedPreferencesString(app, "CopyText", copied);
    }

    @Test
    public void editorOpensWithTheCopiedTextOrTextSharedFromAnotherApp() {
        store(PUNJABI);
        MainActivity main = launch().get();
        // Launch puts the stored copied text into the editor and gives it a non-null typeface.
        assertEquals(PUNJABI, HomeFragment.etMain.getText().toString());
        assertTrue(HomeFragment.etMain.getTypeface() != null);

        store(null);
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "shared words");
        // Finds the activity the manifest registers for plain-text ACTION_SEND and launches that
        // class with the share intent, so the text arrives as it would from another app; with no
        // copied text stored, the editor shows the shared words.
        Intent resolved = new Intent(send).setClassName(app, app.getPackageManager().queryIntentActivities(send, 0).get(0).activityInfo.name);
        AppStart.openMain(resolved);
        assertEquals("shared words", HomeFragment.etMain.getText().toString());
    }

    @Test
    public void zoomStepsByThreeBetween18And39() {
        MainActivity main = launch().get();
        float density = main.getResources().getDisplayMetrics().scaledDensity;
        // Launch resets fontSize to 18. Seven taps of 3 reach 39 and the eighth stays at 39, so 39
        // is the cap; getTextSize is in pixels, hence the sp size times scaledDensity.
        for (int i = 0; i < 8; i++) {
            tap(main.getWindow().getDecorView(), R.id.zoomInImageView);
        }
        assertEquals(39f, HomeFragment.fontSize, 0);
        assertEquals(39f * density, HomeFragment.etMain.getTextSize(), 0.01);
        tap(main.getWindow().getDecorView(), R.id.zoomOutImageView);
        assertEquals(36f * density, HomeFragment.etMain.getTextSize(), 0.01);
        // From 36, six taps reach 18 and the last two stay there, so 18 is the floor.
        for (int i = 0; i < 8; i++) {
            tap(main.getWindow().getDecorView(), R.id.zoomOutImageView);
        }
        assertEquals(18f * density, HomeFragment.etMain.getTextSize(), 0.01);
    }

    @Test
    public void clearEmptiesTheEditorAndKeepsTheCopiedTextAwayOnTheNextLaunch() {
        store(PUNJABI);
        ActivityController<MainActivity> controller = launch();
        tap(controller.get().getWindow().getDecorView(), R.id.clearLinearLayout);
        assertEquals("", HomeFragment.etMain.getText().toString());
        // Clearing records isCleared as 1 while CopyText still holds the Punjabi text.
        assertEquals(1, SharedPreferenceClass.getSharedPreferencesInteger(app, "isCleared"));
        controller.pause().stop().destroy();
        // A fresh launch after destroy still shows an empty editor, so the stored copied text is
        // not loaded again.
        launch();
        assertEquals("", HomeFragment.etMain.getText().toString());
    }

    @Test
    public void pasteTakesOnlyStoredPunjabiText() {
        View screen = launch().get().getWindow().getDecorView();
        tap(screen, R.id.pasteLinearLayout);
        assertEquals("Please copy text.", ShadowToast.getTextOfLatestToast());
        // 51 NUL characters turned into 'a', so the stored text begins with 51 Latin letters
        // before the Punjabi; paste rejects it and leaves the editor empty.
        store(new String(new char[51]).replace('\0', 'a') + PUNJABI);
        tap(screen, R.id.pasteLinearLayout);
        assertEquals("Please copy/paste only punjabi text.", ShadowToast.getTextOfLatestToast());
        assertEquals("", HomeFragment.etMain.getText().toString());
        store(PUNJABI);
        tap(screen, R.id.pasteLinearLayout);
        assertEquals(PUNJABI, HomeFragment.etMain.getText().toString());
    }

    @Test
    public void shareSendsTheTextWithTheLinkAndAsksForTextWhenEmpty() {
        MainActivity main = launch().get();
        tap(main.getWindow().getDecorView(), R.id.shareLinearLayout);
        assertEquals("Please copy text.", ShadowToast.getTextOfLatestToast());
        HomeFragment.etMain.setText(PUNJABI);
        tap(main.getWindow().getDecorView(), R.id.shareLinearLayout);
        // The started intent is a chooser; its EXTRA_INTENT holds the share, whose text is the
        // editor text, a blank line and share_link.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(PUNJABI + "\n\n" + main.getString(R.string.share_link), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void saveStoresTheTextWithTodaysDateOnce() {
        MainActivity main = launch().get();
        tap(main.getWindow().getDecorView(), R.id.saveLinearLayout);
        // An empty editor gets the same "Already saved." toast as a repeat save.
        assertEquals("Already saved.", ShadowToast.getTextOfLatestToast());
        HomeFragment.etMain.setText(PUNJABI);
        tap(main.getWindow().getDecorView(), R.id.saveLinearLayout);
        assertEquals("Successfully saved.", ShadowToast.getTextOfLatestToast());
        tap(main.getWindow().getDecorView(), R.id.saveLinearLayout);
        assertEquals("Already saved.", ShadowToast.getTextOfLatestToast());

        // Two save taps of the same text leave one row, with the text and a dd-MMM-yyyy date under
        // the keys "message" and "msgDate".
        List<HashMap<String, String>> saved = MessageDatabaseManager.getMessageList(main);
        assertEquals(1, saved.size());
        assertEquals(PUNJABI, saved.get(0).get("message"));
        assertEquals(new SimpleDateFormat("dd-MMM-yyyy").format(new Date()), saved.get(0).get("msgDate"));
    }

    @Test
    public void textIsKeptAcrossPauseAndResume() {
        ActivityController<MainActivity> controller = launch();
        HomeFragment.etMain.setText("typed words");
        controller.pause().stop().destroy();
        launch();
        assertEquals("typed words", HomeFragment.etMain.getText().toString());
    }

    @Test
    public void menuHidesWhileTheSoftKeyboardShows() {
        MainActivity main = launch().get();
        View layout = main.findViewById(R.id.mainRelativeLayout);
        View menu = main.findViewById(R.id.menuLinearLayout);
        int full = layout.getHeight();
        assertTrue(full > 0);
        // The layout is halved; once the looper runs layout, the menu bar is gone, and restoring
        // the height brings it back.
        layout.getLayoutParams().height = full / 2; // the window resized for the keyboard
        layout.requestLayout();
        idle(0);
        assertEquals(View.GONE, menu.getVisibility());
        layout.getLayoutParams().height = full;
        layout.requestLayout();
        idle(0);
        assertEquals(View.VISIBLE, menu.getVisibility());
    }
}
