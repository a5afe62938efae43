/*
 * Binds campus news articles to one of two row layouts. The MultiItemTypeSupport given at
 * construction picks the layout for each item, and MultiItemCommonAdapter handles the list itself.
 * The updateRes and addRes overrides only forward to the base class.
 */
package cn.ixsario.ZHXY.ui.school.adapter;

import android.content.Context;

import cn.ixsario.ZHXY.MyApplication;
import cn.ixsario.ZHXY.R;
import cn.ixsario.ZHXY.ui.base.adapter.ViewHolder;
import cn.ixsario.ZHXY.ui.base.adapter.abslistview.MultiItemCommonAdapter;
import cn.ixsario.ZHXY.ui.base.adapter.abslistview.MultiItemTypeSupport;
import cn.ixsario.ZHXY.ui.school.model.SchoolsEntity;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 校园新闻列表adapter，带图与不带图两种条目布局
 */
public class SchoolAdapter  extends MultiItemCommonAdapter<SchoolsEntity.DataBean.ArticlesBean.ArticlesBeans> {

	public SchoolAdapter(Context context,
						 MultiItemTypeSupport<SchoolsEntity.DataBean.ArticlesBean.ArticlesBeans> multiItemTypeSupport) {
		super(context, multiItemTypeSupport);
	}

	@Override
	public void updateRes(List<SchoolsEntity.DataBean.ArticlesBean.ArticlesBeans> datas) {
		super.updateRes(datas);
	}
	@Override
	public void addRes(List<SchoolsEntity.DataBean.ArticlesBean.ArticlesBeans> datas) {
		super.addRes(datas);
	}
	@Override
	public void convert(ViewHolder viewHolder,
			SchoolsEntity.DataBean.ArticlesBean.ArticlesBeans t) {
		// The holder's layout id shows which layout the type support picked. The two cases differ
		// only in their view ids and in the image, and any other layout id binds nothing.
		switch (viewHolder.getLayoutId()) {
		case R.layout.schoolnews_item:
			viewHolder.setText(R.id.schoolNews_Title, t.getTitle());
			viewHolder.setText(R.id.schoolNews_comtent, t.getContent());
			viewHolder.setText(R.id.schoolNews_lookNum, t.getCreatetime());
			// The image URL loads asynchronously into the view the holder returns for that id,
			// using the app-wide display options from MyApplication.
			ImageLoader.getInstance()
					.displayImage(t.getImg(),viewHolder.setImageResource(R.id.schoolNews_Iv), MyApplication.options);
			break;

		case R.layout.schoolnews_item02:
			viewHolder.setText(R.id.schoolNews_Title02, t.getTitle());
			viewHolder.setText(R.id.schoolNews_comtent02, t.getContent());
			viewHolder.setText(R.id.schoolNews_lookNum02, t.getCreatetime());
			break;
		}
	}


}
