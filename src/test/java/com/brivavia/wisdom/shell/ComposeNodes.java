package com.brivavia.wisdom.shell;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.layout.LayoutCoordinatesKt;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsOwner;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The main tabs are drawn by Compose: finds the nodes that show a text in the semantics tree a screen
 * reader reads (merged: the tappable node that holds the text; unmerged: the text itself).
 */
final class ComposeNodes {
    private ComposeNodes() {
    }

    static List<SemanticsNode> withText(Activity activity, String text, boolean merged) {
        SemanticsOwner owner = root(activity.getWindow().getDecorView()).getSemanticsOwner();
        List<SemanticsNode> found = new ArrayList<>();
        collect(merged ? owner.getRootSemanticsNode() : owner.getUnmergedRootSemanticsNode(), text, found);
        if (found.isEmpty()) {
            throw new AssertionError("nothing shows " + text);
        }
        return found;
    }

    /** A second of frames as a phone shows them: the clock moves and each frame lays the screen out (Robolectric draws none). */
    static void settle(Activity activity) {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            root(activity.getWindow().getDecorView()).measureAndLayoutForTest();
        }
    }

    /**
     * Once the screen has settled, a finger's DOWN and UP on the middle of the tappable node that shows
     * this text (the lowest where several do), where it is laid out, scrolled away or not.
     */
    static void touch(Activity activity, String text) {
        settle(activity);
        Rect place = null;
        for (SemanticsNode node : withText(activity, text, true)) {
            LayoutCoordinates item = node.getLayoutInfo().getCoordinates();
            Rect bounds = LayoutCoordinatesKt.findRootCoordinates(item).localBoundingBoxOf(item, false);
            place = place == null || bounds.getTop() > place.getTop() ? bounds : place;
        }
        touchAt(activity, place);
    }

    /** A finger's DOWN and UP on the middle of this place of the screen's compose view. */
    static void touchAt(Activity activity, Rect place) {
        View compose = (View) root(activity.getWindow().getDecorView());
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, (place.getLeft() + place.getRight()) / 2, (place.getTop() + place.getBottom()) / 2, 0);
            compose.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /** The compose view under this view (a screen's decor view): it takes the screen's touches. */
    static RootForTest root(View view) {
        if (view instanceof RootForTest) {
            return (RootForTest) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RootForTest root = root(((ViewGroup) view).getChildAt(i));
                if (root != null) {
                    return root;
                }
            }
        }
        return null;
    }

    private static void collect(SemanticsNode node, String text, List<SemanticsNode> found) {
        List<AnnotatedString> texts = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
        if (texts != null) {
            for (AnnotatedString shown : texts) {
                if (text.equals(shown.getText())) {
                    found.add(node);
                    break;
                }
            }
        }
        for (SemanticsNode child : node.getChildren()) {
            collect(child, text, found);
        }
    }
}
