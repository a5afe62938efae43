/*
 * Shows the user's new-message notifications in a list. initView binds an empty list to
 * NewMsgAdapter, and initData then calls getData. getData POSTs the stored token to the
 * message-list endpoint and parses the reply with Gson. When the result is 200 and the messages
 * are not empty, it passes them to the adapter. The ll_msg bar works as a back button.
 */
package cn.ixsario.ZHXY.ui.find.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import cn.ixsario.ZHXY.R;
import cn.ixsario.ZHXY.interfaces.OnGetResponseData;
import cn.ixsario.ZHXY.manager.SPManager;
import cn.ixsario.ZHXY.ui.base.BaseActivity;
import cn.ixsario.ZHXY.ui.find.adapter.NewMsgAdapter;
import cn.ixsario.ZHXY.ui.school.model.NewMsgInfoJson;
import cn.ixsario.ZHXY.util.GsonUtils;
import cn.ixsario.ZHXY.util.HttpClientUtil;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新消息通知
 */
@ContentView(R.layout.activity_newmsg)
public class NewMsgActivity extends BaseActivity {

    @ViewInject(R.id.ll_msg)
    private LinearLayout ll_msg;

    @ViewInject(R.id.msg_listview)
    private ListView msg_listview;

    /**
     * Replaced by the server's list on each successful load with messages.
     */
    private List<NewMsgInfoJson.DataEntity.MessagesEntity> list;
    private NewMsgAdapter newMsgAdapter;

    @Override
    public void onClick(View v) {
        // Only ll_msg is handled; it acts like the system back key.
        switch (v.getId()){
            case R.id.ll_msg:
                onBackPressed();
                break;
        }
    }

    /**
     * 获取服务器数据
     */
    private void getData(){
        HttpClientUtil httpClientUtil = new HttpClientUtil(new OnGetResponseData() {
            @Override
            public void OnGetData(String result) {
                System.out.println("----"+result);
                if (result != null){
                    // jsonToBean returning null is treated as a server error.
                    NewMsgInfoJson info = GsonUtils.jsonToBean(result,NewMsgInfoJson.class);
                    if (info != null){
                        // A non-200 result or an empty message list keeps the current list and
                        // shows no toast.
                        if (info.getResult() == 200){
                            if (info.getData().getMessages().size() > 0){
                                list = info.getData().getMessages();
                                newMsgAdapter.upDateRes(list);
                            }
                        }
                    }else {
                        showToast("服务器异常");
                    }
                }else {
                    showToast("服务器异常");
                }
            }
        });
        String url = "https://app.school-portal.example/zhyun_app/app/getMessageList.html";
        Map<String,String> datas = new HashMap<String, String>();
        // Unlike the post screen, a missing token is sent as an empty string.
        datas.put("token",SPManager.getString(NewMsgActivity.this,"token",""));

        try {
            httpClientUtil.postRequest(url,datas);
        } catch (Exception e) {
            e.printStackTrace();
            // A failure to send the request is reported directly with Toast rather than showToast.
            Toast.makeText(this,"服务器异常",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void initView() {
        ll_msg.setOnClickListener(this);
        list = new ArrayList<>();
        // The callback in getData uses this adapter, so it must exist before a reply arrives.
        newMsgAdapter = new NewMsgAdapter(this,list);
        msg_listview.setAdapter(newMsgAdapter);
    }

    @Override
    public void initData() {
        getData();
    }
}
