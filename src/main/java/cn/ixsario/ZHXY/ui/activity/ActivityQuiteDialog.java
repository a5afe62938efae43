/*
 * Shows a confirm dialog for signing out. Tapping yes posts the saved token to the app server's
 * logout endpoint. Only when the server answers with result 200 does it sign out of the YWIMKit
 * login service, clear the stored token and open LoginActivity. Tapping no, or the area around the
 * dialog, just closes it through onBackPressed. The token and the IM kit are read once in initView
 * and shared by both logout steps, and the server call must succeed before the IM logout runs.
 */
package cn.ixsario.ZHXY.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.ixsario.ZHXY.MyApplication;
import cn.ixsario.ZHXY.R;
import cn.ixsario.ZHXY.bean.LogoutEntity;
import cn.ixsario.ZHXY.interfaces.OnGetResponseData;
import cn.ixsario.ZHXY.manager.SPManager;
import cn.ixsario.ZHXY.ui.base.BaseActivity;
import cn.ixsario.ZHXY.util.GsonUtils;
import cn.ixsario.ZHXY.util.HttpClientUtil;

import com.alibaba.mobileim.IYWLoginService;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.login.YWLoginState;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.Map;

@ContentView(R.layout.activity_quite_dialog)
public class ActivityQuiteDialog extends BaseActivity{
    ProgressDialog dialog = null;

    @ViewInject(R.id.ll_quite_dialog)
    private LinearLayout quite_item;//退出弹窗
    @ViewInject(R.id.ll_dialogstatus_yes)
    private LinearLayout quite_yes;//确定退出
    @ViewInject(R.id.ll_dialogstatus_no)
    private LinearLayout quite_no;//取消退出
    private String token;
    private Intent intent;
    private YWIMKit mIMKit;

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_quite_dialog:
                this.onBackPressed();
                break;
            case R.id.ll_dialogstatus_yes:
                logout();
                break;
            case R.id.ll_dialogstatus_no:
                this.onBackPressed();
                break;
        }
    }

    protected ProgressDialog dismiss() {
        return null;
    }

    @Override
    public void initView() {
        mIMKit=MyApplication.getInstance().getIMKit();
        // An empty string when no token was saved; it is still sent as-is to the server.
        token=SPManager.getString(this,"token","");
        // Listeners are attached only when the application holds an IM kit. Without one, none of
        // the three areas responds, which also keeps logout1 from calling getLoginService on a
        // null kit.
        if(mIMKit!=null) {
            quite_yes.setOnClickListener(this);
            quite_no.setOnClickListener(this);
            quite_item.setOnClickListener(this);
        }
    }

    @Override
    public void initData() {

    }



    //登出阿里百川
    public void logout1(){
        IYWLoginService mLoginService =mIMKit.getLoginService();
        // On success, the saved token is blanked, the auto-login state is set to idle, and
        // LoginActivity is started before this dialog finishes. On error, the token stays saved
        // and the dialog remains open.
        mLoginService.logout(new IWxCallback() {
            @Override
            public void onSuccess(Object... arg0) {
                Toast.makeText(MyApplication.getContext(),"退出成功",Toast.LENGTH_SHORT).show();
                MyApplication.getInstance().setAutoLoginState(YWLoginState.idle);
                SPManager.saveString(ActivityQuiteDialog.this,"token","");
                intent=new Intent(ActivityQuiteDialog.this,LoginActivity.class);
                startActivity(intent);
                finish();
            }
            @Override
            public void onProgress(int arg0) {
            }
            @Override
            public void onError(int arg0, String arg1) {
                Toast.makeText(MyApplication.getContext(),"退出失败,请重新登录",Toast.LENGTH_SHORT).show();

            }
        });
    }
    //登出学云平台后登出百川
    private void logout() {
        HttpClientUtil httpClientUtil =new HttpClientUtil(new OnGetResponseData() {
            @Override
            public void OnGetData(String result) {
                System.out.println("Logout--"+result);
                // There are three outcomes. A parsed reply with result 200 continues to logout1.
                // Any other code, or a reply Gson cannot parse, shows a toast and closes the
                // dialog. A null result only shows a toast and leaves the dialog open.
                if (result != null) {
                    LogoutEntity logout = GsonUtils.jsonToBean(result, LogoutEntity.class);
                    if (logout != null) {
                        if (logout.result == 200) {
                            logout1();
                        }else{
                            showToast("服务器异常，抢修中。");
                            onBackPressed();
                        }
                    } else {
                        showToast("请检查网络");
                        onBackPressed();
                    }

                }else{
                    showToast("服务器异常，抢修中。");

                }

            }
        });
        // Exceptions thrown while building or sending the request are only printed here.
        try {
            Map<String, String> datas = new HashMap<>();
            datas.put("token",token);
            httpClientUtil.postRequest("https://app.example/zhyun_app/app/loginout.html",datas);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
