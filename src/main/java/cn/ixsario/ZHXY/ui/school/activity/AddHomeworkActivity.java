/*
 * Lets a teacher publish homework for one course and one or more classes. initView wires the
 * buttons and binds an empty class list to the grid, and initData then fetches the teacher's
 * classes into that adapter. The course comes back from XuankecActivity through onActivityResult,
 * which stores its id in kecid. Publishing joins the checked classes' ids, checks the inputs and
 * posts them together with the saved token.
 */
package cn.ixsario.ZHXY.ui.school.activity;

import android.content.Intent;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixsario.ZHXY.R;
import cn.ixsario.ZHXY.interfaces.OnGetResponseData;
import cn.ixsario.ZHXY.jsonbean.BaseJson;
import cn.ixsario.ZHXY.manager.SPManager;
import cn.ixsario.ZHXY.ui.base.BaseActivity;
import cn.ixsario.ZHXY.ui.school.adapter.ClassesAdapter;
import cn.ixsario.ZHXY.ui.school.model.ClassListJson;
import cn.ixsario.ZHXY.util.GsonUtils;
import cn.ixsario.ZHXY.util.HttpClientUtil;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 添加作业：选课程、选班级（可多选）、填写内容
 */
@ContentView(R.layout.activity_addhomework)
public class AddHomeworkActivity extends BaseActivity {
    @ViewInject(R.id.ll_addhomework_back)
    private LinearLayout ll_addhomework_back;
    @ViewInject(R.id.rl_addhomework_kec)
    private RelativeLayout rl_addhomework_kec;
    @ViewInject(R.id.tv_addhomework_kec)
    private TextView tv_addhomework_kec;
    @ViewInject(R.id.gv_addhomework_class)
    private GridView gv_addhomework_class;
    @ViewInject(R.id.et_addhomework)
    private EditText et_addhomework;
    @ViewInject(R.id.btn_addhomework)
    private Button btn_addhomework;
    /**
     * addHomework reads class ids from this list by grid position.
     */
    private List<ClassListJson.Data.Classes> classList;
    private ClassesAdapter classesAdapter;
    /**
     * Id of the chosen course. It stays null until a course is picked, and publishing is blocked
     * while it is null.
     */
    private String kecid;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_addhomework_back:// 返回
                onBackPressed();
                break;
            case R.id.rl_addhomework_kec:// 选课程
                startActivityForResult(new Intent(this, XuankecActivity.class), 0);
                break;
            case R.id.btn_addhomework:// 发布
                addHomework();
                break;
            default:
                break;
        }
    }

    @Override
    public void initView() {
        ll_addhomework_back.setOnClickListener(this);
        rl_addhomework_kec.setOnClickListener(this);
        btn_addhomework.setOnClickListener(this);
        classList = new ArrayList<ClassListJson.Data.Classes>();
        classesAdapter = new ClassesAdapter(this, classList);
        gv_addhomework_class.setAdapter(classesAdapter);
    }

    @Override
    public void initData() {
        getClasses();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 10086 is accepted. Any other result, such as a cancelled picker, leaves
        // the previous course unchanged.
        if (resultCode == 10086) {
            kecid = data.getStringExtra("kecid");
            tv_addhomework_kec.setText(data.getStringExtra("kec"));
        }
    }

    /**
     * 老师的班级列表
     */
    private void getClasses() {
        HttpClientUtil httpClientUtil = new HttpClientUtil(new OnGetResponseData() {
            @Override
            public void OnGetData(String responsedata) {
                ClassListJson classListJson = GsonUtils.jsonToBean(responsedata, ClassListJson.class);
                // Result 200 means success. A parse failure or any other result leaves the grid as
                // it was and shows a server-error toast.
                if (classListJson != null && classListJson.result == 200) {
                    classesAdapter.upDateRes(classListJson.data.classes);
                } else {
                    showToast("服务器异常");
                }
            }
        });
        Map<String, String> datas = new HashMap<String, String>();
        // The token saved in preferences is sent with each request.
        datas.put("token", SPManager.getString(this, "token", ""));
        httpClientUtil.postRequest("https://app.campus.example/zhyun_app/app/homeworkGetClass.html", datas);
    }

    /**
     * 发布作业
     */
    private void addHomework() {
        String content = et_addhomework.getText().toString().trim();
        String classIds = "";
        // Checked state comes from the GridView's choice positions, not from the adapter.
        SparseBooleanArray checked = gv_addhomework_class.getCheckedItemPositions();
        for (int i = 0; i < classList.size(); i++) {
            if (checked.get(i)) {
                // Builds a comma list with no leading comma. If positions 0 and 2 are checked with
                // ids 5 and 8, classIds becomes "5,8".
                classIds = classIds + (classIds.length() > 0 ? "," : "") + classList.get(i).id;
            }
        }
        // Checks run in this order: content, then course, then class. Only the first failure is
        // reported, and nothing is sent until all three pass.
        if (content.length() == 0) {
            showToast("请输入作业内容");
            return;
        }
        if (kecid == null) {
            showToast("请选择课程");
            return;
        }
        if (classIds.length() == 0) {
            showToast("请选择班级");
            return;
        }
        HttpClientUtil httpClientUtil = new HttpClientUtil(new OnGetResponseData() {
            @Override
            public void OnGetData(String responsedata) {
                BaseJson ba = GsonUtils.jsonToBean(responsedata, BaseJson.class);
                if (ba == null) {
                    showToast("服务器异常");
                } else if (ba.result == 200) {
                    showToast("添加成功");
                    finish();
                } else {
                    showToast(ba.msg);
                }
            }
        });
        Map<String, String> datas = new HashMap<String, String>();
        datas.put("token", SPManager.getString(this, "token", ""));
        datas.put("courseId", kecid);
        datas.put("classIds", classIds);
        datas.put("content", content);
        httpClientUtil.postRequest("https://app.campus.example/zhyun_app/app/addHomework.html", datas);
    }
}
