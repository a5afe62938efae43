/*
 * Shows purchase orders in two swipeable tabs, pending and approved, with a tab indicator bound to
 * the pager, and goes back when the back strip is tapped. The pager takes its page count and
 * labels from titles, so the labels and the fragment choice in getItem must stay in step.
 */
package cn.ixsario.ZHXY.ui.school.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import cn.ixsario.ZHXY.R;
import cn.ixsario.ZHXY.ui.base.BaseActivity;
import cn.ixsario.ZHXY.ui.school.fragment.SgDaiShenPiFragment;
import cn.ixsario.ZHXY.ui.school.fragment.SgYiShenPiFragment;
import cn.ixsario.ZHXY.view.viewpagerindicator.TabPageIndicator;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 网上采购：待审批和已审批
 */
@ContentView(R.layout.activity_netpurchase)
public class NetPurchaseActivity extends BaseActivity {
    @ViewInject(R.id.ll_netpurchase)
    private LinearLayout ll_netpurchase;
    @ViewInject(R.id.netpurchase_indicator)
    private TabPageIndicator netpurchase_indicator;
    @ViewInject(R.id.netpurchase_viewPager)
    private ViewPager netpurchase_viewPager;
    /**
     * Position 0 is the pending tab and position 1 is the approved tab.
     */
    private final String[] titles = {"待审批", "已审批"};

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_netpurchase) {// 返回
            onBackPressed();
        }
    }

    @Override
    public void initView() {
        ll_netpurchase.setOnClickListener(this);
        netpurchase_viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Any position other than 0 gets the approved fragment, so a third title would
                // show that fragment again.
                return position == 0 ? new SgDaiShenPiFragment() : new SgYiShenPiFragment();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }

            @Override
            public int getCount() {
                return titles.length;
            }
        });
        // Called after setAdapter, so the indicator gets a pager that already has its titles and
        // page count.
        netpurchase_indicator.setViewPager(netpurchase_viewPager);
    }

    @Override
    public void initData() {
    }
}
