/*
 * Wraps the fragment_preview_item_zjh layout: a ConstraintLayout root holding a PhotoView in
 * imageView and an ImageView in videoPlayButton. bind looks up both children once. inflate builds
 * the tree and hands it to bind, so callers get either both views or a NullPointerException naming
 * the first one missing.
 */
package com.priromex.multimedia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.priromex.multimedia.R;

public final class FragmentPreviewItemZjhBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final PhotoView imageView;

    @NonNull
    public final ImageView videoPlayButton;

    private FragmentPreviewItemZjhBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull PhotoView imageView,
                                          @NonNull ImageView videoPlayButton) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.videoPlayButton = videoPlayButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPreviewItemZjhBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPreviewItemZjhBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false keeps the returned view the ConstraintLayout root
        // that bind casts; parent only supplies layout params, and adding happens below when asked
        // for.
        View root = inflater.inflate(R.layout.fragment_preview_item_zjh, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPreviewItemZjhBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one breaks out to report its ID.
        int id;
        missingId:
        {
            // The resource IDs are snake_case while the fields are camelCase; image_view is
            // checked first, so if both views are missing, the message names image_view.
            id = R.id.image_view;
            PhotoView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.video_play_button;
            ImageView videoPlayButton = ViewBindings.findChildViewById(rootView, id);
            if (videoPlayButton == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException after
            // both lookups have succeeded.
            return new FragmentPreviewItemZjhBinding((ConstraintLayout) rootView, imageView,
                    videoPlayButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
