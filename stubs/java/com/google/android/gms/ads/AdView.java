// Stand-in for the ads SDK's banner view: it fetches nothing and shows that it was asked to load.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import unnamed.Rs;

/**
 * A TextView here, whereas the library's AdView is a view group.
 */
public class AdView extends TextView {

    /** The last request it was asked to load, null before. */
    public Rs request;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads the request. */
    public void a(Rs request) {
        this.request = request;
        setText("Ad requested");
    }
}
