/*
 * Shows a course list, lets the user pick one and hands the choice back to the screen that opened
 * it. initView binds an empty list to XuankeAdapter and wires up the back area and row clicks.
 * getData posts the stored token to the course endpoint. Its callback points the list field at the
 * parsed courses and passes them to the adapter. A row click returns that course's id and name in
 * the result intent and closes the screen.
 */
package cn.ixsario.ZHXY.ui.school.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.ixsario.ZHXY.R;
import cn.ixsario.ZHXY.interfaces.OnGetResponseData;
import cn.ixsario.ZHXY.manager.SPManager;
import cn.ixsario.ZHXY.ui.base.BaseActivity;
import cn.ixsario.ZHXY.ui.school.adapter.XuankeAdapter;
import cn.ixsario.ZHXY.ui.school.model.XuanKeJson;
import cn.ixsario.ZHXY.util.GsonUtils;
import cn.ixsario.ZHXY.util.HttpClientUtil;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@ContentView(R.layout.activity_xuankec)
public class XuankecActivity extends BaseActivity {
	@ViewInject(R.id.ll_xuankec)
	private LinearLayout ll_xuankec;
	@ViewInject(R.id.xuankc_listview)
	private ListView xuankeListView;
	/**
	 * Row clicks read from this field, and the response callback repoints it at the server's list,
	 * so clicks index the latest fetched courses.
	 */
	private List<XuanKeJson.DataEntity.CoursesEntity> list;
	private XuankeAdapter xuankeAdapter;
	
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.ll_xuankec:
			this.onBackPressed();
			break;
		}
	}

	@Override
	public void initView() {
		ll_xuankec.setOnClickListener(this);
		//加载科目列表
		list = new ArrayList<XuanKeJson.DataEntity.CoursesEntity>();
		xuankeAdapter = new XuankeAdapter(XuankecActivity.this, list);
		xuankeListView.setAdapter(xuankeAdapter);
		xuankeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent();
				intent.putExtra("kecid", list.get(position).getId());
				intent.putExtra("kec", list.get(position).getName());
				// Callers must look for result code 10086 and read the extras "kecid" and "kec".
				setResult(10086, intent);
				XuankecActivity.this.finish();
			}
		});
	}

	@Override
	public void initData() {
		getData();
	}
	
	private void getData() {
		HttpClientUtil httpClientUtil = new HttpClientUtil(new OnGetResponseData() {
			@Override
			public void OnGetData(String result) {
				System.out.println("1233"+result);
				// A null body or a reply Gson cannot parse shows a toast; a parsed reply whose
				// result is not 200, or an empty course list, leaves the adapter as it was.
				if (result!=null) {
					XuanKeJson xk = GsonUtils.jsonToBean(result, XuanKeJson.class);	
					if (xk!=null) {
						if (xk.getResult()==200) {
							list=xk.getData().getCourses();
							if (list!=null&&list.size()!=0) {
						      xuankeAdapter.upDateRes(list);
							}
							}	
						} else {
						showToast("服务器异常");
						}
					}else {
						showToast("服务器异常");
					}
			}
		});
		Map<String, String> datas = new HashMap<String, String>();
		datas.put("token", SPManager.getString(this, "token", ""));
		// A send failure is only printed, so the list simply stays empty and no toast appears.
		try {
			httpClientUtil.postRequest("https://api.campus-portal.example/zhyun_app/app/homeworkGetCourse.html", datas);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
