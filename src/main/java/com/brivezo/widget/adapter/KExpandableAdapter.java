/*
 * BaseExpandableListAdapter base with the same image switch and Context-backed helpers as the flat
 * list base, plus fixed answers for id stability and child selection. Image loading goes through
 * FetchImageHelper unless clearImage has set the flag, and both clearImage and loadImage() notify
 * so that expanded rows rebind under the new setting. The helpers return an empty string, a
 * transparent color or 0, or skip the toast, when no Context was given. Subclasses must supply
 * clearData along with the usual group and child methods.
 */
package com.brivezo.widget.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;

import com.brivezo.util.ResourceUtil;
import com.brivezo.util.TextUtil;
import com.brivezo.util.ToastUtil;

public abstract class KExpandableAdapter extends BaseExpandableListAdapter {
    /**
     * Null after the no-argument constructor; every helper below checks it.
     */
    private Context context;
    private final FetchImageHelper imageHelper;
    /**
     * Starts false, so images load until clearImage sets it.
     */
    private boolean imagesCleared;

    public KExpandableAdapter() {
        imageHelper = new FetchImageHelper();
    }

    public KExpandableAdapter(Context mContext) {
        context = mContext;
        imageHelper = new FetchImageHelper();
    }

    /**
     * 禁用图片加载功能
     */
    public void clearImage() {
        imagesCleared = true;
        notifyDataSetChanged();
    }

    /**
     * 启动图片加载功能
     */
    public void loadImage() {
        imagesCleared = false;
        notifyDataSetChanged();
    }

    /**
     * 加载imageview图片，图片实际大小将会根据imageview大小进行调整
     *
     * @param imageView
     * @param url
     */
    protected void loadImage(ImageView imageView, String url) {
        if (imagesCleared) {
            // Blanks the view instead of fetching; the view must be non-null here because it is
            // used before any null check.
            imageView.setImageBitmap(null);
            return;
        }

        imageHelper.loadImage(imageView, url);

    }

    /**
     * 加载imageview图片，图片实际大小将会根据指定的宽高进行调整
     *
     * @param imageView
     * @param url
     * @param width
     * @param height
     */
    protected void loadImage(ImageView imageView, String url, int width, int height) {
        if (imagesCleared) {
            imageView.setImageBitmap(null);
            return;
        }
        imageHelper.loadImage(imageView, url, width, height);
    }

    /**
     * Abstract so each subclass clears whatever data it holds; ExpandableAdapterBase clears its
     * group list and then notifies.
     */
    abstract public void clearData();

    @Override
    public boolean hasStableIds() {
        // Tells the list that ids returned by getGroupId and getChildId identify the same item
        // across data changes.
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row can be selected and clicked.
        return true;
    }


    /**
     * Unregister an observer from the list of observers.
     *
     * @param observer The previously registered observer that is no longer needed.
     * @see #registerDataSetObserver(DataSetObserver)
     */
    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        // A null observer is ignored instead of being passed to the superclass.
        if (null != observer) {
            super.unregisterDataSetObserver(observer);
        }
    }

    protected String getString(int id) {
        if (context != null) {
            return TextUtil.getString(context, id);
        }
        return "";
    }

    protected String formatString(int id, Object args) {
        if (context != null) {
            return TextUtil.formatString(context, id, args);
        }
        return "";
    }

    protected String formatStrings(int id, Object... args) {
        if (context != null) {
            return TextUtil.formatStrings(context, id, args);
        }
        return "";
    }

    protected int getColor(int id) {
        if (context != null) {
            return ResourceUtil.getColor(context, id);
        }
        // All-zero argb is 0, a transparent color.
        return Color.argb(0, 0, 0, 0);
    }

    protected void toastShort(int strId) {
        if (context != null) {
            ToastUtil.showShort(context, strId);
        }
    }

    protected void toastShort(String str) {
        if (context != null) {
            ToastUtil.showShort(context, str);
        }
    }

    protected void toastLong(int strId) {
        if (context != null) {
            ToastUtil.showLong(context, strId);
        }
    }

    protected void toastLong(String str) {
        if (context != null) {
            ToastUtil.showLong(context, str);
        }
    }

    protected int dp2px(int dpValue) {
        if (context != null) {
            return ResourceUtil.dp2px(context, dpValue);
        }
        // No Context means no display metrics, so 0 is returned.
        return 0;
    }

    protected int dimen2px(int dimenId) {
        if (context != null) {
            return ResourceUtil.dimen2px(context, dimenId);
        }
        return 0;
    }
}
