/*
 * RecyclerView adapter that keeps items in one List of T and hands each bind the item at that
 * position, leaving holder creation and binding to subclasses. Mutators come in pairs: the Simple
 * form only edits the list, and the other calls it and then notifyDataSetChanged. A flag can
 * switch image loading off, and rows bound while it is set get a null bitmap instead of a fetch
 * through FetchImageHelper. When no Context is held, the resource and toast helpers return an
 * empty string, a transparent color or 0, or do nothing.
 */
package com.brivezo.widget.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brivezo.util.CollectionUtil;
import com.brivezo.util.ResourceUtil;
import com.brivezo.util.TextUtil;
import com.brivezo.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class AdapterRecyclerView<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<T> data;// 数据
    /**
     * One helper per adapter; it has no fields of its own and only forwards to the shared
     * ImageLoader.
     */
    private final FetchImageHelper imageHelper;
    /**
     * False by default, so images load until clearImage is called.
     */
    private boolean imagesCleared;
    protected Context mContext;

    public AdapterRecyclerView(Context context) {
        mContext = context;
        imageHelper = new FetchImageHelper();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // getItem returns null for a position outside the list, so subclass bind code must accept
        // a null item.
        onBindViewHolder(holder, getItem(position), position);
    }

    public abstract void onBindViewHolder(RecyclerView.ViewHolder holder, T item, int position);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateRecyclerViewHolder(parent, viewType);
    }

    public abstract RecyclerView.ViewHolder onCreateRecyclerViewHolder(ViewGroup parent,
                                                                       int viewType);

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public T getItem(int position) {
        // Bounds-checked: with 2 items, positions 2 and -1 both give null.
        return data == null || position >= data.size() || position < 0 ? null : data.get(position);
    }

    /**
     * 判断是否没有数据
     *
     * @return 如果没有数据，返回true，否则返回false
     */
    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    /**
     *
     * @return 返回列表中的数据
     */
    public List<T> getData() {
        // Creates the list lazily so callers can add to the returned list directly; it is the live
        // list, not a copy.
        if (null == this.data) {
            this.data = new ArrayList<>();
        }
        return this.data;
    }

    /**
     * 设置数据
     *
     * @param data 设置的数据
     */
    public void setData(List<T> data) {
        setDataSimple(data);
        notifyDataSetChanged();
    }

    /**
     * 设置数据(不刷新)
     *
     * @param data 设置的数据
     */
    public void setDataSimple(List<T> data) {
        if (null == data) {
            this.data = new ArrayList<>();
        } else {
            // Stores the caller's list itself, so changes the caller makes later show up after the
            // next notify.
            this.data = data;
        }
    }

    /**
     * 附加数据到当前列表中
     *
     * @param data 要附加的数据
     */
    public void addData(List<T> data) {
        addDataSimple(data);
        notifyDataSetChanged();
    }

    /**
     * 附加数据到当前列表中(不刷新)
     *
     * @param data 要附加的数据
     */
    public void addDataSimple(List<T> data) {
        if (null == this.data) {
            this.data = new ArrayList<>();
        }
        CollectionUtil.addAll(this.data, data);
    }

    /**
     * 添加数据到当前列表中
     *
     * @param entry 要添加的数据
     */
    public void addData(T entry) {
        addDataSimple(entry);
        notifyDataSetChanged();
    }

    /**
     * 添加数据到当前列表中(不刷新)
     *
     * @param entry 要添加的数据
     */
    public void addDataSimple(T entry) {
        if (null == this.data) {
            this.data = new ArrayList<>();
        }
        List<T> list = new ArrayList<>();
        // Wraps the single entry in a one-element list so it goes through the same
        // CollectionUtil.addAll path as the list overload.
        list.add(entry);
        CollectionUtil.addAll(this.data, list);
    }

    /**
     * 清除列表中的数据
     */
    public void clearData() {
        clearDataSimple();
        notifyDataSetChanged();
    }

    /**
     * 清除列表中的数据(不刷新)
     */
    public void clearDataSimple() {
        if (null != this.data) {
            // Clears in place, which also empties a list passed in through setData.
            this.data.clear();
        }
    }

    /**
     * 删除指定的数据（不刷新）
     *
     * @param data
     */
    public boolean removeDataSimple(T data) {
        if (null == data) {
            return false;
        }
        try {
            // The result of remove is not checked, so true only means no exception was thrown; a
            // null list or a list that rejects removal returns false through the catch.
            this.data.remove(data);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 删除指定数据
     *
     * @param data
     */
    public boolean removeData(T data) {
        boolean remove = removeDataSimple(data);
        // Notifies even when nothing was removed, which rebinds every row.
        notifyDataSetChanged();
        return remove;
    }

    /**
     * 禁用图片加载功能
     */
    public void clearImage() {
        // Sets the flag and then rebinds every row, so each visible image is blanked as it passes
        // through loadImage.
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
        // Blanking the view here keeps a recycled holder from showing the previous row's picture;
        // imageView must be non-null in this branch because it is used directly.
        if (imagesCleared) {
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
     * Unregister an observer from the list of observers.
     *
     * @param observer The previously registered observer that is no longer needed.
     * @see #registerAdapterDataObserver(RecyclerView.AdapterDataObserver)
     */
    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        // A null observer is ignored instead of being passed to the superclass.
        if (null != observer) {
            super.unregisterAdapterDataObserver(observer);
        }
    }

    protected String getString(int id) {
        if (mContext != null) {
            return TextUtil.getString(mContext, id);
        }
        return "";
    }

    protected String formatString(int id, Object args) {
        if (mContext != null) {
            return TextUtil.formatString(mContext, id, args);
        }
        return "";
    }

    protected String formatStrings(int id, Object... args) {
        if (mContext != null) {
            return TextUtil.formatStrings(mContext, id, args);
        }
        return "";
    }

    protected int getColor(int id) {
        if (mContext != null) {
            return ResourceUtil.getColor(mContext, id);
        }
        // argb with every channel at zero is 0, a fully transparent color, used when no Context is
        // held.
        return Color.argb(0, 0, 0, 0);
    }

    protected void toastShort(int strId) {
        if (mContext != null) {
            ToastUtil.showShort(mContext, strId);
        }
    }

    protected void toastShort(String str) {
        if (mContext != null) {
            ToastUtil.showShort(mContext, str);
        }
    }

    protected void toastLong(int strId) {
        if (mContext != null) {
            ToastUtil.showLong(mContext, strId);
        }
    }

    protected void toastLong(String str) {
        if (mContext != null) {
            ToastUtil.showLong(mContext, str);
        }
    }

    protected int dp2px(int dpValue) {
        if (mContext != null) {
            return ResourceUtil.dp2px(mContext, dpValue);
        }
        // Without a Context no conversion can be done, so 0 pixels is returned.
        return 0;
    }

    protected int dimen2px(int dimenId) {
        if (mContext != null) {
            return ResourceUtil.dimen2px(mContext, dimenId);
        }
        return 0;
    }

}
