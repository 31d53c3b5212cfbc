/*
 * Drives the project performance screens under Robolectric, with each server path's reply set in
 * advance. The first test stores an identity number in the "info" preferences and opens workbench
 * entry 131. It then starts the indicators list and checks two things: the login request's token
 * encodes that number, and the list request reuses the token from the login reply. The second test
 * hands a model straight to the detail screen as an intent extra and reads back the progress text
 * and bar.
 */
package com.brivavia.wisdom.approve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.model.PerformanceTreeIndicatorsListModel;
import com.brivavia.wisdom.testing.StandInRule;
import com.brivavia.wisdom.testing.WorkbenchScreens;
import com.brivavia.wisdom.ui.activity.project.performance.PerformanceDetailActivity;
import com.brivavia.wisdom.ui.activity.project.performance.PerformanceIndicatorsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import standin.server.ReceivedRequest;

/** Project performance indicators, behind the project system's entry [131]. */
@RunWith(RobolectricTestRunner.class)
public class PerformanceIndicatorsTest {
    @Rule
    public StandInRule server = new StandInRule();

    @Test
    public void signsInToThePmisServerThenAsksForTheIndicatorsWithItsToken() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        // commit() writes synchronously, so the number is in place before any screen starts and
        // reads it.
        app.getSharedPreferences("info", Context.MODE_PRIVATE).edit().putString("cid", "320100198001011234").commit();
        Activity system = WorkbenchScreens.open("131");

        // Both replies are registered before the indicators screen starts, because starting it is
        // what leads to the two requests awaited below.
        server.answer("/pmis-server/sys/login", "{\"success\":true,\"result\":{\"token\":\"px-9\"}}");
        server.answer("/pmis-server/norm/normCon/list", "{\"success\":true,\"result\":{\"total\":1,\"records\":[{\"id\":\"n1\",\"normName\":\"本科招生计划完成率\",\"normVal\":\"98\"}]}}");
        Activity indicators = WorkbenchScreens.start(new Intent(system, PerformanceIndicatorsActivity.class));
        ReceivedRequest login = server.awaitRequest("/pmis-server/sys/login");
        String token = com.google.gson.JsonParser.parseString(login.body).getAsJsonObject().get("token").getAsString();
        // The sent token is Base64 of a string that begins with the stored number followed by '|',
        // so decoding it must give that prefix.
        assertTrue(new String(Base64.getDecoder().decode(token), StandardCharsets.UTF_8).startsWith("320100198001011234|"));
        ReceivedRequest list = server.awaitRequest("/pmis-server/norm/normCon/list");
        // "px-9" exists only in the login reply, so finding it in this header shows the list
        // request waited for login and carried its token.
        assertEquals("px-9", list.headers.get("X-Access-Token"));
        // The list asks for the first page, ordered by the normCode column.
        assertEquals("1", list.param("pageNo"));
        assertEquals("normCode", list.param("column"));
        server.idleUntil(() -> WorkbenchScreens.shows(indicators, "本科招生计划完成率"));
        assertTrue(WorkbenchScreens.shows(indicators, "98"));
    }

    @Test
    public void indicatorDetailFillsItsProgressBarWithTheTaskProgress() throws Exception {
        PerformanceTreeIndicatorsListModel model = new PerformanceTreeIndicatorsListModel();
        model.setNormName("本科招生计划完成率");
        // The progress arrives as the string "45"; the detail screen must show it as "45%" and
        // also set the bar to 45.
        model.setTaskProgress("45");
        Activity detail = WorkbenchScreens.start(new Intent(ApplicationProvider.getApplicationContext(), PerformanceDetailActivity.class)
                .putExtra("info", model));
        assertEquals("45%", ((TextView) detail.findViewById(R.id.tvProgress)).getText().toString());
        assertEquals(45, ((ProgressBar) detail.findViewById(R.id.hpv_Progress)).getProgress());
    }
}
