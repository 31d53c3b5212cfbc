/*
 * Checks Utils.getToken, JUtils.getXTToken and the token in a getParamUrl hall url against one
 * rule, assertTimeToken, each with its own salt.
 */
package com.brivavia.wisdom.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.EncryptUtils;
import com.brivavia.wisdom.cons.ApiService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.HttpUrl;

/** The hall's time tokens: eight hex digits of MD5(time + salt) followed by the time in seconds. */
@RunWith(RobolectricTestRunner.class)
public class UtilsTokenTest {

    /**
     * Splits after the eighth character: the rest must be a time within 2 s of now, and the first
     * eight must equal characters 8 to 15 of the lowercase MD5 hex of time plus salt. For a hash
     * starting 0123456789abcdef, the prefix would be 89abcdef.
     */
    private static void assertTimeToken(String token, String salt) {
        long now = System.currentTimeMillis() / 1000;
        String time = token.substring(8);
        assertTrue(Math.abs(now - Long.parseLong(time)) <= 2);
        assertEquals(EncryptUtils.encryptMD5ToString(time + salt).substring(8, 16).toLowerCase(), token.substring(0, 8));
    }

    @Test
    public void hallAndXtTokensSignTheCurrentTimeWithTheirOwnSalt() {
        assertTimeToken(Utils.getToken(), "YOUR_TOKEN_SALT");
        assertTimeToken(JUtils.getXTToken(), "YOUR_XT_TOKEN_SALT");
    }

    @Test
    public void hallUrlsCarryTheUserAndAFreshTimeToken() {
        // The first argument becomes the path's last segment and the third is sent as uid; the
        // second argument is not checked here.
        HttpUrl url = HttpUrl.get(ApiService.getParamUrl("sign_list", "abc", "12"));
        assertEquals("/index.php/mobile/admin/sign_list", url.encodedPath());
        assertEquals("12", url.queryParameter("uid"));
        assertTimeToken(url.queryParameter("token"), "YOUR_TOKEN_SALT");
    }
}
