/*
 * Lets the user choose a month or a teaching week for the conference statistics. The starting mode
 * comes from the params' content description, or from the ViewModel when that is empty. tvExchange
 * switches between the two modes. Both the date wheel and the week wheel are loaded up front, and
 * initViews only swaps which one is visible, so switching keeps each wheel's selection. On confirm
 * the mode, month and week are all written to the activity-scoped ConferenceViewModel before its
 * search callback is set to "action".
 */
package com.brivavia.wisdom.ui.activity.count.conference;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;
import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener;
import com.github.gzuliyujiang.wheelview.widget.WheelView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.model.DialogBuilderParams;
import com.brivavia.wisdom.ui.activity.count.model.ConferenceWeekModel;
import com.brivavia.wisdom.ui.activity.student.conference.ConferenceViewModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.xuexiang.xui.widget.tabbar.TabControlView;

import java.util.Calendar;

public class ConferenceTimeSelectDialog extends DialogFragment {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvContent2)
    TextView tvContent2;
    @BindView(R.id.datePicker)
    DateWheelLayout datePicker;
    @BindView(R.id.weekOption)
    WheelView weekOption;

    @BindView(R.id.tcvSelect)
    TabControlView tcvSelect;

    @BindView(R.id.btnAction1)
    Button btnAction1;
    @BindView(R.id.btnAction2)
    Button btnAction2;

    private DialogBuilderParams dialogBuilderParams;
    /**
     * Only the value "week" shows the week wheel; any other value, including null, shows the date
     * wheel.
     */
    private String selectMode;
    private ConferenceViewModel messageViewModel;

    public static ConferenceTimeSelectDialog getNewIntent(DialogBuilderParams dialogBuilderParams) {
        ConferenceTimeSelectDialog baseCustomDialog = new ConferenceTimeSelectDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("DIALOG_BUILDER_PARAMS", dialogBuilderParams);
        baseCustomDialog.setArguments(bundle);
        return baseCustomDialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        // A dim amount of zero leaves the screen behind undarkened; the window is then stretched
        // to full width and height.
        window.setDimAmount(0.0f);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);

        View rootView = inflater.inflate(R.layout.layout_custom_conference_time_select, container);
        ButterKnife.bind(this, rootView);

        messageViewModel = new ViewModelProvider(requireActivity()).get(ConferenceViewModel.class);

        if (getArguments() != null) {
            dialogBuilderParams = (DialogBuilderParams) getArguments().getSerializable("DIALOG_BUILDER_PARAMS");
        }

        setParams();
        initViews();

        return rootView;
    }

    private void setParams() {
        // Without params, selectMode stays null, so initViews shows the date wheel.
        if (dialogBuilderParams != null) {
            tvTitle.setText(dialogBuilderParams.getDialogTitle());

            btnAction1.setText(dialogBuilderParams.getFirstActionTitle());
            if (dialogBuilderParams.getFirstActionColor() != 0) {
                btnAction1.setTextColor(ColorUtils.getColor(dialogBuilderParams.getFirstActionColor()));
            }

            btnAction2.setText(dialogBuilderParams.getSecondActionTitle());
            if (dialogBuilderParams.getSecondActionColor() != 0) {
                btnAction2.setTextColor(ColorUtils.getColor(dialogBuilderParams.getSecondActionColor()));
            }

            // The params' content description is used here as the starting mode, for example
            // "week".
            if (!EmptyUtil.isNullOrEmpty(dialogBuilderParams.getDialogContentDescription())) {
                selectMode = dialogBuilderParams.getDialogContentDescription();
            }else{
                selectMode = messageViewModel.getTimeSelectMode();
            }
        }

        if (!EmptyUtil.isNullOrEmpty(messageViewModel.getNowMonth())) {

            // The stored month is parsed as "yyyy-MM". Calendar's zero-based month gets +1 because
            // DateEntity months count from one, as the fixed December 31 upper bound shows. The
            // day is forced to 1.
            long stime = TimeUtils.string2Timestamp2(messageViewModel.getNowMonth(), "yyyy-MM");
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(stime);

            datePicker.setRange(DateEntity.target(2024, 1, 1), DateEntity.target(2050, 12, 31), DateEntity.target(cal.get(Calendar.YEAR),(cal.get(Calendar.MONTH)+1),1));
        }else{
            // When no month is stored, the wheel starts at today within the same fixed range.
            datePicker.setRange(DateEntity.target(2024, 1, 1), DateEntity.target(2050, 12, 31), DateEntity.today());
        }

        // Items come from the ViewModel's term week list; the default is applied only when a
        // current week is already stored.
        weekOption.setData(messageViewModel.getNowTermWeekList());
        if (!EmptyUtil.isNullOrEmpty(messageViewModel.getNowWeek())) {
            weekOption.setDefaultValue(messageViewModel.getNowWeek());
        }

        weekOption.setOnWheelChangedListener(new OnWheelChangedListener() {
            @Override
            public void onWheelScrolled(WheelView view, int offset) {

            }

            @Override
            public void onWheelSelected(WheelView view, int position) {


            }

            @Override
            public void onWheelScrollStateChanged(WheelView view, int state) {

            }

            @Override
            public void onWheelLoopFinished(WheelView view) {

            }
        });
    }

    private void initViews() {

        try {
            if ("week".equals(selectMode)) {
                datePicker.setVisibility(View.GONE);
                weekOption.setVisibility(View.VISIBLE);
            } else {
                datePicker.setVisibility(View.VISIBLE);
                weekOption.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }


    }

    @OnClick({R.id.btnAction1, R.id.btnAction2,R.id.tvExchange})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnAction1:
                // Cancel only dismisses, so a mode switch made with tvExchange is not kept.
                dismiss();
                break;
            case R.id.btnAction2:
                if (ToolUtils.isFastClickAction(view.getId())) {
                    if (checkParams()) {
                        // Month and week are both saved whatever the mode, and all of it is set
                        // before the callback so observers see consistent state.
                        messageViewModel.setTimeSelectMode(selectMode);
                        // The year and month are joined unpadded, matching the activity's fallback
                        // format, for example "<year>-3".
                        messageViewModel.setNowMonth(datePicker.getSelectedYear()+"-"+datePicker.getSelectedMonth());
                        // The cast requires the week list items to be ConferenceWeekModel; any
                        // other item type throws ClassCastException here.
                        messageViewModel.setNowWeek((ConferenceWeekModel) weekOption.getCurrentItem());
                        messageViewModel.getSearchCallback().setValue("action");
                        dismiss();
                    }
                }
                break;
            case R.id.tvExchange:
                // Toggle between week and month selection
                if ("week".equals(selectMode)) {
                    selectMode = "month";
                }else{
                    selectMode = "week";
                }

                // Only visibility is swapped here; neither wheel is reloaded, and the new mode
                // reaches the ViewModel only on confirm.
                initViews();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    private boolean checkParams() {

        return true;
    }
}
