/*
 * Shows a full-screen, transparent, undimmed dialog that lists the dormitory flow steps for one
 * application. Its parameters arrive as a serialized DialogBuilderParams in the fragment
 * arguments. onCreateView styles the window, inflates and binds the layout, reads those arguments,
 * and sets up the title, the button and the RecyclerView. Only then does it start an HTTP GET, and
 * a successful result is handed to the list adapter. The first action button closes the dialog,
 * and the second is hidden.
 */
package com.brivavia.wisdom.ui.activity.student.graduate.admin;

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

import androidx.fragment.app.DialogFragment;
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
import com.brivavia.wisdom.ui.activity.student.graduate.adapter.DormFlowListAdapter;
import com.brivavia.wisdom.ui.activity.student.graduate.model.DormFlowModel;
import com.brivavia.wisdom.utils.DividerItemDecoration;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class DormFlowDialog extends DialogFragment {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btnAction1)
    Button btnAction1;
    @BindView(R.id.viewSplit)
    View viewSplit;
    @BindView(R.id.btnAction2)
    Button btnAction2;

    /**
     * Read from the arguments in onCreateView; it stays null when no arguments were set.
     */
    private DialogBuilderParams dialogBuilderParams;
    private DormFlowListAdapter mAdapter;

    /**
     * Puts the params into a new instance's arguments under DIALOG_BUILDER_PARAMS, the same key
     * onCreateView reads, so they come back with the fragment when it is recreated.
     */
    public static DormFlowDialog getNewIntent(DialogBuilderParams params) {

        DormFlowDialog fragment = new DormFlowDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("DIALOG_BUILDER_PARAMS", params);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //去掉对话框周边的框
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //去掉白色遮罩
        getDialog().getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        //去掉遮罩
        getDialog().getWindow().setDimAmount(0);
        // Width and height MATCH_PARENT make the window cover the screen, and with the transparent
        // background set above only the inflated layout shows.
        WindowManager.LayoutParams wl = getDialog().getWindow().getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.MATCH_PARENT;
        wl.gravity = Gravity.CENTER;//可选，也可以不设
        getDialog().getWindow().setAttributes(wl);


        View view = inflater.inflate(R.layout.layout_custom_select_multi_class, container);
        ButterKnife.bind(this, view);
        if (getArguments() != null) {
            dialogBuilderParams = (DialogBuilderParams) getArguments().getSerializable("DIALOG_BUILDER_PARAMS");
        }
        // initViews must run before getClassList, because the network callback writes into
        // mAdapter, which initViews creates.
        initViews();
        getClassList();
        return view;
    }

    private void initViews() {

        if (dialogBuilderParams != null) {
            // The title, the first button's label and its color all come from the params; the
            // color is resolved as a color resource id through ColorUtils.
            tvTitle.setText(dialogBuilderParams.getDialogTitle());
            btnAction1.setText(dialogBuilderParams.getFirstActionTitle());
            btnAction1.setTextColor(ColorUtils.getColor(dialogBuilderParams.getFirstActionColor()));
        }

        // Only one action is offered, so the second button and viewSplit are hidden.
        btnAction2.setVisibility(View.GONE);
        viewSplit.setVisibility(View.GONE);

        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        mAdapter = new DormFlowListAdapter(requireContext());
        recyclerView.setAdapter(mAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(requireContext(), LinearLayoutManager.VERTICAL, null));
    }


    /**
     * 宿舍流程查询
     */
    private void getClassList() {
        String url = ApiService.getGraduateUrl("api/handover/v1/dorm_flow");
        KLog.d(url);
        // Sends the application's item id as the applyId query parameter and the stored token in
        // the X-Access-Token header.
        OkHttpUtils.get().url(url).addParams("applyId", dialogBuilderParams.getItemId())
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request only shows the server error toast and leaves the list
                // unchanged.
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    // The TypeToken keeps the full generic type
                    // JBaseResponse<List<DormFlowModel>>, so Gson builds DormFlowModel items
                    // rather than untyped maps.
                    JBaseResponse<List<DormFlowModel>> jBaseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<List<DormFlowModel>>>() {
                    }.getType());
                    // When success is false nothing is shown to the user; any parse or adapter
                    // error is caught below and only printed.
                    if (jBaseResponse.getSuccess()) {
                        List<DormFlowModel> tempList = jBaseResponse.getResult();
                        mAdapter.setInfoList(tempList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @OnClick({R.id.btnAction1, R.id.btnAction2})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnAction1:
                // The first action just closes the dialog.
                dismiss();
                break;
            case R.id.btnAction2:
                ToolUtils.isFastClickAction(v.getId());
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
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }


}
