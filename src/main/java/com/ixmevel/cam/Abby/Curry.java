package com.ixmevel.cam.Abby;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.ixmevel.cam.Ales.Utils;

import java.io.File;
import java.io.FileFilter;

/**
 * My Gallery: the images that lie directly in the app's folder, in a grid.
 */
public class Curry extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File[] files = new File(Environment.getExternalStorageDirectory() + Utils.SDCardPath).listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                return file.isFile();
            }
        });

        GridView gridView = new GridView(this);
        gridView.setNumColumns(3);
        gridView.setAdapter(new ArrayAdapter<File>(this, 0, files == null ? new File[0] : files) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView imageView = convertView == null ? new ImageView(getContext()) : (ImageView) convertView;
                imageView.setAdjustViewBounds(true);
                imageView.setImageURI(Uri.fromFile(getItem(position)));
                return imageView;
            }
        });
        setContentView(gridView);
    }
}
