/*
 * Loads the contact directory with the stored token and lists one row per group, showing the role
 * with the class or department and the member count. initView sets up an adapter whose rows are
 * two-element string arrays, label first and count second. initData sends the request; the
 * callback builds the rows in the order parents, students, teachers and replaces the adapter
 * contents.
 */
package cn.ixsario.ZHXY.ui.communication.activity;

import android.view.View;
import android.widget.ListView;

import cn.ixsario.ZHXY.R;
import cn.ixsario.ZHXY.interfaces.OnGetResponseData;
import cn.ixsario.ZHXY.manager.SPManager;
import cn.ixsario.ZHXY.ui.base.BaseActivity;
import cn.ixsario.ZHXY.ui.base.adapter.ViewHolder;
import cn.ixsario.ZHXY.ui.base.adapter.abslistview.CommonAdapter;
import cn.ixsario.ZHXY.ui.communication.model.ConstactsEntity;
import cn.ixsario.ZHXY.util.GsonUtils;
import cn.ixsario.ZHXY.util.HttpClientUtil;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 群组：每个班的家长、每个班的学生、每个部门的老师，带人数
 */
@ContentView(R.layout.activity_group)
public class GroupActivity extends BaseActivity {
    @ViewInject(R.id.group_list)
    private ListView groupList;
    private CommonAdapter<String[]> adapter;

    @Override
    public void initView() {
        adapter = new CommonAdapter<String[]>(this, R.layout.constacts_item) {
            @Override
            public void convert(ViewHolder holder, String[] t) {
                holder.setText(R.id.item_name, t[0]);
                holder.setText(R.id.item_info, t[1]);
            }
        };
        groupList.setAdapter(adapter);
    }

    @Override
    public void initData() {
        HttpClientUtil util = new HttpClientUtil(new OnGetResponseData() {
            @Override
            public void OnGetData(String value) {
                // A null response is treated as a network failure, separate from a reply that
                // cannot be parsed or has no data.
                if (value == null) {
                    showToast("请检查网络");
                    return;
                }
                ConstactsEntity constacts = GsonUtils.jsonToBean(value, ConstactsEntity.class);
                if (constacts == null || constacts.getData() == null) {
                    showToast("服务器异常，抢修中");
                    return;
                }
                List<String[]> groups = new ArrayList<>();
                for (ConstactsEntity.DataBean.ParentsBean p : constacts.getData().getParents()) {
                    // For example, a parents group with classname Class 3 and 40 entries gives the
                    // label 家长 Class 3 and the count 40人.
                    groups.add(new String[]{"家长 " + p.getClassname(), p.getList().size() + "人"});
                }
                for (ConstactsEntity.DataBean.StudentsBean s : constacts.getData().getStudents()) {
                    groups.add(new String[]{"学生 " + s.getClassname(), s.getList().size() + "人"});
                }
                for (ConstactsEntity.DataBean.TeachersBean t : constacts.getData().getTeachers()) {
                    groups.add(new String[]{"老师 " + t.getDepname(), t.getList().size() + "人"});
                }
                adapter.updateRes(groups);
            }
        });
        HashMap<String, String> map = new HashMap<>();
        // Sends a null token if none has been saved.
        map.put("token", SPManager.getString(this, "token", null));
        util.postRequest("https://app.example/zhyun_app/app/getContacts.html", map);
    }

    /**
     * No view here uses this activity as a listener; the method exists only because BaseActivity
     * requires it.
     */
    @Override
    public void onClick(View v) {
    }
}
