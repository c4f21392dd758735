/*
 * Robolectric tests of VideoPlayer against the ad stubs. The static switches NativeAd.testResult
 * and AdRequest.testNoFill pick the outcome of ad loads, and they are reset after each test. Each
 * test opens the player through an intent that carries the video path under Vplay and a type. It
 * then drains the main looper so the ad results the stubs post get delivered. The tests cover
 * playback, the native ad with its Google fallback, how often the interstitial shows, the
 * type-dependent menu, repost, back, and the full-screen ad counter.
 */
package com.renratra.Insta;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.renratra.Appdata;
import com.renratra.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {
    private final String path = new File(Environment.getExternalStorageDirectory(), "InstaSave/Videos/clip.mp4").getPath();

    /**
     * Drains the main looper after Appdata.onCreate has requested the interstitial, so a load
     * posted there is done before a test opens the player.
     */
    @Before
    public void loadInterstitial() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The switches are static, so without this reset a failure setting from one test would carry
     * into the next.
     */
    @After
    public void resetAdSwitches() {
        NativeAd.testResult = NativeAd.LOADED;
        AdRequest.testNoFill = false;
    }

    /**
     * setup runs create, start and resume; idling afterwards delivers the ad callbacks the stubs
     * post to the main looper.
     */
    private ActivityController<VideoPlayer> open(int type) {
        Intent intent = new Intent().putExtra("Vplay", path).putExtra("type", type);
        ActivityController<VideoPlayer> controller = Robolectric.buildActivity(VideoPlayer.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    @Test
    public void playsTheFileWithMediaControls() {
        VideoPlayer player = open(0).get();
        ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.myvideoview));
        assertEquals(path, video.getVideoPath());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertNotNull(ReflectionHelpers.getField(player.videoView, "mMediaController"));
        assertEquals(Collections.singletonList("clip.mp4"), VideoPlayer.fileNames);
    }

    @Test
    public void showsTheFacebookAdUnderTheVideo() {
        VideoPlayer player = open(0).get();
        LinearLayout container = player.findViewById(R.id.native_ad_container);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(1, container.getChildCount());
        LinearLayout adChoices = player.findViewById(R.id.ad_choices_container);
        assertTrue(adChoices.getChildAt(0) instanceof AdChoicesView);
        assertEquals("Placeholder advertiser", ((TextView) player.findViewById(R.id.native_ad_title)).getText());
        // The media height is scaled from a 1280-high design; at a screenHeight of 1920 that is
        // 1920 * 300 / 1280 = 450 px.
        assertEquals(Appdata.screenHeight * 300 / 1280,
                player.findViewById(R.id.native_ad_media).getLayoutParams().height);
        assertEquals(View.GONE, player.findViewById(R.id.fl_adplaceholder).getVisibility());
    }

    @Test
    public void fallsBackToAdmobWhenFacebookFailsOrIsInvalidated() {
        // Both a load error and an ad that arrives already invalidated must hide the Facebook
        // container and show the Google native ad in the placeholder instead, with its media view
        // gone.
        for (int result : new int[]{NativeAd.ERROR, NativeAd.INVALIDATED}) {
            NativeAd.testResult = result;
            VideoPlayer player = open(0).get();
            assertEquals(View.GONE, player.findViewById(R.id.native_ad_container).getVisibility());
            FrameLayout placeholder = player.findViewById(R.id.fl_adplaceholder);
            assertEquals(View.VISIBLE, placeholder.getVisibility());
            assertEquals(1, placeholder.getChildCount());
            UnifiedNativeAdView adView = (UnifiedNativeAdView) placeholder.getChildAt(0);
            assertEquals("Placeholder headline", ((TextView) adView.getHeadlineView()).getText());
            assertEquals(View.GONE, adView.findViewById(R.id.ad_media).getVisibility());
        }
    }

    @Test
    public void showsTheLoadedInterstitialOnAboutHalfOfTheOpenings() {
        final int[] shown = {0};
        Appdata.interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
                shown[0]++;
            }
        });
        // The listener counts onAdOpened over 40 openings, and the check accepts anything from 6
        // to 34 shows.
        for (int i = 0; i < 40; i++) {
            open(0);
        }
        assertTrue("shown " + shown[0] + " of 40", shown[0] > 5 && shown[0] < 35);
    }

    @Test
    public void menuDependsOnTheType() {
        RoboMenu download = new RoboMenu(), repost = new RoboMenu();
        // Type 323 must give only the download item, and type 5 only the repost item.
        open(323).get().onCreateOptionsMenu(download);
        open(5).get().onCreateOptionsMenu(repost);
        assertNotNull(download.findItem(R.id.action_download));
        assertNull(download.findItem(R.id.action_repost));
        assertNotNull(repost.findItem(R.id.action_repost));
        assertNull(repost.findItem(R.id.action_download));
    }

    @Test
    public void repostSendsTheVideoToInstagramAndDownloadDoesNot() {
        VideoPlayer player = open(0).get();
        player.onOptionsItemSelected(new RoboMenuItem(R.id.action_download));
        assertNull(shadowOf(player).getNextStartedActivity());
        player.onOptionsItemSelected(new RoboMenuItem(R.id.action_repost));
        Intent sent = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("video/*", sent.getType());
        assertEquals("com.instagram.android", sent.getPackage());
        // The video is sent as a content URI with read permission granted. After
        // checkActivities(true) no Instagram activity resolves, so the second repost must show a
        // toast instead.
        assertEquals("content", ((Uri) sent.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
        assertNotEquals(0, sent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shadowOf(player.getApplication()).checkActivities(true);
        player.onOptionsItemSelected(new RoboMenuItem(R.id.action_repost));
        assertEquals("Instagram is not installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backClosesThePlayer() {
        VideoPlayer player = open(0).get();
        player.onBackPressed();
        assertTrue(player.isFinishing());
    }

    @Test
    public void fullScreenAdOnEveryEleventhCallAcrossRestarts() {
        // The counter outlives the activity: 5 calls, a reopen, then 5 more; only the 11th call
        // returns true, and the 12th is false again.
        VideoPlayer player = open(0).get();
        for (int i = 0; i < 5; i++) {
            assertFalse(player.showFullScreenAd());
        }
        player = open(0).get();
        for (int i = 0; i < 5; i++) {
            assertFalse(player.showFullScreenAd());
        }
        assertTrue(player.showFullScreenAd());
        assertFalse(player.showFullScreenAd());
    }
}
