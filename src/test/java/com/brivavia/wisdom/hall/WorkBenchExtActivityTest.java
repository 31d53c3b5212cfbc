/*
 * Checks the manage-favourites screen, which loads the stored favourite services and posts them
 * back in grid order when the header action is tapped. Both tests put a satoken in the
 * application's "info" preferences, answer the load and the batch save, and wait until the grid
 * holds every favourite. The first test checks the fields of the saved entries, and the second
 * moves a tile through the grid's drag callback and checks the saved order.
 */
package com.brivavia.wisdom.hall;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.testing.StandInRule;
import com.brivavia.wisdom.testing.Tap;
import com.brivavia.wisdom.ui.activity.work.WorkBenchExtActivity;
import com.brivavia.wisdom.view.workbench.DefaultItemCallback;
import com.brivavia.wisdom.view.workbench.FunctionBlockExtAdapter;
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
    /**
     * Prefix shared by the favourites load and the batch save.
     */
    private static final String FWDT = "/service-center-server/mobile/fwdt/v1/";

    @Rule
    public StandInRule server = new StandInRule();

    @Test
    public void savesTheFavouritesInTheirOrderAndCloses() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        // The application context is used here because the screen is started directly, without a
        // home activity.
        app.getSharedPreferences("info", Context.MODE_PRIVATE).edit().putString("satoken", "sa-8").commit();
        // Two favourites, and each localBusinessType is expected to come back as businessType.
        server.answer(FWDT + "favorite-business", "{\"code\":\"200\",\"data\":[{\"id\":\"f1\",\"name\":\"成绩单打印\",\"localBusinessType\":\"3\"},"
                + "{\"id\":\"f2\",\"name\":\"报修\",\"localBusinessType\":\"2\"}]}");
        server.answer(FWDT + "batch/add-favorite-business", "{\"code\":\"200\",\"message\":\"保存成功\"}");
        WorkBenchExtActivity activity = Robolectric.buildActivity(WorkBenchExtActivity.class,
                new Intent(app, WorkBenchExtActivity.class)).setup().get();

        // The load has to carry the stored token.
        assertEquals("sa-8", server.awaitRequest(FWDT + "favorite-business").headers.get("satoken"));
        // Saving waits until both favourites are in the grid.
        server.idleUntil(() -> ((RecyclerView) activity.findViewById(R.id.workbench_king_rv)).getAdapter().getItemCount() == 2);
        Thread.sleep(1100);
        activity.findViewById(R.id.header_right).performClick();

        ReceivedRequest sent = server.awaitRequest(FWDT + "batch/add-favorite-business");
        JsonArray saved = JsonParser.parseString(sent.body).getAsJsonArray();
        // Each favourite yields one entry.
        assertEquals(2, saved.size());
        JsonObject second = saved.get(1).getAsJsonObject();
        assertEquals("f2", second.get("businessId").getAsString());
        assertEquals("2", second.get("businessType").getAsString());
        // showOrder counts from 1, so the second tile is saved with 2.
        assertEquals("2", second.get("showOrder").getAsString());
        // The screen finishes once the save reply has been handled.
        server.idleUntil(activity::isFinishing);
    }

    @Test
    public void aFavouriteDraggedOneRowDownIsSavedWhereItWasDropped() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        app.getSharedPreferences("info", Context.MODE_PRIVATE).edit().putString("satoken", "sa-8").commit();
        // Five favourites in a four-column grid, so f5 starts the second row.
        server.answer(FWDT + "favorite-business", "{\"code\":\"200\",\"data\":[{\"id\":\"f1\",\"name\":\"成绩单打印\"},"
                + "{\"id\":\"f2\",\"name\":\"报修\"},{\"id\":\"f3\",\"name\":\"请假\"},"
                + "{\"id\":\"f4\",\"name\":\"一卡通\"},{\"id\":\"f5\",\"name\":\"访客\"}]}");
        server.answer(FWDT + "batch/add-favorite-business", "{\"code\":\"200\",\"message\":\"保存成功\"}");
        WorkBenchExtActivity activity = Robolectric.buildActivity(WorkBenchExtActivity.class,
                new Intent(app, WorkBenchExtActivity.class)).setup().get();
        RecyclerView grid = activity.findViewById(R.id.workbench_king_rv);
        // All five tiles have to be loaded before the move.
        server.idleUntil(() -> grid.getAdapter().getItemCount() == 5);
        // Laying out creates the view holders that the drag callback is given.
        Tap.layout(activity);

        // the first tile of the four-column grid is dropped on the first tile of the second row
        new DefaultItemCallback((FunctionBlockExtAdapter) grid.getAdapter()).onMove(grid,
                grid.findViewHolderForAdapterPosition(0), grid.findViewHolderForAdapterPosition(4));
        // The callback's onMove above moves the tile at position 0 to position 4, as a drop would,
        // and then the save is tapped.
        Thread.sleep(1100);
        activity.findViewById(R.id.header_right).performClick();

        // The saved array is read back in posted order.
        JsonArray saved = JsonParser.parseString(server.awaitRequest(FWDT + "batch/add-favorite-business").body).getAsJsonArray();
        StringBuilder order = new StringBuilder();
        for (int i = 0; i < saved.size(); i++) {
            order.append(saved.get(i).getAsJsonObject().get("businessId").getAsString()).append(' ');
        }
        // Moving f1 from 0 to 4 shifts f2 to f5 up by one, and the trailing space comes from the
        // append after each id.
        assertEquals("f2 f3 f4 f5 f1 ", order.toString());
    }
}
