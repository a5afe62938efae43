/*
 * Lets one list show several row layouts by asking a MultiItemTypeSupport for each item's view
 * type and layout.
 */
package cn.ixsario.ZHXY.ui.base.adapter.abslistview;

import android.content.Context;

/**
 * 多种条目布局的adapter，布局由 MultiItemTypeSupport 决定
 */
public abstract class MultiItemCommonAdapter<T> extends CommonAdapter<T> {
	protected MultiItemTypeSupport<T> mMultiItemTypeSupport;

	public MultiItemCommonAdapter(Context context, MultiItemTypeSupport<T> multiItemTypeSupport) {
		// The -1 layout is never used, because layoutFor is overridden to ask the support object
		// for each position's layout.
		super(context, -1);
		mMultiItemTypeSupport = multiItemTypeSupport;
	}

	@Override
	public int getViewTypeCount() {
		return mMultiItemTypeSupport.getViewTypeCount();
	}

	@Override
	public int getItemViewType(int position) {
		return mMultiItemTypeSupport.getItemViewType(position, mDatas.get(position));
	}

	@Override
	protected int layoutFor(int position) {
		return mMultiItemTypeSupport.getLayoutId(position, mDatas.get(position));
	}
}
