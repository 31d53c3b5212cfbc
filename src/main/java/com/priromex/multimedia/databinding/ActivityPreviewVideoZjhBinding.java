/*
 * Wraps the activity_preview_video_zjh layout: a ConstraintLayout root, the CircularProgressButton
 * btnConfirm, the ConstraintLayout clMenu, the ImageView imgClose and the VideoView vvPreview.
 * bind looks up the four children by ID and takes clMain directly from the root. It throws with
 * the offending resource name on the first child it cannot find. inflate only creates the tree and
 * calls bind.
 */
package com.priromex.multimedia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priromex.multimedia.R;
import com.priromex.multimedia.widget.progressbutton.CircularProgressButton;

public final class ActivityPreviewVideoZjhBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CircularProgressButton btnConfirm;

    @NonNull
    public final ConstraintLayout clMain;

    @NonNull
    public final ConstraintLayout clMenu;

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final VideoView vvPreview;

    private ActivityPreviewVideoZjhBinding(@NonNull ConstraintLayout rootView,
                                           @NonNull CircularProgressButton btnConfirm,
                                           @NonNull ConstraintLayout clMain,
                                           @NonNull ConstraintLayout clMenu,
                                           @NonNull ImageView imgClose,
                                           @NonNull VideoView vvPreview) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.clMain = clMain;
        this.clMenu = clMenu;
        this.imgClose = imgClose;
        this.vvPreview = vvPreview;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPreviewVideoZjhBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPreviewVideoZjhBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // Because attach is false here, the inflater returns the layout's own ConstraintLayout
        // rather than parent, which keeps the casts in bind valid; parent only supplies layout
        // params.
        View root = inflater.inflate(R.layout.activity_preview_video_zjh, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPreviewVideoZjhBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one breaks out to report its ID.
        int id;
        missingId:
        {
            id = R.id.btnConfirm;
            CircularProgressButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            // clMain is the root view itself, not a child. findChildViewById looks only below
            // rootView, so the root's own ID cannot be found that way and is taken by casting
            // instead.
            ConstraintLayout clMain = (ConstraintLayout) rootView;

            id = R.id.clMenu;
            // Typed as ConstraintLayout here, so a view of another class under clMenu throws
            // ClassCastException rather than the missing-view error.
            ConstraintLayout clMenu = ViewBindings.findChildViewById(rootView, id);
            if (clMenu == null) {
                break missingId;
            }

            id = R.id.imgClose;
            ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
            if (imgClose == null) {
                break missingId;
            }

            id = R.id.vvPreview;
            VideoView vvPreview = ViewBindings.findChildViewById(rootView, id);
            if (vvPreview == null) {
                break missingId;
            }

            // rootView is cast a second time for the private root field, so rootView and clMain
            // always refer to the same object.
            return new ActivityPreviewVideoZjhBinding((ConstraintLayout) rootView, btnConfirm, clMain,
                    clMenu, imgClose, vvPreview);
        }
        // When a lookup fails, id still holds that child's ID; getResourceName turns it into a
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
