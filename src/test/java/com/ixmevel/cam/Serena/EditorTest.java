/*
 * Drives the photo editor under Robolectric: before each test the launcher Adrienne is set up, its
 * photo picker is answered with a freshly written 40×30 PNG, and Sway is built from the intent
 * Adrienne starts in reply. Tests then tap items in Sway's frame, colour and sticker lists and
 * check what reaches Editor's static imageViewBlur, Utils.BlurBitmap, Adrienne.counter and the
 * sticker layer. Frame and sticker files are written with image(), under the folder the tapped
 * items read from. The LegacyStorageRequest shadow lets frame downloads be queued, and the tests
 * then complete them by hand through ShadowDownloadManager.
 */
package com.ixmevel.cam.Serena;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ixmevel.cam.Abby.Adrienne;
import com.ixmevel.cam.Ales.Utils;
import com.ixmevel.cam.R;
import com.ixmevel.cam.Serena.Altschul.Sway;
import com.ixmevel.cam.Serena.Pak.Editor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Native graphics make bitmaps keep real sizes and pixels, which the size checks on the blurred
 * background depend on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = EditorTest.LegacyStorageRequest.class)
public class EditorTest {

    /**
     * The app targets SDK 28, whose legacy storage lets a download go to any folder on external
     * storage; Robolectric's request allows only the standard folders from SDK 29 on.
     */
    @Implements(DownloadManager.Request.class)
    public static class LegacyStorageRequest extends ShadowDownloadManager.ShadowRequest {
        /**
         * The shadowed Request itself, returned so that builder calls chain as on the real API.
         */
        @RealObject
        DownloadManager.Request request;

        @Implementation
        @Override
        protected DownloadManager.Request setDestinationInExternalPublicDir(String dirType, String subPath) {
            // Joins subPath onto the public folder for dirType without checking that dirType is a
            // standard folder.
            setDestinationFromBase(Environment.getExternalStoragePublicDirectory(dirType), subPath);
            return request;
        }
    }

    /**
     * Set afresh in openEditor before every test.
     */
    private Adrienne adrienne;
    private Sway sway;

    /** Writes a PNG of the given size under the app's folder. */
    private static Uri image(String path, int width, int height) throws Exception {
        // The parts are joined as plain strings, so Utils.SDCardPath must supply the separators on
        // both sides of itself.
        File file = new File(Environment.getExternalStorageDirectory() + Utils.SDCardPath + path);
        // Creates nested folders such as Hearts/ so that the write can succeed.
        file.getParentFile().mkdirs();
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                .compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(file));
        return Uri.fromFile(file);
    }

    /** Taps the DSLR tile and answers the picker with the photo; returns what Adrienne starts. */
    private Intent pick(int resultCode, Uri photo) {
        adrienne.findViewById(R.id.ll_DSLR).performClick();
        ShadowActivity shadow = shadowOf(adrienne);
        // Delivers the result to Adrienne as if the picker activity had finished.
        shadow.receiveResult(shadow.getNextStartedActivity(), resultCode, new Intent().setData(photo));
        // Null when Adrienne starts nothing in reply, which the cancelled-pick test relies on.
        return shadow.getNextStartedActivity();
    }

    @Before
    public void openEditor() throws Exception {
        adrienne = Robolectric.setupActivity(Adrienne.class);
        // Sway is built from the intent that Adrienne starts after the pick.
        sway = Robolectric.buildActivity(Sway.class, pick(Activity.RESULT_OK, image("photo.png", 40, 30))).setup().get();
    }

    /**
     * The position is the child index among laid-out views, which matches the adapter position
     * only while the list is unscrolled.
     */
    private ImageView item(int list, int position) {
        RecyclerView recyclerView = (RecyclerView) sway.findViewById(list);
        return (ImageView) recyclerView.getChildAt(position).findViewById(R.id.imgPIPFramePreview);
    }

    private int progress(int position) {
        RecyclerView recyclerView = (RecyclerView) sway.findViewById(R.id.framesRecyclerView);
        // Visibility of the item's progress overlay, shown while its frame is queued or
        // downloading.
        return recyclerView.getChildAt(position).findViewById(R.id.LL_Progress).getVisibility();
    }

    @Test
    public void pickedPhotoOpensTheEditorAndACancelledPickNothing() {
        assertEquals("DSLR Blur", sway.getTitle().toString());
        assertNotNull(((ImageView) sway.findViewById(R.id.imgPhoto)).getDrawable());
        // A cancelled pick starts no activity.
        assertNull(pick(Activity.RESULT_CANCELED, null));
    }

    @Test
    public void frameOnDiskBecomesTheSquareBackground() throws Exception {
        // Item 1's frame is written before the tap, so the tap finds it on disk and no download is
        // made.
        image("Hearts/heart_2.png", 200, 300);
        // Runs the work queued on the main looper before the tap.
        shadowOf(Looper.getMainLooper()).idle();
        item(R.id.framesRecyclerView, 1).performClick();

        Bitmap background = ((BitmapDrawable) Editor.imageViewBlur.getDrawable()).getBitmap();
        // The background is a square whose side is the display width.
        int width = sway.getWindowManager().getDefaultDisplay().getWidth();
        assertEquals(width, background.getWidth());
        assertEquals(width, background.getHeight());
        // Robolectric's MediaStore decodes any image as 100 px square; the kept copy is 10% of it.
        assertEquals(10, Utils.BlurBitmap.getWidth());
        assertEquals(10, Utils.BlurBitmap.getHeight());
        // The first tap after a blur tile asks for an interstitial and starts the count again.
        assertEquals(0, Adrienne.counter);
    }

    @Test
    public void framesNotOnDiskDownloadOneAtATime() {
        // The shadow exposes the queued requests and lets the test set their status.
        ShadowDownloadManager downloads = shadowOf((DownloadManager) sway.getSystemService(Context.DOWNLOAD_SERVICE));
        // Item 0 downloads at once and item 1 waits behind it, and the repeated tap on item 1 adds
        // nothing, so only one request exists.
        item(R.id.framesRecyclerView, 0).performClick();
        item(R.id.framesRecyclerView, 1).performClick();
        item(R.id.framesRecyclerView, 1).performClick();
        assertEquals(1, downloads.getRequestCount());
        assertEquals(View.VISIBLE, progress(1));
        DownloadManager.Request first = downloads.getRequest(0);
        assertEquals("http://127.0.0.1:8000/Hearts/heart_1.png", shadowOf(first).getUri().toString());

        // Marking the request as successful and broadcasting completion lets the app's receiver
        // run once the looper idles, which starts the waiting item's request.
        shadowOf(first).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        sway.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, downloads.getRequestCount());
        assertEquals("http://127.0.0.1:8000/Hearts/heart_2.png", shadowOf(downloads.getRequest(1)).getUri().toString());
        assertEquals(View.GONE, progress(0));
        assertEquals(View.VISIBLE, progress(1));

        // A failed download leaves the queue too: its overlay goes and the next tap downloads.
        shadowOf(downloads.getRequest(1)).setStatus(DownloadManager.STATUS_FAILED);
        sway.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, progress(1));
        // With the queue empty, a tap on a new item starts its request at once.
        item(R.id.framesRecyclerView, 2).performClick();
        assertEquals(3, downloads.getRequestCount());
    }

    @Test
    public void colourTapColoursTheBackground() {
        item(R.id.colorsRecyclerView, 2).performClick();
        // A colour tap sets a ColorDrawable background rather than an image.
        assertEquals(0xFFFF0000, ((ColorDrawable) Editor.imageViewBlur.getBackground()).getColor());
    }

    @Test
    public void stickerTapAddsTheStickerOnlyWhenItsFileExists() throws Exception {
        // The file name keeps "%20" literally, not a space.
        image("Stickers/Love%20Hearts/love_1.png", 10, 10);
        item(R.id.stickersRecyclerView, 0).performClick();
        item(R.id.stickersRecyclerView, 1).performClick();
        // Sticker 1 has no file on disk, so only sticker 0's view is added.
        assertEquals(1, ((FrameLayout) sway.findViewById(R.id.stickerLayer)).getChildCount());
    }
}
