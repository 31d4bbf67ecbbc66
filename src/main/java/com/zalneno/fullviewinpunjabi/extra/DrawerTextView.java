/*
 * A TextView that always draws its text in the Helvetica font bundled in the app's assets. Each of
 * the three constructors stores the context and sets that typeface right after the superclass
 * call, so the font applies whether the view is built in code or inflated from XML, with or
 * without a style.
 */
package com.zalneno.fullviewinpunjabi.extra;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class DrawerTextView extends TextView {
    Context context;

    public DrawerTextView(Context context) {
        super(context);
        this.context = context;
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/HELVETICA.OTF"));
    }

    public DrawerTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/HELVETICA.OTF"));
    }

    public DrawerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/HELVETICA.OTF"));
    }

}
