/*
 * Shows a modal search dialog that lists meeting subjects and hands the tapped meeting back to the
 * host activity. onCreateDialog reads the stored meeting token, builds and shows the AlertDialog,
 * binds its views, wires the buttons and list callbacks, and then makes the first request.
 * getAllClass fetches the whole option list with that token, filters it locally against the
 * keyword box, and then either replaces or appends the adapter rows. The chosen item is posted to
 * the activity-scoped BasicViewModel's common callback, so any observer on the host activity
 * receives it, and the dialog then dismisses itself.
 */
package com.brivavia.wisdom.ui.activity.meeting.minutes;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.KeyboardUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.ui.activity.basicFunction.BasicViewModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.GsonTypeAdapterFactory;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 会议名称检索 弹窗
 */
@SuppressLint("NonConstantResourceId")
public class MeetingNameFilterDialog extends DialogFragment {
    /**
     * UI控件
     */
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.etSearchEdit)
    EditText etSearchEdit;
    @BindView(R.id.bt_search)
    Button bt_search;
    @BindView(R.id.bt1)
    TextView bt1;
    /**
     * Pull-to-refresh list whose refresh and load-more callbacks both go through getAllClass, so
     * each request outcome must end both of its indicators.
     */
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;

    /**
     * 当前页行标，从1开始
     */
    private int page = 1;
    /**
     * 适配器
     */
    private MeetingNameSelectListAdapter mAdapter;
    /**
     * Obtained with the host activity as owner, not this fragment, so the selected meeting posted
     * into it reaches observers on the activity after the dialog is gone.
     */
    private BasicViewModel viewModel;
    /**
     * Read once per dialog creation from the "info" preferences under "meeting_token" and sent as
     * the X-Access-Token header on every list request.
     */
    private String accessToken;

    /**
     * The framework recreates fragments through a public no-argument constructor, so one must
     * exist.
     */
    public MeetingNameFilterDialog() {

    }

    /**
     * Defers to the base class; the visible content is inflated in onCreateDialog and set on the
     * AlertDialog instead.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * ButterKnife.bind must run before any bound field is touched, and the first load at the end
     * relies on the adapter already being attached to the list.
     */
    @SuppressLint("SetTextI18n")
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireActivity() as owner returns the same BasicViewModel instance the host activity
        // and its other fragments use.
        viewModel = new ViewModelProvider(requireActivity()).get(BasicViewModel.class);
        SharedPreferences preferences = requireActivity().getSharedPreferences("info", Context.MODE_PRIVATE);
        accessToken = preferences.getString("meeting_token", "");

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Inflated with a null parent because the AlertDialog supplies its own container through
        // setView.
        View view = getActivity().getLayoutInflater().inflate(R.layout.custom_dialog_search_list_single_load, null);
        // Fills the @BindView fields from this view; every later use of tvTitle, the buttons and
        // recyclerView depends on it.
        ButterKnife.bind(this, view);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        // 这里控制当点击提示框以外的区域时提示框不会隐藏掉
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        tvTitle.setText(R.string.meeting_name_belong_hint);
        etSearchEdit.setHint("请输入会议名称关键字");

        // Closes through the fragment's dismiss(), which removes the fragment together with its
        // dialog.
        bt1.setOnClickListener((v ->
        {
            dismiss();
        }));
        bt_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Search always restarts from page 1 and replaces the rows; the keyword itself is
                // read from the edit box when the response arrives, so text typed while waiting is
                // what gets applied.
                KeyboardUtils.hideSoftInput(requireActivity());
                getAllClass(false);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        mAdapter = new MeetingNameSelectListAdapter(requireContext());
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // getAllClass(false) resets page to 1 as well, so refresh and search behave the
                // same.
                page = 1;
                getAllClass(false);
            }

            @Override
            public void onLoadMore() {
                // Append mode: results go through addInfoList, so the rows already shown stay in
                // place.
                page++;
                getAllClass(true);
            }
        });

        mAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<MeetingInfoModel>() {
            @Override
            public void onItemClick(View itemView, MeetingInfoModel item, int position) {
                // The selection is posted and the dialog closed only when
                // ToolUtils.isFastClickAction accepts this tap on the row.
                if (ToolUtils.isFastClickAction(itemView)) {
                    //返回
                    viewModel.getCommonCallback().setValue(item);
                    //关闭对话框
                    dismiss();
                }
            }
        });
        // Initial load; with the keyword box still empty, every returned meeting is listed.
        getAllClass(false);

        return dialog;
    }

    /**
     * isLoadMore false resets page to 1 and replaces the adapter rows, while true appends them.
     * The progress dialog opened before the call is cancelled in onError and as the first step of
     * onResponse.
     */
    private void getAllClass(boolean isLoadMore) {
        String action = "https://meeting.example/cms/meeting/meetingInfo/meetingoption";

        KLog.d(action);

        if (!isLoadMore) {
            page = 1;
        }

        ToolUtils.showProgressDialog(getActivity(), getString(R.string.refresh_loading));

        //2.创建Call
        OkHttpUtils.get()
                .url(action)
                .addHeader("X-Access-Token", accessToken)
                .build()
                //3.创建回调处理
                .execute(new StringCallback() {
                    // Transport or HTTP failure: shows the server error toast and ends both
                    // indicators, since the request may have come from either refresh or
                    // load-more.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.cancelProgressDialog();
                        recyclerView.refreshComplete();
                        recyclerView.loadMoreComplete();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            ToolUtils.cancelProgressDialog();
                            KLog.json("-------->", response);

                            // A new Gson is built for each response, with GsonTypeAdapterFactory
                            // registered for this parse.
                            Gson gson = new GsonBuilder()
                                    .registerTypeAdapterFactory(new GsonTypeAdapterFactory())
                                    .create();

                            // If the result list is null, the loop or addAll below throws and the
                            // catch shows a message. The adapter then keeps its previous rows, and
                            // the catch ends both loading indicators.
                            JBaseResponse<List<MeetingInfoModel>> mJsonEntity = gson.fromJson(response, new TypeToken<JBaseResponse<List<MeetingInfoModel>>>() {
                            }.getType());

                            // A fresh list is made each time, so setInfoList hands the adapter a
                            // list of its own that a later addInfoList can append into.
                            List<MeetingInfoModel> infoList = new ArrayList<>();
                            // 客户端本地进行搜索：关键字搜索
                            if (!EmptyUtil.isNullOrEmpty(etSearchEdit.getText().toString())) {
                                // Keeps only subjects that contain the keyword as a case-sensitive
                                // substring, and drops null or empty subjects. For example, the
                                // keyword "Plan" keeps "Q3 Plan review" but not "plan sync".
                                for (MeetingInfoModel d : mJsonEntity.getResult()) {
                                    if (!EmptyUtil.isNullOrEmpty(d.getSubject()) && d.getSubject().contains(etSearchEdit.getText().toString())) {
                                        infoList.add(d);
                                    }
                                }
                            } else {
                                infoList.addAll(mJsonEntity.getResult());
                            }

                            if (isLoadMore) {
                                mAdapter.addInfoList(infoList);
                            } else {
                                mAdapter.setInfoList(infoList);
                            }

                            // The activity may already be gone when the response arrives, and the
                            // hide call needs a non-null fragment view, so both are checked first.
                            if (null != getActivity() && KeyboardUtils.isSoftInputVisible(getActivity())) {
                                if (null != getView()) {
                                    KeyboardUtils.hideSoftInput(getView());
                                }
                            }

                            recyclerView.refreshComplete();
                            recyclerView.loadMoreComplete();
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.show(R.string.base_server);
                            recyclerView.refreshComplete();
                            recyclerView.loadMoreComplete();
                        }
                    }
                });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
