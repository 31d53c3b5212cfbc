/*
 * Step-list dialog. builder() creates the dialog, a vertical RecyclerView with a
 * MaterialFlowAdapter and a close icon. Every other method uses the dialog or adapter that
 * builder() creates, so calling any of them first throws a NullPointerException.
 */
package com.brivavia.wisdom.ui.activity.yjsy;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.adapter.MaterialFlowAdapter;

import java.util.List;

/**
 * 流程图对话框，链式调用：builder() 必须先调用，再 readData(...) 和 show()
 */
public class Flow_Dialog {
    private final Context context;
    private Dialog dialog;
    private MaterialFlowAdapter adapter;

    public Flow_Dialog(Context context) {
        this.context = context;
    }

    public Flow_Dialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_material_flow, null);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter starts with a null list until readData supplies steps.
        recyclerView.setAdapter(adapter = new MaterialFlowAdapter(context, null));
        // The close icon dismisses even when setCancelable(false) was called.
        view.findViewById(R.id.ivClose).setOnClickListener(v -> dialog.dismiss());
        return this;
    }

    /**
     * 步骤按列表顺序显示；null 显示为空列表
     */
    public Flow_Dialog readData(List<Flow_Object> list) {
        adapter.setInfoList(list);
        return this;
    }

    public Flow_Dialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        // One flag controls both the back key and taps outside, so they cannot be set differently
        // here.
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
