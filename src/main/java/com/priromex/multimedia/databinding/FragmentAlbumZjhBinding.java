/*
 * Wraps the fragment_album_zjh layout, whose CoordinatorLayout root contains, among others, a
 * Toolbar, a RecyclerLoadMoreView, a ProgressBar, the FrameLayout emptyView, a ConstraintLayout
 * Group and several TextView and ImageView controls. bind looks up eighteen children by ID in a
 * fixed order and fills the nineteenth public field, root, from the root view itself. The first
 * missing child stops the bind with a NullPointerException that names it. The inflate overloads
 * only create the tree and defer to bind, so every route yields either a fully filled binding or
 * an exception.
 */
package com.priromex.multimedia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priromex.multimedia.R;
import com.priromex.multimedia.album.widget.CheckRadioView;
import com.priromex.multimedia.album.widget.recyclerview.RecyclerLoadMoreView;
import com.priromex.multimedia.widget.ConstraintLayoutBehavior;

public final class FragmentAlbumZjhBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final ConstraintLayoutBehavior bottomToolbar;

    @NonNull
    public final TextView buttonApply;

    @NonNull
    public final TextView buttonPreview;

    @NonNull
    public final FrameLayout emptyView;

    @NonNull
    public final TextView emptyViewContent;

    /**
     * A ConstraintLayout Group is itself a View in the tree, so it is found by ID like the other
     * children.
     */
    @NonNull
    public final Group groupOriginal;

    @NonNull
    public final ImageView imgArrow;

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final CheckRadioView original;

    /**
     * Declared as plain View, so any view class under originalLayout is accepted; the same holds
     * for selectedAlbum.
     */
    @NonNull
    public final View originalLayout;

    @NonNull
    public final ProgressBar pbLoading;

    @NonNull
    public final RecyclerLoadMoreView recyclerview;

    /**
     * This is the same object as rootView and as the value getRoot() returns; it gives the root
     * its own named field alongside the children.
     */
    @NonNull
    public final CoordinatorLayout root;

    @NonNull
    public final View selectedAlbum;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvAlbumPermission;

    @NonNull
    public final TextView tvAlbumTitle;

    @NonNull
    public final TextView tvOriginal;

    @NonNull
    public final TextView tvSize;

    /**
     * Private, so instances come only from bind, which passes non-null views only.
     */
    private FragmentAlbumZjhBinding(@NonNull CoordinatorLayout rootView,
                                    @NonNull ConstraintLayoutBehavior bottomToolbar,
                                    @NonNull TextView buttonApply,
                                    @NonNull TextView buttonPreview,
                                    @NonNull FrameLayout emptyView,
                                    @NonNull TextView emptyViewContent,
                                    @NonNull Group groupOriginal,
                                    @NonNull ImageView imgArrow,
                                    @NonNull ImageView imgClose,
                                    @NonNull CheckRadioView original,
                                    @NonNull View originalLayout,
                                    @NonNull ProgressBar pbLoading,
                                    @NonNull RecyclerLoadMoreView recyclerview,
                                    @NonNull CoordinatorLayout root,
                                    @NonNull View selectedAlbum,
                                    @NonNull Toolbar toolbar,
                                    @NonNull TextView tvAlbumPermission,
                                    @NonNull TextView tvAlbumTitle,
                                    @NonNull TextView tvOriginal,
                                    @NonNull TextView tvSize) {
        this.rootView = rootView;
        this.bottomToolbar = bottomToolbar;
        this.buttonApply = buttonApply;
        this.buttonPreview = buttonPreview;
        this.emptyView = emptyView;
        this.emptyViewContent = emptyViewContent;
        this.groupOriginal = groupOriginal;
        this.imgArrow = imgArrow;
        this.imgClose = imgClose;
        this.original = original;
        this.originalLayout = originalLayout;
        this.pbLoading = pbLoading;
        this.recyclerview = recyclerview;
        this.root = root;
        this.selectedAlbum = selectedAlbum;
        this.toolbar = toolbar;
        this.tvAlbumPermission = tvAlbumPermission;
        this.tvAlbumTitle = tvAlbumTitle;
        this.tvOriginal = tvOriginal;
        this.tvSize = tvSize;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAlbumZjhBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is supplied, so the root gets no container layout params until it is added
        // somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAlbumZjhBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the layout's own CoordinatorLayout; with true the
        // inflater would return parent, and the cast in bind would then be applied to the parent.
        View root = inflater.inflate(R.layout.fragment_album_zjh, parent, false);
        if (attachToParent) {
            // This branch runs only when attachToParent is true, which therefore requires a
            // non-null parent; with null, this call throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAlbumZjhBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one breaks out to report its ID.
        int id;
        // The block label and the String declared after it share a name without clashing, because
        // Java keeps labels in a separate namespace.
        missingId:
        {
            // Order matters only for error reporting: with both bottomToolbar and tvSize missing,
            // the exception names bottomToolbar, because the first failing lookup breaks out.
            id = R.id.bottomToolbar;
            ConstraintLayoutBehavior bottomToolbar = ViewBindings.findChildViewById(rootView, id);
            if (bottomToolbar == null) {
                break missingId;
            }

            id = R.id.buttonApply;
            TextView buttonApply = ViewBindings.findChildViewById(rootView, id);
            if (buttonApply == null) {
                break missingId;
            }

            id = R.id.buttonPreview;
            TextView buttonPreview = ViewBindings.findChildViewById(rootView, id);
            if (buttonPreview == null) {
                break missingId;
            }

            id = R.id.emptyView;
            FrameLayout emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.emptyViewContent;
            TextView emptyViewContent = ViewBindings.findChildViewById(rootView, id);
            if (emptyViewContent == null) {
                break missingId;
            }

            id = R.id.groupOriginal;
            Group groupOriginal = ViewBindings.findChildViewById(rootView, id);
            if (groupOriginal == null) {
                break missingId;
            }

            id = R.id.imgArrow;
            ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
            if (imgArrow == null) {
                break missingId;
            }

            id = R.id.imgClose;
            ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
            if (imgClose == null) {
                break missingId;
            }

            id = R.id.original;
            CheckRadioView original = ViewBindings.findChildViewById(rootView, id);
            if (original == null) {
                break missingId;
            }

            id = R.id.originalLayout;
            View originalLayout = ViewBindings.findChildViewById(rootView, id);
            if (originalLayout == null) {
                break missingId;
            }

            id = R.id.pbLoading;
            // A typed lookup like this throws ClassCastException if the view under pbLoading is
            // not a ProgressBar, and that error comes before the null check.
            ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
            if (pbLoading == null) {
                break missingId;
            }

            id = R.id.recyclerview;
            RecyclerLoadMoreView recyclerview = ViewBindings.findChildViewById(rootView, id);
            if (recyclerview == null) {
                break missingId;
            }

            // root is the CoordinatorLayout itself; findChildViewById inspects only descendants of
            // rootView, so the root's own ID has to be taken by this cast.
            CoordinatorLayout root = (CoordinatorLayout) rootView;

            id = R.id.selectedAlbum;
            View selectedAlbum = ViewBindings.findChildViewById(rootView, id);
            if (selectedAlbum == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvAlbumPermission;
            TextView tvAlbumPermission = ViewBindings.findChildViewById(rootView, id);
            if (tvAlbumPermission == null) {
                break missingId;
            }

            id = R.id.tvAlbumTitle;
            TextView tvAlbumTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAlbumTitle == null) {
                break missingId;
            }

            id = R.id.tvOriginal;
            TextView tvOriginal = ViewBindings.findChildViewById(rootView, id);
            if (tvOriginal == null) {
                break missingId;
            }

            id = R.id.tvSize;
            TextView tvSize = ViewBindings.findChildViewById(rootView, id);
            if (tvSize == null) {
                break missingId;
            }

            // Arguments are positional and must follow the constructor's parameter order exactly;
            // swapping two TextViews, for example tvOriginal and tvSize, would still compile but
            // bind each field to the wrong view.
            return new FragmentAlbumZjhBinding((CoordinatorLayout) rootView, bottomToolbar, buttonApply,
                    buttonPreview, emptyView, emptyViewContent, groupOriginal, imgArrow, imgClose, original,
                    originalLayout, pbLoading, recyclerview, root, selectedAlbum, toolbar, tvAlbumPermission,
                    tvAlbumTitle, tvOriginal, tvSize);
        }
        // id holds the ID of the lookup that failed, and getResourceName expands it to
        // package:type/entry form so the message identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
