/*
 * Feeds the horizontal thumbnail strip of movie stills. Each bound view loads the item's big image
 * scaled to a 100dp square and stores its position in a view tag. One click listener serves every
 * thumbnail: on KitKat and newer it saves the activity's current system UI flags and switches to
 * immersive full screen, then opens the outer activity's overlay at the tapped position.
 * ActivityMovieDetail.onDismiss later restores the saved flags.
 */
package com.brivezo.ui;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.brivezo.huachen.R;
import com.brivezo.model.movie.MovieGallery;
import com.brivezo.widget.adapter.AdapterRecyclerView;

class ActivityMovieDetail$AdapterPhoto extends AdapterRecyclerView<MovieGallery>
        implements View.OnClickListener {
    private final int thumbSize;
    final ActivityMovieDetail outer;

    public ActivityMovieDetail$AdapterPhoto(ActivityMovieDetail outer, Context context){
        super(context);
        // Converted once, so every bind requests the same pixel size for width and height.
        this.thumbSize = dp2px(100);
        this.outer = outer;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, MovieGallery data, int position) {
        MovieGallery gallery = getItem(position);
        ActivityMovieDetail$PhotoHolder photoHolder = (ActivityMovieDetail$PhotoHolder) holder;
        loadImage(photoHolder.image, gallery.getImgBig(), thumbSize, thumbSize);
        // The tag carries the position to onClick, so this single listener can serve every
        // recycled item.
        photoHolder.image.setTag(R.id.position, position);
        photoHolder.image.setOnClickListener(this);
    }

    @Override
    public RecyclerView.ViewHolder onCreateRecyclerViewHolder(ViewGroup parent, int viewType) {
        View itemView = View.inflate(mContext, R.layout.layout_item_activity_movie_detail_photo, null);
        return new ActivityMovieDetail$PhotoHolder(itemView);
    }

    @Override
    public void onClick(View v) {
        // Immersive sticky mode needs KitKat or newer; on older versions the overlay opens without
        // changing the system bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = outer.getWindow();
            View decorView = window.getDecorView();
            
            // 进入全屏幕。
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            
            // 先把当前状态栏状态保存好, 看大图消失时恢复状态栏显示.
            outer.savedUiVisibility = decorView.getSystemUiVisibility();
            decorView.setSystemUiVisibility(uiOptions);
        }
        // This is the position stored at the last bind, which is the same index the overlay
        // adapter uses because both adapters get the same list.
        int position = (Integer)v.getTag(R.id.position);
        outer.maskLayout.showImage(position);
    }
}
