/*
 * Builds its own vertical layout of a content and a date TextView in initPopupWindow, which must
 * run before setcontent or showPopupWindow since both use what it creates; a tap anywhere on the
 * layout dismisses the popup.
 */
package cn.ixsario.ZHXY.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 校务公示弹窗：显示公示内容和日期，点击关闭
 */
public class BroadPopupWindow extends PopupWindow {
	private TextView content, date;

	public void initPopupWindow(Activity activity) {
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(30, 30, 30, 30);
		content = new TextView(activity);
		content.setTextColor(0xFF333333);
		date = new TextView(activity);
		date.setTextColor(0xFF888888);
		layout.addView(content);
		layout.addView(date);
		layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		setContentView(layout);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		// Focusable together with a background drawable lets the back key and outside touches
		// dismiss the window.
		setFocusable(true);
		setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
	}

	public void setcontent(String text, String createdate) {
		content.setText(text);
		date.setText(createdate);
	}

	public void showPopupWindow(View anchor) {
		// Showing again while already visible is skipped.
		if (!isShowing()) {
			showAsDropDown(anchor);
		}
	}
}
