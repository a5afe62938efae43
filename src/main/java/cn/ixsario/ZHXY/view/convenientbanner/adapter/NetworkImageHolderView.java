/*
 * A banner page for one image URL: createView makes an ImageView stretched to fill, and UpdateUI
 * has Universal Image Loader load the URL into that view with the app's shared options, so
 * createView must come first.
 */
package cn.ixsario.ZHXY.view.convenientbanner.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.ixsario.ZHXY.MyApplication;
import cn.ixsario.ZHXY.view.convenientbanner.holder.Holder;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 显示网络图片的轮播页
 */
public class NetworkImageHolderView implements Holder<String> {
	private ImageView imageView;

	@Override
	public View createView(Context context) {
		imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		return imageView;
	}

	@Override
	public void UpdateUI(Context context, int position, String data) {
		ImageLoader.getInstance().displayImage(data, imageView, MyApplication.options);
	}
}
