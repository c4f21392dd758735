/*
 * Shows one saved image on its own screen. The position sent by the grid indexes the same sorted
 * listing the grid was built from, the file at that index is decoded into a plain ImageView that
 * fills the content, and the file's name becomes the title.
 */
package com.renratra.Insta;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import java.io.File;

/**
 * Shows the saved image that was tapped in the grid.
 */
public class ImageGalleryActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File file = MainActivity.savedFiles("Images")[getIntent().getIntExtra("filePosition", 0)];
        ImageView imageView = new ImageView(this);
        imageView.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
        setContentView(imageView);
        setTitle(file.getName());
    }
}
