/*
 * Shows a searchable, paged list of leave requests whose row buttons depend on the mark string
 * passed in. For "dolist" rows the buttons reject or approve with an optional comment, and for
 * "back_list_type" rows they withdraw the request or open it for editing. initView wires the
 * adapter's three click listeners and the pull-to-refresh and load-more callbacks. Responses reach
 * getResponseListener, which replaces the list on mode 0 and appends on mode 1, and then
 * dealWithLoading settles the views. Approve, reject and withdraw each send a request to the leave
 * API and call loadData(0) once a reply arrives.
 */
package com.brivavia.wisdom.ui.activity.qingjia;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseBusinessFragment;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.load.LoadingView;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 请假列表
 */
public class LeaveOuterListFragment extends BaseBusinessFragment {

    private LeaveOuterListAdapter mAdapter;
    /**
     * comeType selects what the two row buttons do; an empty value, or any value other than the
     * two handled ones, makes both buttons do nothing because the switches have no default.
     */
    private String comeType;// 待办事项： dolist； 我的请假撤销编辑：back_list_type；
    private String isTeacher;// 传给详情页的 show 标记

    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.search)
    Button search;
    @BindView(R.id.recyclerview)
    XRecyclerView recyclerview;
    @BindView(R.id.loadView)
    LoadingView loadView;

    @Override
    protected void initView() {
        // getArguments() is assumed non-null, so the fragment must be built through getNewInstance
        // or given the same key strings.
        comeType = getArguments().getString("BaseFragment.INTENT_KEY_MARK_VALUE");
        isTeacher = getArguments().getString("show");

        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerview.setAdapter(mAdapter = new LeaveOuterListAdapter(comeType));
        mAdapter.setType(comeType);
        // A row tap opens the detail screen through activityLauncher, passing the row id, is_out
        // as "type" and candel as "action" along with the mark and show flag.
        mAdapter.setOnItemClickListener((itemView, item, position) -> {
            if (ToolUtils.isFastClick2()) {
                activityLauncher.launch(new Intent(requireContext(), LeaveOuterDetailActivity.class)

                        .putExtra("id", item.getId())
                        .putExtra("comeType", comeType)
                        .putExtra("show", isTeacher)
                        .putExtra("type", item.getIs_out())
                        .putExtra("action", item.getCandel()));
            }
        });

        mAdapter.setFirstActionOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<LeaveOuterListModel>() {
            @Override
            public void onItemClick(View itemView, LeaveOuterListModel item, int position) {
                // The empty check also keeps null out of the String switch, which would otherwise
                // throw a NullPointerException.
                if (ToolUtils.isFastClick2() && !EmptyUtil.isNullOrEmpty(comeType)) {
                    switch (comeType) {
                        case "dolist":// 驳回
                            // Reject: the input dialog allows an empty comment (third argument
                            // true), and its callback runs on the positive button, sending audit
                            // result "2" with the typed text.
                            new MaterialDialog.Builder(requireContext())
                                    .title("您确定要拒绝吗？")
                                    .content("拒绝此次请假，流程将结束")
                                    .inputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE)
                                    .input("请输入拒绝意见", "", true, (Dialog, sequence) -> {
                                        submitInApprove(item.getId(), "2", sequence.toString());
                                    })
                                    .positiveText(R.string.dialog_positive)
                                    .negativeText(R.string.dialog_negative)
                                    .build().show();
                            break;
                        case "back_list_type":
                            // Withdraw asks only for confirmation; the positive button calls
                            // setLeaveBack, which reloads the list when the server answers.
                            new MaterialDialog.Builder(requireContext())
                                    .title("您确定要退回吗？")
                                    .content("在班主任审核操作前可退回")
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(MaterialDialog dialog, DialogAction which) {
                                            setLeaveBack(item.getId());
                                        }
                                    })
                                    .positiveText(R.string.dialog_positive)
                                    .negativeText(R.string.dialog_negative)
                                    .build().show();

                            break;
                    }
                }
            }
        });

        mAdapter.setSecondActionOnItemClickListener((itemView, item, position) -> {
            if (ToolUtils.isFastClick2() && !EmptyUtil.isNullOrEmpty(comeType)) {
                switch (comeType) {
                    case "dolist"://同意
                        // Approve mirrors reject but sends audit result "1".
                        new MaterialDialog.Builder(requireContext())
                                .title("您确定要同意吗？")
                                .content("同意此次请假，流程将自动转到下一步")
                                .inputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE)
                                .input("请输入审批意见", "", true, (Dialog, sequence) -> {
                                    submitInApprove(item.getId(), "1", sequence.toString());
                                })
                                .positiveText(R.string.dialog_positive)
                                .negativeText(R.string.dialog_negative)
                                .build().show();
                        break;
                    case "back_list_type":// 撤销编辑
                        // Editing is started with plain startActivity rather than the launcher;
                        // the list is reloaded afterwards by onResume.
                        startActivity(new Intent(requireContext(), LeaveEditActivity.class).putExtra("content", item.getId()));
                        break;
                }
            }
        });

        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1 and clears the search box before loading with mode
                // 0.
                page = 1;
                editText.setText("");
                loadData(0);
            }

            @Override
            public void onLoadMore() {
                // page is advanced before the call, for example from 1 to 2, and the rows that
                // come back under mode 1 are appended.
                page++;
                loadData(1);
            }
        });

    }

    /**
     * Registered in a field initializer so that registration happens while the fragment is being
     * constructed, before it is created, as registerForActivityResult requires.
     */
    private ActivityResultLauncher<Intent> activityLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {

                }
            });


    @Override
    protected OnRequestListener getResponseListener() {
        return (response, mode) -> {
            try {
                KLog.json("登录返回------>", response);
                // On mode 0 a null or empty data list clears the adapter, while on mode 1 the
                // current rows are kept, so loading past the last page leaves the list unchanged.
                BaseTRes<List<LeaveOuterListModel>> dataInfo = GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<LeaveOuterListModel>>>() {
                }.getType());
                if (!EmptyUtil.isNullOrEmpty(dataInfo.getData())) {
                    switch (mode) {
                        case 0:
                            mAdapter.setInfoList(dataInfo.getData());
                            break;
                        case 1:
                            mAdapter.addInfoList(dataInfo.getData());
                            break;
                    }
                } else {
                    if (mode == 0) {// 没有数据
                        mAdapter.setInfoList(new ArrayList<>());
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            // dealWithLoading runs after the try/catch, so the loading view and both XRecyclerView
            // indicators are stopped even when parsing throws.
            dealWithLoading();
        };

    }


    private void dealWithLoading() {
        loadView.setVisibility(View.GONE);
        recyclerview.refreshComplete();
        recyclerview.loadMoreComplete();
        // With no rows the list is hidden and the search button is shown in its place; otherwise
        // the reverse.
        if (!mAdapter.isDataSourceEmpty()) {
            recyclerview.setVisibility(View.VISIBLE);
            search.setVisibility(View.GONE);
        } else {
            recyclerview.setVisibility(View.GONE);
            search.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 删除
     *
     * @param id 此次请假id
     */
    private void setLeaveBack(String id) {
        // The token is placed in the URL by ApiService.getLeaveUrl, and the leave id goes as a GET
        // query parameter.
        String interfaceName = ApiService.getLeaveUrl("dock/leave/leave-api", "leave_del", JUtils.getToken(requireContext()));
        KLog.d(interfaceName);
        OkHttpUtils.get()
                .url(interfaceName)
                .addParams("id", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            BaseTRes<String> info = GsonUtils.fromJson(response, new TypeToken<BaseTRes<String>>() {
                            }.getType());
                            // Any parsed reply, whatever its status, shows the server message and
                            // calls loadData(0); a network error only shows the generic server
                            // toast.
                            ToastUtils.show(info.getMessage());
                            loadData(0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * _audit_result is "1" for approve and "2" for reject, as sent from the two dialogs;
     * _audit_content may be an empty string.
     */
    void submitInApprove(String id, String _audit_result, String _audit_content) {
        // The posting dialog opened here is dismissed on both the error path and the response
        // path.
        ToolUtils.showPostingDialog(requireContext());
        String interfaceName = ApiService.getLeaveUrl("dock/leave/leave-api", "leave_audit", JUtils.getToken(requireContext()));
        KLog.d(interfaceName);
        OkHttpUtils.post()
                .url(interfaceName)
                .addParams("id", id)
                .addParams("_audit_result", _audit_result)
                .addParams("_audit_content", _audit_content)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        ToastUtils.show(R.string.base_server);
                        ToolUtils.dismissPostingDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // An empty body skips the toast and the reload but still reaches the
                            // dismiss below the try/catch, so a parse failure also closes the
                            // dialog.
                            if (!TextUtils.isEmpty(response)) {
                                KLog.json(response);
                                BaseTRes<String> dataInfo = GsonUtils.fromJson(response, new TypeToken<BaseTRes<String>>() {
                                }.getType());
                                ToastUtils.show(dataInfo.getMessage());
                                loadData(0);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ToolUtils.dismissPostingDialog();
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume, including the first, loads with mode 0; initView itself starts no load, so
        // the initial fetch happens here, and the list is also reloaded after the detail and edit
        // screens close.
        loadData(0);
    }

    // 参数0   栏目接口地址
    // 参数1   栏目类型标记（用于内部识别）
    // 参数2   传给详情页的 show 标记
    public static LeaveOuterListFragment getNewInstance(String url, String type, String show) {
        // initView reads back only the mark and "show" values; the URL and the boolean flags are
        // stored under keys that this class never reads.
        LeaveOuterListFragment fragment = new LeaveOuterListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("BaseFragment.INTENT_KEY_REQUEST_URL", url);
        bundle.putString("BaseFragment.INTENT_KEY_MARK_VALUE", type);
        bundle.putBoolean("BaseFragment.INTENT_KEY_IS_ENABLE_UID", true);
        bundle.putBoolean("BaseFragment.INTENT_KEY_IS_ENABLE_SEARCH", true);
        bundle.putBoolean("LettersBusinessFragment.INTENT_KEY_IS_ENABLE_TOKEN", false);
        bundle.putString("show", show);
        fragment.setArguments(bundle);
        return fragment;
    }
}
