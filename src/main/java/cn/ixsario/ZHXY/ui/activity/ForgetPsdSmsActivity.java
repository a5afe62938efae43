/*
 * Lets a user who forgot the password prove, by SMS code, that they hold a phone number, then
 * moves on to ForgetPsdActivity. The get-code button checks the number and asks the server whether
 * it exists. Only then is an SMS requested, and a 30-second countdown locks the button. The next
 * button checks a 4-digit code with the server and, on success, passes the number to the next
 * screen. The phone field is shared state: onClick writes it, and the existence-check callback
 * reads it to request the SMS.
 */
package cn.ixsario.ZHXY.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.ixsario.ZHXY.R;
import cn.ixsario.ZHXY.interfaces.OnGetResponseData;
import cn.ixsario.ZHXY.jsonbean.BaseBean;
import cn.ixsario.ZHXY.jsonbean.Code;
import cn.ixsario.ZHXY.util.GsonUtils;
import cn.ixsario.ZHXY.util.HttpClientUtil;
import cn.ixsario.ZHXY.util.NetWorkUtil;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * 修改密码界面—发送并验证验证码
 * 
 */
@ContentView(R.layout.activity_forgetpsd_sms)
public class ForgetPsdSmsActivity extends Activity implements View.OnClickListener {

	@ViewInject(R.id.btn_forgetpsdsms_getcode)
	private Button btn_forgetpsdsms_getcode;// 获取验证码
	@ViewInject(R.id.ll_forgetpsdsmsback)
	private LinearLayout ll_forgetpsdsmsback;// 返回

	@ViewInject(R.id.et_forgetpsdsms_userphone)
	private EditText et_forgetpsdsms_userphone;// 手机号码
	@ViewInject(R.id.et_forgetpsdsms_code)
	private EditText et_forgetpsdsms_code;// 验证码
	@ViewInject(R.id.rl_forgetpsdsms_next)
	private RelativeLayout rl_forgetpsdsms_next;// 下一步

	/**
	 * Kept so the TimeCount inner class can read colour resources.
	 */
	private Context ct;
	/**
	 * Created once in initView with 30 s total and 1 s steps; started only after the server
	 * confirms an SMS was sent, and cancelled in onDestroy.
	 */
	private TimeCount time;

	/**
	 * Written by both click branches from the text field; the existence-check callback reads it,
	 * so it must be set before idexistence runs.
	 */
	private String phone;
	private String code;
	private String token;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 设置为无标题的activity
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 初始化当前activity中的注解对象
		ViewUtils.inject(this);

		ct = this;
		initView();
		initData();

	}

	private void initView() {
		time = new TimeCount(30 * 1000, 1000);

		btn_forgetpsdsms_getcode.setOnClickListener(this);
		rl_forgetpsdsms_next.setOnClickListener(this);
		ll_forgetpsdsmsback.setOnClickListener(this);
	}

	private void initData() {
		// A number passed in under the "phoneno" extra fills the field; an empty or absent extra
		// leaves the field for the user to type.
		phone = getIntent().getStringExtra("phoneno");
		if (!TextUtils.isEmpty(phone)) {
			et_forgetpsdsms_userphone.setText(phone);
		}
	}

	@Override
	protected void onDestroy() {
		// Stops pending ticks so they no longer update the button once the activity is destroyed.
		time.cancel();
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_forgetpsdsmsback:
			onBackPressed();

			break;
		case R.id.rl_forgetpsdsms_next:
			// Both values are trimmed, so spaces around the input never fail the length checks.
			code = et_forgetpsdsms_code.getText().toString().trim();
			phone = et_forgetpsdsms_userphone.getText().toString().trim();
			// An empty phone does nothing and shows no message; a bad code is reported by
			// isCodeNO's own toast.
			if (!TextUtils.isEmpty(phone)) {
				if (NetWorkUtil.isNetWork(this)) {
					if (isCodeNO(code)) {
						// 验证验证码是否正确
						validateVerificationCode(phone, code);

					}
				} else {
					Toast.makeText(this, "网络不可用", Toast.LENGTH_SHORT).show();
				}

			}
			break;
		case R.id.btn_forgetpsdsms_getcode:
			phone = et_forgetpsdsms_userphone.getText().toString().trim();
			// With no network or an empty field nothing happens; a wrong length gets isMobileNO's
			// toast and then this one too, while 11 characters with a non-digit get only this
			// toast.
			if (NetWorkUtil.isNetWork(this) && !TextUtils.isEmpty(phone)) {
				if (isMobileNO(phone)) {
					// Starts the chain idexistence then sendVerificationCode, so an SMS is only
					// requested for a number the server reports as existing.
					idexistence(phone);
				} else {
					Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 判断手机号是否存在
	 * 
	 */
	private void idexistence(String phoneNo) {
		HttpClientUtil h = new HttpClientUtil(new OnGetResponseData() {

			@Override
			public void OnGetData(String result) {
				Log.e("idexistence", result + "11111");

				// 解析手机号是否存在的数据
				BaseBean code = GsonUtils.jsonToBean(result, BaseBean.class);
				// Null means the response did not parse as a BaseBean.
				if (code == null) {
					Toast.makeText(ForgetPsdSmsActivity.this, "服务器异常",
							Toast.LENGTH_SHORT).show();
				} else {
					// Result 200 means the number is registered; any other result shows the
					// server's msg text and no SMS is sent.
					if (code.result == 200) {
						// Passes the phone field rather than phoneNo; both hold the number from
						// the click that started this request unless the user clicks again
						// meanwhile.
						sendVerificationCode(phone);
					} else {
						Toast.makeText(ForgetPsdSmsActivity.this, code.msg,
								Toast.LENGTH_SHORT).show();
					}
				}

			}
		});

		try {
			final String url = "https://app.campus.example/zhyun_app/app/checkMobile.html";
			Map<String, String> postdatas = new HashMap<String, String>();
			postdatas.put("phone", phoneNo);
			// An exception while sending is only printed, with no toast shown.
			h.postRequest(url, postdatas);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 验证验证码是否正确
	 * 
	 * @param phoneNo
	 * @param code
	 */
	private void validateVerificationCode(final String phoneNo, String code) {
		HttpClientUtil h = new HttpClientUtil(new OnGetResponseData() {

			@Override
			public void OnGetData(String result) {

				// 解析验证码是否正确的数据
				Code code = GsonUtils.jsonToBean(result, Code.class);
				if (code == null) {
					Toast.makeText(ForgetPsdSmsActivity.this, "服务器异常",
							Toast.LENGTH_SHORT).show();
				} else {
					// 200 means the code matched: the number moves on under the "phoneNo" extra
					// and this screen is finished so Back skips it; any other result is reported
					// as a wrong code.
					if (code.result == 200) {
						Intent intent = new Intent(ForgetPsdSmsActivity.this,
								ForgetPsdActivity.class);
						intent.putExtra("phoneNo", phoneNo);
						startActivity(intent);
						finish();
					} else {
						Toast.makeText(ForgetPsdSmsActivity.this, "验证码不正确",
								Toast.LENGTH_SHORT).show();
					}
				}

			}
		});

		try {
			final String url = "https://app.campus.example/zhyun_app/app/checkTelCode.html";
			Map<String, String> postdatas = new HashMap<String, String>();
			// Field names differ between endpoints: checkMobile takes "phone", while checkTelCode
			// and postMessage take "contact".
			postdatas.put("contact", phoneNo);
			postdatas.put("code", code);
			h.postRequest(url, postdatas);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 发送验证码
	 * 
	 * @param phoneNo
	 */
	private void sendVerificationCode(final String phoneNo) {
		HttpClientUtil h = new HttpClientUtil(new OnGetResponseData() {

			@Override
			public void OnGetData(String result) {

				// 解析验证码是否发送成功的数据
				Code code = GsonUtils.jsonToBean(result, Code.class);
				if (code == null) {
					Toast.makeText(ForgetPsdSmsActivity.this, "服务器异常，请重新发送验证码",
							Toast.LENGTH_SHORT).show();
				} else {
					// The countdown starts only on result 200; any other parsed result shows
					// nothing and leaves the button clickable.
					if (code.result == 200) {
						Toast.makeText(ForgetPsdSmsActivity.this, "验证码发送成功",
								Toast.LENGTH_SHORT).show();
						time.start();
					}
				}

			}
		});

		try {
			final String url = "https://app.campus.example/zhyun_app/app/postMessage.html";
			Map<String, String> postdatas = new HashMap<String, String>();
			postdatas.put("contact", phoneNo);
			h.postRequest(url, postdatas);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/** 判断电话号码是否匹配 */
	private boolean isMobileNO(String mobiles) {
		boolean isTel = true;
		// Valid only when exactly 11 characters, all digits: a 10-character input fails with a
		// toast here, while 11 characters containing a letter return false with no toast here.
		if (mobiles.length() == 11) {
			for (int i = 0; i < mobiles.length(); i++) {
				char ch = mobiles.charAt(i);
				if (!Character.isDigit(ch)) {
					isTel = false;
					return isTel;
				}
			}
		} else {
			isTel = false;
			Toast.makeText(this, "请输入11位正确的手机号码！", Toast.LENGTH_SHORT)
					.show();
		}
		return isTel;
	}

	private boolean isCodeNO(String code) {
		boolean isCode = true;
		// Accepts exactly four digits, such as "0427"; "12a4" fails at the third character and
		// "123" fails the length check, each with its own toast.
		if (code.length() == 4) {
			for (int i = 0; i < code.length(); i++) {
				char ch = code.charAt(i);
				if (!Character.isDigit(ch)) {
					isCode = false;// 非数字验证码
					Toast.makeText(ForgetPsdSmsActivity.this, "请输入数字验证码！",
							Toast.LENGTH_SHORT).show();
					return isCode;
				}
			}
		} else {
			isCode = false;// 非4位验证码
			Toast.makeText(ForgetPsdSmsActivity.this, "请输入4位验证码！",
					Toast.LENGTH_SHORT).show();
		}

		return isCode;
	}

	/* 定义一个倒计时的内部类 */
	class TimeCount extends CountDownTimer {

		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			btn_forgetpsdsms_getcode.setText("重新获取验证码");
			btn_forgetpsdsms_getcode.setTextColor(ct.getResources().getColor(
					R.color.white));
			// Once the 30 seconds are up, the button can request a new code.
			btn_forgetpsdsms_getcode.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			// Integer division truncates: with 29400 ms left the label shows (29).
			btn_forgetpsdsms_getcode.setClickable(false);
			btn_forgetpsdsms_getcode.setText("(" + millisUntilFinished / 1000
					+ ")后重新发送");
			btn_forgetpsdsms_getcode.setTextColor(ct.getResources().getColor(
					R.color.gray));
		}
	}
}
