// Stand-in for the AndroidPicker library (not served): hour, minute and (in mode 1) second wheels, 24-hour.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

public class TimeWheelLayout extends LinearLayout {
    /** Time modes: 24-hour without seconds, 24-hour with seconds. */
    public static final int HOUR_24_NO_SECOND = 0;
    public static final int HOUR_24_HAS_SECOND = 1;

    private final WheelView hourWheel;
    private final WheelView minuteWheel;
    private final WheelView secondWheel;
    private final TextView hourLabel;
    private final TextView minuteLabel;
    private final TextView secondLabel;

    public TimeWheelLayout(Context context) {
        this(context, null);
    }

    public TimeWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        hourWheel = addWheel(context, 23);
        hourLabel = addLabel(context, "时");
        minuteWheel = addWheel(context, 59);
        minuteLabel = addLabel(context, "分");
        secondWheel = addWheel(context, 59);
        secondLabel = addLabel(context, "秒");
        setTimeMode(HOUR_24_NO_SECOND);
        setDefaultValue(TimeEntity.now());
    }

    private WheelView addWheel(Context context, int max) {
        WheelView wheel = new WheelView(context);
        List<Integer> values = new ArrayList<>();
        for (int i = 0; i <= max; i++) {
            values.add(i);
        }
        wheel.setData(values);
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    private TextView addLabel(Context context, String text) {
        TextView label = new TextView(context);
        label.setText(text);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return label;
    }

    /**
     * Only mode 1 shows the seconds wheel in this stub, and any other value, including the
     * library's 12-hour modes, keeps a 24-hour hour wheel without seconds, unlike AndroidPicker,
     * whose 12-hour modes add a morning and afternoon wheel.
     */
    public void setTimeMode(int timeMode) {
        int visibility = timeMode == HOUR_24_HAS_SECOND ? View.VISIBLE : View.GONE;
        secondWheel.setVisibility(visibility);
        secondLabel.setVisibility(visibility);
    }

    public void setTimeLabel(String hour, String minute, String second) {
        hourLabel.setText(hour);
        minuteLabel.setText(minute);
        secondLabel.setText(second);
    }

    public void setDefaultValue(TimeEntity time) {
        hourWheel.setValue(time.getHour());
        minuteWheel.setValue(time.getMinute());
        secondWheel.setValue(time.getSecond());
    }

    public int getSelectedHour() {
        return hourWheel.getValue();
    }

    public int getSelectedMinute() {
        return minuteWheel.getValue();
    }
}
