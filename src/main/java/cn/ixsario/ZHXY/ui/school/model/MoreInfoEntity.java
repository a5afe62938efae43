/*
 * Reply holding one page of further articles under data.articles, each inheriting title, content,
 * img, createtime and article from the home-page article type.
 */
package cn.ixsario.ZHXY.ui.school.model;

import java.util.List;

/**
 * 更多资讯：一页文章，没有更多时 articles 为空
 */
public class MoreInfoEntity {
	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public static class DataBean {
		private List<ArticlesBean> articles;

		public List<ArticlesBean> getArticles() {
			return articles;
		}

		/** 与首页文章同样的字段 */
		public static class ArticlesBean extends SchoolsEntity.DataBean.ArticlesBean.ArticlesBeans {
		}
	}
}
