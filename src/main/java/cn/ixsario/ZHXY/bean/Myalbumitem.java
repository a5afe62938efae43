/*
 * Groups album photos under one month label; MyalbumAdapter renders one list row per instance,
 * with its photos in a grid.
 */
package cn.ixsario.ZHXY.bean;

import java.util.List;

/**
 * 相册的一个分组：月份和这个月的相片
 */
public class Myalbumitem {
	private String time;
	private List<MyalbumEntity> list;

	public Myalbumitem(String time, List<MyalbumEntity> list) {
		this.time = time;
		this.list = list;
	}

	public String getTime() {
		return time;
	}

	public List<MyalbumEntity> getList() {
		return list;
	}
}
