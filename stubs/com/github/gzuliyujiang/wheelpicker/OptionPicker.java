// Stand-in for the AndroidPicker library (not served): a dialog with one wheel of options; OK reports the picked option.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.LinearLayout;

import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.List;

public class OptionPicker {
    private final Activity activity;
    private final WheelView wheelView;
    private CharSequence title;
    private int bodyWidth;
    private OnOptionPickedListener onOptionPickedListener;

    public OptionPicker(Activity activity) {
        this.activity = activity;
        this.wheelView = new WheelView(activity);
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    /** Width of the wheel in dp. */
    public void setBodyWidth(int bodyWidth) {
        this.bodyWidth = bodyWidth;
    }

    public void setData(List<?> data) {
        wheelView.setData(data);
    }

    public void setDefaultValue(Object item) {
        wheelView.setDefaultValue(item);
    }

    public void setOnOptionPickedListener(OnOptionPickedListener listener) {
        onOptionPickedListener = listener;
    }

    public void show() {
        LinearLayout body = new LinearLayout(activity);
        body.setGravity(android.view.Gravity.CENTER);
        int width = bodyWidth > 0 ? (int) (bodyWidth * activity.getResources().getDisplayMetrics().density)
                : LinearLayout.LayoutParams.MATCH_PARENT;
        body.addView(wheelView, new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT));
        // This stub shows a plain platform AlertDialog with Cancel and OK buttons, unlike
        // AndroidPicker, whose OptionPicker is its own modal dialog with its own title bar and
        // buttons.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(body)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (onOptionPickedListener != null && wheelView.getCurrentItem() != null) {
                            onOptionPickedListener.onOptionPicked(wheelView.getValue(), wheelView.getCurrentItem());
                        }
                    }
                })
                .show();
    }
}
