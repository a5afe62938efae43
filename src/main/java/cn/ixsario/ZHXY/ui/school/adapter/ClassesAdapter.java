/*
 * Lists classes in item_gvclass rows, showing name, size and campus. The adapter keeps the
 * caller's list object and changes it in place: addRes appends, upDateRes clears it and copies the
 * new items in, and both then notify the view. getView reuses rows through a ViewHolder stored in
 * each row's tag.
 */
package cn.ixsario.ZHXY.ui.school.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.ixsario.ZHXY.R;
import cn.ixsario.ZHXY.ui.school.model.ClassListJson;

import java.util.List;

public class ClassesAdapter extends BaseAdapter {
	private List<ClassListJson.Data.Classes> list;
	private Context context;
	private LayoutInflater inflater;
	private ViewHolder viewHolder;
	/**
	 * The list is kept by reference, so it must not be null, and changes made through this adapter
	 * also show in the caller's list.
	 */
	public ClassesAdapter(Context context, List<ClassListJson.Data.Classes> list) {
		this.list = list;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	public void addRes(List<ClassListJson.Data.Classes> p) {
		list.addAll(p);
		notifyDataSetChanged();
	}

	public void upDateRes(List<ClassListJson.Data.Classes> p) {
		list.clear();
		list.addAll(p);
		notifyDataSetChanged();
		System.out.println("999" + p.size());
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem and getItemId carry no data, so row data has to come from the list the caller
		// passed in.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		System.out.println("----------" + list.size());
		viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_gvclass, null);
			viewHolder.class_name = (TextView) convertView.findViewById(R.id.class_name);
			viewHolder.class_num = (TextView) convertView.findViewById(R.id.class_num);
			viewHolder.class_address = (TextView) convertView.findViewById(R.id.class_address);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		ClassListJson.Data.Classes datas = list.get(position);
		// The name is left empty when either the grade or the class is null.
		if (datas.gradeName != null && datas.classname != null) {
			// No separator is added: a grade "G1" and class "C3" show as "G1C3".
			viewHolder.class_name.setText(datas.gradeName + datas.classname);
		} else {
			viewHolder.class_name.setText("");
		}
		// A classSize of 40 shows as 人数40人.
		viewHolder.class_num.setText("人数" + datas.classSize + "人");
		viewHolder.class_address.setText(datas.campusName);

		return convertView;
	}

	/**
	 * Caches one row's three text views so findViewById runs only when a row is first inflated.
	 */
	public class ViewHolder {
		TextView class_name;
		TextView class_num;
		TextView class_address;
	}

}
