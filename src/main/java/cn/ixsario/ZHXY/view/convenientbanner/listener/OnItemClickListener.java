/*
 * Receives the tapped banner page's position in its data list.
 */
package cn.ixsario.ZHXY.view.convenientbanner.listener;

/**
 * 点击轮播图的某一页
 */
public interface OnItemClickListener {
	void onItemClick(int position);
}
