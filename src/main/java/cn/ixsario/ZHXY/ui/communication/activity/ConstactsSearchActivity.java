/*
 * Filters a contact list passed in the intent under "SearchList" by a typed key and shows the
 * matches. Each press of the search button clears result and refills it with contacts whose name,
 * nick or phone contains the key as a case-sensitive substring. It then copies result into the
 * adapter. Tapping a match opens PersonInfoActivity with that contact's fields as extras.
 */
package cn.ixsario.ZHXY.ui.communication.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import cn.ixsario.ZHXY.R;
import cn.ixsario.ZHXY.ui.base.BaseActivity;
import cn.ixsario.ZHXY.ui.base.adapter.ViewHolder;
import cn.ixsario.ZHXY.ui.base.adapter.abslistview.CommonAdapter;
import cn.ixsario.ZHXY.ui.communication.model.ConstactsInfoEntity;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录搜索：按姓名、昵称或电话查找
 */
@ContentView(R.layout.activity_constacts_search)
public class ConstactsSearchActivity extends BaseActivity {
    @ViewInject(R.id.search_et)
    private EditText searchEt;
    @ViewInject(R.id.search_btn)
    private Button searchBtn;
    @ViewInject(R.id.search_list)
    private ListView searchList;
    private ArrayList<ConstactsInfoEntity> allUser;
    /**
     * Kept in the same order as the adapter's rows, so a tapped position indexes it directly.
     */
    private final List<ConstactsInfoEntity> result = new ArrayList<>();
    private CommonAdapter<ConstactsInfoEntity> adapter;

    @Override
    public void initView() {
        searchBtn.setOnClickListener(this);
        adapter = new CommonAdapter<ConstactsInfoEntity>(this, R.layout.constacts_item) {
            @Override
            public void convert(ViewHolder holder, ConstactsInfoEntity t) {
                holder.setText(R.id.item_name, t.getNick() + " " + t.getName());
                holder.setText(R.id.item_info, t.getPhone());
            }
        };
        searchList.setAdapter(adapter);
        searchList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ConstactsInfoEntity info = result.get(position);
                // 与通讯录树一样：Name放昵称，Nick放姓名，Depname放departId
                Intent intent = new Intent(ConstactsSearchActivity.this, PersonInfoActivity.class);
                intent.putExtra("Name", info.getNick());
                intent.putExtra("Head", info.getHead());
                intent.putExtra("Sex", info.getSex());
                intent.putExtra("Signature", info.getSignature());
                intent.putExtra("Nick", info.getName());
                intent.putExtra("Phone", info.getPhone());
                intent.putExtra("Age", info.getAge());
                intent.putExtra("Depname", info.getDepartId());
                intent.putExtra("JobTitle", info.getJobTitle());
                intent.putExtra("Address", info.getAddress());
                intent.putExtra("BcId", info.getBcId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
        allUser = getIntent().getParcelableArrayListExtra("SearchList");
    }

    @Override
    public void onClick(View v) {
        // The search button is the only view with this listener, so v is not checked.
        String key = searchEt.getText().toString().trim();
        // An empty or all-space key is rejected and the list keeps the previous results.
        if (key.isEmpty()) {
            showToast("请输入搜索内容");
            return;
        }
        result.clear();
        for (ConstactsInfoEntity info : allUser) {
            // A contact matches on any one of the three fields; for example, the key 138 matches a
            // contact whose phone contains 138 even if the name and nick do not.
            if (has(info.getName(), key) || has(info.getNick(), key) || has(info.getPhone(), key)) {
                result.add(info);
            }
        }
        adapter.updateRes(result);
    }

    private static boolean has(String value, String key) {
        // A null field never matches, so a contact missing a nick or phone is still found by its
        // other fields.
        return value != null && value.contains(key);
    }
}
