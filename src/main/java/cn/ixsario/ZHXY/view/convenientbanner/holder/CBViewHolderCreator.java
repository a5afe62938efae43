/*
 * Factory the banner calls for each page it creates, to get a fresh Holder.
 */
package cn.ixsario.ZHXY.view.convenientbanner.holder;

/**
 * 为轮播图的每一页创建 Holder
 */
public interface CBViewHolderCreator<H extends Holder<?>> {
	H createHolder();
}
