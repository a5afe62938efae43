/*
 * createView builds a page's view once; UpdateUI then fills it with that position's item.
 */
package cn.ixsario.ZHXY.view.convenientbanner.holder;

import android.content.Context;
import android.view.View;

/**
 * 轮播图的一页：先创建控件，再填入该页数据
 */
public interface Holder<T> {
	View createView(Context context);

	void UpdateUI(Context context, int position, T data);
}
