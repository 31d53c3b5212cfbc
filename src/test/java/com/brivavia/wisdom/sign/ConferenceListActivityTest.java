/*
 * Tests the assigned-meetings list that ConferenceListActivity shows first. One test checks that
 * opening the screen posts conference_task_pend for page 1 and that a returned title appears in
 * the list. The other fails the first request for page 2 with HTTP 500, then calls the list's own
 * load-more listener twice. It expects the pages 1, 2, 2, so the page number does not move past a
 * page that failed.
 */
package com.brivavia.wisdom.sign;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.testing.Views;
import com.brivavia.wisdom.testing.StandInRule;
import com.brivavia.wisdom.ui.activity.student.conference.ConferenceListActivity;
import com.brivavia.wisdom.ui.activity.student.conference.ConferenceTaskPendListFragment;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import okhttp3.mockwebserver.MockResponse;
import standin.server.ReceivedRequest;
import standin.server.StandInServer;

/** Assigned class meetings, the first page of ConferenceListActivity. */
@RunWith(RobolectricTestRunner.class)
public class ConferenceListActivityTest {
    /**
     * Every list act on this screen uses this path.
     */
    private static final String PATH = "/dock/conference/conference-api.php";

    @Rule
    public StandInRule server = new StandInRule();

    @Test
    public void listsTheTitledAssignedMeetings() {
        Context app = ApplicationProvider.getApplicationContext();
        // Stored before the build, so the first request carries this session.
        app.getSharedPreferences("info", Context.MODE_PRIVATE).edit().putString("cid", "T100").putInt("role", 1).commit();
        server.answer(PATH, "{\"error\":0,\"data\":[{\"id\":\"c1\",\"title\":\"安全教育主题班会\",\"adduser\":\"学工处\"}]}");

        Activity activity = Robolectric.buildActivity(ConferenceListActivity.class).setup().get();

        // Waits for the request the screen sends on start and checks it is a POST for page 1 of
        // the pending list.
        ReceivedRequest sent = server.awaitRequest(PATH);
        assertEquals("conference_task_pend", sent.param("act"));
        assertEquals("1", sent.param("page"));
        assertEquals("POST", sent.method);
        // Runs the looper until some view shows the title, which means the reply reached the list.
        server.idleUntil(() -> Views.find(activity, "安全教育主题班会") != null);
    }

    /** A second page that fails to come is asked for again by the next load-more, not skipped. */
    @Test
    public void aFailedPageIsAskedForAgain() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        app.getSharedPreferences("info", Context.MODE_PRIVATE).edit().putString("cid", "T100").putInt("role", 1).commit();
        // Set by the first page-2 request; compareAndSet lets only that one get a 500, and later
        // page-2 requests succeed.
        AtomicBoolean failed = new AtomicBoolean();
        server.answer(null, PATH, request -> "2".equals(request.param("page")) && failed.compareAndSet(false, true)
                ? new MockResponse().setResponseCode(500)
                : StandInServer.json("{\"error\":0,\"data\":[{\"id\":\"c1\",\"title\":\"安全教育主题班会\"}]}"));
        // Page 1 is requested on start and answered normally.
        ConferenceListActivity activity = Robolectric.buildActivity(ConferenceListActivity.class).setup().get();
        server.awaitRequest(PATH);
        // The list sits inside a fragment, so its view is reached through the fragment manager.
        Fragment pend = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ConferenceTaskPendListFragment).findFirst().get();
        // The list's own load-more call, as its scroll to the end makes it.
        XRecyclerView.LoadingListener loadMore = Views.loadingListener(pend.requireView().findViewById(R.id.recyclerView));
        // Recomputed on each call: the page numbers of the conference_task_pend requests, in the
        // order they arrived.
        Supplier<List<String>> pages = () -> server.received(PATH).stream().filter(r -> "conference_task_pend".equals(r.param("act")))
                .map(r -> r.param("page")).collect(Collectors.toList());

        // This first load-more asks for page 2 and gets the 500.
        loadMore.onLoadMore();
        server.idleUntil(failed::get);
        server.awaitRequest(PATH);
        // The second load-more must ask for page 2 again; a counter that advanced on the failure
        // would give 1, 2, 3 and fail the check.
        loadMore.onLoadMore();
        server.idleUntil(() -> pages.get().size() == 3);
        assertEquals(List.of("1", "2", "2"), pages.get());
    }
}
