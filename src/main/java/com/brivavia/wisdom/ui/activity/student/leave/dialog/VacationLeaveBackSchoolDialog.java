/*
 * Shows a full-screen, transparent dialog that asks a student whether they will return to school
 * and, if so, on which date. The factory stores a DialogBuilderParams in the arguments.
 * onCreateView binds the views, reads those params and calls setParams, which fills in the texts
 * and colours and limits the DatePicker to the span given by the params' date array. The picker's
 * listener keeps the chosen day in the start* fields, and onClick reads them when the second
 * button is tapped. Either button posts a JSON BackEnsure to the confirm endpoint, and a
 * successful reply dismisses the dialog.
 */
package com.brivavia.wisdom.ui.activity.student.leave.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.bean.model.DialogBuilderParams;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.student.leave.LeaveTypeSelectActivity;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Calendar;

import lombok.Data;
import okhttp3.Call;
import okhttp3.MediaType;

public class VacationLeaveBackSchoolDialog extends DialogFragment {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.datePicker)
    DatePicker datePicker;
    @BindView(R.id.btnAction1)
    Button btnAction1;
    @BindView(R.id.btnAction2)
    Button btnAction2;

    /**
     * Read from the arguments in onCreateView; stays null when no arguments were set.
     */
    private DialogBuilderParams dialogBuilderParams;//参数集合
    // 默认日期
    private int startYear, startMonthOfYear, startDayOfMonth;

    /**
     * Passes the params through the arguments Bundle under "DIALOG_BUILDER_PARAMS", the key
     * onCreateView reads back, so they survive the fragment being recreated.
     */
    public static VacationLeaveBackSchoolDialog getNewIntent(DialogBuilderParams dialogBuilderParams) {
        VacationLeaveBackSchoolDialog rateDialog = new VacationLeaveBackSchoolDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("DIALOG_BUILDER_PARAMS", dialogBuilderParams);
        rateDialog.setArguments(bundle);
        return rateDialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Clears the window background and dim so only the inflated layout is visible, then
        // stretches the window to fill the screen.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        getDialog().getWindow().setDimAmount(0f);
        /*设置大小*/
        WindowManager.LayoutParams wlp = getDialog().getWindow().getAttributes();
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(wlp);
        View view = inflater.inflate(R.layout.layout_custom_leave_back_school_ensure, container);
        // Binding must happen before setParams, which writes to the bound views.
        ButterKnife.bind(this, view);

        if (getArguments() != null) {
            dialogBuilderParams = (DialogBuilderParams) getArguments().getSerializable("DIALOG_BUILDER_PARAMS");
        }
        //设置传递过来的参数
        setParams();
        return view;
    }

    private void setParams() {
        if (dialogBuilderParams != null) {
            tvTitle.setText(dialogBuilderParams.getDialogTitle());
            tvContent.setText(dialogBuilderParams.getDialogContentDescription());
            btnAction1.setText(dialogBuilderParams.getFirstActionTitle());
            // A null or unrecognised alignment keeps the gravity set in the layout.
            if (dialogBuilderParams.getDialogContentAlign() != null) {
                switch (dialogBuilderParams.getDialogContentAlign()) {
                    case "left":
                    case "start":
                        tvContent.setGravity(Gravity.START);
                        break;
                    case "right":
                    case "end":
                        tvContent.setGravity(Gravity.END);
                        break;
                    case "center":
                        tvContent.setGravity(Gravity.CENTER);
                        break;
                }
            }

            // Zero means no colour was given, so the layout's text colour stays.
            if (dialogBuilderParams.getFirstActionColor() != 0) {
                btnAction1.setTextColor(ColorUtils.getColor(dialogBuilderParams.getFirstActionColor()));
            }
            btnAction2.setText(dialogBuilderParams.getSecondActionTitle());
            if (dialogBuilderParams.getSecondActionColor() != 0) {
                btnAction2.setTextColor(ColorUtils.getColor(dialogBuilderParams.getSecondActionColor()));
            }
        }

        // Without a date array the picker opens on today with no bounds.
        Calendar calendar = Calendar.getInstance();
        startYear = calendar.get(Calendar.YEAR);
        startMonthOfYear = calendar.get(Calendar.MONTH);
        startDayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        // The array holds "yyyy-MM-dd" strings. Its first entry becomes the earliest selectable
        // date and its last entry the latest, and the picker opens on the first. With a single
        // entry both bounds fall on the same day.
        if (!EmptyUtil.isNullOrEmpty(dialogBuilderParams.getTabControlTitle())) {
            long startTimeMillis = TimeUtils.string2Timestamp2(dialogBuilderParams.getTabControlTitle()[0], "yyyy-MM-dd");
            long endTimeMillis = TimeUtils.string2Timestamp2(dialogBuilderParams.getTabControlTitle()[dialogBuilderParams.getTabControlTitle().length - 1], "yyyy-MM-dd");

            calendar.setTimeInMillis(startTimeMillis);
            startYear = calendar.get(Calendar.YEAR);
            startMonthOfYear = calendar.get(Calendar.MONTH);
            startDayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

            datePicker.setMinDate(startTimeMillis);    //设置开始时间
            datePicker.setMaxDate(endTimeMillis);    //设置结束时间
        }

        // Writes every date change back into the start* fields so onClick sends the day the user
        // picked, not the initial one.
        datePicker.init(startYear, startMonthOfYear, startDayOfMonth,
                (view, year, monthOfYear, dayOfMonth) -> {
                    startYear = year;
                    startMonthOfYear = monthOfYear;
                    startDayOfMonth = dayOfMonth;
                });
    }

    /**
     * Sends the answer only when ToolUtils.isFastClickAction returns true for the tapped button's
     * id.
     */
    @OnClick({R.id.btnAction1, R.id.btnAction2})
    public void onClick(View view) {
        BackEnsure backEnsure;
        String paramData;
        switch (view.getId()) {
            case R.id.btnAction1://不返校
                if (ToolUtils.isFastClickAction(view.getId())) {
                    // The first button answers no: backSchoolOnTime is "0" and backSchoolDate
                    // stays null.
                    backEnsure = new BackEnsure();
                    backEnsure.setBackSchoolOnTime("0");
                    paramData = GsonUtils.toJson(backEnsure);
                    KLog.json(paramData);
                    confirmLeaveSchool(paramData, false);
                }
                break;
            case R.id.btnAction2:
                if (ToolUtils.isFastClickAction(view.getId())) {
                    backEnsure = new BackEnsure();
                    // Starts from the current moment and overwrites only year, month and day; the
                    // time of day drops out once the value is formatted as "yyyy-MM-dd". For
                    // example, month index 0 yields "-01-".
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.YEAR, startYear);
                    calendar.set(Calendar.MONTH, startMonthOfYear);
                    calendar.set(Calendar.DAY_OF_MONTH, startDayOfMonth);
                    backEnsure.setBackSchoolOnTime("1");
                    backEnsure.setBackSchoolDate(TimeUtils.getDateToString(calendar.getTimeInMillis(), "yyyy-MM-dd"));
                    paramData = GsonUtils.toJson(backEnsure);
                    KLog.json(paramData);
                    // Passing true marks that a return date was chosen, so on success the dialog
                    // only closes.
                    confirmLeaveSchool(paramData, true);
                }
                break;
        }
    }

    /**
     * Shows a progress dialog and posts paramData as JSON, with the user's token in the
     * X-Access-Token header. Both callbacks close the progress dialog. flag tells onResponse
     * whether the student chose a return date.
     */
    private void confirmLeaveSchool(String paramData, boolean flag) {
        String requestUrl = ApiService.getStudentLeaveUrl("mobile/student_leave_apply/v1/confirm_back_school_date");
        ToolUtils.showProgressDialog(requireContext(), "提交中...");
        KLog.d(requestUrl);
        OkHttpUtils
                .postString()
                .url(requestUrl)
                .content(paramData)
                .mediaType(MediaType.parse("application/json;charset=utf-8"))//json
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))//header
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // Cancelled first so that a parse failure below cannot leave the
                            // progress dialog on screen.
                            ToolUtils.cancelProgressDialog();
                            KLog.json("-------->", response);
                            JBaseResponse<Object> mStudentBaseResponse = GsonUtils.fromJson(response,
                                    new TypeToken<JBaseResponse<Object>>() {
                                    }.getType());
                            // The server message is shown whether or not the request succeeded; on
                            // failure the dialog stays open so the user can try again.
                            ToastUtils.show(mStudentBaseResponse.getMessage());
                            if (mStudentBaseResponse.getSuccess()) {
                                dismiss();//取消弹窗
                                // Opens LeaveTypeSelectActivity only when the student declined to
                                // return.
                                if (!flag) {
                                    requireContext().startActivity(new Intent(requireContext(), LeaveTypeSelectActivity.class));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Data
    private static class BackEnsure {
        private String backSchoolDate;//返校日期
        private String backSchoolOnTime;//是否按时返校
    }
}
