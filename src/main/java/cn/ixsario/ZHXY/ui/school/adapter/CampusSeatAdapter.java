package cn.ixsario.ZHXY.ui.school.adapter;

import android.content.Context;
import android.view.View;

import cn.ixsario.ZHXY.R;
import cn.ixsario.ZHXY.ui.base.adapter.ViewHolder;
import cn.ixsario.ZHXY.ui.base.adapter.abslistview.CommonAdapter;
import cn.ixsario.ZHXY.ui.school.model.CampusSeatEntity;

public class CampusSeatAdapter extends CommonAdapter<CampusSeatEntity.DataBean.ListBean> {

    public CampusSeatAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, CampusSeatEntity.DataBean.ListBean t) {
        switch (holder.getLayoutId()) {
            case R.layout.campusseat_item:

                // A stu value of "4" hides the cell with INVISIBLE, so it keeps its grid space; any
                // other value shows it again, as the cell may be reused. getStu() must not be null.
                if (t.getStu().equals("4")) {
                    holder.setRelativeVisity(R.id.campusSeat_relative).setVisibility(View.INVISIBLE);
                } else {
                    holder.setRelativeVisity(R.id.campusSeat_relative).setVisibility(View.VISIBLE);
                    holder.setText(R.id.CampusSeat_name, t.getStu());
                    // An isCome of 0 shows the unselected icon; any other value shows it selected.
                    if (t.getIsCome() == 0) {
                        holder.setImageResource(R.id.CampusSeat_iv).setSelected(false);
                    } else {
                        holder.setImageResource(R.id.CampusSeat_iv).setSelected(true);
                    }
                }

                break;

        }
    }
}
