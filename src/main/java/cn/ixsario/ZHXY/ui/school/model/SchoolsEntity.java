/*
 * Reply of the school home page with three sections, banners, notices and articles. Each section
 * is wrapped in its own object holding a list of the same name, so one banner's address sits at
 * data.banners.banners[i].url.
 */
package cn.ixsario.ZHXY.ui.school.model;

import java.util.List;

/**
 * 学校首页：轮播图、校务公示和资讯
 */
public class SchoolsEntity {
	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public static class DataBean {
		private BannersBean banners;
		private NoticesBean notices;
		private ArticlesBean articles;

		public BannersBean getBanners() {
			return banners;
		}

		public NoticesBean getNotices() {
			return notices;
		}

		public ArticlesBean getArticles() {
			return articles;
		}

		public static class BannersBean {
			private List<BannersBeans> banners;

			public List<BannersBeans> getBanners() {
				return banners;
			}

			public static class BannersBeans {
				private String url;

				public String getUrl() {
					return url;
				}
			}
		}

		public static class NoticesBean {
			private List<NoticesBeans> notices;

			public List<NoticesBeans> getNotices() {
				return notices;
			}

			public static class NoticesBeans {
				private String text;
				private String createdate;

				public String getText() {
					return text;
				}

				public String getCreatedate() {
					return createdate;
				}
			}
		}

		public static class ArticlesBean {
			private List<ArticlesBeans> articles;

			public List<ArticlesBeans> getArticles() {
				return articles;
			}

			/**
			 * Also the parent of MoreInfoEntity's article type, so any field added here shows up
			 * in both replies.
			 */
			public static class ArticlesBeans {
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
}
