/*
 * Forwards image requests to the ImageLoader singleton using the app-wide adapter display options
 * held in MovieApp, either at the view's own size or at a given target size.
 */
package com.brivezo.widget.adapter;

import android.widget.ImageView;

import com.brivezo.app.MovieApp;
import com.brivezo.universalimageloader.core.ImageLoader;
import com.brivezo.universalimageloader.core.assist.ImageSize;

class FetchImageHelper {

    public FetchImageHelper() {
    }

    /**
     * 加载imageview图片，图片实际大小将会根据imageview大小进行调整
     *
     * @param imageView
     * @param url
     */
    public void loadImage(ImageView imageView, String url) {
        if (null != imageView) {
            // A null view is skipped without a request; the url is passed on as it is, without any
            // check.
            ImageLoader.getInstance().displayImage(url, imageView, MovieApp.sDisplayOptionsForAdapter);
        }
    }

    /**
     * 加载imageview图片，图片实际大小将会根据指定的宽高进行调整
     *
     * @param imageView
     * @param url
     * @param width
     * @param height
     */
    public void loadImage(ImageView imageView, String url, int width, int height) {
        // Packs width and height into an ImageSize so both sized overloads end in the same call.
        loadImage(imageView, url, new ImageSize(width, height));
    }

    /**
     * 加载imageview图片，图片实际大小将会根据指定的宽高进行调整
     *
     * @param imageView
     * @param url
     * @param imageSize
     */
    public void loadImage(ImageView imageView, String url, ImageSize imageSize) {
        if (null != imageView) {
            // The trailing null means no loading listener is attached.
            ImageLoader.getInstance().displayImage(url, imageView, MovieApp.sDisplayOptionsForAdapter, imageSize, null);
        }
    }
}
