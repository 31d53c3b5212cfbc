/*
 * Checks that picking the second saved account in SwitchAccountActivity logs that account in
 * through the token endpoint and leads to MainActivity. Two SharedPreferences files are seeded
 * before the activity starts: info with the current session, and account with a Gson-serialized
 * AccountInfo list of two entries. The test binds the second row by hand, clicks it, then reads
 * the request body the server rule recorded. It checks the username, the password run through
 * CryptoUtils' login encryption and grant type 1, then the token and role stored afterwards and
 * the next started activity.
 */
package com.brivavia.wisdom.shell;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.blankj.utilcode.util.GsonUtils;
import com.brivavia.wisdom.MainActivity;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.info.AccountInfo;
import com.brivavia.wisdom.testing.StandInRule;
import com.brivavia.wisdom.ui.activity.setting.SwitchAccountActivity;
import com.brivavia.wisdom.utils.CryptoUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Switch to another saved account (prefs file "account", SSO token call). */
@RunWith(RobolectricTestRunner.class)
public class SwitchAccountActivityTest {
    @Rule
    public StandInRule server = new StandInRule();

    @Test
    public void tappingAnotherSavedAccountLogsItInAndReopensMain() {
        Context app = ApplicationProvider.getApplicationContext();
        // commit() writes synchronously, so these values are in place when the activity reads them
        // on start; u1 is the account already signed in.
        app.getSharedPreferences("info", Context.MODE_PRIVATE).edit().putString("username", "2021001")
                .putString("id", "u1").putString("satoken", "old").commit();
        AccountInfo saved = new AccountInfo();
        saved.getAccountList().add(new AccountInfo.Account("u1", "2021001", "pw1", "李同学", "2026-12-01 08:00", ""));
        saved.getAccountList().add(new AccountInfo.Account("u2", "T0099", "pw#2", "张老师", "2026-12-02 08:00", ""));
        // The whole list goes in as one JSON string under the key account, in the prefs file also
        // named account.
        app.getSharedPreferences("account", Context.MODE_PRIVATE).edit().putString("account", GsonUtils.toJson(saved)).commit();
        // The reply's user type is 2, and the test later expects role 1 in info, so the stored
        // role is not the server's type copied as is.
        server.answer("/sign/m/sys/auth/v1/token", "{\"code\":\"200\",\"message\":\"ok\",\"data\":{\"userId\":\"u2\","
                + "\"token\":\"sa-2\",\"loginUser\":{\"username\":\"T0099\",\"realName\":\"张老师\",\"type\":\"2\","
                + "\"idNumber\":\"320100198001010000\"}}}");

        SwitchAccountActivity activity = Robolectric.buildActivity(SwitchAccountActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        RecyclerView.Adapter adapter = list.getAdapter();
        assertEquals(2, adapter.getItemCount());
        // Creating and binding the holder directly avoids needing a RecyclerView layout pass;
        // position 1 is the second account, u2, not the one signed in.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(row, 1);
        row.itemView.performClick();

        JsonObject body = JsonParser.parseString(server.awaitRequest("/sign/m/sys/auth/v1/token").body).getAsJsonObject();
        assertEquals("T0099", body.get("username").getAsString());
        // The expected password is computed with the same encryption on the stored plaintext, so
        // the check holds whatever the cipher outputs.
        assertEquals(CryptoUtils.getLoginAesEcbEncrypt("pw#2"), body.get("password").getAsString());
        assertEquals("1", body.get("grantType").getAsString());
        // Drives the looper until the activity finishes, which only happens after the reply is
        // handled.
        server.idleUntil(activity::isFinishing);
        Context info = activity;
        assertEquals("sa-2", info.getSharedPreferences("info", Context.MODE_PRIVATE).getString("satoken", ""));
        assertEquals(1, info.getSharedPreferences("info", Context.MODE_PRIVATE).getInt("role", -1));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
