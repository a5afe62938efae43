/*
 * Shows articles in two row styles, one with an image and one with text only. The
 * MultiItemTypeSupport passed to the constructor decides which layout each row uses. updateRes and
 * addRes just forward to the base adapter.
 */
package cn.ixsario.ZHXY.ui.school.adapter;

import android.content.Context;

import cn.ixsario.ZHXY.MyApplication;
import cn.ixsario.ZHXY.R;
import cn.ixsario.ZHXY.ui.base.adapter.ViewHolder;
import cn.ixsario.ZHXY.ui.base.adapter.abslistview.MultiItemCommonAdapter;
import cn.ixsario.ZHXY.ui.base.adapter.abslistview.MultiItemTypeSupport;
import cn.ixsario.ZHXY.ui.school.model.MoreInfoEntity;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MoreInfoAdapter extends MultiItemCommonAdapter<MoreInfoEntity.DataBean.ArticlesBean> {

    public MoreInfoAdapter(Context context, MultiItemTypeSupport<MoreInfoEntity.DataBean.ArticlesBean> multiItemTypeSupport) {
        super(context, multiItemTypeSupport);
    }

    @Override
    public void updateRes(List<MoreInfoEntity.DataBean.ArticlesBean> t) {
        super.updateRes(t);
    }

    @Override
    public void addRes(List<MoreInfoEntity.DataBean.ArticlesBean> t) {
        super.addRes(t);
    }

    @Override
    public void convert(ViewHolder holder, MoreInfoEntity.DataBean.ArticlesBean t) {
        switch (holder.getLayoutId()) {
            // schoolnews_item rows also load the img URL through Universal Image Loader with the
            // shared options from MyApplication; schoolnews_item02 rows show no image.
            case R.layout.schoolnews_item:
                holder.setText(R.id.schoolNews_Title, t.getTitle());
                holder.setText(R.id.schoolNews_comtent, t.getContent());
                // The creation time is written into the lookNum view in both layouts.
                holder.setText(R.id.schoolNews_lookNum, t.getCreatetime());
                //图片设置
                ImageLoader.getInstance().displayImage(t.getImg(), holder.setImageResource(R.id.schoolNews_Iv), MyApplication.options);
                break;
            case R.layout.schoolnews_item02:
                holder.setText(R.id.schoolNews_Title02, t.getTitle());
                holder.setText(R.id.schoolNews_comtent02, t.getContent());
                holder.setText(R.id.schoolNews_lookNum02, t.getCreatetime());
                break;
        }
    }
}
