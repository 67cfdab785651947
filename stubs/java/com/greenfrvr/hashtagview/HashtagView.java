/*
 * Stand-in for com.greenfrvr:hashtag-view's HashtagView (not served by a registry in a usable
 * form): a plain view group, since this app only binds it.
 */
package com.greenfrvr.hashtagview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class HashtagView extends LinearLayout {

    public HashtagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
