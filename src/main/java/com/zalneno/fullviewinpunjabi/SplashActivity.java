package com.zalneno.fullviewinpunjabi;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;

import androidx.appcompat.app.AppCompatActivity;

import com.zalneno.fullviewinpunjabi.servicereciever.AlaramReceiver;

/**
 * The launcher screen: keeps the screen height for the popup, starts the clipboard watcher through
 * AlaramReceiver, then opens MainActivity.
 */
public class SplashActivity extends AppCompatActivity {
    private static final int SPLASH_TIME_OUT = 1500;

    // Screen height in pixels; CopyListener sizes the popup's text area from it. The display's own
    // height until this screen has run, so a popup shown after a reboot has a text area too.
    public static int height = Resources.getSystem().getDisplayMetrics().heightPixels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        height = displayMetrics.heightPixels;

        sendBroadcast(new Intent(this, AlaramReceiver.class));

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                finish();
            }
        }, SPLASH_TIME_OUT);
    }
}
