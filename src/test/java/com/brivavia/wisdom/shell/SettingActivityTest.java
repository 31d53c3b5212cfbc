/*
 * Exercises SettingActivity and AboutActivity against the version check and the local preferences.
 * open() stores a logged-in student session and builds the screen. Each test then taps a row and
 * reads the result from the recorded requests, the latest dialog, the started screens or the
 * preferences. Cache and update prompts are DialogFragments, so dialogRoot() finds the first
 * attached one and returns its window's decor view to tap in. Logout is checked both for clearing
 * the token and timestamp and for dropping the user from the saved accounts as they stand when
 * logout runs.
 */
package com.brivavia.wisdom.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.test.core.app.ApplicationProvider;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.GsonUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.info.AccountInfo;
import com.brivavia.wisdom.bean.info.UpdateInfo;
import com.brivavia.wisdom.cons.Const;
import com.brivavia.wisdom.ui.dialog.VersionUpdateDialog;
import com.brivavia.wisdom.testing.StandInRule;
import com.brivavia.wisdom.ui.activity.basicFunction.login.ChangePasswordResetActivity;
import com.brivavia.wisdom.ui.activity.basicFunction.login.LoginActivity;
import com.brivavia.wisdom.ui.activity.basicFunction.login.LoginTypeSelectActivity;
import com.brivavia.wisdom.ui.activity.setting.AboutActivity;
import com.brivavia.wisdom.ui.activity.setting.SettingActivity;
import com.brivavia.wisdom.testing.Tap;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The update check, password and login-type rows and logout on the settings screen, and the about screen's update check. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    /**
     * The double slash is part of the path the app requests, so the server has to match it exactly
     * as written.
     */
    private static final String CHECK = "/service-center-server//bsfwdt/app/publish/v1/check";

    @Rule
    public StandInRule server = new StandInRule();

    @Before
    public void enableBoundClicks() throws Exception {
        ButterKnifeClicks.enable();
    }

    private SettingActivity open() {
        // The update check must send tok-s; a timestamp of 5 lets logout's reset to 0 be told
        // apart from the stored value.
        ApplicationProvider.<Context>getApplicationContext().getSharedPreferences("info", Context.MODE_PRIVATE).edit()
                .putString("satoken", "tok-s").putString("username", "2021001").putInt("role", 0)
                .putLong("LOGIN_IN_TIMESTAMP", 5L).commit();
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    @Test
    public void aNewerVersionShowsAnUpdateDialogThatCannotBeDismissed() throws Exception {
        // versionCode 999999 is above the installed version, so the check reports an update.
        server.answer(CHECK, "{\"code\":\"200\",\"data\":{\"versionCode\":999999,\"updateDescription\":\"修复若干问题\","
                + "\"installPackage\":\"https://download.example/app.apk\"}}");
        SettingActivity activity = open();
        Thread.sleep(1100);
        Tap.tap(activity, R.id.Re_check);
        assertEquals("tok-s", server.awaitRequest(CHECK).headers.get("satoken"));
        server.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("发现新版本", dialog.getTitleView().getText().toString());
        assertEquals("修复若干问题", dialog.getContentView().getText().toString());
        // Back must not close the dialog; idling runs any dismissal before isShowing is checked.
        dialog.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void cacheAndUpdateDialogsAnswerByFinger() throws Exception {
        SettingActivity activity = open();
        // The folder that the clear-cache row empties, under the app's files directory.
        File cache = new File(activity.getFilesDir(), Const.BASE_FILE_PATH);
        cache.mkdirs();
        // One file is enough, because its absence afterwards shows that the row's confirm deleted
        // it.
        new File(cache, "old.tmp").createNewFile();
        Thread.sleep(1100);

        // 清除缓存 asks in the one-button notice dialog, a card on a dim backdrop; its 确定 empties the folder.
        Tap.tap(activity, R.id.Re_clear);
        shadowOf(Looper.getMainLooper()).idle();
        // The first child of the dialog's content carries the backdrop; a colour with alpha above
        // 0 is the dim layer.
        Drawable backdrop = ((ViewGroup) dialogRoot(activity).findViewById(android.R.id.content)).getChildAt(0).getBackground();
        assertTrue(backdrop instanceof ColorDrawable && ((ColorDrawable) backdrop).getAlpha() > 0);
        // The tap is made in the dialog's own window, since the dialog's buttons are not in the
        // activity's view tree.
        Tap.tap(dialogRoot(activity), R.id.btnAction2);
        assertFalse(new File(cache, "old.tmp").exists());

        // The update dialog's 暂不更新 closes it.
        UpdateInfo info = new UpdateInfo();
        info.setRange("1-3");
        VersionUpdateDialog.getNewIntent(info, null).show(activity.getSupportFragmentManager(), "");
        // Idling commits the show transaction, so the fragment is attached before dialogRoot()
        // looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        // btnAction1 is the 暂不更新 button.
        Tap.tap(dialogRoot(activity), R.id.btnAction1);
        shadowOf(Looper.getMainLooper()).idle();
        // No DialogFragment may stay attached after the button closes it.
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof DialogFragment));
    }

    private static View dialogRoot(SettingActivity activity) {
        // Throws NoSuchElementException when no dialog fragment is attached; with several
        // attached, the first in the fragment list is used.
        return ((DialogFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DialogFragment).findFirst().get()).getDialog().getWindow().getDecorView();
    }

    @Test
    public void logoutClearsTheTokenAndOpensLogin() {
        SettingActivity activity = open();
        Tap.tap(activity, R.id.setting_exit);
        // Logout first asks in a MaterialDialog, and its positive button confirms.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Context info = activity;
        // The default "x" would come back if the key were removed; logout must store an empty
        // string instead.
        assertEquals("", info.getSharedPreferences("info", Context.MODE_PRIVATE).getString("satoken", "x"));
        // The default -1 tells a missing key apart from the reset value 0.
        assertEquals(0L, info.getSharedPreferences("info", Context.MODE_PRIVATE).getLong("LOGIN_IN_TIMESTAMP", -1));
        // The login screen is started, then the app relaunches, which may start its launcher screen after it.
        List<String> started = new ArrayList<>();
        // Reads every recorded start, since more than one screen can be started after logout.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            started.add(next.getComponent().getClassName());
        }
        assertTrue(started.toString(), started.contains(LoginActivity.class.getName()));
    }

    @Test
    public void logoutDropsTheUserFromTheAccountsSavedNowNotThoseSavedAtOpening() {
        Context app = ApplicationProvider.getApplicationContext();
        AccountInfo saved = new AccountInfo();
        // This account's username 2021001 matches the one open() stores as the logged-in user.
        saved.getAccountList().add(new AccountInfo.Account("u1", "2021001", "pw1", "李同学", "2026-12-01 08:00", ""));
        saved.getAccountList().add(new AccountInfo.Account("u2", "T0099", "pw2", "张老师", "2026-12-02 08:00", ""));
        app.getSharedPreferences("account", Context.MODE_PRIVATE).edit().putString("account", GsonUtils.toJson(saved)).commit();
        // The screen is opened while both accounts are still saved.
        SettingActivity activity = open();
        // the switch-account screen, opened from here, deletes 张老师's saved account
        saved.getAccountList().remove(1);
        // The saved list is rewritten after the screen opened, so logout has to read it again to
        // see the change.
        app.getSharedPreferences("account", Context.MODE_PRIVATE).edit().putString("account", GsonUtils.toJson(saved)).commit();

        Tap.tap(activity, R.id.setting_exit);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AccountInfo left = GsonUtils.fromJson(app.getSharedPreferences("account", Context.MODE_PRIVATE).getString("account", ""), AccountInfo.class);
        // After the deletion only the logged-in user was left, so logout leaves none; using the
        // list saved at opening would leave the other account.
        assertEquals(0, left.getAccountList().size());
    }

    @Test
    public void thePasswordAndLoginTypeRowsOpenTheirScreens() throws Exception {
        SettingActivity activity = open();
        Tap.tap(activity, R.id.Re_mm);
        assertEquals(ChangePasswordResetActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        ButterKnifeClicks.enable();
        Tap.tap(activity, R.id.lin_dlfs);
        assertEquals(LoginTypeSelectActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theAboutScreensCheckButtonAsksForTheLatestVersion() throws Exception {
        // Only the session open() stores is needed here; the settings screen it builds is not
        // used.
        open();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The about screen's button sends the same check, with the stored token in its header.
        Tap.tap(about, R.id.tvCheckUpdate);
        assertEquals("tok-s", server.awaitRequest(CHECK).headers.get("satoken"));
    }
}
