// Stand-in for the Google Mobile Ads SDK (an ad service; see README).
// The placeholder ads hold no video, so nothing is played in it.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
