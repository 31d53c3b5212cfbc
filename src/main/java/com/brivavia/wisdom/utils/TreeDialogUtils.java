/*
 * Singleton factory that builds, configures and shows tree-based person-selection dialogs. Both
 * methods wire the caller's title, cancel listener and confirm listener to fixed "取消" and "确定"
 * buttons, make the dialog cancelable, show it, and return it already visible.
 */
package com.brivavia.wisdom.utils;

import android.content.Context;
import android.view.View;

import com.multilevel.treelist.Node;

import java.util.List;

public class TreeDialogUtils {
    private TreeDialogUtils() {}
    public static TreeDialogUtils getInstance(){
        return SingletonHandler.singleton;
    }

    private static class SingletonHandler {
        /**
         * The holder class is loaded only on the first getInstance call, so the single instance is
         * created lazily, and thread-safety comes from class initialization without any locking.
         */
        private static TreeDialogUtils singleton = new TreeDialogUtils();
    }


    // 人员选择树
    public SelectPeopleDialog getPersonSelectDialog(Context context, List<Node> dataList, boolean is_radio,
                                                    String title,
                                                    View.OnClickListener onCancel, SelectPeopleDialog.OkClickListener onOk) {
        // is_radio goes straight to the dialog constructor together with the node list. The
        // returned dialog is already showing, so callers only keep it for later control.
        SelectPeopleDialog dialog = new SelectPeopleDialog(context, dataList, is_radio);
        dialog.builder()
                .setTitle(title)
                .setCancelable(true)
                .setNegativeButton("取消", onCancel)
                .setPositiveButton("确定", onOk)
                .show();
        return dialog;
    }

    // 人员选择树
    public SelectPeopleDialog getPersonSelectDialog1(Context context, List<Node> dataList, boolean is_radio,
                                                    String title,
                                                    View.OnClickListener onCancel, SelectPeopleDialog.OkClickListener onOk) {
        // Identical to getPersonSelectDialog except that it passes 0 as an extra constructor
        // argument, which selects a different SelectPeopleDialog constructor.
        SelectPeopleDialog dialog = new SelectPeopleDialog(context, dataList, is_radio,0);
        dialog.builder()
                .setTitle(title)
                .setCancelable(true)
                .setNegativeButton("取消", onCancel)
                .setPositiveButton("确定", onOk)
                .show();
        return dialog;
    }
}
