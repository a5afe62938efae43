/*
 * Renders the album as a list of month groups, each row showing the month label and a grid of that
 * month's photos. getView reuses the row layout but builds a new grid adapter on every call and
 * fills it with this group's photos, so a recycled row never keeps the previous group's pictures.
 * Tapping a photo opens the full-size viewer with every URL of that month and the tapped index.
 */
package cn.ixsario.ZHXY.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import cn.ixsario.ZHXY.MyApplication;
import cn.ixsario.ZHXY.R;
import cn.ixsario.ZHXY.bean.MyalbumEntity;
import cn.ixsario.ZHXY.bean.Myalbumitem;
import cn.ixsario.ZHXY.ui.activity.AlbumBigPicActivity;
import cn.ixsario.ZHXY.ui.base.adapter.ViewHolder;
import cn.ixsario.ZHXY.ui.base.adapter.abslistview.CommonAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册列表：每行一个月份和这个月的相片，点相片看大图
 */
public class MyalbumAdapter extends BaseAdapter {
	private Context context;
	private List<Myalbumitem> list;

	public MyalbumAdapter(Context context, List<Myalbumitem> list) {
		this.context = context;
		this.list = list;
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
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_myalbum, parent, false);
		}
		// Declared final so the click listener below reads the group this row was bound to.
		final Myalbumitem item = list.get(position);
		((TextView) convertView.findViewById(R.id.tv_month)).setText(item.getTime());
		CommonAdapter<MyalbumEntity> pics = new CommonAdapter<MyalbumEntity>(context, R.layout.item_pic) {
			@Override
			public void convert(ViewHolder holder, MyalbumEntity entity) {
				ImageLoader.getInstance().displayImage(entity.getUrl(), holder.setImageResource(R.id.iv_pic),
						MyApplication.options);
			}
		};
		// updateRes copies the group's list into the grid adapter's own list.
		pics.updateRes(item.getList());
		GridView gv_pics = (GridView) convertView.findViewById(R.id.gv_pics);
		gv_pics.setAdapter(pics);
		gv_pics.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 大图页翻看这个月的全部相片
				ArrayList<String> path = new ArrayList<String>();
				for (MyalbumEntity entity : item.getList()) {
					path.add(entity.getUrl());
				}
				// The position is the grid index within the month and matches the index into path;
				// for example, tapping the third photo sends position 2 with that month's full URL
				// list.
				context.startActivity(new Intent(context, AlbumBigPicActivity.class)
						.putStringArrayListExtra("path", path).putExtra("position", position));
			}
		});
		return convertView;
	}
}
