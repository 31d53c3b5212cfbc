/*
 * Decodes the token JUtils.getToken builds from the stored cid and role and checks its four
 * pipe-separated fields. The fields are the cid, the role, a time in seconds taken during the
 * call, and an MD5 checksum over the first three plus the salt.
 */
package com.brivavia.wisdom.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.blankj.utilcode.util.EncryptUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/** The client token the student-affairs calls send as X-Access-Token: Base64(cid|role|time|MD5(cid+role+time+salt)). */
@RunWith(RobolectricTestRunner.class)
public class JUtilsTokenTest {

    @Test
    public void tokenCarriesTheStoredUserAndRoleAndAChecksumOverThem() {
        Context app = ApplicationProvider.getApplicationContext();
        app.getSharedPreferences("info", Context.MODE_PRIVATE).edit()
                .putString("cid", "320100200001011234").putInt("role", 0).commit();
        // Seconds are read before and after the call, so the token's time must fall in that closed
        // range; a time in milliseconds would fail it.
        long before = System.currentTimeMillis() / 1000;

        // The pipe is escaped because split takes a regex.
        String[] parts = new String(Base64.getDecoder().decode(JUtils.getToken(app)), StandardCharsets.UTF_8).split("\\|");

        assertEquals(4, parts.length);
        assertEquals("320100200001011234", parts[0]);
        assertEquals("0", parts[1]);
        long time = Long.parseLong(parts[2]);
        assertTrue(time >= before && time <= System.currentTimeMillis() / 1000);
        String expected = EncryptUtils.encryptMD5ToString(parts[0] + parts[1] + parts[2] + "YOUR_TOKEN_SALT");
        // Both sides are lowercased, so the check holds whatever hex case the checksum uses.
        assertEquals(expected.toLowerCase(), parts[3].toLowerCase());
    }

    @Test
    public void roleDefaultsToTeacherWhenNoneIsStored() {
        Context app = ApplicationProvider.getApplicationContext();
        String[] parts = new String(Base64.getDecoder().decode(JUtils.getToken(app)), StandardCharsets.UTF_8).split("\\|");
        // With nothing stored, the cid field is empty; split keeps that leading empty string, so
        // the role still sits at index 1.
        assertEquals("", parts[0]);
        assertEquals("1", parts[1]);
    }
}
