/*
 * Starts the app under Robolectric with real media. It copies the Images and Videos folders from
 * the directory named by the media system property into InstaSave on external storage. It then
 * launches the activity the manifest marks as the launcher and prints the image names found in the
 * grid and the video names in the list.
 */
package com.renratra;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * The app's start on Robolectric (not a test: surefire's patterns skip it); the README says how.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Path saved = Environment.getExternalStorageDirectory().toPath().resolve("InstaSave");
        for (String folder : new String[]{"Images", "Videos"}) {
            Files.createDirectories(saved.resolve(folder));
            // This fails if the media property is unset or a folder is missing, and Files.copy
            // without options also fails when a file with that name is already present.
            try (DirectoryStream<Path> files = Files.newDirectoryStream(Paths.get(System.getProperty("media"), folder))) {
                for (Path file : files) {
                    Files.copy(file, saved.resolve(folder).resolve(file.getFileName().toString()));
                }
            }
        }
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class comes from the launch intent, so the run follows the manifest; the cast is
        // unchecked, hence the suppression.
        Activity main = Robolectric.buildActivity((Class<? extends Activity>)
                Class.forName(launch.getComponent().getClassName()), launch).setup().get();

        RecyclerView grid = main.findViewById(R.id.images_grid);
        // Only the grid's laid-out child views are printed, not every adapter item; each name
        // comes from the check box's tag, read as a path.
        for (int i = 0; i < grid.getChildCount(); i++) {
            System.out.println("image: " + new File((String) grid.getChildAt(i).findViewById(R.id.chkbox).getTag()).getName());
        }
        ListView videos = main.findViewById(R.id.videos_list);
        for (int i = 0; i < videos.getCount(); i++) {
            System.out.println("video: " + videos.getItemAtPosition(i));
        }
    }
}
