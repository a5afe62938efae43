/*
 * Fills campus rows: for each CampusBean that CommonAdapter hands over, convert writes the campus
 * name into the row's text view.
 */
package cn.ixsario.ZHXY.ui.school.adapter;

import android.content.Context;

import cn.ixsario.ZHXY.R;
import cn.ixsario.ZHXY.ui.base.adapter.ViewHolder;
import cn.ixsario.ZHXY.ui.base.adapter.abslistview.CommonAdapter;
import cn.ixsario.ZHXY.ui.school.model.CampusEntity;

public class CampusAdapter extends CommonAdapter<CampusEntity.DataBean.CampusBean> {

    public CampusAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, CampusEntity.DataBean.CampusBean t) {
        // Only holders inflated from campus_item are filled; a holder with any other layout id is
        // left as it is.
        switch (holder.getLayoutId()) {
            case R.layout.campus_item:
                holder.setText(R.id.schoolCampus_tv, t.getName());
                break;
        }
    }
}
