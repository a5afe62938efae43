/*
 * Shows one homework's details. The homework id arrives in the launching intent, initData posts it
 * with the stored token to the detail endpoint, and a successful response fills the content, start
 * time, end time, course and unread fields. Tapping the unread row passes the same id on to the
 * screen listing who has not read it.
 */
package cn.ixsario.ZHXY.ui.school.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixsario.ZHXY.R;
import cn.ixsario.ZHXY.interfaces.OnGetResponseData;
import cn.ixsario.ZHXY.manager.SPManager;
import cn.ixsario.ZHXY.ui.base.BaseActivity;
import cn.ixsario.ZHXY.ui.school.model.HonmworkInfoJson;
import cn.ixsario.ZHXY.util.GsonUtils;
import cn.ixsario.ZHXY.util.HttpClientUtil;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.Map;

/**
 * 作业详情
 *
 */
@ContentView(R.layout.activity_homeworkinfo)
public class HomeworkInfoActivity extends BaseActivity {
    @ViewInject(R.id.ll_homeworkbackInfo)
    private LinearLayout ll_homeworkbackInfo;
    @ViewInject(R.id.homewrokInfo_msg)
    private TextView homewrokInfo_msg;
    @ViewInject(R.id.start_homeworkInfo_time)
    private TextView start_homeworkInfo_time;
    @ViewInject(R.id.end_homeworkInfo_time)
    private TextView end_homeworkInfo_time;
    @ViewInject(R.id.rl_nodu)
    private RelativeLayout rl_nodu;
    /**
     * Id taken from the intent extra "homeworkId". It is used both for the detail request and when
     * opening the unread list, and it is null if the extra was not supplied.
     */
    private String homeworkId;
    @ViewInject(R.id.tv_kec)
    private TextView tv_kec;
    @ViewInject(R.id.tv_node)
    private TextView tv_node;


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_homeworkbackInfo:// 返回
                onBackPressed();
                break;
            case R.id.rl_nodu:// 未读人
                // Forwards the id under the same "homeworkId" key that this screen reads from its
                // own intent.
                Intent intent = new Intent(HomeworkInfoActivity.this, NoReadHomworkActivity.class);
                intent.putExtra("homeworkId", homeworkId);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void initView() {
        ll_homeworkbackInfo.setOnClickListener(this);
        homeworkId = getIntent().getStringExtra("homeworkId");
        rl_nodu.setOnClickListener(this);
    }

    @Override
    public void initData() {
        getHomeworkInfo();
    }

    /**
     * 作业详情
     */
    public void getHomeworkInfo() {
        HttpClientUtil httpClientUtil = new HttpClientUtil(new OnGetResponseData() {
            @Override
            public void OnGetData(String responsedata) {
                System.out.println("12345" + responsedata);
                // The views are filled only when the body is non-null, parses, and reports result
                // 200. Any other outcome leaves them empty and shows no message.
                if (responsedata != null) {
                    HonmworkInfoJson honmworkInfoJson = GsonUtils
                            .jsonToBean(responsedata, HonmworkInfoJson.class);
                    if (honmworkInfoJson != null) {
                        if (honmworkInfoJson.getResult() == 200) {
                            homewrokInfo_msg.setText(honmworkInfoJson.getData().getHomework().getContent());// 内容
                            start_homeworkInfo_time.setText(honmworkInfoJson.getData().getHomework().getStartTime());// 开始时间
                            end_homeworkInfo_time.setText(honmworkInfoJson.getData().getHomework().getEndTime());// 结束时间
                            tv_kec.setText(honmworkInfoJson.getData().getHomework().getCourseName());// 课程
                            tv_node.setText(honmworkInfoJson.getData().getHomework().getUnReadNum());// 未读

                        }
                    }

                }
            }
        });
        Map<String, String> datas = new HashMap<String, String>();
        // The token comes from preferences and defaults to an empty string; the id is sent as
        // given.
        datas.put("token", SPManager.getString(this, "token", ""));
        datas.put("homeworkId", homeworkId);

        // An exception thrown while sending is only printed, with no retry or message to the user.
        try {
            httpClientUtil.postRequest("https://app.campus.example/zhyun_app/app/homeworkDetail.html", datas);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
