/*
 * Wraps the fragment_camera_zjh layout, whose ChildClickableRelativeLayout root contains a CameraX
 * PreviewView, a FocusView, a PhotoVideoLayout, an ImageViewTouch, the RecyclerView rlPhoto, three
 * ImageView controls, the ConstraintLayout clMenu and two plain Views. bind looks up the eleven
 * children in a fixed order and reuses the root for rlMain. It throws on the first child it cannot
 * find, so a returned binding has every field set. inflate only builds the tree and calls bind.
 */
package com.priromex.multimedia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priromex.multimedia.R;
import com.priromex.multimedia.camera.widget.FocusView;
import com.priromex.multimedia.camera.widget.PhotoVideoLayout;
import com.priromex.multimedia.widget.ImageViewTouch;
import com.priromex.multimedia.widget.childclickable.ChildClickableRelativeLayout;

public final class FragmentCameraZjhBinding implements ViewBinding {
    /**
     * Typed as the ChildClickableRelativeLayout class, so getRoot hands callers that class
     * directly, with no cast needed.
     */
    @NonNull
    private final ChildClickableRelativeLayout rootView;

    @NonNull
    public final ConstraintLayout clMenu;

    @NonNull
    public final FocusView focusView;

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final ImageView imgFlash;

    @NonNull
    public final ImageViewTouch imgPhoto;

    @NonNull
    public final ImageView imgSwitch;

    @NonNull
    public final PreviewView previewView;

    @NonNull
    public final PhotoVideoLayout pvLayout;

    @NonNull
    public final ChildClickableRelativeLayout rlMain;

    @NonNull
    public final RecyclerView rlPhoto;

    /**
     * Plain View, so whatever class sits under vLine1 or vLine2 is accepted.
     */
    @NonNull
    public final View vLine1;

    @NonNull
    public final View vLine2;

    /**
     * Private, so every instance comes from bind with all thirteen views already non-null.
     */
    private FragmentCameraZjhBinding(@NonNull ChildClickableRelativeLayout rootView,
                                     @NonNull ConstraintLayout clMenu,
                                     @NonNull FocusView focusView,
                                     @NonNull ImageView imgClose,
                                     @NonNull ImageView imgFlash,
                                     @NonNull ImageViewTouch imgPhoto,
                                     @NonNull ImageView imgSwitch,
                                     @NonNull PreviewView previewView,
                                     @NonNull PhotoVideoLayout pvLayout,
                                     @NonNull ChildClickableRelativeLayout rlMain,
                                     @NonNull RecyclerView rlPhoto,
                                     @NonNull View vLine1,
                                     @NonNull View vLine2) {
        this.rootView = rootView;
        this.clMenu = clMenu;
        this.focusView = focusView;
        this.imgClose = imgClose;
        this.imgFlash = imgFlash;
        this.imgPhoto = imgPhoto;
        this.imgSwitch = imgSwitch;
        this.previewView = previewView;
        this.pvLayout = pvLayout;
        this.rlMain = rlMain;
        this.rlPhoto = rlPhoto;
        this.vLine1 = vLine1;
        this.vLine2 = vLine2;
    }

    @Override
    @NonNull
    public ChildClickableRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCameraZjhBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCameraZjhBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view the layout's own root; had the inflater attached it,
        // parent would be returned and bind would try to cast the parent.
        View root = inflater.inflate(R.layout.fragment_camera_zjh, parent, false);
        if (attachToParent) {
            // This runs only when attachToParent is true, which needs a non-null parent; a null
            // one throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCameraZjhBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one breaks out to report its ID.
        int id;
        missingId:
        {
            id = R.id.clMenu;
            ConstraintLayout clMenu = ViewBindings.findChildViewById(rootView, id);
            if (clMenu == null) {
                break missingId;
            }

            id = R.id.focusView;
            FocusView focusView = ViewBindings.findChildViewById(rootView, id);
            if (focusView == null) {
                break missingId;
            }

            id = R.id.imgClose;
            ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
            if (imgClose == null) {
                break missingId;
            }

            id = R.id.imgFlash;
            ImageView imgFlash = ViewBindings.findChildViewById(rootView, id);
            if (imgFlash == null) {
                break missingId;
            }

            id = R.id.imgPhoto;
            ImageViewTouch imgPhoto = ViewBindings.findChildViewById(rootView, id);
            if (imgPhoto == null) {
                break missingId;
            }

            id = R.id.imgSwitch;
            ImageView imgSwitch = ViewBindings.findChildViewById(rootView, id);
            if (imgSwitch == null) {
                break missingId;
            }

            id = R.id.previewView;
            // A view of another class under previewView throws ClassCastException from this
            // assignment, not the missing-view NullPointerException.
            PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
            if (previewView == null) {
                break missingId;
            }

            id = R.id.pvLayout;
            PhotoVideoLayout pvLayout = ViewBindings.findChildViewById(rootView, id);
            if (pvLayout == null) {
                break missingId;
            }

            // rlMain is the root itself. The lookup helper searches only below rootView, so the
            // root's ID is obtained by this cast, and rlMain, rootView and getRoot() are one
            // object.
            ChildClickableRelativeLayout rlMain = (ChildClickableRelativeLayout) rootView;

            id = R.id.rlPhoto;
            RecyclerView rlPhoto = ViewBindings.findChildViewById(rootView, id);
            if (rlPhoto == null) {
                break missingId;
            }

            id = R.id.vLine1;
            View vLine1 = ViewBindings.findChildViewById(rootView, id);
            if (vLine1 == null) {
                break missingId;
            }

            id = R.id.vLine2;
            View vLine2 = ViewBindings.findChildViewById(rootView, id);
            if (vLine2 == null) {
                break missingId;
            }

            // Positional arguments must mirror the constructor's parameter order; swapping two
            // views of the same type, such as vLine1 and vLine2, would compile yet bind each field
            // to the other line.
            return new FragmentCameraZjhBinding((ChildClickableRelativeLayout) rootView, clMenu, focusView,
                    imgClose, imgFlash, imgPhoto, imgSwitch, previewView, pvLayout, rlMain, rlPhoto, vLine1,
                    vLine2);
        }
        // id still holds the failed lookup's ID, and getResourceName turns it into
        // package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
