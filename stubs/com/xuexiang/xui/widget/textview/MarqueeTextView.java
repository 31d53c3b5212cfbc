// Stand-in for the XUI library (not served): a one-line text that scrolls its entries as a marquee.
package com.xuexiang.xui.widget.textview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.List;

public class MarqueeTextView extends TextView {

    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
    }

    /** Sets the entries to roll, shown one after another on the line. */
    public void startSimpleRoll(List<String> list) {
        setText(list == null ? "" : TextUtils.join("      ", list));
    }

    public void startRoll() {
        setSelected(true);
    }
}
