/*
 * A full-screen dialog fragment that shows a list of strings and reports the tapped one through a
 * string item-click callback. getNewIntent stores a DialogBuilderParams in the arguments and keeps
 * the callback. onCreateView sets up the window, binds the views and reads the params. initViews
 * fills in the title and buttons and loads the params' tab titles into a
 * StudentAdvancedSearchItemAdapter. Tapping a row forwards its text and position and then closes
 * the dialog; the first button only closes it.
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

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.model.DialogBuilderParams;
import com.brivavia.wisdom.ui.activity.count.adapter.StudentAdvancedSearchItemAdapter;
import com.brivavia.wisdom.utils.ToolUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.Arrays;

public class StudentAdvancedSearchListDialog extends DialogFragment {

    private DialogBuilderParams dialogBuilderParams;

    /**
     * 绑定控件
     */
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.viewSplit)
    View viewSplit;
    @BindView(R.id.btnAction1)
    Button btnAction1;
    @BindView(R.id.btnAction2)
    Button btnAction2;

    /**
     * Lives only in this field and not in the arguments, so in a recreated dialog a row tap just
     * closes it.
     */
    private RecyclerViewHolder.OnItemClickListener<String> onItemClickListener;
    /**
     * Created in initViews only when params are present; it stays null otherwise.
     */
    private StudentAdvancedSearchItemAdapter mAdapter;

    public static StudentAdvancedSearchListDialog getNewIntent(DialogBuilderParams params, RecyclerViewHolder.OnItemClickListener<String> onItemClickListener) {
        StudentAdvancedSearchListDialog dialog = new StudentAdvancedSearchListDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("DIALOG_BUILDER_PARAMS", params);
        dialog.setArguments(bundle);
        dialog.setOnItemClickListener(onItemClickListener);
        return dialog;
    }

    /**
     * getDialog() must be non-null, so the fragment has to be shown as a dialog. The transparent
     * background, zero dim and full-screen size leave the inflated layout as all that is drawn.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        //去除背景颜色
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        getDialog().getWindow().setDimAmount(0);

        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(params);

        View view = inflater.inflate(R.layout.layout_custom_select_multi_class, container);
        // Binding has to come before initViews, which touches the bound fields even when no params
        // were found.
        ButterKnife.bind(this, view);
        if (getArguments() != null) {
            dialogBuilderParams = (DialogBuilderParams) getArguments().getSerializable("DIALOG_BUILDER_PARAMS");
        }
        initViews();
        return view;
    }

    private void initViews() {
        if (dialogBuilderParams != null) {
            //修改标题
            tvTitle.setText(dialogBuilderParams.getDialogTitle());
            btnAction1.setText(dialogBuilderParams.getFirstActionTitle());
            btnAction1.setTextColor(ColorUtils.getColor(dialogBuilderParams.getFirstActionColor()));
            btnAction2.setText(dialogBuilderParams.getSecondActionTitle());
            btnAction2.setTextColor(ColorUtils.getColor(dialogBuilderParams.getSecondActionColor()));

            recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
            recyclerView.addItemDecoration(new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL));
            // Assigned inline so that the same adapter receives the list and the row listener
            // below.
            recyclerView.setAdapter(mAdapter = new StudentAdvancedSearchItemAdapter(requireContext()));
            // Arrays.asList keeps the title array's order. For example, three titles give three
            // rows, and tapping the second reports that title with position 1.
            mAdapter.setInfoList(Arrays.asList(dialogBuilderParams.getTabControlTitle()));
            mAdapter.setOnItemClickListener((itemView, item, position) -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(itemView, item, position);
                }
                // The dialog is dismissed on every row tap, whether or not a callback is set.
                dismiss();
            });
        }
        // These calls sit outside the null check, so the divider and second button are hidden in
        // every case. That leaves btnAction1 and the rows as the only actions.
        viewSplit.setVisibility(View.GONE);
        btnAction2.setVisibility(View.GONE);
    }

    @OnClick({R.id.btnAction1, R.id.btnAction2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnAction1:
                dismiss();
                break;
            case R.id.btnAction2:
                ToolUtils.isFastClickAction(view.getId());
                break;
        }
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<String> onItemClickListener) {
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
