/*
 * Base list adapter that keeps its own copy of the data and hands row binding to convert. getView
 * gets a row through ViewHolder.get with the layout chosen by layoutFor, so a subclass that
 * overrides layoutFor can serve several layouts. updateRes replaces the contents and addRes
 * appends; both tell the list to redraw.
 */
package cn.ixsario.ZHXY.ui.base.adapter.abslistview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.ixsario.ZHXY.ui.base.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用列表adapter：一种条目布局，子类在 convert 中填充
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
	protected Context mContext;
	protected List<T> mDatas = new ArrayList<T>();
	protected int mLayoutId;

	public CommonAdapter(Context context, int layoutId) {
		mContext = context;
		mLayoutId = layoutId;
	}

	/** 替换全部数据 */
	public void updateRes(List<T> datas) {
		// Clears first, so passing the adapter's own mDatas would leave it empty; callers pass a
		// separate list.
		mDatas.clear();
		mDatas.addAll(datas);
		notifyDataSetChanged();
	}

	/** 追加数据 */
	public void addRes(List<T> datas) {
		mDatas.addAll(datas);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mDatas.size();
	}

	@Override
	public T getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = ViewHolder.get(mContext, convertView, parent, layoutFor(position));
		convert(holder, getItem(position));
		return holder.getConvertView();
	}

	protected int layoutFor(int position) {
		return mLayoutId;
	}

	public abstract void convert(ViewHolder holder, T t);
}
