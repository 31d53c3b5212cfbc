package com.brivavia.wisdom.shell;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsOwner;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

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
