/*
 * Plays a local video whose path arrives in the "Vplay" intent extra and shows a native ad with
 * it. onCreate stores the screen size in Appdata first, because both ad renderers size their media
 * from Appdata.screenHeight, and then requests a Facebook native ad. An error or an invalidated ad
 * switches to loadAdmobAd, whose loaded callback hands the ad to addAdmobAd. The "type" extra,
 * read in onCreate, picks which menu onCreateOptionsMenu inflates, and the repost item sends the
 * same file to Instagram through a FileProvider URI. showFullScreenAd keeps a persisted tap
 * counter and returns true once that counter has reached 10, resetting it.
 */
package com.renratra.Insta;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.renratra.Appdata;
import com.renratra.R;
import com.renratra.extras.UtilsV;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class VideoPlayer extends AppCompatActivity {
    /**
     * Static, so every instance of the activity shares it; onCreate clears it and then adds only
     * the current file name, leaving one entry.
     */
    static ArrayList<String> fileNames = new ArrayList<String>();

    VideoView videoView;
    String videoName;
    int videoType;

    // Fallback to an AdMob native ad when the Facebook native ad is unavailable.
    private void loadAdmobAd() {
        // The ad unit id comes from the native_admob_ad string resource, and the callback below
        // runs for each unified native ad this loader returns.
        AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.native_admob_ad));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);
                // The placeholder is made visible only once an ad has arrived, and removeAllViews
                // drops any earlier ad so the frame holds just the newest one.
                frameLayout.setVisibility(View.VISIBLE);
                // Inflated with a null parent, so the ad view is attached by the addView call
                // below rather than by the inflater.
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_admob_unified, null);
                addAdmobAd(unifiedNativeAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }

        });
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
            }
        });
        // Video ads start muted, and these options are applied to the builder before build().
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();
        builder.withNativeAdOptions(adOptions);
        // These callbacks add nothing beyond the superclass, so a failed load leaves the
        // placeholder as it was; build() followed by loadAd sends a default AdRequest.
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }
        }).build().loadAd(new AdRequest.Builder().build());
    }

    private void addFacebookAd(NativeAd nativeAd) {
        // Drops any earlier view registration for this ad, because its views are rebuilt and
        // registered again at the end of the method.
        nativeAd.unregisterView();
        LinearLayout adContainer = findViewById(R.id.native_ad_container);
        // Inflated against adContainer to get its layout params but not attached (false), then
        // added explicitly on the next line.
        LinearLayout adView = (LinearLayout) LayoutInflater.from(VideoPlayer.this).inflate(R.layout.native_fb_ad_layout, adContainer, false);
        adContainer.addView(adView);
        adContainer.setVisibility(View.VISIBLE);
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdChoicesView adChoicesView = new AdChoicesView(this, nativeAd, true);
        // Index 0 puts the AdChoices view first in its container, ahead of any children the layout
        // already holds.
        adChoicesContainer.addView(adChoicesView, 0);

        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        LinearLayout.LayoutParams mediaParams = (LinearLayout.LayoutParams) nativeAdMedia.getLayoutParams();
        // The multiply comes before the divide, which keeps integer precision: a screen height of
        // 1920 gives 1920*300/1280 = 450 px, and 1280 gives 300. This relies on onCreate having
        // stored Appdata.screenHeight before the ad loads.
        mediaParams.height = ((Appdata.screenHeight) * 300) / 1280;

        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());



        // Only the title and the call-to-action button are registered as clickable; the body,
        // social context and sponsored label are left out.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Binds the ad's interaction to adView and passes it the media and icon views to fill.
        nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

    /**
     * Fills an inflated UnifiedNativeAdView from the loaded ad. It picks the video media view or
     * the static image view, sets the headline, call to action, icon and advertiser, and calls
     * setNativeAd last, after every asset view has been assigned.
     */
    private void addAdmobAd(UnifiedNativeAd unifiedNativeAd, UnifiedNativeAdView adView) {

        VideoController videoController = unifiedNativeAd.getVideoController();

        // The end-of-video callback does nothing beyond the superclass.
        videoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });
        com.google.android.gms.ads.formats.MediaView mediaView = adView.findViewById(R.id.ad_media);
        ImageView mainImageView = adView.findViewById(R.id.ad_image);
        // Scale the media height to the screen height.
        LinearLayout.LayoutParams mediaParams = (LinearLayout.LayoutParams) mediaView.getLayoutParams();
        // Uses the same 300/1280 scale as the Facebook ad; both views get it, so whichever one
        // stays visible has that height.
        mediaParams.height = ((Appdata.screenHeight) * 300) / 1280;

        LinearLayout.LayoutParams imageParams = (LinearLayout.LayoutParams) mainImageView.getLayoutParams();
        imageParams.height = ((Appdata.screenHeight) * 300) / 1280;


        // Video ads use the MediaView and hide the image view, and other ads do the reverse, so
        // only one of the two is shown.
        if (videoController.hasVideoContent()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
            videoController.getAspectRatio();
        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);

            List<com.google.android.gms.ads.formats.NativeAd.Image> images = unifiedNativeAd.getImages();
            // An ad with no images leaves the image view without a drawable instead of calling
            // get(0) on an empty list.
            if (images.size() > 0) {
                mainImageView.setImageDrawable(images.get(0).getDrawable());
            }

        }

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
        ((Button) adView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());

        // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
        // check before trying to display them.
        if (unifiedNativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    unifiedNativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }


        // Follows the same null rule as the icon: with no advertiser text the view is hidden, and
        // otherwise it is filled and shown.
        if (unifiedNativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.GONE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(unifiedNativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(unifiedNativeAd);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vidplayer);
        // The pixel width and height of the default display are copied into static Appdata fields,
        // where the ad sizing code reads the height.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        Appdata.screenwidth = metrics.widthPixels;
        Appdata.screenHeight = metrics.heightPixels;

        // The placement id comes from the native_fb_ad string resource, and the listener decides
        // between showing this ad and falling back to AdMob.
        final NativeAd nativeAd = new NativeAd(this, getResources().getString(R.string.native_fb_ad));
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.e(">>>>>>>---fb native ads", "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(">>>>>>>---fb native ads", "Native ad failed to load: " + adError.getErrorMessage());
                loadAdmobAd();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // A load can still report an invalidated ad, and in that case AdMob is tried
                // instead of rendering it.
                if (nativeAd.isAdInvalidated()) {
                    loadAdmobAd();
                } else {
                    addFacebookAd(nativeAd);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        nativeAd.loadAd();


        videoView = findViewById(R.id.myvideoview);
        fileNames.clear();
        // Keeps the text after the last '/': "/sdcard/x/clip.mp4" gives "clip.mp4", and a path
        // with no '/' gives lastIndexOf -1, so substring(0) keeps the whole string. It requires
        // the intent to carry a non-null "Vplay" string.
        videoName = getIntent().getExtras().getString("Vplay").substring(getIntent().getExtras().getString("Vplay").lastIndexOf("/") + 1);
        fileNames.add(videoName);
        videoView.setVideoPath(getIntent().getExtras().getString("Vplay"));
        videoView.requestFocus();
        // Playback starts as soon as the path is set, and the MediaController attached afterwards
        // supplies the on-screen controls.
        videoView.start();
        MediaController mediaController = new MediaController(this);
        videoView.setMediaController(mediaController);
        videoType = getIntent().getExtras().getInt("type");
        // nextInt(2) yields 0 or 1, so Appdata.ShowLoadedAd runs only on 0, which is about half of
        // the launches.
        if (new Random().nextInt(2) != 1) {
            Appdata.ShowLoadedAd(VideoPlayer.this);
        }
    }

    /**
     * Any type other than 323, including the 0 that getInt returns for a missing extra, inflates
     * the repost menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        if (videoType == 323)
            getMenuInflater().inflate(R.menu.download, menu);
        else
            getMenuInflater().inflate(R.menu.repost, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Only the repost item starts a share; every item, download included, then goes on to the
        // superclass, and its result is returned.
        if (id != R.id.action_download && id == R.id.action_repost) {
            // Repost the video to Instagram
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("video/*");
            // The "Vplay" path becomes a content URI under the com.renratra.fileprovider
            // authority; getUriForFile throws IllegalArgumentException if the file lies outside
            // the provider's configured paths.
            shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "com.renratra.fileprovider", new File(getIntent().getExtras().getString("Vplay"))));
            // Grants the receiving app read access to that content URI so it can open the file.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Restricted to the Instagram package. If that app is not installed, no activity
            // matches the intent and the user is told.
            shareIntent.setPackage("com.instagram.android");
            try {
                startActivity(shareIntent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "Instagram is not installed", Toast.LENGTH_SHORT).show();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Closes the activity at once.
        finish();
    }

    /**
     * The counter is stored through UtilsV under "clickCount". A call that finds less than 10 adds
     * one and returns false, and the call that finds 10 resets it to 0 and returns true. Starting
     * from 0, calls one to ten return false and the eleventh returns true.
     */
    public boolean showFullScreenAd() {
        boolean show = false;
        int clickCount = UtilsV.getValue(this, "clickCount");
        if (clickCount >= 10) {
            UtilsV.putValue(this, "clickCount", 0);
            show = true;
        } else {
            clickCount++;
            UtilsV.putValue(this, "clickCount", clickCount);
        }
        return show;

    }


}
