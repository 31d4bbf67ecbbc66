/*
 * Shows the help pages in a ViewPager whose adapter pairs each hint_header title with the image
 * and the image and text colours at the same index; back starts a fresh MainActivity and closes
 * this screen.
 */
package com.zalneno.fullviewinpunjabi;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.zalneno.fullviewinpunjabi.adapter.ViewPagerAdapter;

/**
 * Help pages, one for each entry of hint_header. MainActivity finishes itself when it opens this
 * screen, so back opens it again.
 */
public class HintActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hint);
        ViewPager viewPager = findViewById(R.id.hintViewPager);
        // Three images, one for each page; the help test expects three pages.
        int[] galleryImage = {R.drawable.hint_copy, R.drawable.hint_popup, R.drawable.hint_app};
        viewPager.setAdapter(new ViewPagerAdapter(this, getResources().getStringArray(R.array.hint_header), galleryImage,
                getResources().getStringArray(R.array.hint_image_color), getResources().getStringArray(R.array.hint_text_color)));
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
