/*
 * Backs a list of courses, showing each course's name in one row inflated from item_xuanke.
 */
package cn.ixsario.ZHXY.ui.school.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.ixsario.ZHXY.R;
import cn.ixsario.ZHXY.ui.school.model.XuanKeJson;

import java.util.List;

/**
 * 选课列表，每行一个课程名
 */
public class XuankeAdapter extends BaseAdapter {
	/**
	 * Kept by reference from the constructor, so upDateRes clears and refills the caller's own
	 * list.
	 */
	private List<XuanKeJson.DataEntity.CoursesEntity> list;
	private LayoutInflater inflater;

	public XuankeAdapter(Context context, List<XuanKeJson.DataEntity.CoursesEntity> list) {
		this.list = list;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Copies p into the held list instead of keeping p, then asks the list view to redraw.
	 */
	public void upDateRes(List<XuanKeJson.DataEntity.CoursesEntity> p) {
		list.clear();
		list.addAll(p);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused as they are, and the row layout's root must be a TextView for
		// the cast below.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_xuanke, parent, false);
		}
		((TextView) convertView).setText(list.get(position).getName());
		return convertView;
	}
}
