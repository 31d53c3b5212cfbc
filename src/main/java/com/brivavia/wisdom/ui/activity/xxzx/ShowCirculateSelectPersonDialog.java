/*
 * Lets the user pick people to circulate an item to, then submits their ids. onCreateView turns
 * the dialog window into a full-screen, transparent, undimmed one and binds its views. It takes
 * the ServiceXxzxViewModel scoped to the host activity, so it reads the detail model and detail id
 * the activity holds. initViews loads the login token, sets up a wrapping grid of people, and
 * refills that grid whenever the detail model changes. Confirming posts the selection through
 * postRead, and a "200" reply closes both the dialog and the activity.
 */
package com.brivavia.wisdom.ui.activity.xxzx;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseResponse3;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostStringBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 选择传阅人员弹框
 */
public class ShowCirculateSelectPersonDialog extends DialogFragment {

    @BindView(R.id.tvActionBarTitle)
    TextView tvActionBarTitle;
    @BindView(R.id.tvSelectTitle)
    TextView tvSelectTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btnAction1)
    TextView btnAction1;
    @BindView(R.id.btnAction2)
    TextView btnAction2;

    /**
     * Holds the people list and the current selection; the selection map's values are what
     * postRead sends and its size is the "已选" count.
     */
    private ServiceCirculateSelectAdapter mAdapter;
    private ServiceXxzxViewModel viewModel;
    /**
     * Read once in initViews from the "satoken" key of the "info" preferences, empty when absent,
     * and sent as the satoken header by postRead.
     */
    private String _token;

    public static ShowCirculateSelectPersonDialog getNewIntent() {
        ShowCirculateSelectPersonDialog fragment = new ShowCirculateSelectPersonDialog();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Clearing both backgrounds, together with the zero dim below, means only the inflated
        // layout's own background is visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        //背景不变暗
        getDialog().getWindow().setDimAmount(0.0f);

        // MATCH_PARENT in both directions makes the window cover the screen, and the changed
        // attributes only apply once written back with setAttributes.
        WindowManager.LayoutParams layoutParams = getDialog().getWindow()
                .getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(layoutParams);
        View view = inflater.inflate(R.layout.layout_custom_circulate_select_person, container);
        ButterKnife.bind(this, view);

        getArguments();

        // Activity scope is what shares this instance with the host; a fragment-scoped provider
        // would hand back a separate instance without the activity's detail data.
        viewModel = new ViewModelProvider(requireActivity()).get(ServiceXxzxViewModel.class);

        initViews();
        return view;
    }

    private void initViews() {
        SharedPreferences sharedPreferences = requireActivity().getSharedPreferences("info", Context.MODE_PRIVATE);
        _token = sharedPreferences.getString("satoken", "");

        // Items flow left to right and wrap onto new lines, centred vertically in each line; the
        // height cap below treats the first child's height as one line.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(requireContext());
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setAlignItems(AlignItems.CENTER);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new ServiceCirculateSelectAdapter(requireContext());
        recyclerView.setAdapter(mAdapter);
        // Recomputes the count text after each tap from the adapter's item count and selection
        // size, e.g. 8 people with 3 picked gives "可传阅 8 人，已选 3 人".
        mAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<ServiceXxzxDetailModel.ReadDetail>() {
            @Override
            public void onItemClick(View view, ServiceXxzxDetailModel.ReadDetail item, int position) {
                tvSelectTitle.setText("可传阅 " + mAdapter.getItemCount() + " 人，已选 " + mAdapter.getSelectMap().size() + " 人");

            }
        });
        limitRecyclerViewMax10Lines(recyclerView);


        // Tied to the view lifecycle so updates stop once the view is destroyed; each new model
        // first gets an empty selection, so earlier picks never carry over, and a null detail or
        // read list is only printed.
        viewModel.getDetailModel().observe(getViewLifecycleOwner(), new Observer<ServiceXxzxDetailModel>() {
            @Override
            public void onChanged(ServiceXxzxDetailModel detailModel) {
                try {
                    mAdapter.setSelectMap(new HashMap<>());
                    mAdapter.setInfoList(detailModel.getOaNoticeReadDetail().getReadList());
                    tvSelectTitle.setText("可传阅 " + detailModel.getOaNoticeReadDetail().getReadList().size() + " 人，已选 " + 0 + " 人");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    //适配高度，先显示几条，剩余内容滚动才能看见
    private void limitRecyclerViewMax10Lines(RecyclerView recyclerView) {
        // 通过ViewTreeObserver获取第一个子视图的高度
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Runs on every layout pass and stays registered while the list is empty, so the
                // cap is computed once, from the first layout that has an item, and later list
                // changes do not redo it.
                View firstChild = recyclerView.getChildAt(0);
                if (firstChild == null) {
                    return;
                }

                // 计算12.5行的总高度
                int maxHeight = (int) (firstChild.getHeight() * 12.5);

                // 获取RecyclerView当前高度
                int currentHeight = recyclerView.getHeight();
                // 获取RecyclerView的布局参数
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
                // Example: a 40 px first child gives a 500 px cap, so a grid measuring 620 px is
                // cut to 500 px and scrolls, while a 300 px one stays WRAP_CONTENT; the cast needs
                // the parent to be a LinearLayout.
                if (currentHeight > maxHeight) {
                    params.height = maxHeight; // 设置RecyclerView的高度为计算出的最大高度
                } else {
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 设置RecyclerView的高度为WRAP_CONTENT
                }
                // 应用修改后的布局参数
                recyclerView.setLayoutParams(params);
                // 移除监听器以避免不必要的调用
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

            }
        });
    }

    /**
     * 传阅
     */
    private void postRead(String id) {
        // The id is appended straight to the path, e.g. "42" gives …/fwdt/v1/post/read/42.
        String url = ApiService.getServiceCenterUrl("fwdt/v1/post/read/") + id;
        KLog.d(url);
        PostStringBuilder builder = OkHttpUtils
                .postString()
                .url(url)
                .addHeader("satoken", _token)
                .addHeader("X-Request-Id", ToolUtils.getRandomHeaderValue())
                .addHeader("X-Client-Type", "app")
                .addHeader("X-Mobile-Type", DeviceUtils.getModel())
                .addHeader("X-App-Version", AppUtils.getAppVersionName());

        // The body is a JSON array of the picked user ids, e.g. ["u1","u2"], in the selection
        // map's iteration order.
        List<String> userIds = new ArrayList<>();
        for (Map.Entry<String, ServiceXxzxDetailModel.ReadDetail> entry : mAdapter.getSelectMap().entrySet()) {
            userIds.add(entry.getValue().getUserId());
        }
        builder.content(GsonUtils.toJson(userIds));
        builder.mediaType(MediaType.parse("application/json;charset=utf-8"));
        RequestCall requestCall = builder.build();
        requestCall.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A transport failure only shows the generic server-error toast and leaves the
                // dialog open.
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                // The server message is toasted whatever the code; only the string code "200"
                // closes the dialog and the activity, and an unparsable reply is only printed.
                try {
                    KLog.json("登录返回------>", response);
                    BaseResponse3<Object> vo = GsonUtils.fromJson(response, new TypeToken<BaseResponse3<Object>>() {
                    }.getType());
                    ToastUtils.show(vo.getMessage());
                    if ("200".equals(vo.getCode())) {
                        dismiss();
                        requireActivity().finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick({R.id.btnAction1, R.id.btnAction2, R.id.llSelectAll, R.id.llSelectCancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llSelectAll://选择全部
                mAdapter.setSelectAll();
                tvSelectTitle.setText("可传阅 " + mAdapter.getItemCount() + " 人，已选 " + mAdapter.getSelectMap().size() + " 人");
                break;
            case R.id.llSelectCancel://取消选择
                // A fresh empty map replaces the selection, and notifyDataSetChanged redraws every
                // row so old marks disappear.
                mAdapter.setSelectMap(new HashMap<>());
                mAdapter.notifyDataSetChanged();
                tvSelectTitle.setText("可传阅 " + mAdapter.getItemCount() + " 人，已选 " + mAdapter.getSelectMap().size() + " 人");
                break;
            case R.id.btnAction1:
                dismiss();
                break;
            case R.id.btnAction2:
                // Proceeds only when ToolUtils.isFastClickAction returns true for this button's
                // id; an empty selection stops with a toast before any request.
                if (ToolUtils.isFastClickAction(view.getId())) {
                    if (mAdapter.getSelectMap().isEmpty()) {
                        ToastUtils.show("请选择传阅人员");
                        return;
                    }
                    // The id comes from the activity-scoped ViewModel, so the activity must have
                    // set it before the user confirms.
                    postRead(viewModel.getDetailId());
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
}
