/*
 * Builds the photo editor screen. It shows the image whose URI came in the starting intent and
 * fills three horizontal lists (frames, colours, stickers) from string arrays. Before those lists
 * can be tapped, it publishes itself and the background view through static fields, because Editor
 * and the adapters reach the screen only through those fields.
 */
package com.ixmevel.cam.Serena.Altschul;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.ixmevel.cam.Abby.Adrienne;
import com.ixmevel.cam.Hardwick.FrameBean;
import com.ixmevel.cam.Hardwick.StickerBean;
import com.ixmevel.cam.R;
import com.ixmevel.cam.Serena.Pak.Editor;
import com.ixmevel.cam.Serena.SuChin.ColorAdapter;
import com.ixmevel.cam.Serena.SuChin.FrameAdapter;
import com.ixmevel.cam.Serena.SuChin.StickerAdapter;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The editor: the picked photo over the background, a sticker layer, and the lists of frames,
 * colours and stickers.
 */
public class Sway extends FragmentActivity {

    /**
     * Set on each onCreate, so it points at the most recently created Sway. Editor.AddSticker,
     * Editor.displayAds and FrameAdapter's receiver registration all go through it.
     */
    public static Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before the adapters are built, so no tap can reach a null activity.
        activity = this;
        setContentView(R.layout.sway);
        Resources resources = getResources();
        // Adrienne.Cat is used as a one-based index, so Cat 2 picks the second tools entry.
        setTitle(resources.getStringArray(R.array.tools)[Adrienne.Cat - 1]);
        // Colour and frame taps write into this view, so it must be set before the lists exist.
        Editor.imageViewBlur = findViewById(R.id.imageViewBlur);
        ((ImageView) findViewById(R.id.imgPhoto)).setImageURI(getIntent().getData());

        // Frames and stickers are written "category/image" and "pack/image".
        ArrayList<FrameBean> frames = new ArrayList<>();
        for (String frame : resources.getStringArray(R.array.frames)) {
            // Each entry must contain a slash, or parts[1] throws and the screen fails to open.
            // For example, "Love/heart_1.png" gives "Love" and "heart_1.png".
            String[] parts = frame.split("/");
            frames.add(new FrameBean(parts[0], parts[1]));
        }
        ArrayList<StickerBean> stickers = new ArrayList<>();
        for (String sticker : resources.getStringArray(R.array.stickers)) {
            String[] parts = sticker.split("/");
            stickers.add(new StickerBean(parts[0], parts[1]));
        }

        showList(R.id.framesRecyclerView, new FrameAdapter(frames, this));
        // The fixed-size list from Arrays.asList is copied into a resizable ArrayList for the
        // adapter.
        showList(R.id.colorsRecyclerView, new ColorAdapter(new ArrayList<>(Arrays.asList(resources.getStringArray(R.array.colors))), this));
        showList(R.id.stickersRecyclerView, new StickerAdapter(stickers, this));
    }

    /**
     * Gives every list the same horizontal, non-reversed layout.
     */
    private void showList(int id, RecyclerView.Adapter adapter) {
        RecyclerView recyclerView = findViewById(id);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
    }
}
