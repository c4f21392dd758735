// Stand-in for the Facebook Audience Network SDK (an ad service; see README).
// No ad network is reached: loadAd() delivers a plain placeholder ad to the listener on the main
// thread. The static switch testResult, which only a test sets, makes the load fail (ERROR) or
// deliver an ad that is already invalidated (INVALIDATED).
package com.facebook.ads;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class NativeAd implements Ad {
    public static final int LOADED = 0, ERROR = 1, INVALIDATED = 2;
    public static int testResult = LOADED;

    private NativeAdListener listener;
    private boolean invalidated;
    private final List<View> registeredViews = new ArrayList<>();

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final int result = testResult;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (result == ERROR) {
                listener.onError(this, new AdError(1001, "No fill"));
            } else {
                invalidated = result == INVALIDATED;
                listener.onAdLoaded(this);
            }
        });
    }

    public boolean isAdInvalidated() {
        return invalidated;
    }

    public String getAdvertiserName() {
        return "Placeholder advertiser";
    }

    public String getAdBodyText() {
        return "Placeholder ad text";
    }

    public String getAdSocialContext() {
        return "Placeholder social context";
    }

    public boolean hasCallToAction() {
        return true;
    }

    public String getAdCallToAction() {
        return "Learn more";
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    public void registerViewForInteraction(View adView, MediaView mediaView, AdIconView adIconView,
                                           List<View> clickableViews) {
        mediaView.setImageDrawable(new ColorDrawable(0xFF607D8B));
        adIconView.setImageDrawable(new ColorDrawable(0xFFFF9800));
        for (View view : clickableViews) {
            view.setOnClickListener(v -> listener.onAdClicked(this));
            registeredViews.add(view);
        }
    }

    public void unregisterView() {
        for (View view : registeredViews) {
            view.setOnClickListener(null);
        }
        registeredViews.clear();
    }
}
