package com.brivezo.widget;

import android.support.v4.view.PagerAdapter;

import java.util.List;

/** The images a MaskImageLayout pages through; subclasses give each item's image URL. */
public abstract class MaskImageLayout$MaskAdapter<T> {
	private List<T> data;
	/** The viewer's pager adapter, told when the data changes. */
	PagerAdapter observer;

	public void setData(List<T> data) {
		this.data = data;
		if (observer != null) {
			observer.notifyDataSetChanged();
		}
	}

	/** @return the item, or null when the position is out of range */
	public T getItem(int position) {
		return data == null || position < 0 || position >= data.size() ? null : data.get(position);
	}

	public int getCount() {
		return data == null ? 0 : data.size();
	}

	public abstract String getItemUrl(int position);
}
