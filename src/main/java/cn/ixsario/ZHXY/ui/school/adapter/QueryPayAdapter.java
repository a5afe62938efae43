/*
 * Backs a ListView of paid items, showing each entry's name and money amount. The adapter keeps
 * the caller's list and changes it in place: addRes appends a page and upDateRes replaces all
 * entries, and both trigger a redraw. getView recycles rows through a holder stored in each view's
 * tag.
 */
package cn.ixsario.ZHXY.ui.school.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.ixsario.ZHXY.R;
import cn.ixsario.ZHXY.ui.school.model.QuertyPayJson.DataEntity.ListEntity;

import java.util.List;

/**
 * 查看已缴费列表adapter
 */
public class QueryPayAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Held by reference, so addRes and upDateRes also change the caller's list. getCount treats
	 * null as zero rows, but both of those methods need a non-null list.
	 */
	private List<ListEntity> list;
	private ViewHolder viewHolder;

	public QueryPayAdapter(Context context, List<ListEntity> list) {
		this.list = list;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * 追加数据
	 */
	public void addRes(List<ListEntity> data){
		list.addAll(data);
		notifyDataSetChanged();
	}
	/**
	 * 清空后替换数据
	 */

	public void upDateRes(List<ListEntity> data){
		// Clear runs before the copy, so passing this adapter's own list would leave it empty.
		list.clear();
		list.addAll(data);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		viewHolder = null;
		// A null convertView means there is no row to recycle. The layout is inflated and its two
		// text views are cached in a holder set as the tag, so later binds skip findViewById.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_querypay, null);
			viewHolder.name = (TextView) convertView
					.findViewById(R.id.querypay_name);
			viewHolder.money = (TextView) convertView
					.findViewById(R.id.querypay_meony);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		ListEntity payEntity = list.get(position);
		// An empty name shows as empty, not as the name a recycled row showed before.
		if (!TextUtils.isEmpty(payEntity.getName())) {
			viewHolder.name.setText(payEntity.getName());
		} else {
			viewHolder.name.setText("");
		}
		
		// Concatenating with an empty string turns the amount into text, so a null amount is shown
		// as the text null.
		if (!TextUtils.isEmpty(payEntity.getMoney() + "")) {
			viewHolder.money.setText(payEntity.getMoney()+ "");
		}
		return convertView;
	}

	private class ViewHolder {
		TextView name, money;
	}

}
