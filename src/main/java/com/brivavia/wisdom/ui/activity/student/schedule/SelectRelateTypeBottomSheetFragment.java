/*
 * Bottom sheet offering three relate-type choices: the llInfoCenter, llSchoolFile and llDocument
 * rows report indices 0, 1 and 2 to a listener and then close the sheet. The listener is held in a
 * field that only the one-argument getNewInstance sets, and without it choice taps do nothing
 * while the ensure button still closes the sheet. onCreateView inflates the layout and binds it
 * with ButterKnife. The sheet opens fully expanded at content height and closes on a touch
 * outside.
 */
package com.brivavia.wisdom.ui.activity.student.schedule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.landalix.superbottomsheet.SuperBottomSheetFragment;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import org.jetbrains.annotations.NotNull;

public class SelectRelateTypeBottomSheetFragment extends SuperBottomSheetFragment {
    @BindView(R.id.btnEnsure)
    TextView btnEnsure;
    private RecyclerViewHolder.OnItemClickListener<String> mOnItemClickListener;

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The superclass view is discarded and this fragment's own inflated layout is returned
        // instead.
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_daily_schedule_type_bottom_sheet, container, false);
        // Fills btnEnsure and sends taps on every id in the @OnClick list to onClick.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        applyArgument();
    }

    private void applyArgument() {
        getArguments();
    }


    @Override
    public float getCornerRadius() {
        // getDimension returns the dimen_10 resource already converted to pixels for the current
        // display.
        return getContext().getResources().getDimension(R.dimen.dimen_10);
    }

    @OnClick({R.id.llInfoCenter, R.id.llSchoolFile, R.id.llDocument, R.id.btnEnsure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llInfoCenter:
                // A choice is acted on only when ToolUtils.isFastClickAction(12211) returns true
                // and a listener is set; otherwise the sheet stays open.
                if (ToolUtils.isFastClickAction(12211)) {
                    if (!EmptyUtil.isNullOrEmpty(mOnItemClickListener)) {
                        // 0信息中心，1校公文
                        mOnItemClickListener.onItemClick(view, "", 0);
                        dismiss();
                    }
                }
                break;
            case R.id.llSchoolFile:
                if (ToolUtils.isFastClickAction(12211)) {
                    if (!EmptyUtil.isNullOrEmpty(mOnItemClickListener)) {
                        // 0信息中心，1校公文
                        mOnItemClickListener.onItemClick(view, "", 1);
                        dismiss();
                    }
                }
                break;
            case R.id.llDocument:
                if (ToolUtils.isFastClickAction(12211)) {
                    if (!EmptyUtil.isNullOrEmpty(mOnItemClickListener)) {
                        // Index 2 marks the llDocument row.
                        mOnItemClickListener.onItemClick(view, "", 2);
                        dismiss();
                    }
                }
                break;
            case R.id.btnEnsure:
                // Ensure closes the sheet with no callback and skips the fast-click check.
                dismiss();
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public static SelectRelateTypeBottomSheetFragment getNewInstance() {
        return new SelectRelateTypeBottomSheetFragment();
    }

    /**
     * @param onItemClickListener 点击事件
     */
    public static SelectRelateTypeBottomSheetFragment getNewInstance(RecyclerViewHolder.OnItemClickListener<String> onItemClickListener) {
        // The Bundle stays empty; it exists so that getArguments returns non-null.
        Bundle args = new Bundle();
        SelectRelateTypeBottomSheetFragment fragment = new SelectRelateTypeBottomSheetFragment();
        fragment.setArguments(args);
        fragment.mOnItemClickListener = onItemClickListener;
        return fragment;
    }

    @Override
    public boolean isSheetAlwaysExpanded() {
        return true;
    }

    @Override
    public boolean isSheetCancelableOnTouchOutside() {
        // Unlike SelectTitleBottomSheetFragment, this sheet closes on an outside touch, and no
        // callback is sent when it does.
        return true;
    }

    @Override
    public int getExpandedHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }
}
