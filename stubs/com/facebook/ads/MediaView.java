// Stand-in for the Facebook Audience Network SDK (an ad service; see README).
// Shows the placeholder ad's picture that NativeAd.registerViewForInteraction gives it.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MediaView extends ImageView {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
