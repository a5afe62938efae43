/*
 * Sets up process-wide state when the app starts: a shared image option set, an image loader whose
 * network downloads pass through HttpClientUtil.toServer, and the instant-messaging kit for the
 * logged-in user. onCreate stores the instance statically, so getInstance and getContext depend on
 * it having run. getIMKit returns null until login_Sample has run, and each login builds a new kit
 * that replaces the old one.
 */
package cn.ixsario.ZHXY;

import android.app.Application;
import android.content.Context;

import cn.ixsario.ZHXY.util.HttpClientUtil;

import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.login.YWLoginState;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.IOException;
import java.io.InputStream;

/**
 * 应用入口：初始化图片加载，持有即时通讯的 IMKit
 */
public class MyApplication extends Application {
	private static MyApplication instance;
	/**
	 * Caches in memory and on disk; it is also the loader's default, and list screens pass it
	 * explicitly.
	 */
	public static DisplayImageOptions options;
	private YWIMKit mIMKit;
	private YWLoginState autoLoginState = YWLoginState.idle;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
				.imageDownloader(new BaseImageDownloader(this) {
					@Override
					protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
						// Each network image URI is rewritten by HttpClientUtil.toServer before
						// the stream is opened.
						return super.getStreamFromNetwork(HttpClientUtil.toServer(imageUri), extra);
					}
				}).defaultDisplayImageOptions(options).build();
		ImageLoader.getInstance().init(config);
	}

	public static MyApplication getInstance() {
		return instance;
	}

	public static Context getContext() {
		return instance.getApplicationContext();
	}

	public YWIMKit getIMKit() {
		return mIMKit;
	}

	/** 登录即时通讯 */
	public void login_Sample(String userId, String password, String appKey, IWxCallback callback) {
		mIMKit = new YWIMKit(userId, appKey);
		mIMKit.getLoginService().login(password, callback);
	}

	/** 退出即时通讯 */
	public void loginOut_Sample() {
		// Without a prior login there is no kit, so logout is skipped.
		if (mIMKit == null) {
			return;
		}
		mIMKit.getLoginService().logout(new IWxCallback() {
			@Override
			public void onSuccess(Object... result) {
			}

			@Override
			public void onProgress(int progress) {
			}

			@Override
			public void onError(int code, String info) {
			}
		});
	}

	public void setAutoLoginState(YWLoginState state) {
		autoLoginState = state;
	}
}
