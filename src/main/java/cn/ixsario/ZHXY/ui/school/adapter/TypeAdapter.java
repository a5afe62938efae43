/*
 * Binds repair type names into list rows. CommonAdapter handles list storage and view recycling,
 * and the layout id is given at construction.
 */
package cn.ixsario.ZHXY.ui.school.adapter;

import android.content.Context;

import cn.ixsario.ZHXY.R;
import cn.ixsario.ZHXY.ui.base.adapter.ViewHolder;
import cn.ixsario.ZHXY.ui.base.adapter.abslistview.CommonAdapter;
import cn.ixsario.ZHXY.ui.school.model.TypeEntity.Data;

/**
 * 维修类型列表adapter
 */
public class TypeAdapter extends CommonAdapter<Data.TypeBean> {

	public TypeAdapter(Context context, int layoutId) {
		super(context, layoutId);
	}

	@Override
	public void convert(ViewHolder viewHolder, Data.TypeBean t) {
		// Only the department_item layout is filled. With any other layout id, rows stay unbound.
		switch (viewHolder.getLayoutId()) {
		case R.layout.department_item:
			viewHolder.setText(R.id.department_tv, t.getRepairTpye());
			break;
		default:
			break;
		}
	}

}
