package com.brivavia.wisdom.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.brivavia.wisdom.MainActivity;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.testing.StandInRule;
import com.brivavia.wisdom.ui.activity.basicFunction.browser.BrowserActivity;
import com.brivavia.wisdom.ui.activity.basicFunction.login.AccountLoginFragment;
import com.brivavia.wisdom.ui.activity.basicFunction.login.LoginActivity;
import com.brivavia.wisdom.ui.activity.basicFunction.login.PhoneLoginFragment;
import com.brivavia.wisdom.utils.CryptoUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.ReceivedRequest;

/** Password login against the SSO token call, the session it stores and the routing by role. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private static final String TOKEN_PATH = "/sign/m/sys/auth/v1/token";

    @Rule
    public StandInRule server = new StandInRule();

    @Before
    public void enableBoundClicks() throws Exception {
        ButterKnifeClicks.enable();
    }

    /** The SSO token call accepts the login as a user of this type (1 student, else teacher). */
    private void answerLogin(String type) {
        server.answer(TOKEN_PATH, "{\"code\":\"200\",\"message\":\"ok\",\"data\":{\"userId\":\"u42\",\"token\":\"sa-77\","
                + "\"expireIn\":\"604800\",\"loginUser\":{\"username\":\"2021001\",\"realName\":\"李同学\",\"type\":\"" + type + "\","
                + "\"idNumber\":\"320100200001011234\",\"phone\":\"13800000000\",\"facultyId\":\"f3\"}}}");
    }

    private LoginActivity login(String type) throws InterruptedException {
        answerLogin(type);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.login_username_et)).setText("2021001");
        ((EditText) activity.findViewById(R.id.login_pwd_et)).setText("secret#1");
        clickLogin(activity);
        return activity;
    }

    /**
     * The login button ignores a tap within a second of the last one (ToolUtils.isFastClick keeps the wall-clock
     * time of the last tap in a static field, which outlives each test): let a second pass first.
     */
    private static void clickLogin(LoginActivity activity) throws InterruptedException {
        Thread.sleep(1100);
        activity.findViewById(R.id.login_btn).performClick();
    }

    @Test
    public void studentLoginSendsTheEncryptedPasswordStoresTheSessionAndOpensMain() throws Exception {
        LoginActivity activity = login("1");

        ReceivedRequest sent = server.awaitRequest(TOKEN_PATH);
        JsonObject body = JsonParser.parseString(sent.body).getAsJsonObject();
        assertEquals("2021001", body.get("username").getAsString());
        assertEquals("1", body.get("grantType").getAsString());
        assertEquals(CryptoUtils.getLoginAesEcbEncrypt("secret#1"), body.get("password").getAsString());

        SharedPreferences info = activity.getSharedPreferences("info", Context.MODE_PRIVATE);
        server.idleUntil(() -> "sa-77".equals(info.getString("satoken", "")));
        assertEquals("320100200001011234", info.getString("cid", ""));
        assertEquals(0, info.getInt("role", -1));
        assertEquals(604800L, info.getLong("LOGIN_EXPIRE_IN", 0));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void teacherLoginOpensTheWorkbenchPage() throws Exception {
        LoginActivity activity = login("2");
        server.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, activity.getSharedPreferences("info", Context.MODE_PRIVATE).getInt("role", -1));
    }

    @Test
    public void refusedLoginStoresNothing() throws Exception {
        server.answer(TOKEN_PATH, "{\"code\":\"500\",\"message\":\"用户名或密码错误\"}");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.login_username_et)).setText("2021001");
        ((EditText) activity.findViewById(R.id.login_pwd_et)).setText("bad");
        clickLogin(activity);
        server.awaitRequest(TOKEN_PATH);
        server.idleUntil(() -> true);
        assertEquals("", activity.getSharedPreferences("info", Context.MODE_PRIVATE).getString("satoken", ""));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** 登录 is grey while a field is empty and blue once both are filled, on the account page and the phone page. */
    @Test
    public void theLoginButtonIsGreyUntilBothFieldsAreFilled() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        int pages = 0;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AccountLoginFragment || fragment instanceof PhoneLoginFragment) {
                View page = fragment.requireView();
                assertEquals(R.drawable.shape_login_btn, background(page));
                EditText user = page.findViewById(R.id.login_username_et);
                user.setText("2021001");
                assertEquals(R.drawable.shape_login_btn, background(page));
                ((EditText) page.findViewById(R.id.login_pwd_et)).setText("246810");
                assertEquals(R.drawable.shape_login_enable_btn, background(page));
                user.setText("");
                assertEquals(R.drawable.shape_login_btn, background(page));
                pages++;
            }
        }
        assertEquals(2, pages);
    }

    /**
     * 记住密码 starts ticked; a login left so fills the account page (登录 blue at once) at each start after, box
     * still ticked, until a login with the box unticked leaves the password out and the box unticked.
     */
    @Test
    public void aRememberedLoginLastsUntilTheBoxIsUnticked() throws Exception {
        answerLogin("1");
        View page = accountPage();
        assertTrue(((CheckBox) page.findViewById(R.id.cb_remember)).isChecked());
        assertEquals("", text(page, R.id.login_username_et));
        assertEquals("", text(page, R.id.login_pwd_et));
        assertEquals(R.drawable.shape_login_btn, background(page));
        ((EditText) page.findViewById(R.id.login_username_et)).setText("2021001");
        ((EditText) page.findViewById(R.id.login_pwd_et)).setText("246810");
        logIn(page);
        for (int start = 0; start < 2; start++) {
            page = accountPage();
            assertTrue(((CheckBox) page.findViewById(R.id.cb_remember)).isChecked());
            assertEquals("2021001", text(page, R.id.login_username_et));
            assertEquals("246810", text(page, R.id.login_pwd_et));
            assertEquals(R.drawable.shape_login_enable_btn, background(page));
            logIn(page);
        }
        page.findViewById(R.id.cb_remember).performClick();
        logIn(page);
        page = accountPage();
        assertFalse(((CheckBox) page.findViewById(R.id.cb_remember)).isChecked());
        assertEquals("2021001", text(page, R.id.login_username_et));
        assertEquals("", text(page, R.id.login_pwd_et));
    }

    private static View accountPage() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AccountLoginFragment) {
                return fragment.requireView();
            }
        }
        throw new AssertionError("no account login page");
    }

    /** Taps this page's 登录 and waits until the login has been stored and the main screen started. */
    private void logIn(View page) throws Exception {
        StandInRule.resetTapGuards();
        LoginActivity activity = (LoginActivity) page.getContext();
        // Screens started in this test stay queued (an earlier login's main screen among them): drop them, so that
        // the wait ends on the screen that this tap's answer starts.
        shadowOf(activity).clearNextStartedActivities();
        page.findViewById(R.id.login_btn).performClick();
        server.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
    }

    private static String text(View page, int id) {
        return ((EditText) page.findViewById(id)).getText().toString();
    }

    private static int background(View page) {
        return shadowOf(page.findViewById(R.id.login_btn).getBackground()).getCreatedFromResId();
    }
}
