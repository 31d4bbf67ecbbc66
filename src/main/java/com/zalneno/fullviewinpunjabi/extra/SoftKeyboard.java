package com.zalneno.fullviewinpunjabi.extra;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

/**
 * Tells when the soft keyboard comes up or goes away, once for each change, by watching the
 * layout's height: the window is resized for the keyboard, so the layout loses more than a quarter
 * of the tallest height it has had while the keyboard shows.
 */
public class SoftKeyboard implements ViewTreeObserver.OnGlobalLayoutListener {
    private ViewGroup layout;
    private SoftKeyboardChanged mCallback;
    private int fullHeight;
    private boolean isKeyboardShow = false;

    public SoftKeyboard(ViewGroup layout, InputMethodManager im) {
        this.layout = layout;
        layout.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void setSoftKeyboardCallback(SoftKeyboardChanged mCallback) {
        this.mCallback = mCallback;
    }

    @Override
    public void onGlobalLayout() {
        int height = layout.getHeight();
        fullHeight = Math.max(fullHeight, height);
        boolean shown = fullHeight - height > fullHeight / 4;
        if (shown != isKeyboardShow) {
            isKeyboardShow = shown;
            if (mCallback == null) {
                return;
            }
            if (shown) {
                mCallback.onSoftKeyboardShow();
            } else {
                mCallback.onSoftKeyboardHide();
            }
        }
    }

    public interface SoftKeyboardChanged {
        void onSoftKeyboardHide();

        void onSoftKeyboardShow();
    }
}
