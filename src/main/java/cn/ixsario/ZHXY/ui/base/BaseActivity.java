/*
 * Base for all screens: each registers with AppManager when created, unregisters when destroyed,
 * and acts as the click listener for its own views.
 */
package cn.ixsario.ZHXY.ui.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Toast;

import cn.ixsario.ZHXY.manager.AppManager;

import com.lidroid.xutils.ViewUtils;

/**
 * Activity 基类：注入布局和控件，再依次调用 initView() 和 initData()
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getAppManager().addActivity(this);
		// Injection has to happen before initView, because subclasses use their annotated fields
		// there; initData runs after the listeners are set.
		ViewUtils.inject(this);
		initView();
		initData();
	}

	@Override
	protected void onDestroy() {
		AppManager.getAppManager().removeActivity(this);
		super.onDestroy();
	}

	public abstract void initView();

	public abstract void initData();

	public void showToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}
}
