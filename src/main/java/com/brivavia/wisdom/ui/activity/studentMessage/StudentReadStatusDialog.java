/*
 * Shows the read-status list held by the hosting activity's MessageViewModel inside a dialog.
 * onCreateDialog does all the work. It fetches the shared view model, inflates and binds the
 * custom layout, builds an AlertDialog, fills the list adapter from the view model, and wires the
 * confirm button to dismiss. The other overrides only call through to the superclass.
 */
package com.brivavia.wisdom.ui.activity.studentMessage;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.student.studentMessage.MessageViewModel;
import com.brivavia.wisdom.ui.adapter.StudentReadStatusListAdapter;

public class StudentReadStatusDialog extends DialogFragment {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btnEnsure)
    Button btnEnsure;

    private MessageViewModel messageViewModel;

    private StudentReadStatusListAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Using requireActivity() as the owner returns the same view model instance that the
        // activity and any other fragment get from that owner.
        messageViewModel = new ViewModelProvider(requireActivity()).get(MessageViewModel.class);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        //设置视图
        View view = getActivity().getLayoutInflater().inflate(R.layout.layout_custom_student_read_status, null);
        // Binding must come before the recyclerView and btnEnsure calls below, because those
        // fields are filled only here.
        ButterKnife.bind(this, view);

        builder.setView(view);
        AlertDialog dialog = builder.create();
        //阻止点击外侧
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(mAdapter = new StudentReadStatusListAdapter(requireContext()));
        // The list is read once at this point, and this code pushes no later view model changes to
        // the adapter.
        mAdapter.setInfoList(messageViewModel.getReadStatusModels());

        btnEnsure.setOnClickListener(view1 -> {
            dismiss();
        });
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
