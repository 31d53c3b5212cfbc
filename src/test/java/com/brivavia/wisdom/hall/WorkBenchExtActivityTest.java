package com.brivavia.wisdom.hall;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.testing.StandInRule;
import com.brivavia.wisdom.ui.activity.work.WorkBenchExtActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.ReceivedRequest;

/** Manage favourite services — the stored favourites are saved back in their grid order. */
@RunWith(RobolectricTestRunner.class)
public class WorkBenchExtActivityTest {
    private static final String FWDT = "/service-center-server/mobile/fwdt/v1/";

    @Rule
    public StandInRule server = new StandInRule();

    @Test
    public void savesTheFavouritesInTheirOrderAndCloses() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        app.getSharedPreferences("info", Context.MODE_PRIVATE).edit().putString("satoken", "sa-8").commit();
        server.answer(FWDT + "favorite-business", "{\"code\":\"200\",\"data\":[{\"id\":\"f1\",\"name\":\"成绩单打印\",\"localBusinessType\":\"3\"},"
                + "{\"id\":\"f2\",\"name\":\"报修\",\"localBusinessType\":\"2\"}]}");
        server.answer(FWDT + "batch/add-favorite-business", "{\"code\":\"200\",\"message\":\"保存成功\"}");
        WorkBenchExtActivity activity = Robolectric.buildActivity(WorkBenchExtActivity.class,
                new Intent(app, WorkBenchExtActivity.class)).setup().get();

        assertEquals("sa-8", server.awaitRequest(FWDT + "favorite-business").headers.get("satoken"));
        server.idleUntil(() -> ((RecyclerView) activity.findViewById(R.id.workbench_king_rv)).getAdapter().getItemCount() == 2);
        Thread.sleep(1100);
        activity.findViewById(R.id.header_right).performClick();

        ReceivedRequest sent = server.awaitRequest(FWDT + "batch/add-favorite-business");
        JsonArray saved = JsonParser.parseString(sent.body).getAsJsonArray();
        assertEquals(2, saved.size());
        JsonObject second = saved.get(1).getAsJsonObject();
        assertEquals("f2", second.get("businessId").getAsString());
        assertEquals("2", second.get("businessType").getAsString());
        assertEquals("2", second.get("showOrder").getAsString());
        server.idleUntil(activity::isFinishing);
    }
}
