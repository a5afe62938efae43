/*
 * A full-screen pager that shows a list of picture addresses, one AlbumPictrueFragment per page,
 * starting at the index passed in. onCreate reads the "path" list and the "position" from the
 * intent, then builds the pager with a fresh adapter. The adapter creates each page's fragment
 * from the address at that index.
 */
package cn.ixsario.ZHXY.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Window;

import cn.ixsario.ZHXY.MyApplication;
import cn.ixsario.ZHXY.R;
import cn.ixsario.ZHXY.view.scaleview.HackyViewPager;

import java.util.ArrayList;

public class AlbumBigPicActivity extends FragmentActivity {
    public ViewPagerAdapter adapter;
    private static final String TAG = "ShowBigPictrue";
    private Context ct;
    private HackyViewPager viewPager;
    private ArrayList<String> Path = new ArrayList<>();
    private int position = 0;
    private Boolean isFresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去除title
        setContentView(R.layout.show_big_album_pic);
        initData();
        initViewPager(false);      //初始化显示数据
    }

    private void initData() {
        // Defaults to the first page when the intent carries no position.
        position = this.getIntent().getIntExtra("position", 0);
        // May be null when the intent has no "path" extra; getCount then reports zero pages.
        Path = getIntent().getStringArrayListExtra("path");//图片地址集
    }


    private void initViewPager(Boolean is) {
        ct = this;
        isFresh = is;
        viewPager = (HackyViewPager) findViewById(R.id.viewPager_show_bigPic);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
            }
        });


        // onCreate always passes false, which builds the adapter. The true branch reuses that
        // adapter, so it needs an earlier false call. In both of its cases it closes the activity:
        // with one picture left it empties the list; otherwise it hands the list back to the
        // adapter and refreshes it first.
        if (!isFresh) {
            adapter = new ViewPagerAdapter(getSupportFragmentManager(), Path);
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(position);
        } else {
            if (Path.size() == 1) {
                Path.clear();
                viewPager.removeAllViews();
                finish();
            } else {
                viewPager.removeAllViews();
                adapter.setPics(Path);
                adapter.notifyDataSetChanged();
                finish();
            }
        }
    }

    private class ViewPagerAdapter extends FragmentStatePagerAdapter {
        public ArrayList<String> urlList;
        public MyApplication demoapplication;
        public Boolean isDelet = false;

        public ViewPagerAdapter(FragmentManager fm, ArrayList<String> urlList) {
            super(fm);
            this.urlList = urlList;
        }

        public ArrayList<String> getPicS() {
            return urlList;
        }

        public void setPics(ArrayList<String> urls) {
            this.urlList = urls;
        }

        public Boolean getIsDelet() {
            return isDelet;
        }


        @Override
        public Fragment getItem(int position) {
            // A new fragment is built each time the pager asks. FragmentStatePagerAdapter drops
            // pages that move out of range and saves their state, so getItem may run again for the
            // same index.
            demoapplication = (MyApplication) getApplication();
            String picPath = urlList.get(position);
            return new AlbumPictrueFragment(picPath);
        }

        @Override
        public int getCount() {
            return urlList == null ? 0 : urlList.size();
        }
    }

}
