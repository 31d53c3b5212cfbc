/*
 * Tests system messages. The first test resolves a menu code to an intent through StartActUtils
 * and builds the message list from that intent. It checks the unread-page query and the token, and
 * lays the list out to find a title. It then builds the detail activity for one id and checks its
 * fields. The second test taps "read all" on the message screen, confirms in the dialog that
 * appears, and checks that a POST carrying the token goes out.
 */
package com.brivavia.wisdom.hall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.testing.StandInRule;
import com.brivavia.wisdom.testing.Tap;
import com.brivavia.wisdom.ui.activity.h5.message.ServiceMessageActivity;
import com.brivavia.wisdom.ui.activity.h5.message.ServiceMessageDetailActivity;
import com.brivavia.wisdom.ui.activity.h5.message.ServiceMessageListActivity;
import com.brivavia.wisdom.utils.StartActUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import standin.server.ReceivedRequest;

/** System messages [7301] — the unread list, then one message's detail. */
@RunWith(RobolectricTestRunner.class)
public class ServiceMessageListActivityTest {
    /**
     * The first page of the user's messages, requested with page, size and viewed filters.
     */
    private static final String LIST = "/service-center-server/mobile/sys_message/v1/page_my";
    /**
     * The detail endpoint, taking the message id as the "id" parameter.
     */
    private static final String DETAIL = "/service-center-server/mobile/sys_message/v1";
    /**
     * The read-all endpoint, which must be called with POST.
     */
    private static final String READ_ALL = "/service-center-server/mobile/sys_message/v1/read";

    @Rule
    public StandInRule server = new StandInRule();

    @Test
    public void listsUnreadMessagesAndShowsTheOneOpened() throws Exception {
        // A bare Activity serves only as the context that starts the next activity, so its shadow
        // can record the intent.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        home.getSharedPreferences("info", Context.MODE_PRIVATE).edit().putString("satoken", "sa-1").commit();
        server.answer(LIST, "{\"code\":\"200\",\"data\":{\"records\":[{\"id\":\"n1\",\"title\":\"缴费提醒\",\"sendTime\":\"2026-12-01 08:00:00\"},"
                + "{\"id\":\"n2\",\"title\":\"选课开始\",\"sendTime\":\"2026-12-02 08:00:00\"}],\"total\":2}}");
        Thread.sleep(1100);
        StartActUtils.startActivityUtil(home, "7301");
        // The intent StartActUtils produced is used as is, so the test covers the code-to-screen
        // mapping as well as the list.
        Intent intent = shadowOf(home).getNextStartedActivity();

        ServiceMessageListActivity list = Robolectric.buildActivity(ServiceMessageListActivity.class, intent).setup().get();

        ReceivedRequest sent = server.awaitRequest(LIST);
        assertEquals("1", sent.param("page"));
        assertEquals("30", sent.param("pageSize"));
        // viewed "0" asks only for unread messages; the page holds up to 30 per request.
        assertEquals("0", sent.param("viewed"));
        assertEquals("sa-1", sent.headers.get("satoken"));
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        server.idleUntil(() -> rows.getAdapter().getItemCount() > 0);
        // Measuring and laying out the list creates its children, which the recursive text search
        // then walks.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        assertTrue(shows(rows, "缴费提醒"));

        // The detail reply is registered only after the list has loaded, and it is used only by
        // the detail activity built next.
        server.answer(DETAIL, "{\"code\":\"200\",\"data\":{\"id\":\"n2\",\"title\":\"选课开始\",\"content\":\"请在周五前完成选课\","
                + "\"sendTime\":\"2026-12-02 08:00:00\"}}");
        ServiceMessageDetailActivity detail = Robolectric.buildActivity(ServiceMessageDetailActivity.class,
                new Intent(list, ServiceMessageDetailActivity.class).putExtra("id", "n2")).setup().get();
        assertEquals("n2", server.awaitRequest(DETAIL).param("id"));
        TextView desc = detail.findViewById(R.id.tvDesc);
        server.idleUntil(() -> "请在周五前完成选课".contentEquals(desc.getText()));
        assertEquals("选课开始", ((TextView) detail.findViewById(R.id.tvTitle)).getText().toString());
        // The send time drops its seconds: 08:00:00 is shown as 08:00.
        assertEquals("2026-12-02 08:00", ((TextView) detail.findViewById(R.id.tvSendTime)).getText().toString());
    }

    @Test
    public void readsAllMessagesOnceConfirmed() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        app.getSharedPreferences("info", Context.MODE_PRIVATE).edit().putString("satoken", "sa-1").commit();
        server.answer(READ_ALL, "{\"code\":\"200\",\"message\":\"操作成功\"}");
        ServiceMessageActivity messages = Robolectric.buildActivity(ServiceMessageActivity.class,
                new Intent(app, ServiceMessageActivity.class)).setup().get();
        Thread.sleep(1100);

        Tap.tap(messages, R.id.header_right); // 一键已读
        // Running the main looper lets the confirmation dialog fragment be committed, so the
        // fragment manager lists it.
        ShadowLooper.idleMainLooper();
        // Takes the first DialogFragment among the fragments. get() throws if none was shown,
        // which fails the test.
        DialogFragment confirm = (DialogFragment) messages.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DialogFragment).findFirst().get();
        // The tap is made on the dialog's own decor view, because the confirm button lives in the
        // dialog window, not in the activity's view tree.
        Tap.tap(confirm.getDialog().getWindow().getDecorView(), R.id.btnAction2);

        ReceivedRequest sent = server.awaitRequest(READ_ALL);
        assertEquals("POST", sent.method);
        assertEquals("sa-1", sent.headers.get("satoken"));
    }

    /**
     * Depth-first search of a view tree for a TextView whose text equals the given string. It
     * returns at the first match and is false for an empty or text-free tree.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
