/*
 * Lets a teacher pick violated regulations for one student. Regulation roots come from a paged GET
 * to the regulations-violation tree endpoint; the first root's children fill the main list, and
 * tapping a root in the horizontal filter row swaps in that root's children. Items chosen earlier,
 * held in the activity-scoped PunishmentViewModel, are marked as selected when a response arrives.
 * Submitting returns every selected item to the host activity as its result and finishes it.
 */
package com.brivavia.wisdom.ui.activity.student.punishment.teacher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.student.punishment.PunishmentViewModel;
import com.brivavia.wisdom.ui.activity.student.punishment.adapter.RegulationRootListAdapter;
import com.brivavia.wisdom.ui.activity.student.punishment.adapter.SearchRegulationListAdapter;
import com.brivavia.wisdom.ui.activity.student.punishment.model.RegulationListInfo;
import com.brivavia.wisdom.utils.DividerItemDecoration;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.load.LoadingView;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class DemeritSearchListFragment extends Fragment {

    @BindView(R.id.filterRecyclerView)
    RecyclerView filterRecyclerView;
    @BindView(R.id.btnAction1)
    Button btnAction1;
    @BindView(R.id.btnAction2)
    Button btnAction2;
    @BindView(R.id.llBottomAction)
    LinearLayout llBottomAction;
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
    private Context context;
    /**
     * Read from the "info" preferences in initConstants, and empty when no id is stored.
     */
    private String mId;
    private SearchRegulationListAdapter mAdapter;
    /**
     * The student number passed to newInstance under the "personId" key; it is sent as
     * studentNumber on every request and is empty when the argument is absent.
     */
    private String mStudentNum;
    private RegulationRootListAdapter mSearchAdapter;
    /**
     * Every fragment of the same activity gets this instance, so its search keyword, search signal
     * and earlier selections are shared.
     */
    private PunishmentViewModel viewModel;
    /**
     * A 1-based page number sent as pageNo; refreshData resets it to 1 unless called with true.
     */
    private int page = 1;

    public static DemeritSearchListFragment newInstance(String studentNum) {
        DemeritSearchListFragment fragment = new DemeritSearchListFragment();
        Bundle args = new Bundle();
        args.putString("personId", studentNum);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mStudentNum = getArguments().getString("personId", "");
        }
        // Scoping to requireActivity lets the state outlive this fragment. onCreate runs after
        // attach, so requireActivity does not throw here.
        viewModel = new ViewModelProvider(requireActivity()).get(PunishmentViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_card_search, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        // initConstants runs first so that context is set before initViews builds the layout
        // managers and adapters with it.
        initConstants();
        initViews();
    }

    private void initConstants() {
        context = getActivity();
        mId = getActivity().getSharedPreferences("info", Context.MODE_PRIVATE).getString("id", "");
    }

    private void initViews() {
        // The search row is hidden and only btnAction2 is shown, relabelled as submit. btnAction1
        // stays bound but has no case in onClick.
        lin.setVisibility(View.GONE);
        llBottomAction.setVisibility(View.VISIBLE);
        btnAction1.setVisibility(View.GONE);
        btnAction2.setText(R.string.base_submit);

        loadView.setVisibility(View.GONE);
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        filterRecyclerView.setAdapter(mSearchAdapter = new RegulationRootListAdapter());
        // A tap on a root only swaps the main list to that root's children and makes no request.
        // mAdapter is assigned further down in this method, before any tap can arrive.
        mSearchAdapter.setOnItemClickListener((view, info, position) -> {
            mAdapter.setInfoList(info.getPunishmentRegulationTreeVOList());
        });

        LinearLayoutManager llManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(llManager);
        recyclerView.setAdapter(mAdapter = new SearchRegulationListAdapter(context));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh clears the typed text before reloading, so the next request
                // carries only the shared keyword, if one is set.
                page = 1;
                etSearch.setText("");
                refreshData(false);
            }

            @Override
            public void onLoadMore() {
                page++;
                refreshData(false);
            }
        });
        recyclerView.setPadding(0, 0, 0, 0);
        recyclerView.addItemDecoration(new DividerItemDecoration(requireContext(), 1,
                null));
        mAdapter.setOnItemClickListener((view, info, position) -> {
            ToolUtils.isFastClickAction(view.getId());

        });

        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reloads only on the key-down of Enter. Returning false leaves the event to the
                // EditText's own handling.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    refreshData(false);
                }
                return false;
            }
        });
        // Observed with the view lifecycle owner, so the observer goes away with the fragment's
        // view and a recreated view registers a fresh one.
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if ("action".equals(s)) {
                    refreshData(false);
                }
            }
        });
        // Called once here so the no-data view and the loader reflect the still-empty adapter
        // before the first response.
        dealWithLoading();
    }

    private void refreshData(boolean isLoadMore) {
        String url = ApiService.getStudentPunishmentUrl("punishment_feedback/v1/regulations_violation_tree");
        KLog.d(url);

        if (!isLoadMore) {
            page = 1;
        }

        GetBuilder builder = OkHttpUtils
                .get().addParams("pageNo", String.valueOf(page))
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .url(url);

        builder.addParams("studentNumber", mStudentNum);

        // The typed text and the shared keyword are both added under the same regulationsId key,
        // with the shared keyword added second.
        if (!EmptyUtil.isNullOrEmpty(etSearch.getText().toString())) {
            builder.addParams("regulationsId", etSearch.getText().toString());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getSharedKeyword())) {
            builder.addParams("regulationsId", viewModel.getSharedKeyword());
        }

        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

                // On a network error the list keeps its previous contents; only a toast is shown
                // and the loading state is closed.
                ToastUtils.show(R.string.base_server);
                dealWithLoading();
            }

            @Override
            public void onResponse(String response, int id) {

                try {
                    KLog.json("-------->", response);
                    JBaseResponse<List<RegulationListInfo>> info = GsonUtils.fromJson(response,
                            new TypeToken<JBaseResponse<List<RegulationListInfo>>>() {
                            }.getType());

                    if (info.getSuccess() && !EmptyUtil.isNullOrEmpty(info.getResult())) {
                        // Marks earlier selections by id on the first root's children and their
                        // children, two levels deep. For example, with earlier ids 7 and 9 and
                        // first-root children [7, 8 with children [9]], item 7 is marked at the
                        // first level, 9 at the second, and 8 stays unmarked. Items with an empty
                        // id never match.
                        if (!EmptyUtil.isNullOrEmpty(viewModel.getTempRegulationSelectInfo())
                                && !EmptyUtil.isNullOrEmpty(info.getResult().get(0).getPunishmentRegulationTreeVOList())) {
                            for (RegulationListInfo currentInfo : viewModel.getTempRegulationSelectInfo()) {
                                for (RegulationListInfo sameList : info.getResult().get(0).getPunishmentRegulationTreeVOList()) {
                                    if (!EmptyUtil.isNullOrEmpty(currentInfo.getId())
                                            && currentInfo.getId().equals(sameList.getId())) {
                                        sameList.setSelect(true);
                                    }
                                    if (!EmptyUtil.isNullOrEmpty(sameList.getPunishmentRegulationTreeVOList())) {
                                        for (RegulationListInfo chaSameList : sameList.getPunishmentRegulationTreeVOList()) {
                                            if (!EmptyUtil.isNullOrEmpty(currentInfo.getId()) &&
                                                    currentInfo.getId().equals(chaSameList.getId())) {
                                                chaSameList.setSelect(true);
                                            }
                                        }
                                    }

                                }
                            }
                        }
                        // The filter row highlights the first root, so it agrees with the children
                        // shown below.
                        mSearchAdapter.setSelectId(info.getResult().get(0).getId());
                        mSearchAdapter.setInfoList(info.getResult());
                        mAdapter.setInfoList(info.getResult().get(0).getPunishmentRegulationTreeVOList());
                    } else {
                        // A failed or empty response without load-more empties the main list, so
                        // dealWithLoading then shows the no-data view.
                        if (!isLoadMore) {
                            mAdapter.setInfoList(new ArrayList<>());
                        }
                    }

                } catch (Exception e) {
                    // A parse failure is only logged. dealWithLoading still runs after it, so the
                    // refresh indicators are closed either way.
                    e.printStackTrace();
                }
                dealWithLoading();
            }
        });
    }

    private void dealWithLoading() {
        // getActivity is checked first because the network callback can arrive after the fragment
        // has detached.
        if (getActivity() != null && KeyboardUtils.isSoftInputVisible(requireActivity())) {
            KeyboardUtils.hideSoftInput(requireActivity());
        }
        loadView.setVisibility(View.GONE);
        // The no-data view depends on the main adapter alone, not on the filter row.
        if (mAdapter.isDataSourceEmpty()) {
            rlNoData.setVisibility(View.VISIBLE);
        } else {
            rlNoData.setVisibility(View.GONE);
        }
        // Both completion calls are made because this method cannot tell whether a refresh or a
        // load-more started the request.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    @OnClick({R.id.btnSearch, R.id.btnAction1, R.id.btnAction2})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnAction2:
                // Goes on only when ToolUtils.isFastClickAction returns true for this view.
                if (!ToolUtils.isFastClickAction(v)) {
                    return;
                }
                ArrayList<RegulationListInfo> allSelects = mAdapter.getAllSelected();
                if (EmptyUtil.isNullOrEmpty(allSelects) || getActivity() == null) {
                    ToastUtils.show(R.string.base_select_none_hint);
                    return;
                }
                Intent intent = new Intent();
                // The whole selection goes back under the "info" extra with RESULT_OK, and then
                // the host activity closes.
                intent.putExtra("info", allSelects);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
                break;
            case R.id.btnSearch:
                refreshData(false);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the fragment resumes. The first resume follows onActivityCreated, so
        // the views already exist and this call supplies the initial data.
        refreshData(false);
    }

}
