package com.zalneno.fullviewinpunjabi;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Starts the app as its launcher does and prints what the main screen then shows. Not part of the
 * test run: the README names the command that runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("Toolbar: " + MainActivity.mToolbar.getTitle());
        RecyclerView drawer = (RecyclerView) main.findViewById(R.id.fragment_navigation_drawer);
        for (int i = 1; i < drawer.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = drawer.findViewHolderForAdapterPosition(i);
            System.out.println("Drawer: " + ((TextView) holder.itemView.findViewById(R.id.title)).getText());
        }
        System.out.println("Editor: " + HomeFragment.etMain.getText());
    }
}
