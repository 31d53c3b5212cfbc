/*
 * A ProgressDialog whose message is looked up once, from the string resource id given to the
 * constructor.
 */
package com.brivavia.wisdom.ui.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 耗时操作的转圈提示框，点外部不关闭
 */
public class ECProgressDialog extends ProgressDialog {

    /**
     * @param resId 提示文字的字符串资源
     */
    public ECProgressDialog(Context context, int resId) {
        super(context);
        setMessage(context.getString(resId));
        setCanceledOnTouchOutside(false);
    }
}
