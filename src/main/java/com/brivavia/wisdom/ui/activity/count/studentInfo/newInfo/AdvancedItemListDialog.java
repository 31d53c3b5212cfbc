/*
 * Shows a full-screen, undimmed dialog that lists advanced filter items from the activity-shared
 * StudentInfoViewModel and marks the ones already chosen. getNewIntent stores the
 * DialogBuilderParams in the arguments and the item listener in a field. onCreateView styles the
 * window, binds the views, reads the params and calls initViews. Tapping an item forwards it to
 * the listener and closes the dialog, the first button only closes the dialog, and the second
 * button and its divider are hidden.
 */
package com.brivavia.wisdom.ui.activity.count.studentInfo.newInfo;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.model.DialogBuilderParams;
import com.brivavia.wisdom.ui.activity.count.adapter.SelectAdvancedListAdapter;
import com.brivavia.wisdom.ui.activity.count.model.AdvancedItemModel;
import com.brivavia.wisdom.ui.activity.count.model.AdvancedSelectItem;
import com.brivavia.wisdom.ui.activity.count.studentInfo.StudentInfoViewModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class AdvancedItemListDialog extends DialogFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnAction1)
    Button btnAction1;
    @BindView(R.id.btnAction2)
    Button btnAction2;
    @BindView(R.id.viewSplit)
    View viewSplit;
    private DialogBuilderParams dialogBuilderParams;
    private RecyclerViewHolder.OnItemClickListener<AdvancedItemModel> onItemClickListener;
    private SelectAdvancedListAdapter mAdapter;
    private StudentInfoViewModel viewModel;

    /**
     * The params travel in the arguments under "DIALOG_BUILDER_PARAMS", while the listener is kept
     * in a field through setOnItemClickListener.
     */
    public static AdvancedItemListDialog getNewIntent(DialogBuilderParams params, RecyclerViewHolder.OnItemClickListener<AdvancedItemModel> listener) {
        AdvancedItemListDialog dialog = new AdvancedItemListDialog();
        Bundle arguments = new Bundle();
        arguments.putSerializable("DIALOG_BUILDER_PARAMS", params);
        dialog.setArguments(arguments);
        dialog.setOnItemClickListener(listener);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The window gets a transparent background, no dimming and match-parent size, so the
        // layout itself draws the whole dialog.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        getDialog().getWindow().setDimAmount(0);
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(lp);
        View view = inflater.inflate(R.layout.layout_custom_select_multi_class, container);
        ButterKnife.bind(this, view);
        viewModel = new ViewModelProvider(requireActivity()).get(StudentInfoViewModel.class);
        // Without arguments, dialogBuilderParams stays null, and initViews then leaves the title,
        // buttons and list unconfigured.
        if (getArguments() != null) {
            dialogBuilderParams = (DialogBuilderParams) getArguments().getSerializable("DIALOG_BUILDER_PARAMS");

        }
        initViews();
        return view;
    }

    private void initViews() {
        if (dialogBuilderParams != null) {
            tvTitle.setText(dialogBuilderParams.getDialogTitle());
            btnAction1.setText(dialogBuilderParams.getFirstActionTitle());
            // ColorUtils.getColor turns the color resource id from the params into a color value.
            btnAction1.setTextColor(ColorUtils.getColor(dialogBuilderParams.getFirstActionColor()));
            btnAction2.setText(dialogBuilderParams.getSecondActionTitle());
            btnAction2.setTextColor(ColorUtils.getColor(dialogBuilderParams.getSecondActionColor()));
            recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
            recyclerView.addItemDecoration(new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL));
            recyclerView.setAdapter(mAdapter = new SelectAdvancedListAdapter(requireContext()));
            mAdapter.setType("select");
            // The listener, if set, is called first, and the dialog is dismissed afterwards.
            mAdapter.setOnItemClickListener((view, model, i) -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(view,model, i);
                }
                dismiss();
            });
        }
        // The list is redrawn only for a non-empty models list. When selectAdvancedList has
        // entries, every flag is cleared first, and then each model whose id equals a chosen
        // item's model id is marked. For example, with models A, B and C where B was marked before
        // and C is chosen, only C ends up marked. When nothing is chosen, the existing flags are
        // kept.
        viewModel.getAdvancedModelList().observe(getViewLifecycleOwner(), new Observer<List<AdvancedItemModel>>() {
            @Override
            public void onChanged(List<AdvancedItemModel> models) {
                if(!EmptyUtil.isNullOrEmpty(models)) {
                    if (!EmptyUtil.isNullOrEmpty(viewModel.selectAdvancedList)) {
                        for(AdvancedItemModel item:models){
                            item.setSelect(false);
                        }
                        for (AdvancedSelectItem item : viewModel.selectAdvancedList) {
                            for(AdvancedItemModel item1:models){
                                // Models with an empty id and chosen items without a model are
                                // skipped, so equals is never called on a null id.
                                if(!EmptyUtil.isNullOrEmpty(item1.getId())&&!EmptyUtil.isNullOrEmpty(item.getAdvancedItemModel())) {
                                    if (item1.getId().equals(item.getAdvancedItemModel().getId())) {
                                        item1.setSelect(true);
                                    }
                                }
                            }
                        }
                    }
                    mAdapter.setInfoList(models);
                }
            }
        });
        // Only the first button is shown, regardless of the second action's title in the params.
        viewSplit.setVisibility(View.GONE);
        btnAction2.setVisibility(View.GONE);
    }

    @OnClick({R.id.btnAction1, R.id.btnAction2})
    public void onClick(View view) {
        switch (view.getId()) {
            // The first button only closes the dialog, without calling the item listener.
            case R.id.btnAction1:
                dismiss();
                break;
            case R.id.btnAction2:
                ToolUtils.isFastClickAction(view.getId());
                break;
        }
    }

    /**
     * The listener can be replaced after creation; the adapter callback reads this field each time
     * an item is tapped.
     */
    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<AdvancedItemModel> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
