/*
 * Fills history rows with the seat layout but writes only each entry's stu text, setting no
 * visibility or selection state.
 */
package cn.ixsario.ZHXY.ui.school.adapter;

import android.content.Context;

import cn.ixsario.ZHXY.R;
import cn.ixsario.ZHXY.ui.base.adapter.ViewHolder;
import cn.ixsario.ZHXY.ui.base.adapter.abslistview.CommonAdapter;
import cn.ixsario.ZHXY.ui.school.model.CampusSeatEntity;

public class CampusHistoryAdapter extends CommonAdapter<CampusSeatEntity.DataBean.ListBean> {

    public CampusHistoryAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, CampusSeatEntity.DataBean.ListBean t) {
        // Holders of any layout other than campusseat_item are left unfilled.
        switch (holder.getLayoutId()) {
            case R.layout.campusseat_item:
                holder.setText(R.id.CampusSeat_name, t.getStu());
                break;
        }
    }
}
