/*
 * Lets the user pick a start date and an end date for a subject-time filter. Title and button
 * labels come from a serialized DialogBuilderParams argument. Both date pickers start from the
 * condition currently held in the activity-scoped ConferenceViewModel. On confirm the dialog
 * writes a new SearchCondition back to that ViewModel and then sets its search callback to
 * "action", so observers can rerun their query. The window fills the screen, has a transparent
 * background and no dim.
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
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.info.SearchCondition;
import com.brivavia.wisdom.bean.model.DialogBuilderParams;
import com.brivavia.wisdom.ui.activity.student.conference.ConferenceViewModel;
import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.utils.ToolUtils;

import java.util.Calendar;

public class ConferenceSubjectTimeSelectDialog extends DialogFragment {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvContent2)
    TextView tvContent2;
    @BindView(R.id.startDatePicker)
    DatePicker startDatePicker;
    @BindView(R.id.endDatePicker)
    DatePicker endDatePicker;
    @BindView(R.id.btnAction1)
    Button btnAction1;
    @BindView(R.id.btnAction2)
    Button btnAction2;

    private DialogBuilderParams dialogBuilderParams;
    private String selectMode;
    private ConferenceViewModel messageViewModel;

    /**
     * The params travel in the arguments Bundle so they survive fragment recreation;
     * DialogBuilderParams must therefore be Serializable.
     */
    public static ConferenceSubjectTimeSelectDialog getNewIntent(DialogBuilderParams dialogBuilderParams) {
        ConferenceSubjectTimeSelectDialog baseCustomDialog = new ConferenceSubjectTimeSelectDialog();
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
        // A dim amount of zero leaves the screen behind undarkened; the attributes below then
        // stretch the window to full width and height.
        window.setDimAmount(0.0f);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);

        View rootView = inflater.inflate(R.layout.layout_custom_conference_subject_time_select, container);
        ButterKnife.bind(this, rootView);

        // Scoped to the hosting activity, so it shares state with ConferenceCountFunctionActivity;
        // requireActivity throws if the dialog is not attached.
        messageViewModel = new ViewModelProvider(requireActivity()).get(ConferenceViewModel.class);

        // Without arguments, dialogBuilderParams stays null and setParams leaves the layout's own
        // texts in place.
        if (getArguments() != null) {
            dialogBuilderParams = (DialogBuilderParams) getArguments().getSerializable("DIALOG_BUILDER_PARAMS");
        }

        setParams();
        initViews();

        return rootView;
    }

    private void setParams() {
        if (dialogBuilderParams != null) {
            tvTitle.setText(dialogBuilderParams.getDialogTitle());

            btnAction1.setText(dialogBuilderParams.getFirstActionTitle());
            // A color value of 0 means "keep the layout's color"; any other value is passed to
            // ColorUtils.getColor as a color resource id.
            if (dialogBuilderParams.getFirstActionColor() != 0) {
                btnAction1.setTextColor(ColorUtils.getColor(dialogBuilderParams.getFirstActionColor()));
            }

            btnAction2.setText(dialogBuilderParams.getSecondActionTitle());
            if (dialogBuilderParams.getSecondActionColor() != 0) {
                btnAction2.setTextColor(ColorUtils.getColor(dialogBuilderParams.getSecondActionColor()));
            }
        }
    }

    private void initViews() {

        try {
            // The selected condition carries the start date as id and the end date as name
            long stime = TimeUtils.string2TimestampLong(messageViewModel.getSelectTimeCondition().getValue().getId(),"yyyy-MM-dd");
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(stime);
            long etime = TimeUtils.string2TimestampLong(messageViewModel.getSelectTimeCondition().getValue().getName(),"yyyy-MM-dd");
            Calendar ca2 = Calendar.getInstance();
            ca2.setTimeInMillis(etime);

            // DatePicker months count from zero, like Calendar.MONTH, so they are passed through
            // unchanged; for example, a stored "-03-15" date opens the picker at month index 2,
            // day 15.
            startDatePicker.init(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener() {
                @Override
                public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                }
            });

            endDatePicker.init(ca2.get(Calendar.YEAR), ca2.get(Calendar.MONTH), ca2.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener() {
                @Override
                public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }


    }

    @OnClick({R.id.btnAction1, R.id.btnAction2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnAction1:
                // Cancel only dismisses; the ViewModel keeps its previous condition.
                dismiss();
                break;
            case R.id.btnAction2:
                if (ToolUtils.isFastClickAction(view.getId())) {
                    if (checkParams()) {


                        // Each Calendar starts at the current moment, and only its date fields are
                        // replaced; the time of day is dropped by the "yyyy-MM-dd" format. For
                        // example, picker month index 1, day 15 formats as "<year>-02-15".
                        Calendar cal = Calendar.getInstance();
                        cal.set(Calendar.YEAR,startDatePicker.getYear());
                        cal.set(Calendar.MONTH,startDatePicker.getMonth());
                        cal.set(Calendar.DAY_OF_MONTH,startDatePicker.getDayOfMonth());
                        Calendar ca2 = Calendar.getInstance();
                        ca2.set(Calendar.YEAR,endDatePicker.getYear());
                        ca2.set(Calendar.MONTH,endDatePicker.getMonth());
                        ca2.set(Calendar.DAY_OF_MONTH,endDatePicker.getDayOfMonth());

                        // The first two arguments are the start and end dates, in the same id/name
                        // positions that initViews reads back, so reopening the dialog shows the
                        // range just chosen.
                        SearchCondition searchCondition = new SearchCondition(TimeUtils.getTimeForLong(cal.getTimeInMillis(), "yyyy-MM-dd"),TimeUtils.getTimeForLong(ca2.getTimeInMillis(),"yyyy-MM-dd"),"SubjectTime");

                        // The condition is set before the callback fires, so any observer that
                        // reacts to "action" already reads the new range; setValue must run on the
                        // main thread.
                        messageViewModel.getSelectTimeCondition().setValue(searchCondition);

                        messageViewModel.getSearchCallback().setValue("action");
                        dismiss();
                    }
                }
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
