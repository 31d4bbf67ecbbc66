package com.zalneno.fullviewinpunjabi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * Starts the app as the launcher does, and works its screens as a person would.
 */
public final class AppStart {

    private AppStart() {
    }

    /** The launcher's intent, the splash screen, then the MainActivity it opens, set up and shown. */
    public static ActivityController<MainActivity> launch() {
        HomeFragment.fontSize = 18f; // a new process
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        idle(2);
        return openMain(shadowOf(splash).getNextStartedActivity());
    }

    public static ActivityController<MainActivity> openMain(Intent intent) {
        if (!MainActivity.class.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("not MainActivity: " + intent);
        }
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        idle(0);
        return controller;
    }

    public static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    public static void tapDrawerRow(MainActivity main, int position) {
        RecyclerView list = (RecyclerView) main.findViewById(R.id.fragment_navigation_drawer);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        settleDrawer(main);
    }

    /** Runs the drawer's slide to its end: nothing draws here, so its scroll is stepped by hand. */
    public static void settleDrawer(MainActivity main) {
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            drawer.computeScroll();
        }
    }

    public static void tap(View root, int id) {
        root.findViewById(id).performClick();
        idle(0);
    }

    /** Whether a view under root shows exactly this text. */
    public static boolean showsText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (showsText(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
