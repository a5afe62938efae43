/*
 * Drives the login, forgot-password and logout screens through their own views against the local
 * school server that ServerTestCase starts for each test. Each case types into fields and clicks,
 * then checks the newest toast, the saved preferences or the intent of the next started activity,
 * building any activity opened from that intent. Checks made right after a click expect the app to
 * answer at once; waitForToast and waitForStart run the main looper until a later reply has
 * arrived.
 */
package cn.ixsario.ZHXY;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;

import cn.ixsario.ZHXY.manager.SPManager;
import cn.ixsario.ZHXY.ui.activity.ActivityQuiteDialog;
import cn.ixsario.ZHXY.ui.activity.ForgetPsdActivity;
import cn.ixsario.ZHXY.ui.activity.ForgetPsdSmsActivity;
import cn.ixsario.ZHXY.ui.activity.LoginActivity;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** Login, forgot password and logout through the real screens against the server stand-in. */
public class AccountTest extends ServerTestCase {

    @Test
    public void loginSavesTheSessionAndOpensMain() {
        MainActivity main = login("13800000001", "123456");
        // The stored session: user id, BCID and a non-empty token in preferences, with the IM
        // kit's user id set to that same BCID.
        assertEquals("T001", SPManager.getString(main, "userId", null));
        assertEquals("bc_t001", SPManager.getString(main, "BCID", null));
        assertFalse(SPManager.getString(main, "token", "").isEmpty());
        assertEquals("bc_t001", MyApplication.getInstance().getIMKit().getUserId());
    }

    @Test
    public void loginRefusesEachMistakeAndStays() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Each row is phone, password and expected toast; the one activity is reused, so each case
        // overwrites both fields first.
        String[][] cases = {{"", "1", "手机号不能为空"}, {"12800000001", "1", "手机号不正确"},
                {"13800000001", "", "密码不能为空"}};
        for (String[] c : cases) {
            type(login, R.id.et_user, c[0]);
            type(login, R.id.et_password, c[1]);
            click(login, R.id.btn_login);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // The last case left a known phone; a wrong password must bring a refusal and open no
        // screen.
        type(login, R.id.et_password, "654321");
        click(login, R.id.btn_login);
        waitForToast("用户名或者密码错误");
        assertNull(shadowOf(login).getNextStartedActivity());

        // A page that is no JSON, as a proxy or a maintenance page sends.
        HttpServer page = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Answers every path with 200 and an HTML body, so the request succeeds over HTTP but its
        // text is not JSON.
        page.createContext("/", exchange -> {
            byte[] html = "<html>系统维护中</html>".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, html.length);
            exchange.getResponseBody().write(html);
            exchange.close();
        });
        page.start();
        // Overrides the property ServerTestCase set; stopServer clears it after the test and the
        // next test sets it anew.
        System.setProperty("zhxy.server", "http://127.0.0.1:" + page.getAddress().getPort());
        click(login, R.id.btn_login);
        waitForToast("服务器异常-----");
        // 0 stops the server without waiting for exchanges still open.
        page.stop(0);
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void forgotPasswordSetsANewOneWithTheSmsCode() {
        ForgetPsdSmsActivity sms = Robolectric.buildActivity(ForgetPsdSmsActivity.class).setup().get();
        type(sms, R.id.et_forgetpsdsms_userphone, "13800000002");
        click(sms, R.id.btn_forgetpsdsms_getcode);
        waitForToast("验证码发送成功");
        Button getCode = sms.findViewById(R.id.btn_forgetpsdsms_getcode);
        // The resend countdown runs on the main looper, so the test waits until the button shows
        // it and stops being clickable.
        waitUntil(() -> getCode.getText().toString().endsWith("后重新发送") && !getCode.isClickable());

        // The code is read back from the line the server logged for this phone.
        type(sms, R.id.et_forgetpsdsms_code, sentCode("13800000002"));
        click(sms, R.id.rl_forgetpsdsms_next);
        Intent next = waitForStart(sms);
        assertEquals(ForgetPsdActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13800000002", next.getStringExtra("phoneNo"));

        // Built from the intent just checked, so the reset screen gets the phone that passed the
        // code check.
        ForgetPsdActivity reset = Robolectric.buildActivity(ForgetPsdActivity.class, next).setup().get();
        type(reset, R.id.et_forgetpsd_password, "654321");
        type(reset, R.id.et_forgetpsd_repassword, "654321");
        click(reset, R.id.btn_forgetpsd_ok);
        assertEquals(LoginActivity.class.getName(), waitForStart(reset).getComponent().getClassName());
        // Logging in with the new password shows the server stored it.
        login("13800000002", "654321");
    }

    @Test
    public void forgotPasswordRefusesUnknownPhonesWrongCodesAndUnlikePasswords() {
        ForgetPsdSmsActivity sms = Robolectric.buildActivity(ForgetPsdSmsActivity.class).setup().get();
        type(sms, R.id.et_forgetpsdsms_userphone, "13900000009");
        click(sms, R.id.btn_forgetpsdsms_getcode);
        waitForToast("该手机号未注册");
        type(sms, R.id.et_forgetpsdsms_userphone, "13800000002");
        // Codes of three digits or with a letter are refused right after the click; the
        // well-formed 1234 is refused only later, so it is waited for.
        String[][] codes = {{"123", "请输入4位验证码！"}, {"12a4", "请输入数字验证码！"}};
        for (String[] c : codes) {
            type(sms, R.id.et_forgetpsdsms_code, c[0]);
            click(sms, R.id.rl_forgetpsdsms_next);
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        type(sms, R.id.et_forgetpsdsms_code, "1234");
        click(sms, R.id.rl_forgetpsdsms_next);
        waitForToast("验证码不正确");

        // A reset screen opened with a phone but without a prior code check.
        Intent unverified = new Intent().putExtra("phoneNo", "13800000002");
        ForgetPsdActivity reset = Robolectric.buildActivity(ForgetPsdActivity.class, unverified).setup().get();
        // Empty and unequal passwords are refused right after the click; for equal ones the test
        // waits for the refusal of the unverified phone.
        click(reset, R.id.btn_forgetpsd_ok);
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        type(reset, R.id.et_forgetpsd_password, "654321");
        type(reset, R.id.et_forgetpsd_repassword, "654322");
        click(reset, R.id.btn_forgetpsd_ok);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        type(reset, R.id.et_forgetpsd_repassword, "654321");
        click(reset, R.id.btn_forgetpsd_ok);
        waitForToast("请先验证手机号");
    }

    @Test
    public void logoutPostsTheTokenClearsItAndOpensLogin() {
        MainActivity main = login("13800000001", "123456");
        // Back on the main screen starts the quit dialog rather than closing.
        main.onBackPressed();
        Intent quit = shadowOf(main).getNextStartedActivity();
        ActivityQuiteDialog dialog = Robolectric.buildActivity(ActivityQuiteDialog.class, quit).setup().get();
        click(dialog, R.id.ll_dialogstatus_yes);
        assertEquals(LoginActivity.class.getName(), waitForStart(dialog).getComponent().getClassName());
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        // An empty string rather than the null default shows the token was overwritten, not
        // removed.
        assertEquals("", SPManager.getString(dialog, "token", null));
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void quitDialogNoAndBackdropOnlyClose() {
        MainActivity main = login("13800000001", "123456");
        // The No button and the backdrop each only finish the dialog: nothing starts and the token
        // survives.
        for (int id : new int[] {R.id.ll_dialogstatus_no, R.id.ll_quite_dialog}) {
            ActivityQuiteDialog dialog = Robolectric.buildActivity(ActivityQuiteDialog.class).setup().get();
            click(dialog, id);
            assertTrue(dialog.isFinishing());
            assertNull(shadowOf(dialog).getNextStartedActivity());
        }
        assertFalse(SPManager.getString(main, "token", "").isEmpty());
    }

    /** The code the server stand-in printed for this phone. */
    private String sentCode(String phone) {
        // The last matching line wins, so a repeated request reads the newest code; get throws
        // when none was logged.
        String line = server.log.stream().filter(l -> l.startsWith("验证码 " + phone)).reduce((a, b) -> b).get();
        // The code is the text after the line's last space.
        return line.substring(line.lastIndexOf(' ') + 1);
    }
}
