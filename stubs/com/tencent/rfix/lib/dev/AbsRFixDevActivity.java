// Stand-in for the RFix hot-fix SDK's developer screen (patch service not reachable here): it says
// so and offers nothing else.
package com.tencent.rfix.lib.dev;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public abstract class AbsRFixDevActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("RFix: 补丁服务不可用");
        setContentView(text);
    }
}
