/*
 * Lets the user set a new password for the phone number passed in the launching intent under
 * "phoneNo". The confirm button requires a non-empty password that equals its confirmation; only
 * then does resetPassword post the phone number and password to the server. A result of 200
 * returns to the login screen and closes this one. Any other code shows the server's message, and
 * a null parse result shows a server error.
 */
package cn.ixsario.ZHXY.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.ixsario.ZHXY.R;
import cn.ixsario.ZHXY.interfaces.OnGetResponseData;
import cn.ixsario.ZHXY.jsonbean.BaseBean;
import cn.ixsario.ZHXY.ui.base.BaseActivity;
import cn.ixsario.ZHXY.util.GsonUtils;
import cn.ixsario.ZHXY.util.HttpClientUtil;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改密码界面—设置新密码
 */
@ContentView(R.layout.activity_forgetpsd)
public class ForgetPsdActivity extends BaseActivity {
	@ViewInject(R.id.ll_forgetpsdback)
	private LinearLayout ll_forgetpsdback;// 返回
	@ViewInject(R.id.et_forgetpsd_password)
	private EditText et_forgetpsd_password;// 新密码
	@ViewInject(R.id.et_forgetpsd_repassword)
	private EditText et_forgetpsd_repassword;// 确认密码
	@ViewInject(R.id.btn_forgetpsd_ok)
	private Button btn_forgetpsd_ok;// 确定

	private String phoneNo;

	@Override
	public void initView() {
		ll_forgetpsdback.setOnClickListener(this);
		btn_forgetpsd_ok.setOnClickListener(this);
	}

	@Override
	public void initData() {
		// Read once at creation and reused for every submit attempt.
		phoneNo = getIntent().getStringExtra("phoneNo");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_forgetpsdback:
			onBackPressed();
			break;
		case R.id.btn_forgetpsd_ok:
			// Both fields are trimmed before they are compared, so leading or trailing spaces
			// never cause a mismatch and are never sent.
			String password = et_forgetpsd_password.getText().toString().trim();
			if (TextUtils.isEmpty(password)) {
				showToast("密码不能为空");
			} else if (!password.equals(et_forgetpsd_repassword.getText().toString().trim())) {
				showToast("两次输入的密码不一致");
			} else {
				resetPassword(password);
			}
			break;
		default:
			break;
		}
	}

	/** 提交新密码 */
	private void resetPassword(String password) {
		HttpClientUtil h = new HttpClientUtil(new OnGetResponseData() {
			@Override
			public void OnGetData(String result) {
				BaseBean bean = GsonUtils.jsonToBean(result, BaseBean.class);
				if (bean == null) {
					showToast("服务器异常");
				} else if (bean.result == 200) {
					showToast("密码修改成功");
					Intent intent = new Intent(ForgetPsdActivity.this, LoginActivity.class);
					// CLEAR_TOP returns to an existing login screen in the back stack and removes
					// the screens above it, so Back cannot return to the reset flow.
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					finish();
				} else {
					showToast(bean.msg);
				}
			}
		});
		Map<String, String> datas = new HashMap<String, String>();
		datas.put("phone", phoneNo);
		datas.put("password", password);
		h.postRequest("https://app.campus.example/zhyun_app/app/resetPassword.html", datas);
	}
}
