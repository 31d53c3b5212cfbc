/*
 * Shows a modal search dialog that lists module entries from the server, narrows them by the
 * search box text and reports only the tapped entry's name to the caller. onCreateDialog inflates
 * and binds the layout, wires the close and search buttons and the refresh and load-more gestures,
 * then runs the first fetch. All of these go through getModelNameList, whose callback replaces the
 * adapter's list and stops the loading indicators. Selecting a row calls the String listener from
 * getNewInstance and dismisses the dialog.
 */
package com.brivavia.wisdom.ui.activity.advice;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseResponse;
import com.brivavia.wisdom.bean.info.SignetInfo;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ModelFilterDialog extends DialogFragment {
    private ModelSelectListAdapter mAdapter;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.etSearchEdit)
    EditText etSearchEdit;
    @BindView(R.id.bt_search)
    Button bt_search;
    @BindView(R.id.bt1)
    TextView bt1;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    private int page = 1;
    /**
     * Typed to String, unlike the adapter's SignetInfo listener; the item click below does the
     * conversion by passing the name. It can be null if the factory was not used.
     */
    private RecyclerViewHolder.OnItemClickListener<String> mOnItemClickListener;

    /**
     * Returns a dialog with an empty arguments bundle and the listener that receives the picked
     * module name.
     */
    public static ModelFilterDialog getNewInstance(RecyclerViewHolder.OnItemClickListener<String> onItemClickListener) {
        ModelFilterDialog dialog = new ModelFilterDialog();
        Bundle args = new Bundle();
        dialog.setArguments(args);
        dialog.mOnItemClickListener = onItemClickListener;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.custom_dialog_search_list_single_load, null);
        // Binding must come before any use of the view fields below, which the bind call is the
        // only code to set.
        ButterKnife.bind(this, view);
        builder.setView(view);
        final AlertDialog dialog = builder.create();

        // Outside touches are ignored; the close button or a selection ends the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        tvTitle.setText("请选择模块名称");
        etSearchEdit.setHint("请输入搜索关键字");
        bt1.setOnClickListener(v -> dismiss());
        bt_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before refetching, hides the soft keyboard, if it is showing, through both the
                // activity and the dialog's view.
                if (getActivity() != null && KeyboardUtils.isSoftInputVisible(getActivity())) {
                    KeyboardUtils.hideSoftInput(requireActivity());
                    KeyboardUtils.hideSoftInput(view);
                }
                getModelNameList();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(mAdapter = new ModelSelectListAdapter(requireContext()));
        recyclerView.getDefaultFootView().setNoMoreHint(getString(R.string.base_load_finish));
        // Both gestures repeat the same request. The callback always calls both completion
        // methods, so either indicator stops.
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                page = 1;
                getModelNameList();
            }

            @Override
            public void onLoadMore() {
                page++;
                getModelNameList();
            }
        });
        // Converts the adapter's SignetInfo to its name for the caller. A null name is passed
        // through unchanged, and the dialog closes after the callback returns.
        mAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<SignetInfo>() {
            @Override
            public void onItemClick(View itemView, SignetInfo item, int position) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(itemView, item.getName(), position);
                }
                dismiss();
            }
        });
        getModelNameList();
        return dialog;
    }


    /**
     * Fetches module entries with the token in the URL helper and as a token query parameter, then
     * filters and shows them. Filtering uses the box text as it is when the reply arrives.
     */
    private void getModelNameList() {

        String url = ApiService.getLeaveUrl("dock/szhxy_yjzj/yjzj-api", "mod_name", JUtils.getToken(requireContext()));
        KLog.d(url);
        OkHttpUtils.get()
                .url(url)
                .addParams("token",JUtils.getToken(requireContext()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On network failure the previous rows remain, and both indicators are
                        // ended so another pull is possible.
                        ToastUtils.show(R.string.base_server);
                        recyclerView.refreshComplete();
                        recyclerView.loadMoreComplete();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json(response);
                            // An empty body changes nothing in the list, but the completion calls
                            // after the try still run.
                            if (!TextUtils.isEmpty(response)) {
                                BaseResponse<List<SignetInfo>> baseResponse = GsonUtils.fromJson(response, new TypeToken<BaseResponse<List<SignetInfo>>>() {
                                }.getType());
                                String editString = etSearchEdit.getText().toString();

                                List<SignetInfo> list = new ArrayList<>();
                                // Non-empty search text keeps entries whose non-null, non-empty
                                // name contains it, case-sensitively: "Rep" matches "Report" but
                                // not "report". Empty text keeps all entries.
                                if (!EmptyUtil.isNullOrEmpty(editString)) {
                                    for (SignetInfo item : baseResponse.getData()) {
                                        if (!EmptyUtil.isNullOrEmpty(item.getName())) {
                                            if (item.getName().contains(editString))
                                                list.add(item);
                                        }
                                    }
                                } else {
                                    list.addAll(baseResponse.getData());
                                }

                                // Replaces the whole list rather than appending, so a search with
                                // no matches shows no rows.
                                mAdapter.setInfoList(list);
                            }
                        } catch (Exception e) {
                            // A parse error or a null data list is reported with a toast, and the
                            // previous list stays on screen.
                            e.printStackTrace();
                            ToastUtils.show(R.string.base_server);
                        }
                        // Reached after success or the caught exception, so every response ends
                        // the loading animation.
                        recyclerView.refreshComplete();
                        recyclerView.loadMoreComplete();
                    }
                });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }


}
