/*
 * Leave screen with two tabs, pending and approved, each backed by its own fragment in a
 * ViewPager. The tab titles live in list, and the inner adapter uses that list both for the titles
 * and for the page count. TabPageIndicator draws its tabs from the pager's adapter.
 */
package cn.ixsario.ZHXY.ui.school.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import cn.ixsario.ZHXY.R;
import cn.ixsario.ZHXY.ui.base.BaseActivity;
import cn.ixsario.ZHXY.ui.school.fragment.NoLeveFragment;
import cn.ixsario.ZHXY.ui.school.fragment.YiLeveFragment;
import cn.ixsario.ZHXY.view.viewpagerindicator.TabPageIndicator;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * 请假
 *
 */
@ContentView(R.layout.activity_leve)
public class LeveAcitivity extends BaseActivity {
    @ViewInject(R.id.ll_leve)
    private LinearLayout ll_leve;
    @ViewInject(R.id.leve_indicator)
    private TabPageIndicator leve_indicator;
    @ViewInject(R.id.leve_viewPager)
    private ViewPager leve_viewPager;
    /**
     * Tab titles in page order: index 0 is the pending tab and index 1 the approved tab. Its size
     * sets the page count.
     */
    private List<String> list;
    private FragmentPagerAdapter leve_adapter;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {// 返回
            case R.id.ll_leve:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public void initView() {
        ll_leve.setOnClickListener(this);
        list = new ArrayList<String>();
        list.add("待审批");
        list.add("已审批");
        leve_adapter = new TabPageIndicatorAdapter(getSupportFragmentManager());
        // The adapter is attached before setViewPager because the indicator builds its tabs from
        // the titles of the pager's adapter.
        leve_viewPager.setAdapter(leve_adapter);
        leve_indicator.setViewPager(leve_viewPager);
        leve_indicator.notifyDataSetChanged();
        leve_indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int
                                               position) {
            }

            @Override
            public void onPageScrolled(int position, float
                    positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    @Override
    public void initData() {

    }

    /**
     * Creates a new fragment for each requested page. FragmentPagerAdapter keeps the fragments it
     * has created in the fragment manager, so getItem runs only when a page's fragment does not
     * exist yet.
     */
    class TabPageIndicatorAdapter extends
            FragmentPagerAdapter {
        public TabPageIndicatorAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            // getCount is 2, so only positions 0 and 1 are requested. Both fragments get "yue" and
            // "year" arguments set to that tab's title.
            if (position == 0) {
                fragment = new NoLeveFragment();
                Bundle args = new Bundle();
                args.putString("yue", list.get(position));
                args.putString("year", list.get(position));
                fragment.setArguments(args);
            } else if (position == 1) {
                fragment = new YiLeveFragment();
                Bundle args = new Bundle();
                args.putString("yue", list.get(position));
                args.putString("year", list.get(position));
                fragment.setArguments(args);
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps the index inside the list; with two titles, position 3 would map to
            // index 1.
            return list.get(position % list.size());
        }

        @Override
        public int getCount() {
            return list.size();
        }
    }
}
