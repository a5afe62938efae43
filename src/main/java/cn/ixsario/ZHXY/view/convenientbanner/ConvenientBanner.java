/*
 * Holds a full-size ViewPager and a bottom-centred row of dot images. setPages installs an adapter
 * whose pages come from the creator's holders filled with the data list, and setPageIndicator adds
 * one dot per item; the pager's own listener marks the dot of each selected page and forwards
 * every event to the outside listener. startTurning posts a runnable on this view that moves one
 * page on and reposts itself until stopTurning removes it.
 */
package cn.ixsario.ZHXY.view.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.ixsario.ZHXY.view.convenientbanner.holder.CBViewHolderCreator;
import cn.ixsario.ZHXY.view.convenientbanner.holder.Holder;
import cn.ixsario.ZHXY.view.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：ViewPager 翻页，底部圆点指示当前页，可定时自动翻页
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public class ConvenientBanner extends RelativeLayout {
	private final ViewPager viewPager;
	private final LinearLayout indicator;
	private CBViewHolderCreator creator;
	// Starts empty so the dots and turning work before setPages; afterwards it is the caller's
	// list itself.
	private List datas = new ArrayList();
	// Kept so setPages can rebuild the dots for a new list; null until setPageIndicator runs.
	private int[] indicatorIds;
	private ViewPager.OnPageChangeListener onPageChangeListener;
	private OnItemClickListener onItemClickListener;
	private long turningTime;

	private final Runnable turn = new Runnable() {
		@Override
		public void run() {
			// With 3 pages the order is 0, 1, 2, 0, the modulo wrapping the last page back to the
			// first; with one page or none the runnable only reposts.
			if (datas.size() > 1) {
				viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % datas.size());
			}
			postDelayed(this, turningTime);
		}
	};

	public ConvenientBanner(Context context, AttributeSet attrs) {
		super(context, attrs);
		viewPager = new ViewPager(context);
		addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		indicator = new LinearLayout(context);
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.addRule(ALIGN_PARENT_BOTTOM);
		lp.addRule(CENTER_HORIZONTAL);
		addView(indicator, lp);
		// Set once here, so setOnPageChangeListener adds an outside listener without displacing
		// the dot updates.
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showIndicator(position);
				if (onPageChangeListener != null) {
					onPageChangeListener.onPageSelected(position);
				}
			}

			@Override
			public void onPageScrolled(int position, float offset, int offsetPixels) {
				if (onPageChangeListener != null) {
					onPageChangeListener.onPageScrolled(position, offset, offsetPixels);
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				if (onPageChangeListener != null) {
					onPageChangeListener.onPageScrollStateChanged(state);
				}
			}
		});
	}

	public ConvenientBanner setPages(CBViewHolderCreator creator, List datas) {
		this.creator = creator;
		this.datas = datas;
		viewPager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return ConvenientBanner.this.datas.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, final int position) {
				Holder holder = ConvenientBanner.this.creator.createHolder();
				View view = holder.createView(getContext());
				// Each page gets a fresh holder, then createView before UpdateUI, with the item at
				// that position.
				holder.UpdateUI(getContext(), position, ConvenientBanner.this.datas.get(position));
				// The click listener field is read at click time, so one set after setPages still
				// fires, with the position captured here.
				view.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (onItemClickListener != null) {
							onItemClickListener.onItemClick(position);
						}
					}
				});
				container.addView(view);
				return view;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		if (indicatorIds != null) {
			setPageIndicator(indicatorIds);
		}
		return this;
	}

	/** 圆点图片：ids[0] 未选中，ids[1] 选中 */
	public ConvenientBanner setPageIndicator(int[] ids) {
		indicatorIds = ids;
		indicator.removeAllViews();
		// Calling this before setPages adds no dots, since the list is still empty.
		for (int i = 0; i < datas.size(); i++) {
			ImageView point = new ImageView(getContext());
			point.setPadding(5, 5, 5, 5);
			indicator.addView(point);
		}
		showIndicator(viewPager.getCurrentItem());
		return this;
	}

	private void showIndicator(int position) {
		// A dot gets ids[1] only at the given position: with 3 dots and position 1 they show
		// ids[0], ids[1], ids[0].
		for (int i = 0; i < indicator.getChildCount(); i++) {
			((ImageView) indicator.getChildAt(i)).setImageResource(indicatorIds[i == position ? 1 : 0]);
		}
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		onPageChangeListener = listener;
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		onItemClickListener = listener;
	}

	/** 每隔 time 毫秒翻到下一页 */
	public void startTurning(long time) {
		// Cancels a pending turn first, so repeated calls leave a single cycle; the first flip
		// waits one full interval.
		stopTurning();
		turningTime = time;
		postDelayed(turn, time);
	}

	public void stopTurning() {
		removeCallbacks(turn);
	}
}
