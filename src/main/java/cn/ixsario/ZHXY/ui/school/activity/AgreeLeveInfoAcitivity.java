/*
 * Shows one leave request and lets a teacher approve or reject it. initView takes leaveId and a
 * first name from the intent, and initData fetches the details and fills the fields. The approve
 * and reject buttons send the decision with the same token and leaveId. The buttons appear only
 * for a request still awaiting review, and a successful decision closes the screen.
 */
package cn.ixsario.ZHXY.ui.school.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixsario.ZHXY.R;
import cn.ixsario.ZHXY.interfaces.OnGetResponseData;
import cn.ixsario.ZHXY.jsonbean.Code;
import cn.ixsario.ZHXY.manager.SPManager;
import cn.ixsario.ZHXY.ui.base.BaseActivity;
import cn.ixsario.ZHXY.ui.school.model.NoleveJson;
import cn.ixsario.ZHXY.util.GsonUtils;
import cn.ixsario.ZHXY.util.HttpClientUtil;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.Map;

/**
 * 请假详情：待批的假可同意或不同意
 */
@ContentView(R.layout.activity_agreeleve)
public class AgreeLeveInfoAcitivity extends BaseActivity {
    @ViewInject(R.id.ll_agreeleve_back)
    private LinearLayout ll_back;
    @ViewInject(R.id.tv_agreeleve_name)
    private TextView tv_name;
    @ViewInject(R.id.tv_agreeleve_time)
    private TextView tv_time;
    @ViewInject(R.id.tv_agreeleve_reason)
    private TextView tv_reason;
    @ViewInject(R.id.tv_agreeleve_state)
    private TextView tv_state;
    @ViewInject(R.id.ll_agreeleve_buttons)
    private LinearLayout ll_buttons;
    private String leaveId;

    @Override
    public void initView() {
        // leaveId must be set here before params() runs, since both requests send it.
        leaveId = getIntent().getStringExtra("leaveId");
        // The name from the intent shows at once and is replaced by the student name when the
        // details arrive.
        tv_name.setText(getIntent().getStringExtra("leveName"));
        ll_back.setOnClickListener(this);
        findViewById(R.id.btn_agreeleve_agree).setOnClickListener(this);
        findViewById(R.id.btn_agreeleve_refuse).setOnClickListener(this);
    }

    @Override
    public void initData() {
        HttpClientUtil httpClientUtil = new HttpClientUtil(new OnGetResponseData() {
            @Override
            public void OnGetData(String result) {
                NoleveJson json = GsonUtils.jsonToBean(result, NoleveJson.class);
                // A missing level anywhere in the response counts as a failure. The fields then
                // keep their intent values, and the buttons are left as the layout defines them.
                if (json == null || json.getData() == null || json.getData().getLeave() == null) {
                    showToast("获取请假详情失败");
                    return;
                }
                NoleveJson.DataEntity.LeavesEntity leave = json.getData().getLeave();
                tv_name.setText(leave.getStudentName());
                tv_time.setText(leave.getTime());
                tv_reason.setText(leave.getReason());
                // isAgree 0 means not yet reviewed and 1 means agreed. Every other value is shown
                // as not agreed.
                tv_state.setText(leave.getIsAgree() == 0 ? "未批阅" : leave.getIsAgree() == 1 ? "同意" : "不同意");
                // Decisions can only be made on pending requests, so the buttons are hidden in any
                // other state.
                ll_buttons.setVisibility(leave.getIsAgree() == 0 ? View.VISIBLE : View.GONE);
            }
        });
        httpClientUtil.postRequest("https://app.example/zhyun_app/app/teacherGetLeaveInfo.html", params());
    }

    private Map<String, String> params() {
        // Builds a fresh map on each call, so decide can add isAgree without changing the map used
        // to fetch the details.
        Map<String, String> datas = new HashMap<>();
        datas.put("token", SPManager.getString(this, "token", ""));
        datas.put("leaveId", leaveId);
        return datas;
    }

    /**
     * 批假，isAgree 1 同意，2 不同意
     */
    private void decide(String isAgree) {
        HttpClientUtil httpClientUtil = new HttpClientUtil(new OnGetResponseData() {
            @Override
            public void OnGetData(String result) {
                Code code = GsonUtils.jsonToBean(result, Code.class);
                // A null parse result is treated as a network problem. Any non-200 result shows
                // the server's message and keeps the screen open.
                if (code == null) {
                    showToast("请检查网络");
                } else if (code.result == 200) {
                    showToast("操作成功");
                    finish();
                } else {
                    showToast(code.msg);
                }
            }
        });
        Map<String, String> datas = params();
        datas.put("isAgree", isAgree);
        httpClientUtil.postRequest("https://app.example/zhyun_app/app/teacherCheckLeave.html", datas);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_agreeleve_back:
                onBackPressed();
                break;
            case R.id.btn_agreeleve_agree:
                decide("1");
                break;
            case R.id.btn_agreeleve_refuse:
                decide("2");
                break;
            default:
                break;
        }
    }
}
