/*
 * Shows a paged list of handover to-do items in a pull-to-refresh list backed by
 * GraduateTodoListAdapter; the type argument chooses between pending and done items. A resume, a
 * pull, a search click or a scroll to the end runs refreshData. That method picks the endpoint
 * from the type and sends the page, page size, read flag, business type, token and optional search
 * text, then replaces or appends the adapter's rows. The shared page counter is the only paging
 * state, and dealWithLoading ends every round. Tapping a row opens one of three detail screens,
 * chosen from the item's fields.
 */
package com.brivavia.wisdom.ui.activity.student.graduate.admin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.bean.model.BasePageModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.student.graduate.GraduateAdminViewModel;
import com.brivavia.wisdom.ui.activity.student.graduate.adapter.GraduateTodoListAdapter;
import com.brivavia.wisdom.ui.activity.student.graduate.model.TodoItemModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.load.LoadingView;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

public class GraduateTodoListFragment extends Fragment {

    /**
     * List kind from the arguments: "0" selects the pending endpoint and titles and "1" the done
     * endpoint, and the value is also sent as readFlag. When the key is missing it falls back to
     * "list", which takes the pending endpoint.
     */
    private String type;
    private String mId;
    /**
     * Page number of the current or last request, counted from 1; every fetch that is not a
     * load-more resets it to 1.
     */
    private int page = 1;
    private Context context;
    private GraduateTodoListAdapter mAdapter;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.llSearch)
    LinearLayout lin;
    @BindView(R.id.loadView)
    LoadingView loadView;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;

    /**
     * Scoped to the host activity, so the count posted to firstCallback reaches the activity and
     * any other fragment that asks the same provider. It is only created when arguments exist.
     */
    private GraduateAdminViewModel viewModel;

    /**
     * Read from "comeType", and refreshData sends nothing while it is empty. Bundle.getString
     * returns the "list" default for a missing or null value, so only an explicitly passed empty
     * string stops loading.
     */
    private String matterType;

    public GraduateTodoListFragment() {
    }

    /**
     * Both argument keys written here are read back in onCreate.
     */
    public static GraduateTodoListFragment newInstance(String type,String comeFrom) {

        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("comeType", comeFrom);
        GraduateTodoListFragment fragment = new GraduateTodoListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getString("type", "list");
            matterType = getArguments().getString("comeType", "list");
            viewModel = new ViewModelProvider(requireActivity()).get(GraduateAdminViewModel.class);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_adjust, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: initViews builds the layout manager and adapter from the context that
        // initConstants sets. The first load comes later, from onResume, which runs after this
        // method.
        initConstants();
        initViews();
    }

    private void initConstants() {
        context = getActivity();
        mId = getActivity().getSharedPreferences("info", Context.MODE_PRIVATE).getString("id", "");
    }

    private void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter = new GraduateTodoListAdapter(context));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                // A pull clears the search box, so the refreshed list is unfiltered.
                etSearch.setText("");
                refreshData(false);
            }

            @Override
            public void onLoadMore() {
                // page is advanced before the request is sent; refreshData keeps it only when
                // fromLoadMore is true, and steps it back if that request fails or returns nothing.
                page++;
                refreshData(true);
            }
        });
        recyclerView.setPadding(0, 0, 0, 0);
        mAdapter.setType(type);
        mAdapter.setOnItemClickListener((view, infoModel, adapterPosition) -> {
            // The fast-click guard drops repeated taps on the same view id, so one tap opens one
            // screen.
            if (ToolUtils.isFastClickAction(view.getId())) {

                // Rows are routed in priority order. An openPage of handoverAudit wins over
                // busType; graduate_handover items then open the detail screen by item id; every
                // other item opens the handover screen by busId.
                if ("handoverAudit".equals(infoModel.getOpenPage())){
                    context.startActivity(new Intent(context, CheckTodoActivity.class)
                            .putExtra("title", "0".equals(type) ? getString(R.string.todo_item_detail_title) : getString(R.string.done_item_detail_title))
                            .putExtra("id", infoModel.getBusId())
                            .putExtra("type", "dolist"));
                    return;
                }

                if ("graduate_handover".equals(infoModel.getBusType())) {
                    context.startActivity(new Intent(context, GraduateTodoDetailActivity.class)
                            .putExtra("id", infoModel.getId())
                            .putExtra("type", "0")
                            .putExtra("title", "0".equals(type) ? getString(R.string.todo_item_detail_title) : getString(R.string.done_item_detail_title)));
                } else {
                    // The handover screen gets openPage as TASK_ID and busType as PROCESS_KEY;
                    // type "1" sends "list" and any other type sends "dolist".
                    context.startActivity(new Intent(context, HandoverTodoActivity.class)
                            .putExtra("title", "0".equals(type) ? getString(R.string.todo_item_detail_title) : getString(R.string.done_item_detail_title))
                            .putExtra("id", infoModel.getBusId())
                            .putExtra("TASK_ID", infoModel.getOpenPage())
                            .putExtra("PROCESS_KEY", infoModel.getBusType())
                            .putExtra("type", "1".equals(type) ? "list" : "dolist"));

                }

            }
        });
    }

    /**
     * fromLoadMore chooses between appending and replacing rows, and decides whether a failed or
     * empty answer steps page back. On a first-page load that comes back empty, the adapter is
     * cleared and 0 is posted instead.
     */
    private void refreshData(boolean fromLoadMore) {

        String url = ApiService.getGraduateUrl("api/handover/v1/todo");
        // Any type other than "0" or "1" keeps the pending endpoint set above.
        if ("1".equals(type)){
            url = ApiService.getGraduateUrl("api/handover/v1/todo_done");
        }else if ("0".equals(type)){
            url = ApiService.getGraduateUrl("api/handover/v1/todo");
        }

        if (EmptyUtil.isNullOrEmpty(matterType)){
            // dealWithLoading still runs so the spinner and refresh indicators stop, even though
            // no request is made.
            dealWithLoading();
            return;
        }

        KLog.d(url);

        // Example: a search after scrolling to page 3 sets page back to 1, so pageNo=1 is sent
        // with the new filter.
        if (!fromLoadMore) {
            page = 1;
        }

        GetBuilder getBuilder = OkHttpUtils.get()
                .addParams("pageNo", String.valueOf(page))
                .addParams("pageSize", "30")
                .addParams("readFlag", type)
                .addParams("busType", "graduate_handover")
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .url(url);

        // The search text is sent under the titile key only when it is non-empty; a blank search
        // asks for the full list.
        if (!EmptyUtil.isNullOrEmpty(etSearch.getText().toString())){
            getBuilder.addParams("titile", etSearch.getText().toString());
        }

        getBuilder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        if (fromLoadMore) {
                            // Undoes the increment from onLoadMore. For example, if page 3 fails,
                            // page returns to 2, so the next scroll asks for page 3 again.
                            page--;
                        }
                        dealWithLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);
                            JBaseResponse<BasePageModel<TodoItemModel>> infoResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<BasePageModel<TodoItemModel>>>() {
                            }.getType());
                            // An unsuccessful answer and a page with no records take the same
                            // branch.
                            if (infoResponse.getSuccess() && !EmptyUtil.isNullOrEmpty(infoResponse.getResult().getRecordsX())) {
                                if (fromLoadMore) {
                                    mAdapter.addInfoList(infoResponse.getResult().getRecordsX());
                                } else {
                                    mAdapter.setInfoList(infoResponse.getResult().getRecordsX());
                                }
                                // Only the pending list publishes its total; here the done list
                                // leaves the shared count untouched.
                                if ("0".equals(type)) {
                                    viewModel.firstCallback.setValue(infoResponse.getResult().getTotal());
                                }
                            } else {
                                // An empty first page clears the list and posts 0 whatever the
                                // type. An empty load-more only steps page back and keeps the rows
                                // already shown.
                                if (!fromLoadMore) {
                                    mAdapter.setInfoList(new ArrayList<>());
                                    viewModel.firstCallback.setValue(0);
                                } else {
                                    page--;
                                }
                            }
                        } catch (Exception e) {
                            // A response that cannot be parsed posts 0 and leaves the adapter rows
                            // as they were.
                            viewModel.firstCallback.setValue(0);
                            e.printStackTrace();
                        }
                        // Runs after the success, empty and exception paths alike.
                        dealWithLoading();
                    }
                });
    }

    /**
     * Ends a fetch round and is reached from every exit of refreshData and its callbacks.
     */
    private void dealWithLoading() {
        // getActivity is checked because the callback can arrive after the fragment has left its
        // activity, where requireActivity would throw.
        if (getActivity()!=null){
            if (KeyboardUtils.isSoftInputVisible(requireActivity())) {
                KeyboardUtils.hideSoftInput(requireActivity());
            }
        }
        loadView.setVisibility(View.GONE);
        // The empty view follows the adapter contents rather than the last response, so a failed
        // load-more over existing rows still shows the list.
        if (mAdapter.isDataSourceEmpty()) {
            rlNoData.setVisibility(View.VISIBLE);
        } else {
            rlNoData.setVisibility(View.GONE);
        }
        // Both completions are called because either a pull or a load-more may be in progress.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    @OnClick(R.id.btnSearch)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSearch:
                // Resets to page 1 and sends the current search text.
                refreshData(false);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from a detail screen refreshes the list; on first
        // show this is the initial load.
        refreshData(false);
    }
}
