/*
 * Shows the details of a single card transaction in a bottom sheet. getNewInstance(item) stores
 * the item in the arguments under "content". onCreateView inflates the layout and binds the
 * fields, and onViewCreated then reads the item and writes its values into the text views. The
 * business row is made visible only when the item has a business name. The sheet opens expanded at
 * content height, ignores touches outside it, and is closed by the tvAction1 click.
 */
package com.brivavia.wisdom.oneCard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.landalix.superbottomsheet.SuperBottomSheetFragment;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.model.TransActionModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;

public class TransActionDetailBottomSheetFragment extends SuperBottomSheetFragment {
    //从参数中获取数据
    private TransActionModel.TransAction transInfo;
    /**
     * These view fields are filled by ButterKnife.bind in onCreateView and stay null until then.
     */
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvAccount)
    TextView tvAccount;
    @BindView(R.id.tvUserNo)
    TextView tvUserNo;
    @BindView(R.id.tvTransNo)
    TextView tvTransNo;
    @BindView(R.id.tvTransName)
    TextView tvTransName;
    @BindView(R.id.tvTransMon)
    TextView tvTransMon;
    @BindView(R.id.tvTransTime)
    TextView tvTransTime;
    /**
     * initViews only ever sets this row to VISIBLE and never hides it.
     */
    @BindView(R.id.llBusiness)
    LinearLayout llBusiness;
    @BindView(R.id.tvBusinessAccount)
    TextView tvBusinessAccount;
    @BindView(R.id.tvBusinessNo)
    TextView tvBusinessNo;

    public TransActionDetailBottomSheetFragment() {
    }

    @Override
    public float getCornerRadius() {
        // getContext() is used here, so the fragment must already be attached when the sheet asks
        // for its corner radius.
        return getContext().getResources().getDimension(R.dimen.dimen_12);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass view is created, but the inflated layout below is what this method
        // returns.
        super.onCreateView(inflater, container, savedInstanceState);
        View content = inflater.inflate(R.layout.fragment_card_transfer_record_bottom_sheet, container, false);
        // Binds the @BindView fields and the @OnClick handler before onViewCreated reads them.
        ButterKnife.bind(this, content);
        return content;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // applyArgument must run before initViews, because initViews reads transInfo, which only
        // applyArgument sets.
        applyArgument();
        initViews();
    }

    private void applyArgument() {
        Bundle args = getArguments();
        // With no arguments, as with getNewInstance(), transInfo stays null and the views keep
        // their layout text.
        if (args == null) {
            return;
        }
        // The key must match the one used by getNewInstance(item).
        transInfo = (TransActionModel.TransAction) args.getSerializable("content");
    }

    private void initViews() {
        // If no transaction was passed, the whole block is skipped.
        if (!EmptyUtil.isNullOrEmpty(transInfo)) {
            tvName.setText(ToolUtils.getEmptyCheck(transInfo.getAccName()));
            tvAccount.setText(ToolUtils.getEmptyCheck(transInfo.getAccNum()));
            // The user number goes through desensitize, while every other field is only checked
            // for empty values.
            tvUserNo.setText(ToolUtils.desensitize(transInfo.getPerCode()));
            tvTransNo.setText(ToolUtils.getEmptyCheck(transInfo.getRecNum()));
            tvTransName.setText(ToolUtils.getEmptyCheck(transInfo.getFeeName()));
            tvTransMon.setText(ToolUtils.getEmptyCheck(transInfo.getMonDeal()));
            tvTransTime.setText(ToolUtils.getEmptyCheck(transInfo.getDealTime()));
            // The business account and number are filled only when a business name exists;
            // otherwise the row is left as the layout defines it.
            if (!EmptyUtil.isNullOrEmpty(transInfo.getBusinessName())) {
                llBusiness.setVisibility(View.VISIBLE);
                tvBusinessAccount.setText(ToolUtils.getEmptyCheck(transInfo.getBusinessName()));
                tvBusinessNo.setText(ToolUtils.getEmptyCheck(transInfo.getBusinessNum()));
            }
        }
    }

    /**
     * 按钮监听
     */
    @OnClick({R.id.tvAction1})
    public void onClick(View view) {
        // tvAction1 is the only id handled, and it closes the sheet.
        switch (view.getId()) {
            case R.id.tvAction1:
                dismiss();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Creates a sheet with no arguments, so it shows no transaction data.
     */
    public static TransActionDetailBottomSheetFragment getNewInstance() {
        return new TransActionDetailBottomSheetFragment();
    }

    public static TransActionDetailBottomSheetFragment getNewInstance(TransActionModel.TransAction itemInfo) {
        Bundle bundle = new Bundle();
        // putSerializable requires TransAction to implement Serializable.
        bundle.putSerializable("content", itemInfo);
        TransActionDetailBottomSheetFragment instance = new TransActionDetailBottomSheetFragment();
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public boolean isSheetAlwaysExpanded() {
        // Keeps the sheet fully expanded instead of letting it rest half-open.
        return true;
    }

    @Override
    public boolean isSheetCancelableOnTouchOutside() {
        // A tap outside the sheet does not dismiss it, so tvAction1 is the way to close it.
        return false;
    }

    @Override
    public int getExpandedHeight() {
        // The expanded height follows the content instead of using a fixed size.
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }
}
