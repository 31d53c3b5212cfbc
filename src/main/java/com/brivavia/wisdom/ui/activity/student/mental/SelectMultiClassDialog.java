/*
 * Shows a full-screen dialog with no dim that loads a class list from the mental-health endpoint
 * m/auth_class_list into a multi-select list, and passes the chosen classes back through the
 * MentalViewModel of the host activity. The factory stores a DialogBuilderParams in the arguments.
 * onCreateView reads those params, binds the views, builds the list and then starts the request.
 * The second button publishes the adapter's selection to getClassListCallback and closes the
 * dialog. The first button only closes it.
 */
package com.brivavia.wisdom.ui.activity.student.mental;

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
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.brivavia.wisdom.ui.activity.student.graduate.model.ClassModel;
import com.brivavia.wisdom.ui.activity.student.mental.adapter.SelectClassMultiListAdapter;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class SelectMultiClassDialog extends DialogFragment {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btnAction1)
    Button btnAction1;
    @BindView(R.id.btnAction2)
    Button btnAction2;
    /**
     * Created in initViews, so the request callback in getClassList may only run after initViews
     * has set it.
     */
    private SelectClassMultiListAdapter mAdapter;
    /**
     * Comes from the activity's ViewModelProvider, not the fragment's, so observers in the host
     * activity receive the selection posted by onClick.
     */
    private MentalViewModel messageViewModel;
    /**
     * Stays null when the dialog has no arguments; initViews then keeps the layout's own title and
     * button texts.
     */
    private DialogBuilderParams dialogBuilderParams;

    /**
     * Use this instead of the constructor so the params survive fragment re-creation through the
     * arguments Bundle; onCreateView reads them back under the same "DIALOG_BUILDER_PARAMS" key.
     */
    public static SelectMultiClassDialog getNewIntent(DialogBuilderParams params) {
        SelectMultiClassDialog dialog = new SelectMultiClassDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("DIALOG_BUILDER_PARAMS", params);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        getDialog().getWindow().setDimAmount(0f);  //去黑背景
        // The width and height are both MATCH_PARENT, so the window fills the screen; with the
        // transparent backgrounds set above, only the inflated layout is visible.
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;// 设置Window Gravity

        getDialog().getWindow().setAttributes(lp);
        View view = inflater.inflate(R.layout.layout_custom_select_multi_class, container);
        // Binding must come before initViews, which writes to tvTitle, the buttons and
        // recyclerView.
        ButterKnife.bind(this, view);
        messageViewModel = new ViewModelProvider(requireActivity()).get(MentalViewModel.class);

        if (getArguments() != null) {
            dialogBuilderParams = (DialogBuilderParams) getArguments().getSerializable("DIALOG_BUILDER_PARAMS");
        }
        // The order matters: the params are read first, then the adapter is created, then the
        // request whose callback fills that adapter is sent.
        initViews();
        getClassList();
        return view;
    }

    private void initViews() {
        //自定义标题+自定义确定、取消按钮
        if (dialogBuilderParams != null) {
            tvTitle.setText(dialogBuilderParams.getDialogTitle());
            btnAction1.setText(dialogBuilderParams.getFirstActionTitle());
            // The params supply color resource ids, which ColorUtils.getColor resolves to actual
            // colors.
            btnAction1.setTextColor(ColorUtils.getColor(dialogBuilderParams.getFirstActionColor()));
            btnAction2.setText(dialogBuilderParams.getSecondActionTitle());
            btnAction2.setTextColor(ColorUtils.getColor(dialogBuilderParams.getSecondActionColor()));
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(mAdapter = new SelectClassMultiListAdapter(requireContext()));
        // The "select" type is handed to the adapter.
        mAdapter.setType("select");
        mAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<ClassModel>() {
            @Override
            public void onItemClick(View view, ClassModel item, int pos) {
            }
        });

    }

    /**
     * Sends an authenticated GET with the user's token in the X-Access-Token header. A transport
     * error shows the generic server toast.
     */
    private void getClassList() {
        String url = ApiService.getMentalHealthUrl("m/auth_class_list");
        KLog.d(url);
        OkHttpUtils.get().url(url)
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);
                            // The reply is parsed as a JBaseResponse wrapping a list of
                            // ClassModel. Only a successful reply replaces the adapter's list. An
                            // unsuccessful reply leaves the list as it was. A parse failure is
                            // caught and only printed.
                            JBaseResponse<List<ClassModel>> jBaseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<List<ClassModel>>>() {
                            }.getType());
                            if (jBaseResponse.getSuccess()) {
                                mAdapter.setInfoList(jBaseResponse.getResult());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * A click on btnAction2 goes ahead only when ToolUtils.isFastClickAction returns true for its
     * id. With at least one class ticked, the whole selection is posted and the dialog closes.
     * With none ticked, a hint toast is shown and the dialog stays open.
     */
    @OnClick({R.id.btnAction1, R.id.btnAction2})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnAction1:
                dismiss();
                break;
            case R.id.btnAction2:
                if (ToolUtils.isFastClickAction(v.getId())) {
                    if (mAdapter.getSelectCount() > 0) {
                        messageViewModel.getClassListCallback().setValue(mAdapter.getAllSelected());
                        dismiss();
                    } else {
                        ToastUtils.show(R.string.base_select_none_hint);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDismiss(@NonNull final DialogInterface dialog) {
        super.onDismiss(dialog);
    }

}
