/*
 * Lists homework entries and, in selection mode, lets the user tick rows. type 0 hides the tick
 * area and type 1 shows it, and setType switches the mode and redraws. Each tick icon carries its
 * row position as a tag. A tap reaches this adapter's onClick, which passes that position to the
 * OnSelectCallBack1 set through setCallBack. The icon's selected state comes from the entry's
 * isselected flag, so the receiver changes that flag and redraws to show a tick.
 */
package cn.ixsario.ZHXY.ui.school.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixsario.ZHXY.R;
import cn.ixsario.ZHXY.ui.school.model.HomeworkListJson;

import java.util.List;

public class HomeworkListAdapter extends BaseAdapter implements View.OnClickListener {
	private List<HomeworkListJson.DataEntity.HomeworksEntity> list;
	private Context context;
	private LayoutInflater inflater;
	private ViewHolder viewHolder;
	/**
	 * 0 is a plain list and 1 is selectable; any other value leaves the tick area as the recycled
	 * row had it.
	 */
	private int type = 0;
	private OnSelectCallBack1 callBack;

	public HomeworkListAdapter(Context context, List<HomeworkListJson.DataEntity.HomeworksEntity> list,
			int type) {
		this.list = list;
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.type = type;
	}

	public void setCallBack(OnSelectCallBack1 callBack) {
		this.callBack = callBack;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
		notifyDataSetChanged();
	}

	public void addRes(List<HomeworkListJson.DataEntity.HomeworksEntity> p) {
		list.addAll(p);
		notifyDataSetChanged();
	}

	public void upDateRes(List<HomeworkListJson.DataEntity.HomeworksEntity> p) {
		list.clear();
		list.addAll(p);
		notifyDataSetChanged();
		System.out.println("999" + p.size());
	}

	public interface OnSelectCallBack1 {
		/**
		 * Receives the row position of the tapped tick icon.
		 */
		public void SetPisition(int position);
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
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
		viewHolder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_homework, parent,
					false);
			viewHolder = new ViewHolder();
			viewHolder.class_name_msg = (TextView) convertView
					.findViewById(R.id.class_name_msg);
			viewHolder.class_homework_time = (TextView) convertView
					.findViewById(R.id.class_homework_time);
			viewHolder.class_homework_msg = (TextView) convertView
					.findViewById(R.id.class_homework_msg);
			viewHolder.re_xuan = (RelativeLayout) convertView
					.findViewById(R.id.re_xuan);
			viewHolder.iv_xuanzhong = (ImageView) convertView
					.findViewById(R.id.iv_xuanzhong);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		HomeworkListJson.DataEntity.HomeworksEntity dataBean = list.get(position);

		if (type == 0) {
			viewHolder.re_xuan.setVisibility(View.GONE);
		} else if (type == 1) {
			viewHolder.re_xuan.setVisibility(View.VISIBLE);

		}
		// The tag is rewritten on every bind; otherwise a recycled icon would report the row it
		// was first used for.
		viewHolder.iv_xuanzhong.setTag(position);
		viewHolder.iv_xuanzhong
				.setSelected(list.get(position).isselected);
		viewHolder.iv_xuanzhong.setOnClickListener(this);
		// Campus, phase and grade are separated by spaces, but the class follows the grade
		// directly: North, Junior, G1, C2 gives "North Junior G1C2".
		viewHolder.class_name_msg.setText(dataBean.getCampusName() + " "
				+ dataBean.getPhaseName() + " " + dataBean.getGradeName()
				+ dataBean.getClassName());
		viewHolder.class_homework_time.setText(dataBean.getTime());
		viewHolder.class_homework_msg.setText(dataBean.getContent());

		return convertView;
	}

	private class ViewHolder {
		TextView class_name_msg;
		TextView class_homework_time;
		TextView class_homework_msg;
		RelativeLayout re_xuan;
		ImageView iv_xuanzhong;
	}

	@Override
	public void onClick(View v) {
		// setCallBack must run before any tick is tapped, because callBack is used here without a
		// null check.
		callBack.SetPisition((Integer) v.getTag());

	}
}
