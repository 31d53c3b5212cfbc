// Stand-in for the XUI library (not served): XUI's material dialog, handed on to the served
// material-dialogs 0.9.6.0 (com.afollestad.materialdialogs) whose API it shares; only the builder
// calls the app makes are typed for this package.
package com.xuexiang.xui.widget.dialog.materialdialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.annotation.NonNull;

public class MaterialDialog extends com.afollestad.materialdialogs.MaterialDialog {

    protected MaterialDialog(Builder builder) {
        super(builder);
    }

    public interface SingleButtonCallback extends com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
        void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which);

        @Override
        default void onClick(@NonNull com.afollestad.materialdialogs.MaterialDialog dialog,
                             @NonNull com.afollestad.materialdialogs.DialogAction which) {
            onClick((MaterialDialog) dialog, DialogAction.valueOf(which.name()));
        }
    }

    /**
     * Only the calls overridden here are typed to return this Builder, unlike XUI's builder, whose
     * every call returns its own type. Any other inherited call returns the library's Builder
     * type, so a chain that goes through one needs a cast to get this MaterialDialog back from
     * build(), even though the object built is still this class.
     */
    public static class Builder extends com.afollestad.materialdialogs.MaterialDialog.Builder {

        public Builder(@NonNull Context context) {
            super(context);
        }

        @Override
        public Builder title(int titleRes) {
            super.title(titleRes);
            return this;
        }

        @Override
        public Builder title(@NonNull CharSequence title) {
            super.title(title);
            return this;
        }

        @Override
        public Builder content(int contentRes) {
            super.content(contentRes);
            return this;
        }

        @Override
        public Builder content(@NonNull CharSequence content) {
            super.content(content);
            return this;
        }

        @Override
        public Builder positiveText(int positiveRes) {
            super.positiveText(positiveRes);
            return this;
        }

        @Override
        public Builder positiveText(@NonNull CharSequence message) {
            super.positiveText(message);
            return this;
        }

        @Override
        public Builder negativeText(int negativeRes) {
            super.negativeText(negativeRes);
            return this;
        }

        @Override
        public Builder negativeText(@NonNull CharSequence message) {
            super.negativeText(message);
            return this;
        }

        @Override
        public Builder customView(int layoutRes, boolean wrapInScrollView) {
            super.customView(layoutRes, wrapInScrollView);
            return this;
        }

        @Override
        public Builder customView(@NonNull View view, boolean wrapInScrollView) {
            super.customView(view, wrapInScrollView);
            return this;
        }

        public Builder onPositive(@NonNull SingleButtonCallback callback) {
            super.onPositive(callback);
            return this;
        }

        @Override
        public Builder cancelable(boolean cancelable) {
            super.cancelable(cancelable);
            return this;
        }

        @Override
        public Builder canceledOnTouchOutside(boolean canceledOnTouchOutside) {
            super.canceledOnTouchOutside(canceledOnTouchOutside);
            return this;
        }

        @Override
        public Builder cancelListener(@NonNull DialogInterface.OnCancelListener listener) {
            super.cancelListener(listener);
            return this;
        }

        @Override
        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        @Override
        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
