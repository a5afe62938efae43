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

		public static class ArticlesBean {
			private String title;
			private String content;
			private String img;
			private String createtime;
			private String article;

			public String getTitle() {
				return title;
			}

			public String getContent() {
				return content;
			}

			public String getImg() {
				return img;
			}

			public String getCreatetime() {
				return createtime;
			}

			public String getArticle() {
				return article;
			}
		}
	}
}
