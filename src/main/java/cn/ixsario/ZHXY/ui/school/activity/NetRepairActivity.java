/*
 * Shows repair requests in three tabs, pending, approved and rated, and goes back when the back
 * strip is tapped. Every page is a fresh RepairListFragment whose "state" argument is its tab
 * position. The order of TITLES must therefore match the state codes that the fragment sends to
 * the server.
 */
package cn.ixsario.ZHXY.ui.school.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import cn.ixsario.ZHXY.R;
import cn.ixsario.ZHXY.ui.base.BaseActivity;
import cn.ixsario.ZHXY.ui.school.fragment.RepairListFragment;
import cn.ixsario.ZHXY.view.viewpagerindicator.TabPageIndicator;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 网上报修：待审批、已审批、已评价
 */
@ContentView(R.layout.activity_netrepair)
public class NetRepairActivity extends BaseActivity {
    /**
     * The index of each title is the state code given to its page: 0, 1 or 2.
     */
    private static final String[] TITLES = {"待审批", "已审批", "已评价"};
    @ViewInject(R.id.ll_netrepair)
    private LinearLayout ll_netrepair;
    @ViewInject(R.id.netrepair_indicator)
    private TabPageIndicator netrepair_indicator;
    @ViewInject(R.id.netrepair_viewPager)
    private ViewPager netrepair_viewPager;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_netrepair) {// 返回
            onBackPressed();
        }
    }

    @Override
    public void initView() {
        ll_netrepair.setOnClickListener(this);
        netrepair_viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Fragment fragment = new RepairListFragment();
                Bundle args = new Bundle();
                // RepairListFragment reads this key to pick its adapter and request filter. For
                // example, the third tab, at position 2, loads rated repairs.
                args.putInt("state", position);// 0 待审批 1 已审批 2 已评价
                fragment.setArguments(args);
                return fragment;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }
        });
        netrepair_indicator.setViewPager(netrepair_viewPager);
    }

    @Override
    public void initData() {
    }
}
