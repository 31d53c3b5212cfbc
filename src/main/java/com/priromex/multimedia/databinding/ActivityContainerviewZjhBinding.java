/*
 * Wraps the activity_containerview_zjh layout so that its root ConstraintLayout and its one
 * required child, the FrameLayout fragmentContainerView, are reachable as typed fields. Both
 * inflate overloads build the view tree and pass it to bind, which looks up the child once. A
 * caller can also call bind directly on a tree that already exists. The fields never change
 * afterwards.
 */
package com.priromex.multimedia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priromex.multimedia.R;

public final class ActivityContainerviewZjhBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout fragmentContainerView;

    private ActivityContainerviewZjhBinding(@NonNull ConstraintLayout rootView,
                                            @NonNull FrameLayout fragmentContainerView) {
        this.rootView = rootView;
        this.fragmentContainerView = fragmentContainerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityContainerviewZjhBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityContainerviewZjhBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never forwarded, so the inflater returns the layout's own root rather
        // than parent, and that root is what bind must receive; parent still supplies layout
        // params, and attaching is done by hand below.
        View root = inflater.inflate(R.layout.activity_containerview_zjh, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityContainerviewZjhBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one breaks out to report its ID.
        int id;
        missingId:
        {
            id = R.id.fragmentContainerView;
            // This search covers only the descendants of rootView and returns null when none has
            // the ID; if the view under that ID is of another type, this assignment throws
            // ClassCastException instead.
            FrameLayout fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainerView == null) {
                break missingId;
            }

            return new ActivityContainerviewZjhBinding((ConstraintLayout) rootView,
                    fragmentContainerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
