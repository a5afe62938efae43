/*
 * Keeps a process-wide record of live activities so they can all be finished together.
 * BaseActivity adds each screen in onCreate and removes it in onDestroy.
 */
package cn.ixsario.ZHXY.manager;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Activity 栈管理，退出应用时关闭全部界面
 */
public class AppManager {
	private static final AppManager instance = new AppManager();
	private final Stack<Activity> activityStack = new Stack<Activity>();

	public static AppManager getAppManager() {
		return instance;
	}

	public void addActivity(Activity activity) {
		activityStack.add(activity);
	}

	public void removeActivity(Activity activity) {
		activityStack.remove(activity);
	}

	/** 关闭全部界面 */
	public void AppExit(Context context) {
		// Iterates a copy so the loop is unaffected if removeActivity changes the stack while
		// activities finish.
		for (Activity activity : new ArrayList<Activity>(activityStack)) {
			activity.finish();
		}
		activityStack.clear();
	}
}
