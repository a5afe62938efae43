/*
 * Shows homework as a paged pull-to-refresh list, opens a homework's details on tap, and in edit
 * mode lets the user pick rows and delete them on the server. getHomeList posts the stored token
 * and a page number, then either replaces the list (page 1) or appends to it, and the page field
 * advances only when a response succeeds. Selection state is kept in two places that must stay in
 * step: the isselected flag on each list entity and selected.map, which maps list index to
 * homework id. delect sends the ids from selected.map, and on success it reloads page 1 and leaves
 * edit mode.
 */
package cn.ixsario.ZHXY.ui.school.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixsario.ZHXY.R;
import cn.ixsario.ZHXY.interfaces.OnGetResponseData;
import cn.ixsario.ZHXY.jsonbean.BaseJson;
import cn.ixsario.ZHXY.manager.SPManager;
import cn.ixsario.ZHXY.ui.base.BaseActivity;
import cn.ixsario.ZHXY.ui.school.adapter.HomeworkListAdapter;
import cn.ixsario.ZHXY.ui.school.model.BrandNameParcelable;
import cn.ixsario.ZHXY.ui.school.model.HomeworkListJson;
import cn.ixsario.ZHXY.util.GsonUtils;
import cn.ixsario.ZHXY.util.HttpClientUtil;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 作业列表
 *
 */
@ContentView(R.layout.activity_homework)
public class HomeworkActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView>,
        HomeworkListAdapter.OnSelectCallBack1 {
    @ViewInject(R.id.ll_homeworkback)
    private LinearLayout ll_homeworkback;
    @ViewInject(R.id.pull_homework_list)
    private PullToRefreshListView mPullScrollView;
    private ListView listView;
    private HomeworkListAdapter homeworkListAdapter;
    /**
     * Backing data for the list. It is replaced wholesale when page 1 loads and appended to for
     * later pages, and it is indexed by the same positions used as keys in selected.map.
     */
    private List<HomeworkListJson.DataEntity.HomeworksEntity> homelist;
    /**
     * Last page loaded successfully; it starts at 1, and pull-up asks for page + 1.
     */
    private int page = 1;
    @ViewInject(R.id.add_homework)
    private LinearLayout add_homework;
    @ViewInject(R.id.bianjie_homework)
    private LinearLayout bianjie_homework;
    @ViewInject(R.id.rl_homework_bj)
    private RelativeLayout rl_homework_bj;
    /**
     * true means browse mode, where a tap opens details and the add button shows; false means edit
     * mode, where a tap toggles selection and the select-all/delete bar shows.
     */
    private boolean isbj = true;
    @ViewInject(R.id.bj_tx)
    private TextView bj_tx;
    @ViewInject(R.id.all_homework)
    private LinearLayout all_homework;
    @ViewInject(R.id.delect_homework)
    private LinearLayout delect_homework;
    /**
     * Its map holds index to homework id for every checked row. The delete request is built only
     * from this map, so it has to mirror the entities' isselected flags.
     */
    private BrandNameParcelable selected;
    private int index = -1;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_homeworkback:// 返回
                onBackPressed();
                break;
            case R.id.add_homework:// 添加作业
                Intent intent = new Intent(HomeworkActivity.this, AddHomeworkActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_homework_bj:// 编辑
                // Entering edit mode hides add, shows the select-all/delete bar, relabels the
                // button and sets adapter type 1. The else branch undoes each of these steps, and
                // the same undo is repeated in delect's success callback.
                if (isbj) {// 点击的时候 是编辑状态
                    add_homework.setVisibility(View.GONE);
                    bianjie_homework.setVisibility(View.VISIBLE);
                    bj_tx.setText("完成");
                    homeworkListAdapter.setType(1);
                    isbj = false;
                } else {
                    add_homework.setVisibility(View.VISIBLE);
                    bianjie_homework.setVisibility(View.GONE);
                    bj_tx.setText("编辑");
                    homeworkListAdapter.setType(0);
                    isbj = true;
                }
                break;
            case R.id.all_homework:// 全选
                // Marks every row and records its id under its index. Keys are indices, so rows
                // that were already selected are simply overwritten and no duplicates arise.
                for (int i = 0; i < homelist.size(); i++) {
                    ((HomeworkListJson.DataEntity.HomeworksEntity) homeworkListAdapter
                            .getItem(i))
                            .setIsselected(true);
                    selected.map.put(i,
                            homelist.get(i).getId());
                }
                homeworkListAdapter.notifyDataSetChanged();
                break;
            case R.id.delect_homework:// 删除
                String id = "";
                Map<Integer, String> hashMap = selected.map;
                // Each id is prepended with a trailing comma: with ids a then b, the string grows
                // to "a," and then "b,a,". The substring below drops the last comma and sends
                // "b,a". The order follows HashMap iteration, not list order.
                for (Map.Entry<Integer, String> entry : hashMap.entrySet()) {
                    id = entry.getValue() + "," + id;
                }
                System.out.println("789456+++" + id);
                // 未选中任何作业时不删除
                if (id.length() > 0) {
                    delect(id.substring(0, id.length() - 1));
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void initView() {
        // The selection map is created here, before any click listener can fire. initView also
        // builds homelist and the adapter that initData later refreshes.
        selected = new BrandNameParcelable();
        selected.map = new HashMap<Integer, String>();
        ll_homeworkback.setOnClickListener(this);
        add_homework.setOnClickListener(this);
        rl_homework_bj.setOnClickListener(this);
        all_homework.setOnClickListener(this);// 全选
        delect_homework.setOnClickListener(this);// 删除
        homelist = new ArrayList<HomeworkListJson.DataEntity.HomeworksEntity>();
        listView = mPullScrollView.getRefreshableView();
        homeworkListAdapter = new HomeworkListAdapter(this, homelist, 0);
        homeworkListAdapter.setCallBack(this);
        listView.setAdapter(homeworkListAdapter);
        // BOTH enables pull-down (reload page 1) and pull-up (next page). The two proxy groups
        // below set labels for the top and bottom loading layouts separately.
        mPullScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullScrollView.setOnRefreshListener(this);
        mPullScrollView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(
                "下拉刷新");
        mPullScrollView.getLoadingLayoutProxy(true, false).setPullLabel("");
        mPullScrollView.getLoadingLayoutProxy(true, false).setRefreshingLabel(
                "正在刷新");
        mPullScrollView.getLoadingLayoutProxy(true, false).setReleaseLabel(
                "放开以刷新");
        mPullScrollView.getLoadingLayoutProxy(false, true).setLastUpdatedLabel(
                "上拉加载");
        mPullScrollView.getLoadingLayoutProxy(false, true).setPullLabel("");
        mPullScrollView.getLoadingLayoutProxy(false, true).setRefreshingLabel(
                "正在加载...");
        mPullScrollView.getLoadingLayoutProxy(false, true).setReleaseLabel(
                "放开以加载");
        mPullScrollView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions here are one greater than the homelist index, so position 3 refers to
                // homelist.get(2).
                if (isbj) {
                    Intent intent = new Intent(HomeworkActivity.this, HomeworkInfoActivity.class);
                    intent.putExtra("homeworkId", homelist.get(position - 1).getId());
                    startActivity(intent);
                } else {
                    if (((HomeworkListJson.DataEntity.HomeworksEntity) homeworkListAdapter.getItem(position - 1)).isIsselected()) {
                        ((HomeworkListJson.DataEntity.HomeworksEntity) homeworkListAdapter
                                .getItem(position - 1))
                                .setIsselected(false);
                        // Deselecting removes that row's index from selected.map, so its id is no
                        // longer sent on delete.
                        Iterator<Integer> iterator = selected.map.keySet().iterator();
                        while (iterator.hasNext()) {
                            int key = iterator.next();
                            if ((position - 1) == key) {
                                iterator.remove();
                                selected.map.remove(key);
                            }

                        }

                    } else {
                        ((HomeworkListJson.DataEntity.HomeworksEntity) homeworkListAdapter
                                .getItem(position - 1))
                                .setIsselected(true);
                        // Selecting stores the row's id under its index; the next successful
                        // reload of page 1 clears these keys.
                        selected.map.put(position - 1,
                                homelist.get(position - 1).getId());
                    }
                    homeworkListAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 删除作业
     *
     * @param substring
     */
    private void delect(String substring) {
        HttpClientUtil httpClientUtil = new HttpClientUtil(new OnGetResponseData() {
            @Override
            public void OnGetData(String responsedata) {
                System.out.println("111" + responsedata);
                if (responsedata != null) {
                    BaseJson ba = GsonUtils.jsonToBean(responsedata, BaseJson.class);
                    // Only result 200 counts as success. Any other result, or a body that fails to
                    // parse, leaves the list and edit mode unchanged and shows no message.
                    if (ba != null && ba.result == 200) {
                        showToast("删除成功");
                        // Reloading from page 1 replaces the list and clears selected.map once
                        // that response succeeds, so indices from the deleted rows are not reused.
                        page = 1;
                        getHomeList(page);
                        add_homework.setVisibility(View.VISIBLE);
                        bianjie_homework.setVisibility(View.GONE);
                        bj_tx.setText("编辑");
                        homeworkListAdapter.setType(0);
                        isbj = true;
                    }
                }
            }
        });
        Map<String, String> datas = new HashMap<String, String>();
        // The server receives the token saved in preferences (an empty string if none) and the
        // comma-joined ids.
        datas.put("token", SPManager.getString(this, "token", ""));
        datas.put("ids", substring);

        try {
            httpClientUtil.postRequest("https://app.campus.example/zhyun_app/app/deleteHomeworks.html", datas);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void initData() {
        getHomeList(page);
        listView.setAdapter(homeworkListAdapter);
    }

    /**
     * 作业列表
     *
     * @param page
     */
    private void getHomeList(final int page) {
        HttpClientUtil httpClientUtil = new HttpClientUtil(new OnGetResponseData() {
            @Override
            public void OnGetData(String responsedata) {
                System.out.println("111" + responsedata);
                HomeworkListJson homeworkListJson = GsonUtils
                        .jsonToBean(responsedata, HomeworkListJson.class);
                // Every branch calls onRefreshComplete, so the pull indicator stops whether the
                // load succeeds, the server reports an error, or the body cannot be parsed.
                if (homeworkListJson != null) {
                    if (homeworkListJson.getResult() == 200) {
                        // 加载成功才记下页码，失败时上拉仍取同一页
                        HomeworkActivity.this.page = page;
                        // page <= 1 replaces the data and clears selections. Any later page is
                        // appended to both homelist and the adapter, so the rows of page 3 follow
                        // those already shown.
                        if (page <= 1) {
                            selected.map.clear();
                            homelist = homeworkListJson.getData().getHomeworks();
                            homeworkListAdapter.upDateRes(homelist);
                            mPullScrollView.onRefreshComplete();
                        } else {
                            homelist.addAll(homeworkListJson.getData().getHomeworks());
                            homeworkListAdapter.addRes(homeworkListJson.getData().getHomeworks());
                            mPullScrollView.onRefreshComplete();
                        }

                    } else {
                        showToast("服务器异常");
                        mPullScrollView.onRefreshComplete();
                    }
                } else {
                    mPullScrollView.onRefreshComplete();
                }
            }
        });
        Map<String, String> datas = new HashMap<String, String>();
        datas.put("token", SPManager.getString(this, "token", ""));
        datas.put("page", page + "");

        try {
            httpClientUtil.postRequest("https://app.campus.example/zhyun_app/app/getHomeworkList.html", datas);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        page = 1;
        getHomeList(page);

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The field is not changed here. If page is 2, page 3 is requested, and page becomes 3
        // only when that response returns 200, so a failed pull-up asks for page 3 again.
        getHomeList(page + 1);
    }

    @Override
    public void SetPisition(int position) {
        System.out.println("第几个：" + position);
        if (((HomeworkListJson.DataEntity.HomeworksEntity) homeworkListAdapter.getItem(position)).isIsselected()) {
            ((HomeworkListJson.DataEntity.HomeworksEntity) homeworkListAdapter.getItem(position)).setIsselected(false);
            Iterator<Integer> iterator = selected.map.keySet().iterator();
            while (iterator.hasNext()) {
                int key = iterator.next();
                if (position == key) {
                    iterator.remove();
                    selected.map.remove(key);
                }

            }

        } else {
            ((HomeworkListJson.DataEntity.HomeworksEntity) homeworkListAdapter.getItem(position)).setIsselected(true);
            selected.map.put(position,
                    homelist.get(position).getId());
        }
        homeworkListAdapter.notifyDataSetChanged();
    }

}
