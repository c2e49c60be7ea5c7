/*
 * Drives the login screens from LaunchActivity against the test server and checks both what the
 * screens show and what the server's Store holds: tokens, users, captcha and SMS codes.
 * startToLogin starts the server before a fresh process and follows the launch screen to the login
 * screen, and TestApp.loginToMain goes straight to MainActivity. Each test types into the screens,
 * taps buttons and follows the next activity with next, or waits for a toast text with
 * waitForToast. For the SMS flows a test reads the captcha and SMS codes the Store issued and
 * types them back in, calling settle after each request so its answer has arrived before typing.
 */
package com.zalbenor.business.login;

import static com.zalbenor.business.TestApp.ACCOUNT;
import static com.zalbenor.business.TestApp.PASSWORD;
import static com.zalbenor.business.TestApp.next;
import static com.zalbenor.business.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.frame.core.shared.TokenShared;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zalbenor.business.R;
import com.zalbenor.business.TestApp;
import com.zalbenor.business.ui.launchUI.LaunchActivity;
import com.zalbenor.business.ui.loginUI.LoginActivity;
import com.zalbenor.business.ui.loginUI.ReLoginActivity;
import com.zalbenor.business.ui.mainUI.MainActivity;
import com.zalbenor.business.ui.userUI.MerchantActivity;
import com.zalbenor.business.ui.userUI.UserInfoActivity;
import com.zalbenor.business.ui.userUI.password.ChangePasswordActivity;
import com.zalbenor.business.ui.userUI.password.ForgotPasswordActivity;
import com.zalbenor.business.ui.webUI.WebActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.server.Store;

/**
 * Log in from the program's start through the stand-in server, re-login when the token
 * has expired, change of password.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @After
    public void settle() {
        TestApp.settle();
    }

    /** The seed owner's phone. */
    private static final String PHONE = "13800000000";

    private static void waitForToast(String text) {
        // The expected text is the receiver of equals, so the poll does not throw while no toast
        // has been shown yet.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A later start with no token: the login screen. */
    private static LoginActivity startToLogin() {
        // The server is started before freshProcess, so the new process starts with the server
        // already running.
        TestApp.server();
        TestApp.freshProcess();
        TestApp.returningUser();
        Robolectric.buildActivity(LaunchActivity.class).setup();
        return next(LoginActivity.class);
    }

    @Test
    public void screenAndServerRefuseBadLogins() {
        LoginActivity login = startToLogin();
        // the screen's own check: no account typed
        TestApp.typeLogin(login, "", PASSWORD);
        waitForToast("账号不能为空");
        // the server's answer to a wrong password is shown, and the user stays on the login screen
        TestApp.typeLogin(login, ACCOUNT, "wrong-1");
        waitForToast("账号或密码错误");
        // After the server refuses the password the login screen stays open, no token is stored
        // and no other screen is started.
        assertFalse(login.isFinishing());
        assertTrue(TokenShared.getInstance().getToken().isEmpty());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void rightPasswordWithPaidPackageOpensMainWithToken() {
        Store store = TestApp.server().store();
        TestApp.loginToMain();
        String token = TokenShared.getInstance().getToken();
        assertFalse(token.isEmpty());
        // The Store maps the token the app saved back to a user, whose username must be the
        // account typed in.
        assertEquals(ACCOUNT, store.userOfToken(token).get("username").getAsString());
    }

    @Test
    public void withoutPaidPackageLoginOpensContactPage() {
        LoginActivity login = startToLogin();
        TestApp.typeLogin(login, ACCOUNT, PASSWORD);
        // The seed merchant has no paid package, so the login opens the contact web page, and the
        // login screen stays under it.
        WebActivity web = next(WebActivity.class);
        assertEquals("contact", web.getIntent().getStringExtra("url"));
        assertFalse(login.isFinishing());
    }

    @Test
    public void expiredTokenOnALaterRequestBringsUpReLogin() {
        Store store = TestApp.server().store();
        MainActivity main = TestApp.loginToMain();
        // The server forgets the token while the app still holds it, so the app's next
        // authenticated request is refused.
        store.dropToken(TokenShared.getInstance().getToken());
        // the personal tab's merchant page asks the server for the merchant
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_personal);
        // The personal tab's views are inflated after the tab is selected, so the test waits for
        // the link before clicking it.
        waitFor(() -> main.findViewById(R.id.tv_goto_business) != null);
        main.findViewById(R.id.tv_goto_business).performClick();
        next(MerchantActivity.class);
        // The merchant screen's request is refused, and the app answers by opening ReLoginActivity
        // over it.
        ReLoginActivity reLogin = next(ReLoginActivity.class);
        reLogin.findViewById(R.id.tv_submit).performClick();
        assertNotNull(next(LoginActivity.class));
    }

    @Test
    public void changedPasswordLogsInAndTheOldOneIsRefused() {
        MainActivity main = TestApp.loginToMain();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_personal);
        waitFor(() -> main.findViewById(R.id.ll_user_info) != null);
        main.findViewById(R.id.ll_user_info).performClick();
        UserInfoActivity info = next(UserInfoActivity.class);
        info.findViewById(R.id.rl_03).performClick();
        ChangePasswordActivity change = next(ChangePasswordActivity.class);
        waitFor(() -> change.findViewById(R.id.old_password_et) != null);
        ((EditText) change.findViewById(R.id.old_password_et)).setText(PASSWORD);
        ((EditText) change.findViewById(R.id.new_password_et)).setText("newpass99");
        // the screen's own check: the two new passwords differ
        ((EditText) change.findViewById(R.id.new_password_verify_et)).setText("newpass98");
        change.findViewById(R.id.change_password_bt).performClick();
        // This toast comes from the screen itself, because the two new passwords differ.
        waitForToast("两次输入新密码不同，请重新输入");
        ((EditText) change.findViewById(R.id.new_password_verify_et)).setText("newpass99");
        change.findViewById(R.id.change_password_bt).performClick();
        waitForToast("修改密码成功");
        // A successful change closes the change screen.
        assertTrue(change.isFinishing());

        // log out from the profile screen, then log in again
        info.findViewById(R.id.tv_login_out).performClick();
        // Logging out asks for confirmation first; btn_02 of the latest dialog confirms.
        TestApp.dialog().findViewById(R.id.btn_02).performClick();
        LoginActivity login = next(LoginActivity.class);
        TestApp.typeLogin(login, ACCOUNT, PASSWORD);
        // The old password is now refused by the server, and only the new one reaches
        // MainActivity.
        waitForToast("账号或密码错误");
        TestApp.typeLogin(login, ACCOUNT, "newpass99");
        assertNotNull(next(MainActivity.class));
    }

    @Test
    public void passwordIsChangedAfterTheScreenIsMadeAnew() {
        MainActivity main = TestApp.loginToMain();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_personal);
        waitFor(() -> main.findViewById(R.id.ll_user_info) != null);
        main.findViewById(R.id.ll_user_info).performClick();
        next(UserInfoActivity.class).findViewById(R.id.rl_03).performClick();
        Intent[] intent = new Intent[1];
        // The started intent is captured so the activity can be built under a controller that can
        // recreate it.
        waitFor(() -> (intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        ActivityController<ChangePasswordActivity> controller = Robolectric.buildActivity(ChangePasswordActivity.class, intent[0]).setup();
        // a turn of the screen makes the activity anew, and the pager brings back its pages
        controller.recreate();
        ChangePasswordActivity change = controller.get();
        waitFor(() -> change.findViewById(R.id.old_password_et) != null);
        ((EditText) change.findViewById(R.id.old_password_et)).setText(PASSWORD);
        ((EditText) change.findViewById(R.id.new_password_et)).setText("newpass77");
        ((EditText) change.findViewById(R.id.new_password_verify_et)).setText("newpass77");
        change.findViewById(R.id.change_password_bt).performClick();
        waitForToast("修改密码成功");
        assertTrue(change.isFinishing());
    }

    @Test
    public void phoneLoginWithPictureAndSmsCode() {
        LoginActivity login = startToLogin();
        Store store = TestApp.store();
        // The paid package is set here so that the phone login reaches MainActivity instead of the
        // contact page.
        store.setServicePackage(TestApp.PAID_PACKAGE, 365);
        login.findViewById(R.id.phone_login_tv).performClick();
        // Switching to phone login fetches a captcha picture; the wait ends once the Store has
        // issued a code.
        waitFor(() -> store.lastCaptchaCode() != null);
        // settle lets the captcha answer finish before the fields are filled in.
        TestApp.settle();
        ((EditText) login.findViewById(R.id.et_01)).setText(PHONE);
        ((EditText) login.findViewById(R.id.pic_code_et)).setText(store.lastCaptchaCode());
        login.findViewById(R.id.verificode_bt).performClick();
        // A code is sent by SMS only if the captcha code matches; the Store keeps it by phone
        // number.
        waitFor(() -> store.smsCode(PHONE) != null);
        TestApp.settle();
        ((EditText) login.findViewById(R.id.et_03)).setText(store.smsCode(PHONE));
        ((CheckBox) login.findViewById(R.id.cb_xieyi)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
        assertNotNull(next(MainActivity.class));
        // The token belongs to the user with this phone, so the phone login found the seed owner.
        assertEquals(PHONE, store.userOfToken(TokenShared.getInstance().getToken()).get("phone").getAsString());
    }

    @Test
    public void forgottenPasswordIsResetBySmsCode() {
        LoginActivity login = startToLogin();
        Store store = TestApp.store();
        store.setServicePackage(TestApp.PAID_PACKAGE, 365);
        login.findViewById(R.id.forgot_password_tv).performClick();
        ForgotPasswordActivity forgot = next(ForgotPasswordActivity.class);
        waitFor(() -> store.lastCaptchaCode() != null);
        TestApp.settle();
        ((EditText) forgot.findViewById(R.id.et_username)).setText(PHONE);
        ((EditText) forgot.findViewById(R.id.pic_code_et)).setText(store.lastCaptchaCode());
        forgot.findViewById(R.id.verificode_bt).performClick();
        waitFor(() -> store.smsCode(PHONE) != null);
        TestApp.settle();
        EditText code = forgot.findViewById(R.id.virificode_et);
        ((EditText) forgot.findViewById(R.id.et_password)).setText("reset2024");
        // the screen's own check: a code of fewer than six digits
        code.setText("123");
        forgot.findViewById(R.id.btn_commit).performClick();
        assertEquals("验证码错误", String.valueOf(code.getError()));
        code.setText(store.smsCode(PHONE));
        forgot.findViewById(R.id.btn_commit).performClick();
        waitForToast("密码修改成功");
        // the login screen gets the phone back; the new password opens the app
        assertEquals(PHONE, ((EditText) login.findViewById(R.id.et_01)).getText().toString());
        TestApp.typeLogin(login, PHONE, "reset2024");
        assertNotNull(next(MainActivity.class));
    }

    @Test
    public void forgottenPasswordIsResetForThePhoneThatGotTheCode() {
        LoginActivity login = startToLogin();
        Store store = TestApp.store();
        login.findViewById(R.id.forgot_password_tv).performClick();
        ForgotPasswordActivity forgot = next(ForgotPasswordActivity.class);
        waitFor(() -> store.lastCaptchaCode() != null);
        TestApp.settle();
        EditText phone = forgot.findViewById(R.id.et_username);
        phone.setText(PHONE);
        ((EditText) forgot.findViewById(R.id.pic_code_et)).setText(store.lastCaptchaCode());
        forgot.findViewById(R.id.verificode_bt).performClick();
        waitFor(() -> store.smsCode(PHONE) != null);
        TestApp.settle();
        // the number is edited after the code came: the code still belongs to the first one
        phone.setText("13800000001");
        ((EditText) forgot.findViewById(R.id.virificode_et)).setText(store.smsCode(PHONE));
        ((EditText) forgot.findViewById(R.id.et_password)).setText("reset2025");
        forgot.findViewById(R.id.btn_commit).performClick();
        waitForToast("密码修改成功");
        // The reset succeeds with the code sent to the first number, and the login screen gets
        // that first number back, not the edited one.
        assertEquals(PHONE, ((EditText) login.findViewById(R.id.et_01)).getText().toString());
    }

    @Test
    public void forgottenPasswordOfSymbolsOnlyIsRefused() {
        LoginActivity login = startToLogin();
        login.findViewById(R.id.forgot_password_tv).performClick();
        ForgotPasswordActivity forgot = next(ForgotPasswordActivity.class);
        EditText password = forgot.findViewById(R.id.et_password);
        // one kind of character only: the form asks for two
        password.setText("!@#$%^");
        forgot.findViewById(R.id.btn_commit).performClick();
        assertEquals("格式错误，密码必须包含两种以上字符", String.valueOf(password.getError()));
    }
}
