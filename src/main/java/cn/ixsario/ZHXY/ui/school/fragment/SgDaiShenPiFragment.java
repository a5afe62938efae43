/*
 * Shows the pending-approval purchase list in a pull-to-refresh list and opens the examine screen
 * for a tapped row. initView binds the views, builds the adapter and the pull labels, and fires
 * the first request. Both pull gestures call getlist, whose callback parses the reply into
 * BuyListEntity and hands the rows to the adapter. The row click reads from the adapter's own
 * data, so the adapter must be in place before any reply arrives. Every response branch ends the
 * refresh animation.
 */
package cn.ixsario.ZHXY.ui.school.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import cn.ixsario.ZHXY.R;
import cn.ixsario.ZHXY.interfaces.OnGetResponseData;
import cn.ixsario.ZHXY.manager.SPManager;
import cn.ixsario.ZHXY.ui.base.BaseFragment;
import cn.ixsario.ZHXY.ui.school.activity.SgExamineActivity;
import cn.ixsario.ZHXY.ui.school.adapter.SgDaiShenpiAdapter;
import cn.ixsario.ZHXY.ui.school.model.BuyListEntity;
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

/** 待审批 */

public class SgDaiShenPiFragment extends BaseFragment implements
		PullToRefreshBase.OnRefreshListener2<ListView>{

	@ViewInject(R.id.sgdaishenpi_listview)
	private PullToRefreshListView mPullScrollView;
	
	/**
	 * Pulling down resets the page counter to 1 and asks the server for the list again.
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		page = 1;
		getlist(page);
	}

	/**
	 * Pulling up advances the page counter and requests again; getlist's callback passes the reply
	 * to upDateRes, which replaces the adapter's rows.
	 */
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		page++;
		getlist(page);
	}
	
	/**
	 * Page counter shared by both pull handlers; it starts at 1 and goes back to 1 on every
	 * pull-down.
	 */
	private int page = 1;
	private SgDaiShenpiAdapter daishenpiAdapter;

	/**
	 * Holds the most recently parsed list; each reply reassigns it, and an empty reply swaps in a
	 * fresh empty ArrayList.
	 */
	private List<BuyListEntity.DataEntity.BuyEntity> data;
	private ListView daishenpi_listview;
	
	/**
	 * ViewUtils.inject fills the annotated mPullScrollView field from the inflated layout, so it
	 * has to run before any line here touches that field.
	 */
	@Override
	protected View initView(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.fragment_sgdaishenpi, null);
		ViewUtils.inject(this, view);
		
        daishenpi_listview = mPullScrollView.getRefreshableView();
        
		data = new ArrayList<BuyListEntity.DataEntity.BuyEntity>();
		daishenpiAdapter = new SgDaiShenpiAdapter(getActivity(), data);
	       // BOTH enables pull-down and pull-up, so either gesture reaches this fragment's two
	       // refresh callbacks.
	       mPullScrollView.setMode(PullToRefreshBase.Mode.BOTH);
	       mPullScrollView.setOnRefreshListener(this);
	       // 下拉
	       mPullScrollView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel("下拉刷新");
	       mPullScrollView.getLoadingLayoutProxy(true, false).setPullLabel("");
	       mPullScrollView.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新");
	       mPullScrollView.getLoadingLayoutProxy(true, false).setReleaseLabel("放开以刷新");
	       // 上拉
	       mPullScrollView.getLoadingLayoutProxy(false, true).setLastUpdatedLabel("上拉加载");
	       mPullScrollView.getLoadingLayoutProxy(false, true).setPullLabel("");
	       mPullScrollView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
	       mPullScrollView.getLoadingLayoutProxy(false, true).setReleaseLabel("放开以加载");
	       // Starts the first load with page 1 as soon as the view is built.
	       getlist(page);
		daishenpi_listview.setAdapter(daishenpiAdapter);
		
		   // The pull-to-refresh ListView keeps its loading header at position 0, so position-1 is
		   // the row's index in the adapter's data. The row's id and mark "0" go to
		   // SgExamineActivity; the approved list passes mark "1" instead.
		   daishenpi_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Bundle bundle = new Bundle();
					Intent intent = new Intent(context, SgExamineActivity.class);
					bundle.putString("mark", "0");
					bundle.putString("buyid", daishenpiAdapter.data.get(position-1).getId());
					intent.putExtras(bundle);
					context.startActivity(intent);
				}
			});
		return view;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		
	}

	/**
	 * Posts the stored token and state "0" to the subscribe-list endpoint. The token falls back to
	 * null when SPManager holds none.
	 */
	private void getlist(int page){
		HttpClientUtil util = new HttpClientUtil(new OnGetResponseData() {
			@Override
			public void OnGetData(String result) {
				// A null result shows a network-check toast and stops the spinner. A non-null
				// result is logged, the spinner is stopped, and the JSON is parsed.
				if(result!=null){
		    		Log.e("daishenpi---", result);
		    		mPullScrollView.onRefreshComplete();		    		
		    		BuyListEntity buy = GsonUtils.jsonToBean(result, BuyListEntity.class);
			        // If parsing yields null, the rows on screen stay as they were; the refresh
			        // was already completed above.
			        if(buy!=null){
			        	data = buy.data.list;
						if (data.size()!=0) {
							daishenpiAdapter.upDateRes(data);
							mPullScrollView.onRefreshComplete();
						}else {
							data = new ArrayList<BuyListEntity.DataEntity.BuyEntity>();
							daishenpiAdapter.upDateRes(data);
						    mPullScrollView.onRefreshComplete();
						}
			        }
					
		    	}else{
		    		Toast.makeText(getActivity(), "请检查网络", Toast.LENGTH_SHORT).show();
		    		mPullScrollView.onRefreshComplete();
		    	}
			}
		});
		
		try {
			String url = "https://app.example/zhyun_app/app/listssubscribe.html";
			String token = SPManager.getString(getActivity(), "token",null);
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("token", token);
			// The request body holds only the token and this state value.
			map.put("state", "0");
		   util.postRequest(url, map);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Same callback shape as getlist, except that addRes appends rows and an empty page shows an
	 * "all loaded" toast. The request adds the page and type "2007" and goes to the repair-list
	 * endpoint.
	 */
	private void getlist1(int page){
		HttpClientUtil util = new HttpClientUtil(new OnGetResponseData() {
			@Override
			public void OnGetData(String result) {
				if(result!=null){
		    		Log.e("daishenpi---", result);
		    		mPullScrollView.onRefreshComplete();		    		
		    		BuyListEntity buy = GsonUtils.jsonToBean(result, BuyListEntity.class);
			        if(buy!=null){
			        	data = buy.data.list;
						if (data.size()!=0) {
							daishenpiAdapter.addRes(data);
							mPullScrollView.onRefreshComplete();
						}else {
							data = new ArrayList<BuyListEntity.DataEntity.BuyEntity>();
							daishenpiAdapter.addRes(data);
							showToast("已经是全部了哦");
						    mPullScrollView.onRefreshComplete();
						}
			        }
					
		    	}else{
		    		Toast.makeText(getActivity(), "请检查网络", Toast.LENGTH_SHORT).show();
		    		mPullScrollView.onRefreshComplete();
		    	}
			}
		});
		
		try {
			String url = "https://app.example/zhyun_app/app/repair_list.html";
			String token = SPManager.getString(getActivity(), "token",null);
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("token", token);
			map.put("state", "0");
			map.put("page", page+"");
			map.put("type", "2007");
		   util.postRequest(url, map);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private RepairEntity.DataEntity.RepairsEntity bean;

	/**
	 * The no-argument Handler binds to the Looper of the thread that builds the fragment. A
	 * message with what 1 shows a no-more-data toast and ends the refresh; other codes are
	 * ignored.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				showToast("已经没有数据了，亲！！！");
			    mPullScrollView.onRefreshComplete();
				break;

			default:
				break;
			}
		};
	};
	
}
