/*
 * Gives the full-screen photo overlay each gallery item's big image URL, or null when that
 * position has no item.
 */
package com.brivezo.ui;

import com.brivezo.model.movie.MovieGallery;
import com.brivezo.widget.MaskImageLayout$MaskAdapter;

class ActivityMovieDetail$AdapterMaskPhoto extends MaskImageLayout$MaskAdapter<MovieGallery> {

    @Override
    public String getItemUrl(int position) {
        MovieGallery gallery = getItem(position);
        return (gallery != null) ? gallery.getImgBig() : null;
    }
}
