/*
 * Lists leave requests of the kind named by getType in a pull-to-refresh list and opens a leave
 * detail screen for a tapped row. initView injects the views and calls initList, which builds the
 * adapter, labels and click handler and then loads page 1. getNoleve posts token, type and page.
 * Its callback replaces the rows for page 1 and appends them for later pages. The list field must
 * hold the same rows as the adapter, because row clicks read ids and names from it.
 */
package cn.ixsario.ZHXY.ui.school.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.ixsario.ZHXY.R;
import cn.ixsario.ZHXY.interfaces.OnGetResponseData;
import cn.ixsario.ZHXY.manager.SPManager;
import cn.ixsario.ZHXY.ui.base.BaseFragment;
import cn.ixsario.ZHXY.ui.school.activity.AgreeLeveInfoAcitivity;
import cn.ixsario.ZHXY.ui.school.adapter.NoLeveAdapter;
import cn.ixsario.ZHXY.ui.school.model.NoleveJson;
import cn.ixsario.ZHXY.util.GsonUtils;
import cn.ixsario.ZHXY.util.HttpClientUtil;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 请假审批
 * 已批假
 */
public class YiLeveFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2<ListView> {
    @ViewInject(R.id.yileve_refresh_list)
    private PullToRefreshListView PullScrollView;
    private NoLeveAdapter onLeveAdapter;
    private ListView listview;
    /**
     * Mirror of the adapter's rows; clicks index into it, so every change to the adapter is made
     * here too.
     */
    private List<NoleveJson.DataEntity.LeavesEntity> list;
    /**
     * Page counter for pull-up loading; reset to 1 on pull-down.
     */
    private int page = 1;
    /**
     * initList dereferences PullScrollView, so ViewUtils.inject has to run first.
     */
    @Override
    protected View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_yileve, null);
        ViewUtils.inject(this, view);
        initList();
        return view;
    }

    /**
     * 初始化ui
     */
    private void initList() {
        // The adapter starts on an empty list and is attached before any request, so replies can
        // update it in place.
        list = new ArrayList<NoleveJson.DataEntity.LeavesEntity>();
        onLeveAdapter = new NoLeveAdapter(getActivity(),list);
        listview = PullScrollView.getRefreshableView();
        listview.setAdapter(onLeveAdapter);
        PullScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        PullScrollView.setOnRefreshListener(this);
        PullScrollView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel("下拉刷新");
        PullScrollView.getLoadingLayoutProxy(true, false).setPullLabel("");
        PullScrollView.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新");
        PullScrollView.getLoadingLayoutProxy(true, false).setReleaseLabel("放开以刷新");
        // 上拉
        PullScrollView.getLoadingLayoutProxy(false, true).setLastUpdatedLabel("上拉加载");
        PullScrollView.getLoadingLayoutProxy(false, true).setPullLabel("");
        PullScrollView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        PullScrollView.getLoadingLayoutProxy(false, true).setReleaseLabel("放开以加载");
        // The listener is set on the pull-to-refresh wrapper. The header at position 0 shifts rows
        // by one, so position-1 reads the matching leave id and student name.
        PullScrollView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), AgreeLeveInfoAcitivity.class);
                intent.putExtra("leaveId",list.get(position-1).getId());
                intent.putExtra("leveName",list.get(position-1).getStudentName());
                startActivity(intent);
            }
        });
        // The first load always asks for page 1, which matches the initial value of the page
        // field.
        getNoleve(1);
    }

    /**
     * 获取请假列表
     */
    private void getNoleve(final int page) {
        HttpClientUtil httpClientUtil = new HttpClientUtil(new OnGetResponseData() {
            @Override
            public void OnGetData(String result) {
                System.out.println("待审请假"+result);
                if (result != null) {
                    NoleveJson noleveJson = GsonUtils.jsonToBean(result, NoleveJson.class);
                    if (noleveJson!=null){
                        // Page 1 makes the server's list the new list field, so the list and the
                        // adapter start from the same rows.
                        if (page == 1) {
                            list = noleveJson.getData().getLeaves();
                            onLeveAdapter.upDateRes(list);
                            PullScrollView.onRefreshComplete();
                        } else {
                            // Later pages go into both list and adapter to keep indexes aligned.
                            // If page 1 gave 10 rows and page 2 gives 10 more, both hold 20, and
                            // tapping position 15 reads list index 14.
                            list.addAll(noleveJson.getData().getLeaves());
                            onLeveAdapter.addRes(noleveJson.getData().getLeaves());
                            PullScrollView.onRefreshComplete();
                        }
                    }else {
                        PullScrollView.onRefreshComplete();
                    }

                } else {
                    PullScrollView.onRefreshComplete();
                }
            }
        });
        Map<String, String> datas = new HashMap<>();
        // An empty string is sent when no token is stored.
        datas.put("token", SPManager.getString(getActivity(), "token", ""));
        datas.put("type", getType());
        datas.put("page", page + "");
        try {
            httpClientUtil.postRequest("https://app.example/zhyun_app/app/teacherGetLeaveList.html", datas);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /** 请假列表类型：1 待审批，2 已审批 */
    protected String getType() {
        return "2";
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * Resets page to 1 and reloads. onRefreshComplete is also called right after the request is
     * issued, not only in the callback.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        page = 1;
        getNoleve(1);
        PullScrollView.onRefreshComplete();
    }

    /**
     * After the first load page is 1, so the first pull-up requests page 2, whose rows are
     * appended.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        page++;
        getNoleve(page);
        PullScrollView.onRefreshComplete();
    }
}
