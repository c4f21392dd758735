// Stand-in for the Google Mobile Ads SDK (an ad service; see README).
// The plain placeholder ad that AdLoader delivers: texts, one image, an icon, no video.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.VideoController;

import java.util.Collections;
import java.util.List;

public class UnifiedNativeAd {
    private final VideoController videoController = new VideoController();

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }

    public VideoController getVideoController() {
        return videoController;
    }

    /**
     * In this stub every ad gives one solid-colour image, a colour icon and fixed texts, unlike
     * the SDK, whose ads carry what the ad server sent.
     */
    public List<NativeAd.Image> getImages() {
        return Collections.singletonList(new ColorImage(0xFF3F51B5));
    }

    public NativeAd.Image getIcon() {
        return new ColorImage(0xFFFFC107);
    }

    public String getHeadline() {
        return "Placeholder headline";
    }

    public String getCallToAction() {
        return "Install";
    }

    public String getAdvertiser() {
        return "Placeholder advertiser";
    }

    private static class ColorImage extends NativeAd.Image {
        private final int color;

        ColorImage(int color) {
            this.color = color;
        }

        @Override
        public Drawable getDrawable() {
            return new ColorDrawable(color);
        }
    }
}
