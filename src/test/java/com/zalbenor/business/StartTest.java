/*
 * Drives the launch screen under Robolectric through the TestApp helpers and checks where each
 * path ends: agreeing and then passing the guide opens login, declining finishes the launch screen
 * without starting another, and a stored login opens the main screen and replaces the token.
 */
package com.zalbenor.business;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.frame.core.shared.TokenShared;
import com.frame.core.util.utils.SPUtils;
import com.zalbenor.business.ui.launchUI.LaunchActivity;
import com.zalbenor.business.ui.launchUI.ProtocolDialog;
import com.zalbenor.business.ui.loginUI.LoginActivity;
import com.zalbenor.business.ui.mainUI.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The program's start: the agreement, the guide, and where a first or later start lands. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @After
    public void settle() {
        // Runs after each test, whether it passed or failed.
        TestApp.settle();
    }

    @Test
    public void firstStartAsksForTheAgreementAndAgreeingLeadsToLogin() {
        LaunchActivity launch = TestApp.launch();
        Dialog dialog = TestApp.dialog();
        assertTrue(dialog instanceof ProtocolDialog);
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.btn_positive).performClick();
        // isFirst turns true once the agreement is accepted and stays false when it is declined,
        // as the next test checks.
        assertTrue(SPUtils.getInstance().getBoolean("isFirst"));
        TestApp.tapGuide(launch);
        assertNotNull(TestApp.next(LoginActivity.class));
    }

    @Test
    public void decliningTheAgreementGoesNoFurther() {
        LaunchActivity launch = TestApp.launch();
        TestApp.dialog().findViewById(R.id.btn_negtive).performClick();
        // Advances the main looper three seconds so work that the decline posts with a delay has
        // run before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertTrue(launch.isFinishing());
        assertFalse(SPUtils.getInstance().getBoolean("isFirst"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aStoredTokenIsRefreshedAndOpensTheMainScreen() {
        // Logs in first so that a token is already stored when the launch screen starts.
        TestApp.loginToMain();
        String token = TokenShared.getInstance().getToken();

        Robolectric.buildActivity(LaunchActivity.class).setup();
        assertNotNull(TestApp.next(MainActivity.class));
        // The refresh finishes asynchronously, so the test waits until the stored token differs
        // from the one captured before the launch.
        TestApp.waitFor(() -> !token.equals(TokenShared.getInstance().getToken()));
        // The old token no longer maps to a user and the new one does, so the refresh replaced the
        // token rather than adding a second one.
        assertNull(TestApp.store().userOfToken(token));
        assertNotNull(TestApp.store().userOfToken(TokenShared.getInstance().getToken()));
    }
}
