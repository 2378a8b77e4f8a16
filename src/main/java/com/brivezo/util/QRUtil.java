/*
 * Shows a ticket order's QR code in an ImageView. With a network connection it downloads the image
 * from a server address built from the order id, then displays it and saves it as a JPEG under the
 * app data directory. Without a connection it falls back to that saved file, if external storage
 * is mounted. Both branches get the file name from getQrcodePath, so the offline branch reads what
 * an earlier download wrote.
 */
package com.brivezo.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import com.brivezo.app.MovieApp;
import com.brivezo.core.Configurators;
import com.brivezo.model.TicketOrder;
import com.brivezo.net.core.NetworkManager;
import com.brivezo.universalimageloader.core.ImageLoader;
import com.brivezo.universalimageloader.core.assist.SimpleImageLoadingListener;

import java.io.File;

public class QRUtil {

    public static boolean hasQrcode(TicketOrder order) {

        // The order argument is not consulted; the result comes from the app-wide flag alone.
        return MovieApp.sSupportQrCode;
    }

    public static void loadQrcodeImage(final ImageView view, final TicketOrder order) {

        final boolean isNetworkAvailable = NetworkManager.isNetworkAvailable(view.getContext());
        // For example, order id 42 yields the server QR address followed by "?order_id=42".
        final String url = MovieApp.sServerQrCode + "?order_id=" + order.getOrderId();

        if(isNetworkAvailable) {

            ImageLoader.getInstance().loadImage(url, new SimpleImageLoadingListener() {

                @Override
                public void onLoadingComplete(String imageUri, View loadedView, Bitmap loadedBitmap) {

                    super.onLoadingComplete(imageUri, loadedView, loadedBitmap);

                    // Only a bitmap that passes BitmapUtil.isEnable is displayed and written to
                    // disk.
                    if (BitmapUtil.isEnable(loadedBitmap)) {

                        view.setImageBitmap(loadedBitmap);

                        // 存入文件
                        if(loadedBitmap != null) {

                            String path = getQrcodePath(order.getOrderId());
                            // An empty path means external storage is not mounted, so the file
                            // write is skipped but the image stays displayed.
                            if(path != null && path.length() != 0)  {

                                BitmapUtil.convertBitmap2File(loadedBitmap, path);
                            }
                        }
                    }
                }
            });

        } else {

            if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
            {
                String path = getQrcodePath(order.getOrderId());
                File qrcode = new File(path);
                // With no saved file from an earlier online load, the view is left unchanged.
                if(qrcode.exists())
                {
                    Bitmap bitmap = BitmapFactory.decodeFile(path);
                    if (BitmapUtil.isEnable(bitmap)) {
                        view.setImageBitmap(bitmap);
                    }
                }
            }
        }
    }

    /**
     * 根据传递的orderId加载二维码
     */
    public static void loadQrcodeImage(ImageView view, String orderId){

        // Wraps the bare id in a fresh TicketOrder, because the other overload reads only the
        // order id from it.
        TicketOrder ticketOrder = new TicketOrder();
        ticketOrder.setOrderId(orderId);
        loadQrcodeImage(view,ticketOrder);
    }

    static String getQrcodePath(String orderId) {

        final boolean isMounted = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        // Callers check for this empty string to mean that no storage is available.
        if (!isMounted) return "";

        return Configurators.getAppDataDirectory() +File.separator + "qrcode_" + orderId + ".jpg";
    }

}
