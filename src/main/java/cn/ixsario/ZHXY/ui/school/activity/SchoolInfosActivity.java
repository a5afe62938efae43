/*
 * Shows a paginated list of school articles in a pull-to-refresh list, fetched by POSTing the
 * saved token and a page number to the article-list endpoint and parsed with Gson into
 * MoreInfoEntity. Pulling down resets to page 1 and replaces both articlesList and the adapter
 * contents. Pulling up asks for the next page and appends it. The isNull flag set by each response
 * decides whether a later pull-up requests another page, and a delayed handler message ends the
 * refresh animation one second after every pull. Tapping a row opens SchoolInfoActivityH5 with
 * that article's title and content.
 */
package cn.ixsario.ZHXY.ui.school.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.ixsario.ZHXY.R;
import cn.ixsario.ZHXY.interfaces.OnGetResponseData;
import cn.ixsario.ZHXY.manager.SPManager;
import cn.ixsario.ZHXY.ui.base.BaseActivity;
import cn.ixsario.ZHXY.ui.base.adapter.abslistview.MultiItemTypeSupport;
import cn.ixsario.ZHXY.ui.school.adapter.MoreInfoAdapter;
import cn.ixsario.ZHXY.ui.school.model.MoreInfoEntity;
import cn.ixsario.ZHXY.util.GsonUtils;
import cn.ixsario.ZHXY.util.HttpClientUtil;
import cn.ixsario.ZHXY.util.StartActivityUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The xUtils annotation supplies the layout. The class listens for both pull directions and for
 * row taps on the inner list.
 */
@ContentView(R.layout.activity_schoolinfos)
public class SchoolInfosActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemClickListener {

    @ViewInject(R.id.schoolinfo_lv)
    private PullToRefreshListView mPullScrollView;
    @ViewInject(R.id.school_titles)
    private TextView title;
    @ViewInject(R.id.school_titleBack)
    private LinearLayout back;
    /**
     * The inner ListView taken from the pull-to-refresh wrapper in initData. Its positions count
     * the wrapper's header row, which is why onItemClick subtracts one.
     */
    private ListView listView;
    /**
     * Chooses one of two row layouts per article, depending on whether the article has an image.
     */
    private MultiItemTypeSupport<MoreInfoEntity.DataBean.ArticlesBean> school;
    private MoreInfoAdapter adapter;

    /**
     * Local copy of the loaded articles in adapter order. onItemClick looks rows up here, so every
     * change to the adapter is mirrored into this list.
     */
    private List<MoreInfoEntity.DataBean.ArticlesBean> articlesList = new ArrayList<>();

    /**
     * Runs on the main thread. Message 1 is sent with a one-second delay after each pull to stop
     * the refresh indicator.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    mPullScrollView.onRefreshComplete();//刷新动作完成 需调用
                    break;

                default:
                    break;
            }
        }
    };
    /**
     * True when the latest response carried no articles. onPullUpToRefresh checks it before asking
     * for another page.
     */
    boolean isNull;
    /**
     * Number of the last page requested. Pull-down resets it to 1 and pull-up advances it.
     */
    int page = 1;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.school_titleBack:
                SchoolInfosActivity.this.onBackPressed();
                break;
        }
    }

    @Override
    public void initView() {
        title.setGravity(Gravity.CENTER);
        back.setOnClickListener(this);
    }

    @Override
    public void initData() {
        title.setText("更多资讯");
        // Listeners and the adapter go on the inner ListView, not on the wrapper.
        listView = mPullScrollView.getRefreshableView();
        listView.setOnItemClickListener(this);
        //设置上拉加载下拉刷新
        mPullScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        // Mode BOTH enables both callbacks: onPullDownToRefresh and onPullUpToRefresh.
        mPullScrollView.setOnRefreshListener(this);
        //下拉刷新文字
        mPullScrollView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel("下拉刷新");
        // getLoadingLayoutProxy(true, false) targets only the top pull-down header, and (false,
        // true) targets only the bottom footer, so each direction gets its own labels.
        mPullScrollView.getLoadingLayoutProxy(true, false).setPullLabel("");
        mPullScrollView.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新");
        mPullScrollView.getLoadingLayoutProxy(true, false).setReleaseLabel("放开以刷新");
        //上拉加载文字
        mPullScrollView.getLoadingLayoutProxy(false, true).setLastUpdatedLabel("上拉加载");
        mPullScrollView.getLoadingLayoutProxy(false, true).setPullLabel("");
        mPullScrollView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        mPullScrollView.getLoadingLayoutProxy(false, true).setReleaseLabel("放开以加载");
        //初始化数据
        downLoadData(1);
        // An article whose img is non-empty uses schoolnews_item as view type 0, and an empty img
        // uses schoolnews_item02 as type 1. getViewTypeCount returns 2 so that both type values
        // stay in range for row recycling.
        school = new MultiItemTypeSupport<MoreInfoEntity.DataBean.ArticlesBean>() {
            @Override
            public int getLayoutId(int position, MoreInfoEntity.DataBean.ArticlesBean t) {
                return !t.getImg().equals("") ? R.layout.schoolnews_item : R.layout.schoolnews_item02;
            }

            @Override
            public int getViewTypeCount() {
                return 2;
            }

            @Override
            public int getItemViewType(int position, MoreInfoEntity.DataBean.ArticlesBean t) {
                return !t.getImg().equals("") ? 0 : 1;
            }
        };
        adapter = new MoreInfoAdapter(this, school);
        listView.setAdapter(adapter);
    }

    /* 网络请求数据 */
    public void downLoadData(final int pageIndex) {
        // Any page other than 1 is appended to what is already loaded. Page 1 replaces the whole
        // list. A null result means the request failed and only shows a toast, leaving the list
        // unchanged.
        HttpClientUtil client = new HttpClientUtil(new OnGetResponseData() {
            @Override
            public void OnGetData(String result) {
                if (result != null) {
                    Log.e("sdfsdf", result);
                    MoreInfoEntity ab = GsonUtils.jsonToBean(result, MoreInfoEntity.class);
                    if (pageIndex != 1) {
                        if (ab.getData().getArticles() == null) {//如果没有更多数据
                            isNull = true;
                        } else {//如果有更多数据
                            // The same page is added to both articlesList and the adapter, so that
                            // a row position keeps matching its list index.
                            articlesList.addAll(ab.getData().getArticles());
                            adapter.addRes(ab.getData().getArticles());
                            isNull = false;
                        }
                    } else {
                        if (ab.getData().getArticles() == null) {//如果没有数据
                            isNull = true;
                        } else {//有数据
                            // The list is cleared before refilling so that a pull-down replaces
                            // the old rows instead of duplicating them.
                            articlesList.clear();
                            articlesList.addAll(ab.getData().getArticles());
                            adapter.updateRes(articlesList);
                            isNull = false;
                        }
                    }
                } else {
                    showToast("请检查网络");
                }
            }
        });
        try {
            String url = "https://app.campus-portal.example/zhyun_app/app/getArticleList.html";
            // The login token saved in preferences is used. It is null when no token has been
            // stored.
            String token = SPManager.getString(SchoolInfosActivity.this, "token", null);
            HashMap<String, String> map = new HashMap<>();
            map.put("token", token);
            // The page number is sent as a decimal string, for example "3" for the third page.
            map.put("page", pageIndex + "");
            client.postRequest(url, map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {//下拉刷新
        // A pull-down always restarts at page 1, whatever pages were loaded before.
        page = 1;
        downLoadData(page);
        // The indicator stops after a fixed second, independent of when the response arrives.
        handler.sendEmptyMessageDelayed(1, 1000);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {//上拉加载
        // The indicator is scheduled to stop even when no further page is requested.
        handler.sendEmptyMessageDelayed(1, 1000);
        //通过返回一个布尔类型来判断有没有更多数据
        if (!isNull) {
            // The page advances only when the last response had articles. Example: page 2 comes
            // back empty, so isNull becomes true; later pull-ups leave page at 2 and send nothing
            // until a pull-down resets page to 1.
            page++;
            downLoadData(page);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the pull-to-refresh header, so position 1 maps to articlesList index 0.
        StartActivityUtils.jumpFragment(SchoolInfosActivity.this, SchoolInfoActivityH5.class,
                articlesList.get(position - 1).getTitle(),
                articlesList.get(position - 1).getArticle());
    }
}
