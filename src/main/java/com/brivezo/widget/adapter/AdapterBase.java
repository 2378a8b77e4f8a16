/*
 * Base for list adapters that keep rows in one List of T and let subclasses build each row in
 * getView. Each mutator comes in a pair: the Simple form only changes the list, and the other form
 * calls it and then notifyDataSetChanged, so callers can batch several Simple calls and refresh
 * once. A null list is read as empty, and getData or any add creates an empty ArrayList on demand.
 * Image and resource helpers come from KAdapter.
 */
package com.brivezo.widget.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.brivezo.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class AdapterBase<T> extends KAdapter {
    protected Context mContext;
    /**
     * Null until the first set, add or getData call; after setData it is the caller's own list
     * object, not a copy.
     */
    protected List<T> data;

    public AdapterBase() {
    }

    public AdapterBase(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public T getItem(int position) {
        // Out-of-range positions give null instead of throwing: with 3 items, position 3 or -1
        // returns null.
        return data == null || position >= data.size() || position < 0 ? null : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an item's id shifts when items before it are removed.
        return position;
    }

    @Override
    abstract public View getView(int position, View convertView, ViewGroup parent);

    /**
     * 判断是否没有数据
     *
     * @return 如果没有数据，返回true，否则返回false
     */
    @Override
    public boolean isEmpty() {
        return getCount() == 0;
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
        list.add(entry);
        CollectionUtil.addAll(this.data, list);
    }

    /**
     * @return 返回列表中的数据
     */
    public List<T> getData() {
        if (null == this.data) {
            this.data = new ArrayList<>();
        }
        return this.data;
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
        // Clears in place, so a list handed in through setData is emptied for its owner as well.
        if (null != this.data) {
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
            // The boolean from remove is not used, so true means no exception was thrown even if
            // the entry was absent; a null list or a list that rejects removal ends in the catch
            // and gives false.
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
        notifyDataSetChanged();
        return remove;
    }


}
