/*
 * Inflates the editable outstanding-graduates layout, binds its views with ButterKnife, and then,
 * once the view exists, sets a fixed title text and attaches a GestureViewManager to the scroll
 * view and the drag container. The order matters: onCreateView must bind the views before
 * onViewCreated reads them. The Unbinder kept at bind time is released in onDestroyView, which
 * nulls the bound fields when the view goes away.
 */
package com.brivavia.wisdom.ui.activity.student.outstanding;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.utils.drag.GestureViewManager;

public class OutstandingEvaluationFormFragment extends Fragment {

    @BindView(R.id.nsvContent)
    NestedScrollView nsvContent;
    @BindView(R.id.llDragView)
    LinearLayout llDragView;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    private Context context;
    private SharedPreferences preferences;
    private String realName;
    private GestureViewManager gestureViewManager;
    private Unbinder unbinder;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_outstanding_graduates_editable, container, false);
        // Keep the Unbinder so onDestroyView can release the bindings. initViews reads tvTitle,
        // nsvContent and llDragView, so binding has to happen here first.
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initConstants();
        initViews();
    }

    private void initConstants() {
        // Needs the fragment to be attached, because the context from getActivity is used at once
        // to open the "info" preferences.
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
    }

    private void initViews() {
        tvTitle.setText("示例大学优秀毕业生评审表");
        // The manager is given the views bound in onCreateView and is kept in a field for the life
        // of the fragment.
        this.gestureViewManager = GestureViewManager.bind(requireContext(), nsvContent, llDragView, true);
    }
    @OnClick({R.id.tvTitle})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvTitle:
                // Returns early unless ToolUtils.isFastClick allows this click.
                if (!ToolUtils.isFastClick()) return;

                break;
            default:
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and reset make a repeated onDestroyView a no-op. The generated unbind
        // throws if it is called a second time.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Sets an empty argument Bundle, and the fragment reads no arguments from it.
     */
    public static OutstandingEvaluationFormFragment getNewInstance() {
        OutstandingEvaluationFormFragment fragment = new OutstandingEvaluationFormFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
}
