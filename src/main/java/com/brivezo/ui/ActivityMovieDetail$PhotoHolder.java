/*
 * Holds the single ImageView of a gallery thumbnail row so the photo adapter can load into it
 * without looking it up again.
 */
package com.brivezo.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import com.brivezo.huachen.R;

class ActivityMovieDetail$PhotoHolder extends RecyclerView.ViewHolder {
    ImageView image;

    public ActivityMovieDetail$PhotoHolder(View itemView) {
        super(itemView);
        image = (ImageView) itemView.findViewById(R.id.iv_layout_item_activity_movie_detail_photo);
    }
}
