/*
 * Wraps the activity_main_zjh layout, exposing its RelativeLayout root and two required children:
 * the CommonTabLayout in tableLayout and the ViewPager2 in viewPager. inflate builds the tree and
 * delegates to bind. bind finds each child once and throws as soon as either is absent, so a
 * binding object never holds a null view.
 */
package com.priromex.multimedia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.flyco.tablayout.CommonTabLayout;
import com.priromex.multimedia.R;

public final class ActivityMainZjhBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CommonTabLayout tableLayout;

    @NonNull
    public final ViewPager2 viewPager;

    private ActivityMainZjhBinding(@NonNull RelativeLayout rootView,
                                   @NonNull CommonTabLayout tableLayout,
                                   @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.tableLayout = tableLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainZjhBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container until some caller adds
        // it to one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainZjhBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_main_zjh, parent, false);
        if (attachToParent) {
            // This line runs only when attachToParent is true, so that case needs a non-null
            // parent; a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainZjhBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one breaks out to report its ID.
        int id;
        missingId:
        {
            id = R.id.tableLayout;
            CommonTabLayout tableLayout = ViewBindings.findChildViewById(rootView, id);
            if (tableLayout == null) {
                break missingId;
            }

            id = R.id.viewPager;
            // Lookups run in declaration order, so if both children are missing, the error names
            // tableLayout, the first one checked.
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root must really be a RelativeLayout; otherwise this cast throws
            // ClassCastException, even after both lookups succeed.
            return new ActivityMainZjhBinding((RelativeLayout) rootView, tableLayout, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
