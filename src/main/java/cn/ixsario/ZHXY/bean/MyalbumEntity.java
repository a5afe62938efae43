/*
 * Immutable value for one album photo: the month it belongs to and its image URL.
 */
package cn.ixsario.ZHXY.bean;

/**
 * 相册里的一张相片：所属月份和地址
 */
public class MyalbumEntity {
	private String time;
	private String url;

	public MyalbumEntity(String time, String url) {
		this.time = time;
		this.url = url;
	}

	public String getTime() {
		return time;
	}

	public String getUrl() {
		return url;
	}
}
