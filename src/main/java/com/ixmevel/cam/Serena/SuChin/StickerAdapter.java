/*
 * Lists stickers from local storage, one thumbnail per entry. A tap decodes the sticker's file at
 * full size and puts it on the editor's sticker layer through Editor.AddSticker, then counts
 * toward an interstitial through Editor.displayAds. The pack folder name is worked out the same
 * way at bind time and at tap time (trimmed, with spaces turned into %20), so both steps look in
 * the same directory.
 */
package com.ixmevel.cam.Serena.SuChin;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ixmevel.cam.Ales.Utils;
import com.ixmevel.cam.Ales.AppPrefs;
import com.ixmevel.cam.Hardwick.StickerBean;
import com.ixmevel.cam.R;
import com.ixmevel.cam.Serena.Pak.Editor;

import java.io.File;
import java.util.ArrayList;

/**
 * Sticker thumbnails loaded only from local storage, so the download icon is always hidden.
 */
public class StickerAdapter extends RecyclerView.Adapter < StickerAdapter.MyViewHolder > {
    /**
     * Positions in this list are the row positions, so its order must not change while it is
     * shown.
     */
    public ArrayList<StickerBean> dataSet;
    private Context mContext;
    AppPrefs appPrefs;

    public  StickerAdapter(ArrayList<StickerBean> data , Context mContext){
        this.dataSet = data;
        this.mContext = mContext;
        appPrefs = new AppPrefs(mContext);
    }

    /**
     * Uses the same row layout as FrameAdapter, so it looks up the same three views. This adapter
     * only ever changes the download icon.
     */
    public  class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageViewIcon, download_icon;
        FrameLayout LL_Progress;
        public MyViewHolder(View itemView){
            super(itemView);
            this.imageViewIcon = itemView.findViewById(R.id.imgPIPFramePreview);
            this.download_icon = itemView.findViewById(R.id.download_icon);
            this.LL_Progress = itemView.findViewById(R.id.LL_Progress);
        }
    }

    @Override
    public StickerAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.pip_tab_image_card_row, parent , false);
        return new StickerAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(StickerAdapter.MyViewHolder holder, final int listPosition) {
        // The tag is kept in the same form as the other adapters, but this adapter's listener does
        // not read it.
        holder.imageViewIcon.setTag(listPosition + "");
        String StickerCName = dataSet.get(listPosition).getSticker();
        StickerCName =StickerCName.trim();
        // Spaces become %20 to match the folder name on disk. For example, "Love Hearts" becomes
        // "Love%20Hearts".
        StickerCName = StickerCName.replaceAll(" ", "%20");
        // Hidden on every bind, so a recycled row never keeps a visible icon.
        holder.download_icon.setVisibility(View.GONE);


        // Builds the path storage root + SDCardPath + "Stickers/" + pack + "/" + image. For "Love
        // Hearts" and "heart_1.png", that ends in "Stickers/Love%20Hearts/heart_1.png".
        String targetPath = Environment.getExternalStorageDirectory().toString();
        File file = new File(targetPath + Utils.SDCardPath + "Stickers/" + StickerCName + "/"+ dataSet.get(listPosition).getImages());
        Uri bmpUriFrame = Uri.fromFile(file);
        // No existence check is made before loading the thumbnail.
        holder.imageViewIcon.setImageURI(bmpUriFrame);

        // A new listener replaces the old one on each bind, so the captured listPosition matches
        // the row the holder now shows.
        holder.imageViewIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    // Uses the bound listPosition captured at bind time, not the view tag.
                    String StickerCName = dataSet.get(listPosition).getSticker();
                    String Filename = dataSet.get(listPosition).getImages();
                    StickerCName =StickerCName.trim();
                    StickerCName = StickerCName.replaceAll(" ", "%20");

                   // The tap does nothing unless the sticker file exists.
                   if (Utils.isStickersFileFound(StickerCName, Filename))
                    {

                        String targetPath = Environment.getExternalStorageDirectory().toString();
                        File file = new File(targetPath + Utils.SDCardPath + "Stickers/" + StickerCName + "/"+ dataSet.get(listPosition).getImages());
                        Uri fileuri = Uri.fromFile(file);
                        // Decoding throws if the file cannot be read; the catch below then skips
                        // both the sticker and the ad count.
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(mContext.getContentResolver(), fileuri);
                        // The full-size decoded bitmap is passed on, not the thumbnail.
                        Editor.AddSticker(bitmap);
                        // Counts toward the ad only after the sticker has been added.
                        Editor.displayAds();

                     }
                }catch (Exception e  ){
                    // A failed tap only logs; the editor is left unchanged.
                    e.printStackTrace();
                }
            }
        });




    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }
}
