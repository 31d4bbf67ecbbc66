package com.zalneno.fullviewinpunjabi;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as its launcher does and prints what the main screen then shows. Not part of the
 * test run: the README names the command that runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        MainActivity main = AppStart.launch().get();
        System.out.println("Toolbar: " + MainActivity.mToolbar.getTitle());
        RecyclerView drawer = (RecyclerView) main.findViewById(R.id.fragment_navigation_drawer);
        for (int i = 1; i < drawer.getAdapter().getItemCount(); i++) {
            System.out.println("Drawer: " + ((TextView) drawer.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.title)).getText());
        }
        System.out.println("Editor: " + HomeFragment.etMain.getText() + " (hint: " + HomeFragment.etMain.getHint() + ")");
    }
}
