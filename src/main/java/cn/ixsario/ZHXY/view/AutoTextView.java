/*
 * A TextSwitcher that makes its own single-line, end-ellipsized grey TextViews; next() only
 * installs slide animations, so the following setText scrolls the new text up while the old one
 * leaves.
 */
package cn.ixsario.ZHXY.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

/**
 * 滚动标题：next() 之后 setText 的文字从下往上滚入
 */
public class AutoTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {

	public AutoTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Must come before any setText, since the switcher gets its two children from makeView.
		setFactory(this);
	}

	@Override
	public View makeView() {
		TextView tv = new TextView(getContext());
		tv.setSingleLine();
		tv.setEllipsize(TextUtils.TruncateAt.END);
		tv.setTextColor(0xFF333333);
		return tv;
	}

	/** 向上翻到下一条 */
	public void next() {
		// In units of the view's own height: incoming text starts one height below and lands in
		// place, outgoing text moves one height up, both over 300 ms.
		setInAnimation(slide(1, 0));
		setOutAnimation(slide(0, -1));
	}

	private Animation slide(float fromY, float toY) {
		Animation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
		anim.setDuration(300);
		return anim;
	}
}
