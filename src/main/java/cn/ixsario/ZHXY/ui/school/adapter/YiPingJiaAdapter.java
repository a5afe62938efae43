/*
 * Lists repair requests that have been rated, reusing the approval row layout. Each row shows the
 * applicant, the application date, a head image from its URL and a fixed rated label. The list is
 * held by reference: addRes appends and upDateRes clears and refills, and both redraw, while
 * setData replaces the reference with no redraw. Rows are recycled via a holder in the view tag,
 * and the global ImageLoader gets a default configuration before each bind.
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
import cn.ixsario.ZHXY.ui.school.model.RepairEntity.DataEntity;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;

/**
 * 已评价列表adapter
 */
public class YiPingJiaAdapter extends BaseAdapter {
	private Context			   context;
	private LayoutInflater	   inflater;
	/**
	 * This field is public. getCount copes with null, but addRes and upDateRes need a non-null
	 * list.
	 */
	public List<DataEntity.RepairsEntity> data;
	private ViewHolder		   viewHolder;

	public YiPingJiaAdapter(Context context, List<DataEntity.RepairsEntity> data) {
		this.data = data;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}
	public void addRes(List<DataEntity.RepairsEntity> data){
		this.data.addAll(data);
		notifyDataSetChanged();
	}
	/**
	 * The parameter shadows the field, so this.data is the adapter's list and plain data is the
	 * incoming one. Passing the adapter's own list would empty it before the copy.
	 */
	public void upDateRes(List<DataEntity.RepairsEntity> data){
		this.data.clear();
		this.data.addAll(data);
		notifyDataSetChanged();
		System.out.println("999" + data.size());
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
	 * The list will not redraw until the caller invokes notifyDataSetChanged.
	 */
	public void setData(List<DataEntity.RepairsEntity> data) {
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
		// ImageLoader is a singleton that must be initialised before displayImage, so a default
		// configuration is built from the context here.
		ImageLoader.getInstance().init(config);

		viewHolder = null;
		// Views are looked up only when a row is inflated. A recycled row gets its holder back
		// from the tag.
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

		viewHolder.title.setText(data.get(position).getApplicant());
		viewHolder.time.setText(data.get(position).getApplicantDate());
		ImageLoader.getInstance().displayImage(data.get(position).getApplicantHead(),
				viewHolder.icon);
		// The label is constant, because every entry here is already rated.
		viewHolder.tv_shenpi.setText("已评价");
		return convertView;
	}
	
	private class ViewHolder {
		private RelativeLayout daishenpi;
		private TextView title, tv_intro, time, tv_shenpi;
		private ImageView icon;
	}

}
