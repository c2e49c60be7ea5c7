/*
 * Drives the personal tab of the app under Robolectric, logged in against a local test server.
 * Each test logs in through TestApp.loginToMain, opens one row of the tab with
 * openFromPersonalTab, then acts on the screen that row opens. It checks both sides: the UI
 * (toasts, fields, the next activity) and the rows the server's Store holds. answerPermission
 * feeds the screen a reply to the system permission request it starts, and settle runs after every
 * test.
 */
package com.zalbenor.business.personal;

import static com.zalbenor.business.TestApp.next;
import static com.zalbenor.business.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.EditText;
import android.widget.TextView;

import com.frame.core.shared.TokenShared;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.zalbenor.business.R;
import com.zalbenor.business.TestApp;
import com.zalbenor.business.ui.loginUI.LoginActivity;
import com.zalbenor.business.ui.mainUI.MainActivity;
import com.zalbenor.business.ui.userUI.FeedbackActivity;
import com.zalbenor.business.ui.userUI.UserInfoActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import standin.server.Store;

/**
 * The personal tab's profile, feedback and log-out, from the program's start through
 * the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalTest {

    @After
    public void settle() {
        // Lets pending work of this test finish, so it cannot act inside the next test.
        TestApp.settle();
    }

    private static void waitForToast(String text) {
        // Only the latest toast is compared, so an earlier toast with the same text does not
        // satisfy the wait once a newer one has shown.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Logs in, opens the personal tab and taps one of its rows. */
    private static <T extends Activity> T openFromPersonalTab(int row, Class<T> screen) {
        MainActivity main = TestApp.loginToMain();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_personal);
        // The row's view does not exist until the personal tab's content is in place, so clicking
        // before this wait would hit a null view.
        waitFor(() -> main.findViewById(row) != null);
        main.findViewById(row).performClick();
        // Returns the activity the tap started, cast to the expected screen class.
        return next(screen);
    }

    @Test
    public void newNicknameComesBackFromTheServer() {
        Store store = TestApp.server().store();
        UserInfoActivity info = openFromPersonalTab(R.id.ll_user_info, UserInfoActivity.class);
        info.findViewById(R.id.rl_name).performClick();
        ((EditText) TestApp.dialog().findViewById(R.id.et)).setText("小店长");
        // btn_02 is the dialog's confirm button; it sends the typed name.
        TestApp.dialog().findViewById(R.id.btn_02).performClick();
        waitForToast("修改成功");
        // The server keys users by token, so the current token finds the user this login edited.
        assertEquals("小店长", store.userOfToken(TokenShared.getInstance().getToken()).get("username").getAsString());
        info.finish();
        // A freshly built screen must show the new name, which proves the name is read back and
        // not just left in the edited view.
        UserInfoActivity again = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        assertEquals("小店长", ((TextView) again.findViewById(R.id.tv_user_name)).getText().toString());
    }

    @Test
    public void feedbackReachesTheServerAndEmptyFeedbackIsRefused() {
        Store store = TestApp.server().store();
        FeedbackActivity feedback = openFromPersonalTab(R.id.tv_feedback, FeedbackActivity.class);
        // Submitting with the field still empty must be refused before anything is sent.
        feedback.findViewById(R.id.tv_submit).performClick();
        waitForToast("请输入反馈意见");
        // The refusal happens in the app: no feedback row reaches the server.
        assertTrue(store.table("feedbacks").isEmpty());

        ((EditText) feedback.findViewById(R.id.et_01)).setText("希望增加按颜色统计");
        feedback.findViewById(R.id.tv_submit).performClick();
        waitForToast("谢谢您的反馈，我们会继续努力的");
        List<JsonObject> rows = store.table("feedbacks");
        assertEquals(1, rows.size());
        assertEquals("希望增加按颜色统计", rows.get(0).get("content").getAsString());
        // A successful submit clears the field.
        assertEquals("", ((EditText) feedback.findViewById(R.id.et_01)).getText().toString());
    }

    @Test
    public void aRefusedCallPermissionDialsNothing() {
        FeedbackActivity feedback = openFromPersonalTab(R.id.tv_feedback, FeedbackActivity.class);
        feedback.findViewById(R.id.tv_dial_call).performClick();
        // Denies the call permission the dial button asks for.
        answerPermission(feedback, false);
        waitForToast("授权失败，请在系统设置中开启权限：[" + Manifest.permission.CALL_PHONE + "]");
        Intent intent;
        // Drains every activity the app started; with an empty queue the loop ends at once and the
        // test passes, so only a started ACTION_CALL fails it.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            assertNotEquals(Intent.ACTION_CALL, intent.getAction());
        }
    }

    /** Answers the system's permission question that the screen asks, as the user would. */
    public static void answerPermission(Activity screen, boolean allow) {
        // One-element array, because the lambda below may only capture an effectively final
        // variable.
        Intent[] ask = new Intent[1];
        waitFor(() -> {
            // Consumes other started-for-result activities until it reaches the permission
            // request; those skipped are gone from the queue afterwards.
            while (shadowOf(screen).peekNextStartedActivityForResult() != null) {
                ask[0] = shadowOf(screen).getNextStartedActivityForResult().intent;
                if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(ask[0].getAction())) {
                    return true;
                }
            }
            return false;
        });
        String[] names = ask[0].getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        if (allow) {
            // Granting on the application as well keeps later permission checks consistent with
            // the answer given.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        }
        // One result per requested name, all granted or all denied.
        int[] results = new int[names.length];
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // Delivers the answer as the system's result intent: the requested names plus a result for
        // each.
        shadowOf(screen).receiveResult(ask[0], Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        waitFor(() -> true);
    }

    @Test
    public void logOutClearsTheTokenAndShowsLogin() {
        Store store = TestApp.server().store();
        UserInfoActivity info = openFromPersonalTab(R.id.ll_user_info, UserInfoActivity.class);
        // Read before logging out, because logging out clears the local token.
        String token = TokenShared.getInstance().getToken();
        info.findViewById(R.id.tv_login_out).performClick();
        TestApp.dialog().findViewById(R.id.btn_02).performClick();
        assertNotNull(next(LoginActivity.class));
        // The local token becomes an empty string, not null, after logout.
        assertTrue(TokenShared.getInstance().getToken().isEmpty());
        // the server drops the token too
        waitFor(() -> store.userOfToken(token) == null);
    }
}
