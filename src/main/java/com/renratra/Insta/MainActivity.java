/*
 * Builds the launcher screen from two folder listings. Images become FileModel entries in a
 * three-column grid adapter, and videos become names in a plain list whose taps start VideoPlayer
 * with the file's path. A long press on the grid turns on selectionMode and rebuilds the options
 * menu, which holds the selection items only in that mode; those items hand select-all and delete
 * to the adapter. Back first leaves selection mode, hiding the check boxes and emptying the menu,
 * and only a later back closes the activity.
 */
package com.renratra.Insta;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.renratra.R;
import com.renratra.adapter.ImageGridRecycerAdapter;
import com.renratra.model.FileModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The launcher: the grid of saved images, with a selection mode to select all and delete, and the
 * list of saved videos, a tap on which plays it.
 */
public class MainActivity extends AppCompatActivity {
    ImageGridRecycerAdapter adapter;
    boolean selectionMode;

    /**
     * The files of InstaSave/folder on external storage, sorted by name. The grid and the gallery
     * share this listing, so a grid position names the same file in both.
     */
    static File[] savedFiles(String folder) {
        // listFiles gives null when the path is not a readable directory, so a missing folder
        // becomes an empty array and callers can loop and index without checks.
        File[] files = new File(Environment.getExternalStorageDirectory(), "InstaSave/" + folder).listFiles();
        if (files == null) {
            return new File[0];
        }
        // File comparison orders by path name, so the order does not depend on the file system's
        // listing order; the gallery relies on this to find the same file by position.
        Arrays.sort(files);
        return files;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ArrayList<FileModel> fileModels = new ArrayList<>();
        for (File file : savedFiles("Images")) {
            FileModel fileModel = new FileModel();
            fileModel.setImageFilePath(file.getPath());
            fileModel.setImageFileName(file.getName());
            fileModels.add(fileModel);
        }
        adapter = new ImageGridRecycerAdapter(this, fileModels, 0);
        adapter.setOnItemLongClickListener(pos -> {
            selectionMode = true;
            invalidateOptionsMenu();
        });
        RecyclerView grid = findViewById(R.id.images_grid);
        grid.setLayoutManager(new GridLayoutManager(this, 3));
        grid.setAdapter(adapter);

        // Kept final so the click lambda can index it; a list position equals an index here
        // because the names are built in the same order.
        final File[] videos = savedFiles("Videos");
        String[] videoNames = new String[videos.length];
        for (int i = 0; i < videos.length; i++) {
            videoNames[i] = videos[i].getName();
        }
        ListView videoList = findViewById(R.id.videos_list);
        videoList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, videoNames));
        videoList.setOnItemClickListener((parent, view, position, id) -> startActivity(
                new Intent(this, VideoPlayer.class).putExtra("Vplay", videos[position].getPath())));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Nothing is inflated outside selection mode, so the bar has no items until a long press;
        // each invalidateOptionsMenu call runs this again.
        if (selectionMode) {
            getMenuInflater().inflate(R.menu.selection, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_select_all) {
            adapter.selectAllImages();
        } else if (item.getItemId() == R.id.action_delete) {
            adapter.deleteFiles();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (selectionMode) {
            selectionMode = false;
            adapter.hideAllCheckbox();
            invalidateOptionsMenu();
        } else {
            super.onBackPressed();
        }
    }
}
