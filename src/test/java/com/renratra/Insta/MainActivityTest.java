/*
 * Robolectric tests of the launcher screen, run with native graphics so that the PNGs written in
 * setup decode to real bitmaps. Setup writes three images that differ in width and then starts
 * MainActivity. The helpers find grid rows, images and check boxes by adapter position after
 * draining the main looper. The tests cover opening an image, selection by long press and tap,
 * select all, deletion behind a confirmation dialog, leaving selection mode, the stored count and
 * the video list.
 */
package com.renratra.Insta;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.renratra.R;
import com.renratra.adapter.ImageGridRecycerAdapter;
import com.renratra.extras.SmoothCheckBox;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
    /**
     * This is the folder that savedFiles("Images") lists, under Robolectric's external storage
     * directory.
     */
    private final File images = new File(Environment.getExternalStorageDirectory(), "InstaSave/Images");
    private MainActivity main;
    private RecyclerView grid;

    @Before
    public void startWithThreeImages() throws IOException {
        images.mkdirs();
        for (int i = 0; i < 3; i++) {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            // A width of 10 + i makes img0, img1 and img2 10, 11 and 12 px wide, so a decoded
            // bitmap's width tells which file is shown.
            Bitmap.createBitmap(10 + i, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
            Files.write(new File(images, "img" + i + ".png").toPath(), png.toByteArray());
        }
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        grid = main.findViewById(R.id.images_grid);
    }

    private View row(int position) {
        // Idling runs pending layout and adapter updates first, so the holder for the position
        // exists and shows the current state.
        shadowOf(Looper.getMainLooper()).idle();
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    private ImageView image(int position) {
        return row(position).findViewById(R.id.img);
    }

    private SmoothCheckBox checkBox(int position) {
        return row(position).findViewById(R.id.chkbox);
    }

    private ImageGridRecycerAdapter adapter() {
        return (ImageGridRecycerAdapter) grid.getAdapter();
    }

    /**
     * Checks only the first checked.length rows, in order, and names the failing row in the
     * message.
     */
    private void assertChecked(boolean... checked) {
        for (int i = 0; i < checked.length; i++) {
            assertEquals("row " + i, checked[i], checkBox(i).isChecked());
        }
    }

    @Test
    public void gridShowsEachImageAndATapOpensIt() {
        assertEquals(3, grid.getAdapter().getItemCount());
        // Row 2 must show img2, which is 12 px wide, because the grid keeps savedFiles' sorted
        // order.
        Bitmap shown = ((BitmapDrawable) image(2).getDrawable()).getBitmap();
        assertEquals(12, shown.getWidth());
        assertEquals(View.GONE, checkBox(2).getVisibility());

        // Outside selection mode a tap opens the gallery with the name and position; the gallery
        // then decodes a width of 11, which is img1, so the grid and the gallery index the same
        // listing.
        image(1).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ImageGalleryActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("img1.png", intent.getStringExtra("fileName"));
        assertEquals(1, intent.getIntExtra("filePosition", -1));
        ImageGalleryActivity gallery = Robolectric.buildActivity(ImageGalleryActivity.class, intent).setup().get();
        ImageView image = (ImageView) ((ViewGroup) gallery.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(11, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void longPressEntersSelectionModeAndATapThenTogglesTheCheckbox() {
        assertNull(menu().findItem(R.id.action_select_all));
        // The long-pressed row is checked as well as entering selection mode, so only row 1 is
        // checked afterwards.
        image(1).performLongClick();
        for (int i = 0; i < 3; i++) {
            assertEquals(View.VISIBLE, checkBox(i).getVisibility());
        }
        assertChecked(false, true, false);
        assertNotNull(menu().findItem(R.id.action_select_all));
        image(0).performClick();
        assertChecked(true, true, false);
        // In selection mode a tap toggles the check box instead of starting the gallery.
        assertNull(shadowOf(main).getNextStartedActivity());
        image(1).performClick();
        assertChecked(true, false, false);
        // The test expects that binding row 0's holder with position 1 and then refreshing leaves
        // the flags as they were, so the checked state has to follow each position's model.
        adapter().onBindViewHolder((ImageGridRecycerAdapter.ViewHolderImages) grid.findViewHolderForAdapterPosition(0), 1);
        adapter().refreshadapter();
        assertChecked(true, false, false);
    }

    @Test
    public void selectAllTogglesAndSetAsAllSelectedChecksAll() {
        image(0).performLongClick();
        // Select all toggles: the first call checks every row and the second unchecks them all,
        // whereas setAsAllSelected only checks.
        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_select_all));
        assertChecked(true, true, true);
        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_select_all));
        assertChecked(false, false, false);
        adapter().setAsAllSelected();
        assertChecked(true, true, true);
    }

    @Test
    public void deleteAsksThenDeletesTheCheckedFilesOnOkOnly() {
        image(0).performLongClick();
        image(2).performClick();
        // Row 0 (long-pressed) and row 2 (tapped) are checked, hence the 2 in the message; the
        // negative button must leave all three files in place.
        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_delete));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure to delete 2 Images ?", shadowOf(dialog).getMessage());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(3, images.list().length);

        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_delete));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling applies the adapter's update before the remaining row is read; only img1 is left,
        // and it is unchecked.
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(new String[]{"img1.png"}, images.list());
        assertEquals(1, adapter().getItemCount());
        assertChecked(false);
    }

    @Test
    public void backAndResetLeaveSelectionModeUnchecked() {
        image(1).performLongClick();
        // The first back leaves selection mode without finishing: the check boxes are hidden and
        // cleared, the menu is empty, and a tap opens the gallery again.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals(View.GONE, checkBox(1).getVisibility());
        assertChecked(false, false, false);
        assertNull(menu().findItem(R.id.action_select_all));
        image(1).performClick();
        assertEquals("img1.png", shadowOf(main).getNextStartedActivity().getStringExtra("fileName"));

        image(1).performLongClick();
        // resetAdapter hides and clears the boxes but leaves the activity's selectionMode set, so
        // the first back only leaves that mode and the second one finishes.
        adapter().resetAdapter();
        assertEquals(View.GONE, checkBox(1).getVisibility());
        assertChecked(false, false, false);
        main.onBackPressed();
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void storesTheCountAndRedraws() {
        // The test expects the count to be stored under arrayListCount in PrefData, the same
        // preferences file UtilsV reads.
        adapter().putArrayCountInSharedPref(7);
        assertEquals(7, main.getSharedPreferences("PrefData", 0).getInt("arrayListCount", 0));
        final boolean[] redrawn = {false};
        // onChanged fires on a whole-data-set change notification, so the flag shows that
        // refreshadapter sent one.
        adapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                redrawn[0] = true;
            }
        });
        adapter().refreshadapter();
        assertTrue(redrawn[0]);
    }

    @Test
    public void listsTheSavedVideosAndATapPlaysOne() throws IOException {
        File videos = new File(images.getParentFile(), "Videos");
        videos.mkdirs();
        new File(videos, "b.mp4").createNewFile();
        new File(videos, "a.mp4").createNewFile();
        // The activity is rebuilt because the listings are read only in onCreate, and the video
        // files must exist first.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = main.findViewById(R.id.videos_list);
        assertEquals(2, list.getCount());
        // b.mp4 was created first, yet a.mp4 is row 0 because the list follows the sorted listing;
        // the tap on row 1 must send b.mp4's path under Vplay.
        assertEquals("a.mp4", list.getItemAtPosition(0));
        shadowOf(list).performItemClick(1);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoPlayer.class.getName(), intent.getComponent().getClassName());
        assertEquals(new File(videos, "b.mp4").getPath(), intent.getStringExtra("Vplay"));
    }

    /**
     * A fresh menu on each call, filled by calling onCreateOptionsMenu directly, so the result
     * reflects the current selectionMode.
     */
    private RoboMenu menu() {
        RoboMenu menu = new RoboMenu();
        main.onCreateOptionsMenu(menu);
        return menu;
    }
}
