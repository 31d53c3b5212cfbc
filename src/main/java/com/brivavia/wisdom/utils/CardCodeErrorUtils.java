/*
 * Shows the message for a campus-card error code: positive codes from a fixed list open a dialog
 * titled with the server message and explaining the code, and any other code just toasts the
 * message.
 */
package com.brivavia.wisdom.utils;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;

public class CardCodeErrorUtils {
    public static void showDialog(Context context, int code, String msg) {
        // Zero or negative codes skip the lookup and only toast.
        if (code <= 0) {
            ToastUtils.show(msg);
            return;
        }
        String desc;
        switch (code) {
            case 40004:
                desc = "请联系后台管理员";
                break;
            case 40005:
                desc = "该账户未经一卡通平台授权";
                break;
            case 41001:
                desc = "身份信息无效，请确认一卡通平台身份证与系统身份证是否一致";
                break;
            case 41002:
                desc = "卡片不存在，请确认一卡通账户信息";
                break;
            case 41003:
                desc = "默认主卡不存在，请确认一卡通账户信息";
                break;
            case 41004:
                desc = "钱包不存在，请确认一卡通账户信息";
                break;
            case 41006:
                desc = "交易流水不存在，请确认一卡通账户信息";
                break;
            case 41007:
                desc = "账号和卡账号不匹配，请确认一卡通账户信息";
                break;
            case 41008:
                desc = "密码不正确，请确认一卡通账户信息";
                break;
            // An unlisted positive code, such as 41005, leaves desc empty, so only the toast
            // appears and no dialog is built.
            default:
                desc = "";
                ToastUtils.show(msg);
                break;
        }
        if (!EmptyUtil.isNullOrEmpty(desc)) {
            // The back key closes the dialog, but a touch outside it does not.
            MaterialDialog dialog = new MaterialDialog.Builder(context).cancelable(true).canceledOnTouchOutside(false)
                    .title(msg).content(desc).positiveText(R.string.dialog_positive).build();
            // Title size is set after build, since the title view exists only then, and before
            // show.
            dialog.getTitleView().setTextSize(16);
            dialog.show();
        }
    }
}
