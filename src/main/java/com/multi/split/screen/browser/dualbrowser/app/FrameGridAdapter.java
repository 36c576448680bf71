/*
 * Fills a grid of promoted apps whose names, icon file names and package ids come from three
 * static lists in HomeActivity, matched by position. Each cell loads its icon over the network
 * with Glide and, on tap, opens the Play Store page for that package.
 */
package com.multi.split.screen.browser.dualbrowser.app;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

public class FrameGridAdapter extends RecyclerView.Adapter<FrameGridAdapter.MyViewHolder> {
    String style;
    private Context mContext;
    private static final int FADE_DURATION = 1000;
    private List<String> style_type;

    public FrameGridAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_single, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        // appnamelist alone sets the item count, so appiconList and appopenlist must hold at least
        // as many entries or these lookups throw.
        holder.appname.setText(HomeActivity.appnamelist.get(position));

        // The placeholder drawable shows until the icon named by this list entry has loaded.
        Glide.with(mContext).load("https://promo.example/images/subcategory/"+ HomeActivity.appiconList.get(position)).placeholder(R.drawable.placeholder).into(holder.imageView);

        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tap opens the store listing for the package id at the same position as the
                // name and icon.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + HomeActivity.appopenlist.get(position)));
                mContext.startActivity(i);
            }
        });


    }


    @Override
    public int getItemCount() {
        return HomeActivity.appnamelist.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView appname;

        public MyViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.grid_image);
            appname = view.findViewById(R.id.appname);
        }
    }

}
