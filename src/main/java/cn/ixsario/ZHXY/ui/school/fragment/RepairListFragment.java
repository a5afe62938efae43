/*
 * Loads a paged list of repair requests for one state and shows it in a pull-to-refresh list. The
 * state argument chooses the row adapter and is sent with every request. Pulling down reloads page
 * 1, and pulling up asks for the next page. Every adapter is built on the shared data list, so
 * each reply only edits that list and notifies the adapter.
 */
package cn.ixsario.ZHXY.ui.school.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import cn.ixsario.ZHXY.R;
import cn.ixsario.ZHXY.interfaces.OnGetResponseData;
import cn.ixsario.ZHXY.manager.SPManager;
import cn.ixsario.ZHXY.ui.base.BaseFragment;
import cn.ixsario.ZHXY.ui.school.adapter.DaiShenpiAdapter;
import cn.ixsario.ZHXY.ui.school.adapter.YiPingJiaAdapter;
import cn.ixsario.ZHXY.ui.school.adapter.YiShenpiAdapter;
import cn.ixsario.ZHXY.ui.school.model.RepairEntity;
import cn.ixsario.ZHXY.util.GsonUtils;
import cn.ixsario.ZHXY.util.HttpClientUtil;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** 报修列表，参数 state：0 待审批，1 已审批，2 已评价 */
public class RepairListFragment extends BaseFragment implements
		PullToRefreshBase.OnRefreshListener2<ListView> {

	@ViewInject(R.id.repair_listview)
	private PullToRefreshListView mPullScrollView;
	private int state;
	/**
	 * The page to request, counting from 1. It drops back by one when a later page comes back
	 * empty.
	 */
	private int page = 1;
	private List<RepairEntity.DataEntity.RepairsEntity> data = new ArrayList<RepairEntity.DataEntity.RepairsEntity>();
	private BaseAdapter adapter;

	@Override
	protected View initView(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.fragment_repairlist, null);
		ViewUtils.inject(this, view);
		// The fragment must be created with arguments holding "state". Any value other than 0 or 1
		// gets the rated adapter.
		state = getArguments().getInt("state");
		if (state == 0) {
			adapter = new DaiShenpiAdapter(context, data);
		} else if (state == 1) {
			adapter = new YiShenpiAdapter(context, data);
		} else {
			adapter = new YiPingJiaAdapter(context, data);
		}
		// BOTH allows pulling down and pulling up, which reach onPullDownToRefresh and
		// onPullUpToRefresh.
		mPullScrollView.setMode(PullToRefreshBase.Mode.BOTH);
		mPullScrollView.setOnRefreshListener(this);
		mPullScrollView.getRefreshableView().setAdapter(adapter);
		page = 1;
		getlist();
		return view;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		page = 1;
		getlist();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		page++;
		getlist();
	}

	private void getlist() {
		// Captures the page at request time, so the callback judges the page it asked for even if
		// the field has changed since.
		final int page = this.page;
		HttpClientUtil util = new HttpClientUtil(new OnGetResponseData() {
			@Override
			public void OnGetData(String result) {
				// Stops the refresh animation first on every reply, including replies that fail to
				// parse.
				mPullScrollView.onRefreshComplete();
				RepairEntity repair = GsonUtils.jsonToBean(result, RepairEntity.class);
				if (repair == null) {
					showToast("请检查网络");
					return;
				}
				// A missing data block or repairs list counts as an empty page.
				List<RepairEntity.DataEntity.RepairsEntity> list = repair.getData() == null
						|| repair.getData().getRepairs() == null ? new ArrayList<RepairEntity.DataEntity.RepairsEntity>()
						: repair.getData().getRepairs();
				// Page 1 always replaces the rows, even when it is empty. For example, if page 3
				// comes back empty, page goes back to 2, so the next pull-up asks for 3 again.
				if (page == 1) {
					data.clear();
				} else if (list.isEmpty()) {
					RepairListFragment.this.page--;
					showToast("已经是全部了哦");
				}
				data.addAll(list);
				adapter.notifyDataSetChanged();
			}
		});
		String url = "https://app.example/zhyun_app/app/repair_list.html";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("token", SPManager.getString(context, "token", null));
		map.put("state", state + "");
		map.put("page", page + "");
		map.put("type", "2007");
		util.postRequest(url, map);
	}
}
