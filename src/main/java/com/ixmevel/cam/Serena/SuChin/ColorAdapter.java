/*
 * Shows a grid of colour swatches, one per entry of dataSet, where each entry is a decimal ARGB
 * integer held as a string. Binding paints each swatch and tags it with its position. Tapping a
 * swatch reads that tag back, clears any image on the shared Editor.imageViewBlur and fills that
 * view with the chosen colour.
 */
package com.ixmevel.cam.Serena.SuChin;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixmevel.cam.R;
import com.ixmevel.cam.Serena.Pak.Editor;

import java.util.ArrayList;

public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.MyViewHolder>  {

    /**
     * Each string must parse with Integer.parseInt, so opaque colours are negative numbers:
     * "-16777216" is 0xFF000000, opaque black.
     */
    public ArrayList<String> dataSet;
    private Context mContext;



    public  ColorAdapter(ArrayList<String> data , Context mContext){
        this.dataSet = data;
        this.mContext = mContext;


    }


    public  class MyViewHolder extends RecyclerView.ViewHolder{
        ImageView imageViewIcon;


        public  MyViewHolder(View itemView){
            super(itemView);
            this.imageViewIcon = itemView.findViewById(R.id.imgPIPFramePreview);

            this.imageViewIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // If the tag or the colour string fails to parse, the exception is printed; a
                    // bad colour string fails only after the image has already been cleared.
                    try {
                        int position = Integer.parseInt(v.getTag().toString());
                        // The drawable, bitmap and background resource are all cleared so the
                        // plain colour is not covered by an image set earlier on the same view.
                        Editor.imageViewBlur.setImageDrawable(null);
                        Editor.imageViewBlur.setImageBitmap(null);
                        Editor.imageViewBlur.setBackgroundResource(android.R.color.transparent);
                        Editor.imageViewBlur.setBackgroundColor(Integer.parseInt(dataSet.get(position)));
                        Editor.displayAds();
                        Log.e("Color Code :" , " "+ Integer.parseInt(dataSet.get(position)));

                    }catch (Exception e ){
                        e.printStackTrace();
                    }

                }
            });


        }
    }

    @Override
    public ColorAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.square_color_card_row, parent , false);

        return new ColorAdapter.MyViewHolder(view);
    }



    @Override
    public void onBindViewHolder(ColorAdapter.MyViewHolder holder, final int listPosition) {

        ImageView imageView = holder.imageViewIcon;
        // The tag is rewritten on every bind because views are recycled, and the click handler
        // relies on it to know the current position.
        imageView.setTag(listPosition + "");
        imageView.setBackgroundColor(Integer.parseInt(dataSet.get(listPosition)));

    }

    @Override
    public int getItemCount() {


        return dataSet.size();
    }
}
