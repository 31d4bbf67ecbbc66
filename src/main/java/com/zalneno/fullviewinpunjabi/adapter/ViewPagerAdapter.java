/*
 * Builds pager pages from parallel arrays, one page per header entry. Each page gets an image
 * panel and a header panel, each coloured from a colour string, plus a header in the Punjabi
 * typeface and a gallery image. instantiateItem inflates a page and adds it to the ViewPager, and
 * destroyItem removes it. The page view itself is the key object, so isViewFromObject compares by
 * identity.
 */
package com.zalneno.fullviewinpunjabi.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zalneno.fullviewinpunjabi.R;

public class ViewPagerAdapter extends PagerAdapter {

    /**
     * Holds only the most recently created page.
     */
    View itemView;
    Context context;
    /**
     * getCount uses header.length, so these arrays and galleryImage need at least that many
     * entries, or instantiateItem throws ArrayIndexOutOfBoundsException.
     */
    String[] header, imagebackcolor, textbackColor;
    int[] galleryImage;
    LayoutInflater inflater;
    Typeface typeface;

    public ViewPagerAdapter(Context context, String[] header, int[] galleryImage, String[] imagebackcolor, String[] textbackcolor) {
        this.context = context;
        this.header = header;
        this.imagebackcolor = imagebackcolor;
        this.textbackColor = textbackcolor;
        this.galleryImage = galleryImage;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        typeface = Typeface.createFromAsset(context.getAssets(), "Lohit-Punjabi.ttf");
    }

    @Override
    public int getCount() {
        return header.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The cast requires the root of list_viewpager to be a LinearLayout, otherwise it throws
        // ClassCastException.
        return view == ((LinearLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // attachToRoot is false because the page is added to the pager explicitly below.
        itemView = inflater.inflate(R.layout.list_viewpager, container, false);
        RelativeLayout list_viewpage_image = itemView.findViewById(R.id.relativeViewpageImage);
        RelativeLayout text_viewpage_header = itemView.findViewById(R.id.relativeViewpageTextview);
        TextView headerTextView = itemView.findViewById(R.id.headerTextView);
        ImageView galleryImageView = itemView.findViewById(R.id.galleryImageView);
        // Color.parseColor takes forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException on text it cannot parse.
        list_viewpage_image.setBackgroundColor(Color.parseColor(imagebackcolor[position]));
        text_viewpage_header.setBackgroundColor(Color.parseColor(textbackColor[position]));
        headerTextView.setText(header[position]);
        headerTextView.setTypeface(typeface);
        galleryImageView.setImageResource(galleryImage[position]);
        ((ViewPager) container).addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((LinearLayout) object);
    }

    static class ViewHolder {
        TextView headerTextView;
        ImageView galleryImageView;
    }
}
