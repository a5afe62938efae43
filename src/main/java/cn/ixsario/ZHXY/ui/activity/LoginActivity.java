/*
 * Signs a user in with phone number and password, then logs into the messaging service with
 * credentials the server returns, and opens MainActivity. The login button checks the network and
 * the input, shows a progress dialog and posts to the login endpoint. On result 200 the session
 * values are stored in SPManager, and LoginBC runs the second login; its callbacks close the
 * dialog and either move to MainActivity or show the error. Each failure path of the first request
 * closes the dialog itself.
 */
package cn.ixsario.ZHXY.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.ixsario.ZHXY.MainActivity;
import cn.ixsario.ZHXY.MyApplication;
import cn.ixsario.ZHXY.R;
import cn.ixsario.ZHXY.bean.LoginEntity;
import cn.ixsario.ZHXY.interfaces.OnGetResponseData;
import cn.ixsario.ZHXY.jsonbean.BaseJson;
import cn.ixsario.ZHXY.manager.AppManager;
import cn.ixsario.ZHXY.manager.SPManager;
import cn.ixsario.ZHXY.ui.base.BaseActivity;
import cn.ixsario.ZHXY.util.GsonUtils;
import cn.ixsario.ZHXY.util.HttpClientUtil;
import cn.ixsario.ZHXY.util.NetWorkUtil;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

/**
 * 登录界面
 */
@ContentView(R.layout.activity_login)
public class LoginActivity extends BaseActivity implements View.OnClickListener {
	@ViewInject(R.id.et_user)
	private EditText et_user;// 用户名
	@ViewInject(R.id.et_password)
	private EditText et_password;// 密码
	@ViewInject(R.id.tv_forgetpsd)
	private TextView tv_forgetpsd;// 忘记密码
	@ViewInject(R.id.btn_login)
	private Button btn_login;// 登录按钮

	private static Boolean isQuit = false;
	public static final String AUTO_LOGIN_STATE_ACTION = "com.openim.autoLoginStateActionn";

	/**
	 * Kept in a field because the response callback saves it to SPManager after the request
	 * completes.
	 */
	private String mobile = "";
	private String password;
	private MyApplication myApplication;
	
	Timer timer = new Timer();
	/**
	 * Set in loadLogin just before the request; every callback path dismisses it, so it must exist
	 * before BDLogin runs.
	 */
	ProgressDialog dialog = null; 

	@Override
	public void initView() {
		myApplication = MyApplication.getInstance();
		btn_login = (Button) findViewById(R.id.btn_login);
		btn_login.setOnClickListener(this);
		tv_forgetpsd.setOnClickListener(this);
	}

	@Override
	public void initData() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.btn_login:
			// 登录按钮
			if (NetWorkUtil.isNetWork(getApplicationContext())) {
				// Input is validated inside loadLogin, and only after the network check passes.
				loadLogin();
			} else {
				Toast.makeText(this, "当前网络不可用", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.tv_forgetpsd:
			// 忘记密码
			Intent intent = new Intent(LoginActivity.this, ForgetPsdSmsActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	private void loadLogin() {
		mobile = et_user.getText().toString().trim();
		password = et_password.getText().toString().trim();

		// Checks run in order: empty phone, phone pattern, empty password; only the first failure
		// is shown, and no dialog or request is started.
		if (TextUtils.isEmpty(mobile)) {
			Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
		} else if (!isMobileNO(mobile)) {
			Toast.makeText(this, "手机号不正确", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(password)) {
			Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
		} else {
			dialog = ProgressDialog.show(this,null,"正在登陆..");
			BDLogin();
		}
	}

	/** 账号登录 */
	private void BDLogin() {
		HttpClientUtil httpClientUtil = new HttpClientUtil(
				new OnGetResponseData() {

					@Override
					public void OnGetData(String result) {
						// An empty response body is treated as a server error.
						if (!TextUtils.isEmpty(result)) {
							LoginEntity loginjson = GsonUtils.jsonToBean(result, LoginEntity.class);
							if (loginjson != null) {
								// On 200 the dialog stays open; LoginBC's callbacks close it
								// instead.
								if (loginjson.result == 200) {
									// 200请求成功
									SPManager.saveString(LoginActivity.this, "mobile", mobile);
									SPManager.saveString(LoginActivity.this, "token", loginjson.data.token);
									SPManager.saveString(LoginActivity.this, "userId", loginjson.data.id);
									SPManager.saveString(LoginActivity.this, "token", loginjson.data.token);
									SPManager.saveString(LoginActivity.this, "BCID", loginjson.data.bcId);
									// The second login uses bcId as its user id and the password
									// from the response, not the one typed.
									LoginBC(loginjson.data.bcId,loginjson.data.password);
								} else if (loginjson.result == 501) {
									// 501 用户密码错误
									dialog.dismiss();
									Toast.makeText(LoginActivity.this,"用户名或者密码错误", Toast.LENGTH_SHORT).show();
								} else {
									// 其他 服务器异常
									dialog.dismiss();
									Toast.makeText(LoginActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
								}
							} else {
								// When the body does not parse as LoginEntity, it is read again as
								// BaseJson so a 500 or 501 result can still be told apart;
								// anything else gets a generic error.
								BaseJson baseJson = GsonUtils.jsonToBean(result, BaseJson.class);
								if (baseJson != null && baseJson.result == 500) {
									// 服务器异常
									dialog.dismiss();
									Toast.makeText(LoginActivity.this, "服务器异常*****", Toast.LENGTH_SHORT).show();
								} else if (baseJson != null && baseJson.result == 501) {
									// 用户密码错误
									dialog.dismiss();
									Toast.makeText(LoginActivity.this,"用户名或者密码错误", Toast.LENGTH_SHORT).show();
								} else {
									dialog.dismiss();
									Toast.makeText(LoginActivity.this, "服务器异常-----", Toast.LENGTH_SHORT).show();
								}
							}
						} else {
							dialog.dismiss();
							Toast.makeText(LoginActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
						}

					}
				});

		Map<String, String> datas = new HashMap<String, String>();
		datas.put("phone", mobile);
		datas.put("password", password);
		try {
			String url = "https://app.campus.example/zhyun_app/app/login.html";
			httpClientUtil.postRequest(url, datas);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		timer.cancel();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back exits through AppManager instead of returning to a previous screen; false is
		// returned for every key, so no key is marked as handled here.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AppManager.getAppManager().AppExit(this);
		}
		return false;
	}

	public static boolean isMobileNO(String mobiles) {
		// For example "13000000000" passes, "12000000000" fails on the second digit, and a
		// 10-digit number fails on length, since matches() needs the whole string to fit.
		String telRegex = "[1][3578]\\d{9}";// "[1]"代表第1位为数字1，"[3578]"代表第二位可以为3、5、7、8中的一个，"\\d{9}"
											// 代表后面是可以是0～9的数字，有9位。
		if (TextUtils.isEmpty(mobiles))
			return false;
		else
			return mobiles.matches(telRegex);
	}
	
	
	private void LoginBC(String userid, String password){
		// Any existing messaging session is logged out first, then a new login starts with the
		// given credentials.
		myApplication.loginOut_Sample();
		myApplication.login_Sample(userid, password, "YOUR_APP_KEY",
				new IWxCallback() {
					@Override
					public void onSuccess(Object... arg0)// 登录成功
					{
						System.out.println("*****************3");
						// finish() removes this screen, so Back from MainActivity does not return
						// to login.
						Intent intent = new Intent(LoginActivity.this,MainActivity.class);
						startActivity(intent);
						finish();
						dialog.dismiss();
					}
					@Override
					public void onProgress(int arg0)// 登录中
					{
						System.out.println("*****************1"+arg0);
					}
					@Override
					public void onError(int arg0, String arg1)// 登录失败
					{
						Toast.makeText(LoginActivity.this, "登录失败：" + arg1, Toast.LENGTH_SHORT).show();
						System.out.println("*****************2");
						dialog.dismiss();
					}
				});

	}
	
	
	

}
