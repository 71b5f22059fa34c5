/*
 * Lists frame images by category and either applies a frame already saved on external storage or
 * downloads it through the system DownloadManager. Taps on missing frames append their positions
 * to downloadQueue, and only one download runs at a time, tracked by currentDownloadingFlag and
 * the id in downloadvalue. When the completion broadcast arrives, BackgrounddownloadReceiver drops
 * the queue head, starts the next queued position and calls notifyDataSetChanged. onBindViewHolder
 * then redraws: rows still queued show LL_Progress, and rows whose file now exists load it
 * locally. Local paths and remote URLs both follow base + trimmed category name + "/" + image
 * name.
 */
package com.ixmevel.cam.Serena.SuChin;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ixmevel.cam.Abby.Adrienne;
import com.ixmevel.cam.Ales.Utils;
import com.ixmevel.cam.Ales.AppPrefs;
import com.ixmevel.cam.Hardwick.FrameBean;
import com.ixmevel.cam.R;
import com.ixmevel.cam.Serena.Altschul.Sway;
import com.ixmevel.cam.Serena.Pak.Editor;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.MyViewHolder> {


    public ArrayList<FrameBean> dataSet;
    private Context mContext;
    /**
     * Holds the trimmed category name of the item most recently passed to Download.
     */
    String pipname;
    DownloadManager downloadManager;
    DownloadManager.Request request;
    /**
     * Id returned by enqueue for the one download in flight; the receiver queries only this id.
     */
    long downloadvalue;
    AppPrefs appPrefs;
     /**
      * Positions waiting for download in tap order, with index 0 the one currently downloading;
      * after taps on 3 then 5 it holds [3, 5] while 3 downloads.
      */
     ArrayList<Integer> downloadQueue;
    /**
     * Static, so every instance shares these sizes, and the most recently constructed adapter's
     * display overwrites them.
     */
    private static int DisplayWidth, DisplayHeight;
    private Activity activity;
    /**
     * True from the first queued tap until the queue empties; while it is set, further taps only
     * join the queue.
     */
    boolean currentDownloadingFlag = false;


    public FrameAdapter(ArrayList<FrameBean> data, Context mContext) {
        this.dataSet = data;
        this.mContext = mContext;
        appPrefs = new AppPrefs(mContext);
        downloadQueue = new ArrayList<>();
        // The context must be an Activity; any other Context throws ClassCastException here.
        activity = (Activity) this.mContext;
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayWidth = display.getWidth();
        DisplayHeight = display.getHeight();




    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageViewIcon, download_icon;
        FrameLayout LL_Progress;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.imageViewIcon = itemView.findViewById(R.id.imgPIPFramePreview);
            this.download_icon = itemView.findViewById(R.id.download_icon);
            this.LL_Progress = itemView.findViewById(R.id.LL_Progress);

        }

    }

    @Override
    public FrameAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.pip_tab_image_card_row, parent, false);
        return new FrameAdapter.MyViewHolder(view);

    }

    private void Download(final int position) {

        pipname = this.dataSet.get(position).getCategoryName();
        pipname = pipname.trim();
        // This folder matches the one setDestinationInExternalPublicDir builds below, so the
        // finished file lands where onBindViewHolder and the click handler build their File paths.
        File direct = new File(Environment.getExternalStorageDirectory() + Utils.SDCardPath + pipname + "/");

        if (!direct.exists()) {
            direct.mkdirs();
        }

        downloadManager = (DownloadManager) Adrienne.activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // The base URL from AppPrefs plus the trimmed category and the image name, the same
        // address Picasso uses for the remote preview in onBindViewHolder.
        Uri downloadUri = Uri.parse(appPrefs.getDownloadURL() + pipname + "/" + this.dataSet.get(position).getImageName());
        request = new DownloadManager.Request(downloadUri);

        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                .setAllowedOverRoaming(false).setTitle(pipname)
                .setDescription("Something useful. No, really.")
                .setDestinationInExternalPublicDir(Utils.SDCardPath + pipname + "/", this.dataSet.get(position).getImageName());
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

        // Overwrites downloadvalue, so the receiver only ever checks the latest enqueued download.
        downloadvalue = downloadManager.enqueue(request);

        IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // Registered on every Download call, on Sway.activity rather than mContext; the receiver
        // unregisters itself once that download has finished or failed.
        Sway.activity.registerReceiver(BackgrounddownloadReceiver, intentFilter);


    }

    private BroadcastReceiver BackgrounddownloadReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            // ACTION_DOWNLOAD_COMPLETE is broadcast for any finished download, so the status of
            // downloadvalue is looked up; if it is neither successful nor failed, nothing changes
            // and the receiver stays registered.
            DownloadManager.Query q = new DownloadManager.Query();
            q.setFilterById(downloadvalue);
            Cursor c = downloadManager.query(q);
            if (c.moveToFirst()) {

                int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                if (status == DownloadManager.STATUS_SUCCESSFUL) {
                    request.setDescription("Please Wait ...");
                    request.setDescription("Download Complete");

                    // finished item leaves the queue; start the next queued one, if any
                    try {
                        context.unregisterReceiver(this);
                        // The head is always the item that just finished, because Download runs only for
                        // downloadQueue.get(0) or for the first position added to an empty queue.
                        downloadQueue.remove(0);
                        if (downloadQueue.size() != 0) {
                            // With queue [3, 5], finishing 3 leaves [5] and starts 5; finishing 5
                            // leaves [] and clears the flag.
                            Download(downloadQueue.get(0));
                        } else {
                            currentDownloadingFlag = false;

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {

                        // Runs even when the queue update throws, so the rows redraw and the
                        // finished row's file is now found locally.
                        notifyDataSetChanged();
                    }

                } else if (status == DownloadManager.STATUS_FAILED) {
                    request.setDescription("Download failed");

                    // The failed item leaves the queue as well, so the next queued one still starts.
                    context.unregisterReceiver(this);
                    downloadQueue.remove(0);
                    if (downloadQueue.size() != 0) {
                        Download(downloadQueue.get(0));
                    } else {
                        currentDownloadingFlag = false;
                    }
                    notifyDataSetChanged();
                }
            }
            c.close();


        }
    };

    @Override
    public void onBindViewHolder(FrameAdapter.MyViewHolder holder, final int listPosition) {

        // The position is stored as a string tag for the click handler to parse back.
        holder.imageViewIcon.setTag(listPosition + "");
        String pipname = dataSet.get(listPosition).getCategoryName();
        pipname = pipname.trim();
        // Visibility is reset first because a recycled holder may still carry GONE from another
        // row.
        holder.download_icon.setVisibility(View.VISIBLE);
        if (Utils.isFileFound(pipname, dataSet.get(listPosition).getImageName())) {

            holder.download_icon.setVisibility(View.GONE);
            String targetPath = Environment.getExternalStorageDirectory().toString();
            File file = new File(targetPath + Utils.SDCardPath + pipname + "/" + dataSet.get(listPosition).getImageName());
            Uri bmpUriFrame = Uri.fromFile(file);
            holder.imageViewIcon.setImageURI(bmpUriFrame);

        } else {
            // Frames not on disk are previewed from the network at 100x100, centre-cropped.
            Picasso.with(mContext).load(appPrefs.getDownloadURL() + pipname + "/" + dataSet.get(listPosition).getImageName()).resize(100, 100).centerCrop().into(holder.imageViewIcon);
        }

        // Only queued positions show the progress overlay, so once the receiver removes a position
        // and calls notifyDataSetChanged, its overlay hides.
        if (downloadQueue.contains(listPosition)) {

            holder.LL_Progress.setVisibility(View.VISIBLE);

        } else {

            holder.LL_Progress.setVisibility(View.GONE);
        }

        holder.imageViewIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    int pos = Integer.parseInt(v.getTag().toString());

                    String pipname = dataSet.get(pos).getCategoryName();
                    pipname = pipname.trim();

                    if (Utils.isFileFound(pipname, dataSet.get(pos).getImageName())) {

                        String targetPath = Environment.getExternalStorageDirectory().toString();
                        File file = new File(targetPath + Utils.SDCardPath + pipname + "/" + dataSet.get(pos).getImageName());
                        Uri bmpUriFrame = Uri.fromFile(file);

                        // Decodes the full file into the shared Utils.BlurBitmap field.
                        Utils.BlurBitmap = MediaStore.Images.Media.getBitmap(mContext.getContentResolver(), bmpUriFrame);
                        // The preview is scaled to a DisplayWidth by DisplayWidth square; on a
                        // 1080-pixel-wide display that is 1080x1080 whatever the file's
                        // proportions.
                        Editor.imageViewBlur.setImageBitmap(Bitmap.createScaledBitmap(Utils.BlurBitmap, DisplayWidth, DisplayWidth, true));
                        Editor.displayAds();
                        // The shared bitmap is then replaced by an unfiltered 10% copy: 1000x800
                        // becomes 100x80, and integer division truncates, so a width of 1005 also
                        // gives 100.
                        Utils.BlurBitmap = Bitmap.createScaledBitmap(Utils.BlurBitmap, (Utils.BlurBitmap.getWidth() * 10) / 100, (Utils.BlurBitmap.getHeight() * 10) / 100, false);

                    } else {

                        // A repeated tap on a queued frame does not add a duplicate entry.
                        if(!downloadQueue.contains(pos))
                        {
                            downloadQueue.add(pos);
                        }
                        // Only an idle adapter starts a download here; otherwise the receiver
                        // reaches this position once the earlier ones finish.
                        if (!currentDownloadingFlag) {
                            currentDownloadingFlag = true;
                            Download(pos);
                        }
                        // The overlay shows at once rather than waiting for the next bind.
                        holder.LL_Progress.setVisibility(View.VISIBLE);
                    }

                } catch (Exception e) {
                    // A failed decode or a tag that does not parse is printed here.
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
