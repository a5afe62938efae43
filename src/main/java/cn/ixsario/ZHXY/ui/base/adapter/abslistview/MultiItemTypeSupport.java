/*
 * Chooses a layout and view type for each item; the view type count must cover every type that is
 * returned.
 */
package cn.ixsario.ZHXY.ui.base.adapter.abslistview;

/**
 * 多种条目布局：每条数据选择布局和类型
 */
public interface MultiItemTypeSupport<T> {
	int getLayoutId(int position, T t);

	int getViewTypeCount();

	int getItemViewType(int position, T t);
}
