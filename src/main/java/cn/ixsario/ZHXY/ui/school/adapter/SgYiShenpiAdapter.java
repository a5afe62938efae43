/*
 * Shows approved purchase requests in a ListView, using the same row layout as the pending list
 * plus a status label that always reads approved. The list is kept by reference: addRes appends
 * and upDateRes clears and refills, and both redraw, while setData replaces the reference without
 * redrawing. Rows are recycled through a holder stored in the view tag, and the global ImageLoader
 * gets a default configuration before each row is bound.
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
import cn.ixsario.ZHXY.ui.school.model.BuyListEntity.DataEntity;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;

/**
 * 已审批列表adapter
 */
public class SgYiShenpiAdapter extends BaseAdapter {
	private Context			   context;
	private LayoutInflater	   inflater;
	/**
	 * This field is public. A null list gives zero rows in getCount but fails in addRes or
	 * upDateRes, which dereference it.
	 */
	public List<DataEntity.BuyEntity> data;
	private ViewHolder		   viewHolder;

	public SgYiShenpiAdapter(Context context, List<DataEntity.BuyEntity> data) {
		this.data = data;
		this.context = context;
		inflater = LayoutInflater.from(context);

	}
	/**
	 * 追加数据
	 */
	public void addRes(List<DataEntity.BuyEntity> data){
		this.data.addAll(data);
		notifyDataSetChanged();
	}
	/**
	 * 清空后替换数据
	 */
	public void upDateRes(List<DataEntity.BuyEntity> data1){
		// Clearing first means data1 must not be this same list, or nothing is left to copy.
		data.clear();
		data.addAll(data1);
		notifyDataSetChanged();
		System.out.println("999" + data1.size());
	}

	@Override
	public int getCount() {
		return data == null ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}
	/**
	 * The caller must call notifyDataSetChanged afterwards for the list to redraw with the new
	 * reference.
	 */
	public void setData(List<DataEntity.BuyEntity> data) {
		this.data = data;
	}
	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context).build();
		// The singleton loader needs an initialised configuration before displayImage, so a
		// default one is built from the context here.
		ImageLoader.getInstance().init(config);

		viewHolder = null;
		// Only a fresh inflate looks up the views, including the status label. A recycled row
		// reuses the holder from its tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_daishenpi_listview,
					null);
			viewHolder.daishenpi = (RelativeLayout) convertView
					.findViewById(R.id.rl_item_daishenpi);
			viewHolder.title = (TextView) convertView
					.findViewById(R.id.tv_item_title);
			viewHolder.icon = (ImageView) convertView
					.findViewById(R.id.iv_daishenpi_icon);
			viewHolder.time = (TextView) convertView
					.findViewById(R.id.tv_daishenpi_time);
			viewHolder.tv_shenpi = (TextView) convertView
					.findViewById(R.id.tv_shenpi);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.title.setText(data.get(position).getRequisitioner());
		viewHolder.time.setText(data.get(position).getEntryDate());
		ImageLoader.getInstance().displayImage(data.get(position).getHead(),
				viewHolder.icon);
		// The label text is the same for every row, because this list only holds approved entries.
		viewHolder.tv_shenpi.setText("已审批");
		return convertView;
	}
	
	private class ViewHolder {
		private RelativeLayout daishenpi;
		private TextView title, tv_intro, time, tv_shenpi;
		private ImageView icon;
	}

}
