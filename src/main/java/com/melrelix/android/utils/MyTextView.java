package com.melrelix.android.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import android.support.v7.widget.AppCompatTextView;

public class MyTextView extends AppCompatTextView {

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont();
    }

    public final void applyCustomFont() {
        // isInEditMode is true in layout preview, so the font asset is loaded only at runtime, on
        // every construction.
        if (!isInEditMode()) {
            Typeface customFont = Typeface.createFromAsset(getContext().getAssets(),
                    "fonts/Billabong.ttf");
            setTypeface(customFont);
        }
    }

}
