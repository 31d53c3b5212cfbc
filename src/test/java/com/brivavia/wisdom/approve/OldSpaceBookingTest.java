/*
 * Robolectric tests for three space booking screens that all call the same kongjian.json.php path,
 * told apart by act value and host. For the old booking screen, the floor list arrives by GET and
 * is offered in an alert dialog. The chosen floor's id is then posted to fetch that floor's sites,
 * and changing the floor clears the chosen site. For the seat and map bookings, the tests check
 * the act sent, the host, and https; each test registers its answers before starting a screen.
 */
package com.brivavia.wisdom.approve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.testing.StandInRule;
import com.brivavia.wisdom.testing.WorkbenchScreens;
import com.brivavia.wisdom.ui.activity.space.SeatMapBookingActivity;
import com.brivavia.wisdom.ui.activity.space.SpaceBookingActivity;
import com.brivavia.wisdom.ui.activity.space.SpaceMapBookingFixActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.ReceivedRequest;
import standin.server.StandInServer;

/** The old space booking picks a floor, then the floor's sites, from kongjian.json.php. */
@RunWith(RobolectricTestRunner.class)
public class OldSpaceBookingTest {
    /**
     * Every booking screen here asks this one path, and a test tells their requests apart by act
     * and host.
     */
    private static final String PATH = "/kshpt/backend/json/kongjian.json.php";

    @Rule
    public StandInRule server = new StandInRule();

    @Test
    public void chosenFloorAsksForItsSites() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        // act=floor_list returns two floors; any other act, such as the site list, returns one
        // site.
        server.answer("e.campus.example", PATH, request -> StandInServer.json("floor_list".equals(request.param("act"))
                ? "{\"error\":0,\"data\":[{\"id\":\"f1\",\"floor\":\"一楼\"},{\"id\":\"f2\",\"floor\":\"二楼\"}]}"
                : "{\"error\":0,\"data\":[{\"id\":\"s5\",\"site_name\":\"多功能厅\"}]}"));
        SpaceBookingActivity screen = (SpaceBookingActivity) WorkbenchScreens.start(new Intent(app, SpaceBookingActivity.class));

        // The first request is the floor list, sent by GET as soon as the screen starts.
        ReceivedRequest floors = server.awaitRequest(PATH);
        assertEquals("GET", floors.method);
        assertEquals("floor_list", floors.param("act"));
        // The floor field is clicked again on every check until a dialog exists, so the click that
        // counts lands once the floor list has arrived.
        server.idleUntil(() -> {
            screen.findViewById(R.id.floor).performClick();
            return ShadowAlertDialog.getLatestAlertDialog() != null;
        });
        AlertDialog floorDialog = ShadowAlertDialog.getLatestAlertDialog();
        // Dialog items are the floors' "floor" labels in server order, so item 1 is the second
        // floor.
        assertEquals("二楼", floorDialog.getListView().getAdapter().getItem(1));
        floorDialog.getListView().performItemClick(null, 1, 1);
        assertEquals("二楼", ((TextView) screen.findViewById(R.id.floor)).getText().toString());

        // Opening the sites posts act=dachangdi_list with the chosen floor's id: item 1 of the
        // dialog gives "f2".
        screen.findViewById(R.id.site).performClick();
        server.idleUntil(() -> server.received(PATH).stream().anyMatch(r -> "dachangdi_list".equals(r.param("act"))));
        ReceivedRequest sites = server.received(PATH).stream().filter(r -> "dachangdi_list".equals(r.param("act"))).findFirst().get();
        assertEquals("POST", sites.method);
        assertEquals("f2", sites.param("id"));
        // The site dialog is the next one created after the floor dialog; its window must show the
        // site's name.
        server.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != floorDialog);
        assertTrue(WorkbenchScreens.shows(ShadowAlertDialog.getLatestAlertDialog().getWindow(), "多功能厅"));
    }

    /** Another floor drops the site chosen on the old one, so the classroom list is not asked for under it. */
    @Test
    public void anotherFloorClearsTheChosenSite() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        server.answer("e.campus.example", PATH, request -> StandInServer.json("floor_list".equals(request.param("act"))
                ? "{\"error\":0,\"data\":[{\"id\":\"f1\",\"floor\":\"一楼\"},{\"id\":\"f2\",\"floor\":\"二楼\"}]}"
                : "{\"error\":0,\"data\":[{\"id\":\"s5\",\"site_name\":\"多功能厅\"}]}"));
        SpaceBookingActivity screen = (SpaceBookingActivity) WorkbenchScreens.start(new Intent(app, SpaceBookingActivity.class));
        server.awaitRequest(PATH);
        server.idleUntil(() -> {
            screen.findViewById(R.id.floor).performClick();
            return ShadowAlertDialog.getLatestAlertDialog() != null;
        });
        AlertDialog floorDialog = ShadowAlertDialog.getLatestAlertDialog();
        // Picks the first floor, then opens the sites and picks the first site, so a site is set
        // before the floor changes.
        floorDialog.getListView().performItemClick(null, 0, 0);
        screen.findViewById(R.id.site).performClick();
        server.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != floorDialog);
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        assertEquals("多功能厅", ((TextView) screen.findViewById(R.id.site)).getText().toString());

        // Choosing the other floor empties the site field.
        screen.findViewById(R.id.floor).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
        assertEquals("", ((TextView) screen.findViewById(R.id.site)).getText().toString());
        // With no site chosen, tapping classs only shows the prompt toast instead of asking for
        // the classroom list.
        screen.findViewById(R.id.classs).performClick();
        assertEquals("请先选择楼层", ShadowToast.getTextOfLatestToast());
    }

    /** The seat booking asks for its floors with the user's token over https, and offers them to pick. */
    @Test
    public void seatBookingAsksForItsFloorsOverHttps() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        // Every request on the path to this host gets the one floor.
        server.answer("portal.example", PATH, "{\"error\":0,\"data\":[{\"id\":\"f1\",\"floor\":\"三楼阅览室\"}]}");
        SeatMapBookingActivity screen = (SeatMapBookingActivity) WorkbenchScreens.start(new Intent(app, SeatMapBookingActivity.class));

        ReceivedRequest floors = server.awaitRequest(PATH);
        // The seat booking asks with act=floor_list3, unlike the old screen's floor_list.
        assertEquals("floor_list3", floors.param("act"));
        assertTrue(floors.url.isHttps());
        // The floor picker here is a plain Dialog, so it is found through ShadowDialog rather than
        // ShadowAlertDialog.
        screen.findViewById(R.id.rlFloorContent).performClick();
        assertTrue(WorkbenchScreens.shows(ShadowDialog.getLatestDialog().getWindow(), "三楼阅览室"));
    }

    /** The map booking asks campus.example for its floors, and the spaces' state, with the user's token over https. */
    @Test
    public void mapBookingAsksForItsFloorsOverHttps() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        server.answer("campus.example", PATH, "{\"error\":0,\"data\":[{\"id\":\"f1\",\"floor\":\"一楼\"}]}");
        WorkbenchScreens.start(new Intent(app, SpaceMapBookingFixActivity.class));

        // The map booking asks with act=floor_list2.
        server.idleUntil(() -> server.received(PATH).stream().anyMatch(r -> "floor_list2".equals(r.param("act"))));
        // Every request received on the path, not only the floor list, must have gone to this host
        // over https.
        assertTrue(server.received(PATH).stream().allMatch(r -> "campus.example".equals(r.host) && r.url.isHttps()));
    }
}
