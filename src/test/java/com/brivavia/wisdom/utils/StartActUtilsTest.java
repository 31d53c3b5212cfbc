/*
 * Drives StartActUtils.startActivityUtil with workbench codes against the rule's local server and
 * checks both the requests it sends and the Intent it starts. The key-based flows fetch a public
 * key, RSA-encrypt the stored cid with it as idCard, post a login, and open the returned url with
 * the returned token attached. Each test serves its own generated public key, so it can decrypt
 * and check that idCard. Answers are keyed by request path, so one server answers every host the
 * codes reach.
 */
package com.brivavia.wisdom.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.testing.StandInRule;
import com.brivavia.wisdom.ui.activity.basicFunction.browser.BrowserActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;

import javax.crypto.Cipher;

import okhttp3.HttpUrl;
import standin.server.ReceivedRequest;

/** The H5 sub-systems StartActUtils.startActivityUtil opens, with the login calls before them. */
@RunWith(RobolectricTestRunner.class)
public class StartActUtilsTest {
    /**
     * The id-card number stored as cid; login bodies must decrypt to it, and client tokens must
     * carry it as their first field.
     */
    private static final String CID = "320100200001011234";

    /**
     * Serves the answers set with answer and records each request for awaitRequest and received.
     */
    @Rule
    public StandInRule server = new StandInRule();

    private Activity activity;
    private KeyPair keys;
    private String publicKey;

    /**
     * Stores the login data the flows read: cid for idCard and tokens, satoken for links that
     * carry it, and id and password for the hall post.
     */
    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.getSharedPreferences("info", Context.MODE_PRIVATE).edit()
                .putString("cid", CID).putString("satoken", "sa-9").putString("id", "u5")
                .putString("password", "pw#1").commit();
        // A fresh 1024-bit RSA pair per test; the public half, as Base64 of its X.509 encoding, is
        // what the key answers return, and the private half lets decrypt read idCard.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        keys = generator.generateKeyPair();
        publicKey = Base64.getEncoder().encodeToString(keys.getPublic().getEncoded());
    }

    /** Dispatches the code (past the one-second tap guard) and returns the Intent it starts. */
    private Intent open(String code) throws InterruptedException {
        Thread.sleep(1100);
        StartActUtils.startActivityUtil(activity, code);
        // Runs the asynchronous login to its end by idling until a start is queued; peek leaves
        // the Intent queued so getNextStartedActivity can return it.
        server.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private String decrypt(String base64) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, keys.getPrivate());
        // The MIME decoder ignores line breaks and other characters outside the Base64 alphabet,
        // so wrapped ciphertext still decodes; the padding must match the app's, or doFinal
        // throws.
        return new String(cipher.doFinal(Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8);
    }

    /**
     * Answers and waits are keyed on path only, so ApiService urls are cut down to their encoded
     * path, whatever host they name.
     */
    private static String path(String url) {
        return HttpUrl.get(url).encodedPath();
    }

    @Test
    public void studentAffairsModuleLogsInWithTheEncryptedIdCardAndOpensItsUrlWithTheToken() throws Exception {
        // This key answer uses the success/code/result form, and its result string is the test's
        // public key.
        server.answer(path(ApiService.getMentalHealthUrl("mobile_auth/public_key")),
                "{\"success\":true,\"code\":200,\"result\":\"" + publicKey + "\"}");
        server.answer(path(ApiService.getMentalHealthUrl("mobile_auth/stu_login")),
                "{\"success\":true,\"code\":200,\"result\":{\"url\":\"https://xsgl.campus.example/h5/bonus\",\"token\":\"xs-1\"}}");

        // Code 942 goes through the student login, stu_login.
        Intent started = open("942");

        ReceivedRequest key = server.awaitRequest(path(ApiService.getMentalHealthUrl("mobile_auth/public_key")));
        // The key request already carries the client token in X-Access-Token, and its first field
        // is the stored cid.
        assertEquals(CID, new String(Base64.getDecoder().decode(key.headers.get("X-Access-Token"))).split("\\|")[0]);
        JsonObject login = JsonParser.parseString(
                server.awaitRequest(path(ApiService.getMentalHealthUrl("mobile_auth/stu_login"))).body).getAsJsonObject();
        assertEquals("bonus", login.get("module").getAsString());
        assertEquals(publicKey, login.get("publicKeyBase64").getAsString());
        // idCard decrypting with the private key proves the app encrypted the cid with the served
        // public key.
        assertEquals(CID, decrypt(login.get("idCard").getAsString()));
        assertEquals(BrowserActivity.class.getName(), started.getComponent().getClassName());
        // The returned token is added to the returned url as a token query parameter.
        assertEquals("https://xsgl.campus.example/h5/bonus?token=xs-1", started.getDataString());
    }

    @Test
    public void teacherModulesLogInThroughTheTeacherCall() throws Exception {
        server.answer(path(ApiService.getMentalHealthUrl("mobile_auth/public_key")),
                "{\"success\":true,\"code\":200,\"result\":\"" + publicKey + "\"}");
        server.answer(path(ApiService.getMentalHealthUrl("mobile_auth/teacher_login")),
                "{\"success\":true,\"code\":200,\"result\":{\"url\":\"https://xsgl.campus.example/h5/stop\",\"token\":\"xs-2\"}}");

        // Code 787 goes to teacher_login with module teacherStop, and the student login path must
        // see no request at all.
        Intent started = open("787");

        JsonObject login = JsonParser.parseString(
                server.awaitRequest(path(ApiService.getMentalHealthUrl("mobile_auth/teacher_login"))).body).getAsJsonObject();
        assertEquals("teacherStop", login.get("module").getAsString());
        assertEquals("https://xsgl.campus.example/h5/stop?token=xs-2", started.getDataString());
        assertEquals(0, server.received(path(ApiService.getMentalHealthUrl("mobile_auth/stu_login"))).size());
    }

    @Test
    public void aRefusedPublicKeyClosesTheProgressAndOpensNothing() throws Exception {
        String keyPath = path(ApiService.getMentalHealthUrl("mobile_auth/public_key"));
        server.answer(keyPath, "{\"success\":false,\"code\":500,\"message\":\"no\"}");
        // No start follows a refused key, so the test dispatches directly instead of through open,
        // which would idle waiting for one; it does its own wait past the tap guard.
        Thread.sleep(1100);
        StartActUtils.startActivityUtil(activity, "942");

        server.awaitRequest(keyPath);
        // The dialog the dispatch shows must be hidden once the refusal is handled.
        server.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        // A refused key stops the flow before the login post and before any start.
        assertEquals(0, server.received(path(ApiService.getMentalHealthUrl("mobile_auth/stu_login"))).size());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void rsaKeySubsystemLogsInAtItsOwnServerAndSendsTheTokenTwice() throws Exception {
        // This server answers in a code/data form, with code as a string, rather than
        // success/result.
        server.answer("/welcome-server/sso/public_key", "{\"code\":\"200\",\"data\":\"" + publicKey + "\"}");
        server.answer("/welcome-server/sso/teacher_login",
                "{\"code\":\"200\",\"data\":{\"url\":\"https://welcome.campus.example/h5/\",\"token\":\"w-3\"}}");

        Intent started = open("946");

        // The key request goes to this subsystem's own host, not to the shared one.
        assertEquals("welcome.campus.example", server.awaitRequest("/welcome-server/sso/public_key").host);
        JsonObject login = JsonParser.parseString(server.awaitRequest("/welcome-server/sso/teacher_login").body).getAsJsonObject();
        assertEquals("ea", login.get("module").getAsString());
        assertEquals(CID, decrypt(login.get("idCard").getAsString()));
        // The single returned token is appended twice, once as token and once as satoken.
        assertEquals("https://welcome.campus.example/h5/?token=w-3&satoken=w-3", started.getDataString());
    }

    @Test
    public void publicOpinionLogsInAtTheOpinionServer() throws Exception {
        // Paths come from ApiService's opinion constants; the host assertion below pins the server
        // those constants point to.
        server.answer(path(ApiService.BASE_PUBLIC_OPINION_SERVER_URL_PUBLIC_KEY), "{\"code\":\"200\",\"data\":\"" + publicKey + "\"}");
        server.answer(path(ApiService.BASE_PUBLIC_OPINION_SERVER_URL_TEACHER_LOGIN),
                "{\"code\":\"200\",\"data\":{\"url\":\"https://opinion.campus.example/h5/\",\"token\":\"o-8\"}}");

        Intent started = open("1000005");

        assertEquals("zhxy.city.example", server.awaitRequest(path(ApiService.BASE_PUBLIC_OPINION_SERVER_URL_PUBLIC_KEY)).host);
        JsonObject login = JsonParser.parseString(
                server.awaitRequest(path(ApiService.BASE_PUBLIC_OPINION_SERVER_URL_TEACHER_LOGIN)).body).getAsJsonObject();
        assertEquals(CID, decrypt(login.get("idCard").getAsString()));
        // The started screen also receives its title as an extra.
        assertEquals("智慧舆情", started.getStringExtra("title"));
        assertEquals("https://opinion.campus.example/h5/?token=o-8&satoken=o-8", started.getDataString());
    }

    @Test
    public void satokenSubsystemsAndReadyMadeUrlsGetTheTokenAppendedOnce() throws Exception {
        String keyPath = "/library-appointment-server/sys/mobile/auth/public_key";
        server.answer(keyPath, "{\"code\":\"200\",\"data\":\"" + publicKey + "\"}");
        server.answer("/library-appointment-server/sys/mobile/auth/student",
                "{\"code\":\"200\",\"data\":{\"url\":\"https://library.campus.example/h5/\",\"token\":\"l-4\"}}");
        // Only the student login path is answered, and this stored role (0 with role_value 232) is
        // what leads code 122 to it.
        activity.getSharedPreferences("info", Context.MODE_PRIVATE).edit().putInt("role", 0).putString("role_value", "232").commit();
        // A url with no query gets ?satoken= plus the token, and no token parameter.
        assertEquals("https://library.campus.example/h5/?satoken=l-4", open("122").getDataString());

        server.answer("/pass-server/sys/mobile/auth/public_key", "{\"code\":\"200\",\"data\":\"" + publicKey + "\"}");
        server.answer("/pass-server/sys/mobile/auth/student",
                "{\"code\":\"200\",\"data\":{\"url\":\"https://pass.campus.example/h5/?token=\",\"token\":\"p-5\"}}");
        // Here the returned url already ends in an empty token parameter; the token fills it and
        // no satoken is added, so the token appears once.
        assertEquals("https://pass.campus.example/h5/?token=p-5", open("966").getDataString());
    }

    @Test
    public void dormitorySystemLogsInWithTheRsaEncryptedIdCardAndOpensTheReturnedUrl() throws Exception {
        server.answer("/dmp/secure/publicKey", "{\"success\":true,\"result\":\"" + publicKey + "\"}");
        server.answer("/dmp/m/login/",
                "{\"success\":true,\"result\":{\"url\":\"https://dorm.campus.example/h5/#/pages/index\",\"token\":\"d-6\"}}");

        // Dispatched without open's wait; the dorm flow answers in the success/result form under
        // its own paths.
        StartActUtils.startActivityUtil(activity, "79");
        server.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        ReceivedRequest login = server.awaitRequest("/dmp/m/login/");
        assertEquals("dorm.campus.example", login.host);
        assertEquals(CID, decrypt(JsonParser.parseString(login.body).getAsJsonObject().get("idCard").getAsString()));
        Intent started = shadowOf(activity).getNextStartedActivity();
        // The dorm url opens exactly as returned, fragment kept, with no token appended.
        assertEquals("https://dorm.campus.example/h5/#/pages/index", started.getDataString());
    }

    @Test
    public void dormitoryLoginThatFailsSaysTheServerIsDown() throws Exception {
        // Only the key is answered, so the login request is made without a set answer; the app
        // then shows the base_server text and starts nothing.
        server.answer("/dmp/secure/publicKey", "{\"success\":true,\"result\":\"" + publicKey + "\"}");

        StartActUtils.startActivityUtil(activity, "79");

        server.awaitRequest("/dmp/m/login/");
        // The failure is handled asynchronously, so the server is idled until the toast appears.
        server.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.base_server), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void emergencyCommandTradesTheSatokenForAServerToken() throws Exception {
        // Code 932 makes no key call: it sends the stored satoken as a parameter and gets a server
        // token back.
        String tokenPath = "/emergency-server/sys/cas/client/v1/token_by_satoken";
        server.answer(tokenPath, "{\"success\":true,\"result\":{\"token\":\"e-7\"}}");

        Intent started = open("932");

        assertEquals("sa-9", server.awaitRequest(tokenPath).param("satoken"));
        String url = started.getDataString();
        // The url carries two tokens: serverToken from the answer, and token, the client token
        // whose first field is the cid.
        assertEquals("e-7", HttpUrl.get(url).queryParameter("serverToken"));
        assertEquals(CID, new String(Base64.getDecoder().decode(HttpUrl.get(url).queryParameter("token"))).split("\\|")[0]);
        assertEquals("/emergency-h5/", HttpUrl.get(url).encodedPath());
    }

    @Test
    public void hallSystemsPostTheStoredLoginAndOpenTheUrlTheHallReturns() throws Exception {
        // The hall answers with error 0 and the url under data.
        server.answer(path(ApiService.getParamUrl("auth")), "{\"error\":0,\"data\":{\"url\":\"https://abxt.campus.example/m/\"}}");

        StartActUtils.startActivityUtil(activity, "78");
        server.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        ReceivedRequest auth = server.awaitRequest(path(ApiService.getParamUrl("auth")));
        // The auth call is a POST with act abxt2 and the stored password and id, the id sent as
        // uid.
        assertEquals("POST", auth.method);
        assertEquals("abxt2", auth.param("act"));
        assertEquals("pw#1", auth.param("password"));
        assertEquals("u5", auth.param("uid"));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://abxt.campus.example/m/", started.getDataString());
        // The started screen also receives its title as an extra.
        assertEquals("安保系统", started.getStringExtra("title"));
    }

    @Test
    public void documentsAndFixedLinksOpenWithoutALoginCall() {
        // Code 42 starts at once with no server call, and its link carries the stored satoken.
        StartActUtils.startActivityUtil(activity, "42");
        Intent documents = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), documents.getComponent().getClassName());
        assertEquals("sa-9", documents.getData().getQueryParameter("satoken"));
        assertEquals("docs.campus.example", documents.getData().getHost());

        // Dispatched straight after 42 with no wait, code 90 still starts.
        StartActUtils.startActivityUtil(activity, "90");
        assertEquals("三维校园", shadowOf(activity).getNextStartedActivity().getStringExtra("title"));
        // Both starts have been taken, so nothing else was queued.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
