package com.ixmevel.cam.Alexa;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixmevel.cam.Hardwick.AppDataBean;
import com.ixmevel.cam.R;

import java.util.ArrayList;

/**
 * Adapter of the maker's apps. A tap opens the app's store page.
 */
public class MoreAppsAdapter extends RecyclerView.Adapter<MoreAppsAdapter.MyViewHolder> {

    public ArrayList<AppDataBean> dataSet;
    private Context mContext;

    public MoreAppsAdapter(Context mContext, ArrayList<AppDataBean> data) {
        this.dataSet = data;
        this.mContext = mContext;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtAppName;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.txtAppName = itemView.findViewById(R.id.txtAppName);

            // The row is read from the view tag set at bind time, as in ColorAdapter.
            this.txtAppName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = Integer.parseInt(v.getTag().toString());
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + dataSet.get(position).getPackageName())));
                }
            });
        }
    }

    @Override
    public MoreAppsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.app_card_row, parent, false);
        return new MoreAppsAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MoreAppsAdapter.MyViewHolder holder, final int listPosition) {
        holder.txtAppName.setTag(listPosition + "");
        holder.txtAppName.setText(dataSet.get(listPosition).getName());
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }
}
