/*
 * Fills class rows with each ListBean's class name and head count, called by CommonAdapter once
 * per row.
 */
package cn.ixsario.ZHXY.ui.school.adapter;

import android.content.Context;

import cn.ixsario.ZHXY.R;
import cn.ixsario.ZHXY.ui.base.adapter.ViewHolder;
import cn.ixsario.ZHXY.ui.base.adapter.abslistview.CommonAdapter;
import cn.ixsario.ZHXY.ui.school.model.CampusClassEntity;

public class CampusClassAdapter extends CommonAdapter<CampusClassEntity.DataBean.ListBean> {
    public CampusClassAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, CampusClassEntity.DataBean.ListBean t) {
        switch (holder.getLayoutId()) {
            case R.layout.campusclass_item:
                holder.setText(R.id.CampusClass_name, t.getClassname());
                // The count is wrapped in a label, so a sumstu of 42 shows as 人数:42人.
                holder.setText(R.id.CampusClass_num, "人数:" + t.getSumstu() + "人");
                break;
        }
    }
}
