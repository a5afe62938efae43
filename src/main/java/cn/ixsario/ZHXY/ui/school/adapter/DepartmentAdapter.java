/*
 * Fills department rows by writing each DepartmentBean's name into department_tv when
 * CommonAdapter binds a row.
 */
package cn.ixsario.ZHXY.ui.school.adapter;

import android.content.Context;

import cn.ixsario.ZHXY.R;
import cn.ixsario.ZHXY.ui.base.adapter.ViewHolder;
import cn.ixsario.ZHXY.ui.base.adapter.abslistview.CommonAdapter;
import cn.ixsario.ZHXY.ui.school.model.DepartmentEntity;

public class DepartmentAdapter extends CommonAdapter<DepartmentEntity.Data.DepartmentBean> {

    public DepartmentAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void convert(ViewHolder holder,DepartmentEntity.Data.DepartmentBean t) {
        // A holder inflated from any layout other than department_item is left untouched.
        switch (holder.getLayoutId()) {
            case R.layout.department_item:
                holder.setText(R.id.department_tv, t.getName());
                break;
        }
    }
}
