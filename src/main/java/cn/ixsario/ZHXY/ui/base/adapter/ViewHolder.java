/*
 * Inflates one list row, tags the row view with this holder, and caches child views by id so
 * repeated binds skip findViewById. get decides whether a recycled row can be reused by comparing
 * the layout id stored in its holder, which lets one adapter mix row layouts.
 */
package cn.ixsario.ZHXY.ui.base.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 列表条目的控件缓存，记住条目所用的布局
 */
public class ViewHolder {
	private final SparseArray<View> mViews = new SparseArray<View>();
	private final View mConvertView;
	private final int mLayoutId;

	private ViewHolder(Context context, ViewGroup parent, int layoutId) {
		mLayoutId = layoutId;
		mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
		mConvertView.setTag(this);
	}

	/** 复用同一布局的条目，否则新建 */
	public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
		// Any non-null convertView passed here must carry a ViewHolder tag, as rows built by this
		// class do; a row with a different layout is discarded and a new one is inflated.
		if (convertView != null && ((ViewHolder) convertView.getTag()).mLayoutId == layoutId) {
			return (ViewHolder) convertView.getTag();
		}
		return new ViewHolder(context, parent, layoutId);
	}

	public View getConvertView() {
		return mConvertView;
	}

	public int getLayoutId() {
		return mLayoutId;
	}

	@SuppressWarnings("unchecked")
	public <T extends View> T getView(int viewId) {
		View view = mViews.get(viewId);
		if (view == null) {
			// Ids that are not found are stored as null, and get returns null for them, so they
			// are looked up again on the next call.
			view = mConvertView.findViewById(viewId);
			mViews.put(viewId, view);
		}
		return (T) view;
	}

	public ViewHolder setText(int viewId, String text) {
		TextView tv = getView(viewId);
		tv.setText(text);
		return this;
	}

	/** 返回图片控件 */
	public ImageView setImageResource(int viewId) {
		return getView(viewId);
	}

	/** 返回相对布局，用来设置可见性 */
	public RelativeLayout setRelativeVisity(int viewId) {
		return getView(viewId);
	}
}
