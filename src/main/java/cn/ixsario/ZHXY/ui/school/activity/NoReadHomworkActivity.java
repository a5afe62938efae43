/*
 * Lists the names of people who have not read one homework item. initView sets up an empty string
 * adapter. initData then posts the stored token and the homeworkId from the launching intent, and
 * the callback either adds the returned names to that adapter or shows a server-error toast.
 */
package cn.ixsario.ZHXY.ui.school.activity;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.ixsario.ZHXY.R;
import cn.ixsario.ZHXY.interfaces.OnGetResponseData;
import cn.ixsario.ZHXY.jsonbean.BaseJson;
import cn.ixsario.ZHXY.manager.SPManager;
import cn.ixsario.ZHXY.ui.base.BaseActivity;
import cn.ixsario.ZHXY.util.GsonUtils;
import cn.ixsario.ZHXY.util.HttpClientUtil;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 作业未读人
 */
@ContentView(R.layout.activity_noread)
public class NoReadHomworkActivity extends BaseActivity {
    @ViewInject(R.id.ll_noread_back)
    private LinearLayout ll_noread_back;
    @ViewInject(R.id.lv_noread)
    private ListView lv_noread;
    private ArrayAdapter<String> adapter;

    /**
     * Reply shape used only here: the result code is inherited from BaseJson and the unread names
     * sit under data.names.
     */
    static class NoReadJson extends BaseJson {
        Data data;

        static class Data {
            List<String> names;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_noread_back) {
            onBackPressed();
        }
    }

    @Override
    public void initView() {
        ll_noread_back.setOnClickListener(this);
        // Each row inflates item_noread, which ArrayAdapter needs to be a TextView because no
        // field id is given.
        adapter = new ArrayAdapter<String>(this, R.layout.item_noread);
        lv_noread.setAdapter(adapter);
    }

    @Override
    public void initData() {
        HttpClientUtil httpClientUtil = new HttpClientUtil(new OnGetResponseData() {
            @Override
            public void OnGetData(String responsedata) {
                NoReadJson noReadJson = GsonUtils.jsonToBean(responsedata, NoReadJson.class);
                // Only a result of 200 counts as success, and a failed parse or any other code
                // shows the same toast.
                if (noReadJson != null && noReadJson.result == 200) {
                    // Adds the names after whatever the adapter already holds rather than
                    // replacing them.
                    adapter.addAll(noReadJson.data.names);
                } else {
                    showToast("服务器异常");
                }
            }
        });
        Map<String, String> datas = new HashMap<String, String>();
        // Falls back to an empty string when no token is stored.
        datas.put("token", SPManager.getString(this, "token", ""));
        datas.put("homeworkId", getIntent().getStringExtra("homeworkId"));
        httpClientUtil.postRequest("https://app.campus.example/zhyun_app/app/homeworkNoRead.html", datas);
    }
}
