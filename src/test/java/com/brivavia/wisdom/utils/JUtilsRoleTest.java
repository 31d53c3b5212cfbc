/*
 * Checks how JUtils.getDepartRoleType turns the role int and the comma-joined role_value string
 * saved in the "info" preferences into one role number, storing a fresh pair for each assertion.
 */
package com.brivavia.wisdom.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Role decoding from the stored role and role_value codes, which picks the student or teacher sub-system. */
@RunWith(RobolectricTestRunner.class)
public class JUtilsRoleTest {

    /**
     * commit writes synchronously, so getDepartRoleType reads this pair and not one left by the
     * call before; each call overwrites both keys.
     */
    private static int departRole(int role, String roleValue) {
        Context app = ApplicationProvider.getApplicationContext();
        app.getSharedPreferences("info", Context.MODE_PRIVATE).edit().putInt("role", role).putString("role_value", roleValue).commit();
        return JUtils.getDepartRoleType(app);
    }

    @Test
    public void teacherCodesRankPsychologyLeadOverStudentOfficeOverCollege() {
        // With role 1, a value holding 226 gives 3 even beside 165, 196 with 228 gives 20, 165
        // with 196 gives 2, and 165 alone gives 1.
        assertEquals(3, departRole(1, "165,226"));
        assertEquals(20, departRole(1, "196,228"));
        assertEquals(2, departRole(1, "165,196"));
        assertEquals(1, departRole(1, "165"));
    }

    @Test
    public void studentCodesAndAMissingRoleValueDecodeAsStudents() {
        assertEquals(102, departRole(0, "232,234"));
        assertEquals(101, departRole(0, "233"));
        assertEquals(100, departRole(0, "240"));
        // Role 1 with an empty role_value still gives 100, the same as role 0 with 240.
        assertEquals(100, departRole(1, ""));
    }
}
