/*
 * Binds a list of Video records to the cards of one RecyclerView row. Each card shows the record's
 * title and an image: its own image URL when it has one, or else YouTube's 0.jpg thumbnail for its
 * id. A tap on a Lyrics card opens its open_url with an ACTION_VIEW intent. A tap on any other
 * card hands the card's id, title and category to MainActivity.slideClick, so the context passed
 * in must be a MainActivity.
 */
package com.hc.apps.puproduction;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.glide.slider.library.svg.GlideApp;

import java.util.List;

//Adapter of the video cards in MainActivity's rows
public class videoAdapter extends RecyclerView.Adapter<videoAdapter.CardHolder> {
    private Context mCtx;
    /**
     * The caller's list is kept by reference and read on every bind and count, so the caller's
     * later changes show once the adapter is notified.
     */
    private List<Video> videoList;

    public videoAdapter(Context mCtx, List<Video> videoList) {
        this.mCtx = mCtx;
        this.videoList = videoList;
    }

    @NonNull
    @Override
    public CardHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mCtx).inflate(R.layout.video_card, parent, false);
        return new CardHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CardHolder holder, int position) {
        // The record is final so that the click listener below keeps the video bound at this
        // position.
        final Video video = videoList.get(position);
        holder.title.setText(video.getVid_title());
        // Cards without an image show the video's thumbnail, as AdminActivity's preview does.
        String imageUrl = video.isImgAvailable() ? video.getImage_url() : "http://img.youtube.com/vi/" + video.getVid_id() + "/0.jpg";
        GlideApp.with(mCtx).load(imageUrl).into(holder.image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lyrics cards open their page; every other card plays its video.
                if ("Lyrics".equals(video.getVid_category())) {
                    mCtx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(video.getOpen_url())));
                } else {
                    ((MainActivity) mCtx).slideClick(video.getVid_id(), video.getVid_title(), video.getVid_category());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return videoList.size();
    }

    /**
     * Finds the title and image views once per inflated card, so each later bind only sets them.
     */
    class CardHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView image;

        CardHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.card_title);
            image = itemView.findViewById(R.id.card_image);
        }
    }
}
