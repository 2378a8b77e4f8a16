/*
 * Expandable-list adapter that keeps its groups of type G in one list, while subclasses say how
 * many children a group has and which child C sits at a position. The group-list mutators work as
 * in the flat adapters: Simple forms only edit the list, and the others then call
 * notifyDataSetChanged. Position-based child lookups resolve the group first and pass the group
 * object to the abstract overloads.
 */
package com.brivezo.widget.adapter;

import android.content.Context;

import com.brivezo.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 可扩展界面元素的Adapter
 *
 */
public abstract class ExpandableAdapterBase<G, C> extends KExpandableAdapter{
    protected Context mContext;
    /**
     * Null until it is set, added to or read through getData; after setData it is the caller's
     * list, not a copy.
     */
    protected List<G> data;

    public ExpandableAdapterBase(Context ctx){
        super(ctx);
        mContext = ctx;
    }

    /**
     * ****************************************************************************************
     * 数据管理
     * ****************************************************************************************
     */
    /**
     * 设置数据
     *
     * @param data 设置的数据
     */
    public void setData(List<G> data) {
        setDataSimple(data);
        notifyDataSetChanged();
    }

    /**
     * 设置数据(不刷新)
     *
     * @param data 设置的数据
     */
    public void setDataSimple(List<G> data) {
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
    public void addData(List<G> data) {
        addDataSimple(data);
        notifyDataSetChanged();
    }

    /**
     * 附加数据到当前列表中(不刷新)
     *
     * @param data 要附加的数据
     */
    public void addDataSimple(List<G> data) {
        if (null == this.data) {
            this.data = new ArrayList<>();
        }
        CollectionUtil.addAll(this.data, data);
    }

    /**
     * 删除指定的数据（不刷新）
     *
     * @param data
     */
    public boolean removeDataSimple(G data) {
        if (null == data) {
            return false;
        }
        try {
            // The result of remove is not used, so true means no exception was thrown, not that
            // the group was present.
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
    public boolean removeData(G data) {
        boolean remove = removeDataSimple(data);
        notifyDataSetChanged();
        return remove;
    }

    /**
     * 清除列表中的数据
     */
    @Override
    public void clearData() {
        clearDataSimple();
        notifyDataSetChanged();
    }

    /**
     * 清除列表中的数据(不刷新)
     */
    public void clearDataSimple() {
        if (null != this.data) {
            this.data.clear();
        }
    }

    /**
     *
     * @return 返回列表中的数据
     */
    public List<G> getData() {
        if (null == this.data) {
            this.data = new ArrayList<G>();
        }
        return this.data;
    }

    @Override
    public int getGroupCount(){
        return CollectionUtil.size(data);
    }

    @Override
    public G getGroup(int groupPosition){
        // No bounds check here, unlike the flat adapters: a position past the end makes List.get
        // throw IndexOutOfBoundsException.
        return data == null ? null : data.get(groupPosition);
    }

    protected abstract int getChildrenCount(G group);


    @Override
    public int getChildrenCount(int groupPosition){
        // The null test avoids calling getGroup on a missing list; otherwise the group object is
        // handed to the subclass count.
        return data == null ? 0 : getChildrenCount(getGroup(groupPosition));
    }

    protected abstract C getChild(G group, int position);


    @Override
    public C getChild(int groupPosition, int childPosition){
        return data == null ? null : getChild(getGroup(groupPosition), childPosition);
    }

    @Override
    public long getGroupId(int groupPosition){
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition){
        // Child ids are just childPosition, so child 2 of group 0 and child 2 of group 1 share id
        // 2.
        return childPosition;
    }
}
