/*
 * Lets the user type a payment item, posts it with the stored token to the pay-query endpoint and
 * shows the returned entries in a list. initView must run before any click, because it creates the
 * adapter that the response callback fills and wires the button to onClick.
 */
package cn.ixsario.ZHXY.ui.school.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import cn.ixsario.ZHXY.R;
import cn.ixsario.ZHXY.interfaces.OnGetResponseData;
import cn.ixsario.ZHXY.manager.SPManager;
import cn.ixsario.ZHXY.ui.base.BaseActivity;
import cn.ixsario.ZHXY.ui.school.adapter.QueryPayAdapter;
import cn.ixsario.ZHXY.ui.school.model.QuertyPayJson;
import cn.ixsario.ZHXY.util.GsonUtils;
import cn.ixsario.ZHXY.util.HttpClientUtil;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 缴费查询
 */
@ContentView(R.layout.activity_dialogsearch)
public class DialogSearchActivity extends BaseActivity {
    @ViewInject(R.id.search_et)
    private EditText search_et;
    @ViewInject(R.id.search_btn)
    private Button search_btn;
    @ViewInject(R.id.search_list)
    private ListView search_list;
    /**
     * Starts empty in initView, and each successful reply replaces its rows through upDateRes.
     */
    private QueryPayAdapter adapter;

    @Override
    public void onClick(View v) {
        // Trimmed, so input made only of spaces counts as empty and sends no request.
        String name = search_et.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast("请输入缴费项目");
            return;
        }
        HttpClientUtil util = new HttpClientUtil(new OnGetResponseData() {
            @Override
            public void OnGetData(String result) {
                QuertyPayJson pay = GsonUtils.jsonToBean(result, QuertyPayJson.class);
                // A null parse result is shown as a network problem, while a parsed reply whose
                // data is null leaves the list as it was.
                if (pay == null) {
                    showToast("请检查网络");
                } else if (pay.data != null) {
                    adapter.upDateRes(pay.data.list);
                }
            }
        });
        HashMap<String, String> map = new HashMap<String, String>();
        // The token saved under "token" in shared preferences, or null when none is stored.
        map.put("token", SPManager.getString(this, "token", null));
        map.put("name", name);
        util.postRequest("https://app.example/zhyun_app/app/queryPay.html", map);
    }

    @Override
    public void initView() {
        adapter = new QueryPayAdapter(this, new ArrayList<QuertyPayJson.DataEntity.ListEntity>());
        search_list.setAdapter(adapter);
        search_btn.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }
}
