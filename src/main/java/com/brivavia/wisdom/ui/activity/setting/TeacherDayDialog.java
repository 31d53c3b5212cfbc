/*
 * Shows a full-screen, transparent, undimmed dialog that greets a teacher. The name, date and a
 * typed-out message come from a TeacherDayShowInfo that getNewIntent puts in the arguments.
 * onCreateView styles the window, inflates and binds the layout, reads the arguments and the name
 * stored in the "info" preferences, and then calls initViews. initViews fills the views and starts
 * a self-reposting Runnable on a main-looper Handler that reveals the message one character at a
 * time; onDestroyView stops it. The close icon dismisses the dialog.
 */
package com.brivavia.wisdom.ui.activity.setting;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.info.TeacherDayShowInfo;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;

public class TeacherDayDialog extends DialogFragment {

    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvTeacherContent)
    TextView tvTeacherContent;
    @BindView(R.id.ivSchoolLogo)
    ImageView ivSchoolLogo;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.ivTag)
    ImageView ivTag;

    @BindView(R.id.ivClose)
    ImageView ivClose;

    private TeacherDayShowInfo teacherDayShowInfo;

    private SharedPreferences preferences;


    private String localName;

    /**
     * Stores the info in the arguments bundle under "content", which is the key onCreateView reads
     * back.
     */
    public static TeacherDayDialog getNewIntent(TeacherDayShowInfo teacherDayShowInfo) {
        TeacherDayDialog fragment = new TeacherDayDialog();
        // 创建参数包裹类
        Bundle args = new Bundle();
        // 存数据
        args.putSerializable("content", teacherDayShowInfo);
        // 传递 Fragment 参数
        fragment.setArguments(args);
        //返回实例
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The window is styled before inflation: a transparent background and zero dim leave only
        // the layout visible, and MATCH_PARENT in both directions with centered gravity makes the
        // dialog fill the screen.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);

        getDialog().getWindow().setDimAmount(0);
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(lp);
        View view = inflater.inflate(R.layout.layout_custom_teacher_day, container);
        ButterKnife.bind(this, view);
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            teacherDayShowInfo = (TeacherDayShowInfo) bundle.getSerializable("content");
        }
        // The stored name is read first. initViews passes it, together with the info's teacher
        // name, to ToolUtils.getEmptyCheck and keeps the result.
        preferences = requireContext().getSharedPreferences("info", Context.MODE_PRIVATE);
        localName = preferences.getString("name", "");

        initViews();
        return view;
    }

    private void initViews() {
        if (!EmptyUtil.isNullOrEmpty(teacherDayShowInfo)) {
            localName = ToolUtils.getEmptyCheck(teacherDayShowInfo.getTea_name(), localName);
            tvTime.setText(ToolUtils.getEmptyCheck(teacherDayShowInfo.getDate(), "9月10日"));
            // The typewriter starts at 3, so the first frame already shows three of the six
            // leading spaces, and the text then grows by one character per step.
            currentIndex = 3;
            String teTitle = "      今天是我国第" + teacherDayShowInfo.getNumber() + "个教师节，祝您教师节快乐！";
            SpannableString spannableString = new SpannableString(teTitle);
            startTypewriterEffect(spannableString);
        }
        // Puts a space on each side of the name and underlines the whole string, spaces included,
        // so the underline extends past the name.
        SpannableString spannableString = new SpannableString(" " + localName + " ");
        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
        tvName.setText(spannableString);
        tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        Glide.with(requireContext()).load(R.mipmap.ic_school_logo).into(ivSchoolLogo);
        Glide.with(requireContext()).load(R.mipmap.ic_teacher_day_tag).into(ivTag);

    }

    /**
     * Length of the prefix that the next typewriter step shows. It stays 0 when no info was given,
     * because no typing starts then.
     */
    private int currentIndex = 0;

    /**
     * Bound to the main looper so each step can update tvTeacherContent directly.
     * startTypewriterEffect and onDestroyView share it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    // 逐字显示文本，每 100ms 多显示一个字符
    private void startTypewriterEffect(SpannableString fullSpannable) {
        // Drops any earlier run so that two Runnables never advance currentIndex at the same time.
        handler.removeCallbacksAndMessages(null);
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Each step reposts itself after 100 ms until currentIndex passes the length. For
                // a 30-character text starting at 3, frames show 3 through 30 characters, then one
                // more post finds 31 and stops.
                if (currentIndex <= fullSpannable.length()) {
                    SpannableString displayStr = new SpannableString(fullSpannable.subSequence(0, currentIndex));
                    // Copies the spans of the full string that overlap the shown prefix, keeping
                    // their original positions and flags, so any styling appears as the text is
                    // revealed.
                    Object[] spans = fullSpannable.getSpans(0, currentIndex, Object.class);
                    for (Object span : spans) {
                        displayStr.setSpan(span, fullSpannable.getSpanStart(span), fullSpannable.getSpanEnd(span), fullSpannable.getSpanFlags(span));
                    }
                    tvTeacherContent.setText(displayStr);
                    currentIndex++;
                    handler.postDelayed(this, 100);
                }
            }
        });
    }


    @OnClick({R.id.ivClose})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivClose:
                dismiss();
                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels pending typewriter steps so none of them runs after the dialog's view is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
    }



    private boolean checkParams() {
        return true;

    }

}
