/*
 * Shows a full-screen, transparent consent dialog whose text links to local agreement and privacy
 * pages and whose two buttons record the user's choice. onCreateView binds the views, builds
 * clickable text with two spans that open WebActivity, and then sets lambda listeners on both
 * buttons. The first button stores "2" under PRIVACY_POLICY in the "info" preferences and the
 * second stores "1". Each button then passes its value to the listener and dismisses the dialog.
 * The listener is set only by getNewIntent and is not kept in the arguments.
 */
package com.brivavia.wisdom.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.basicFunction.browser.WebActivity;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

public class UserAgreementAndPrivacyPolicyDialog extends DialogFragment {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.btnAction1)
    TextView btnAction1;
    @BindView(R.id.btnAction2)
    TextView btnAction2;

    /**
     * Obtained in onCreateView from the host activity's private "info" file. requireActivity
     * throws if the fragment is not attached.
     */
    private SharedPreferences sharedPreferences;
    private RecyclerViewHolder.OnItemClickListener<String> onItemClickListener;

    /**
     * The Bundle is left empty; it is set only so that getArguments returns non-null.
     */
    public static UserAgreementAndPrivacyPolicyDialog getNewIntent(RecyclerViewHolder.OnItemClickListener<String> onItemClickListener) {
        UserAgreementAndPrivacyPolicyDialog fragment = new UserAgreementAndPrivacyPolicyDialog();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        fragment.onItemClickListener = onItemClickListener;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        getDialog().getWindow().setDimAmount(0f);
        WindowManager.LayoutParams attributes = getDialog().getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(attributes);
        View view = inflater.inflate(R.layout.dialog_privacy_policy, container);
        ButterKnife.bind(this, view);
        getArguments();
        sharedPreferences = requireActivity().getSharedPreferences("info", Context.MODE_PRIVATE);

        String terms = "在您使用本应用之前，请您务必审慎阅读、充分理解“用户协议”和“隐私政策”各条款内容。详细资料请阅读：《用户协议》和《隐私政策》。 \n" +
                "同意协议：您可正常使用本应用全部功能；\n" +
                "不同意协议：您仅可使用文档查看、收发文查阅等核心办公基础功能。";
        // Each span covers a fixed half-open character range of terms, 50 to 55 here and 57 to 62
        // below. Changing the wording means recomputing both ranges by hand. A click opens
        // WebActivity with a "tag" title and a local asset URL.
        SpannableString spannableString = new SpannableString(terms);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                //用户协议
                requireContext().startActivity(new Intent(requireContext(), WebActivity.class)
                        .putExtra("tag", "用户协议")
                        .putExtra("url", "file:///android_asset/UserAgreement.html"));
            }
        }, 50, 56, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Same pattern as the first span, but for the privacy page.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                //隐私政策
                requireContext().startActivity(new Intent(requireContext(), WebActivity.class)
                        .putExtra("tag", "隐私政策")
                        .putExtra("url", "file:///android_asset/PrivacyPolicy.html"));
            }
        }, 57, 63, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContent.setText(spannableString);
        //为了确保ClickableSpan生效，还需要加上一句代码setMovementMethod。
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());

        // 去除textview点击事件的背景色
        tvContent.setHighlightColor(Color.TRANSPARENT);
        // These listeners are set after ButterKnife.bind, and setOnClickListener replaces the
        // listener the binding installed, so these are what run on a tap. The choice is written
        // with apply(), which returns before the write is finished; then the listener gets "2"
        // with position 0 and the dialog is dismissed.
        btnAction1.setOnClickListener(v -> {
            sharedPreferences.edit().putString("PRIVACY_POLICY", "2").apply();
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, "2", 0);
            }
            dismiss();
        });
        // Same flow as the first button, with the value "1".
        btnAction2.setOnClickListener(v -> {
            sharedPreferences.edit().putString("PRIVACY_POLICY", "1").apply();
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, "1", 0);
            }
            dismiss();
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @OnClick({R.id.btnAction1, R.id.btnAction2})
    public void onClick(View view) {
        if (view.getId() == R.id.btnAction1) {
            dismiss();
        }
    }

}
