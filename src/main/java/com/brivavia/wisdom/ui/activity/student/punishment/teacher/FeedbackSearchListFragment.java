/*
 * Shows a paged, multi-select list of feedback entries fetched for the ID card value passed in at
 * creation, and returns the entries the user picks to the host activity. Loading starts from
 * onResume, the search button, the list's pull-to-refresh and load-more gestures, or an "action"
 * value posted to the activity-scoped PunishmentViewModel, which also supplies the search keyword.
 * Each of these goes through refreshData. Its callback fills or extends the adapter and then calls
 * dealWithLoading to reset the loading, empty and no-more states. The submit button packs the
 * adapter's selection into an Intent result and finishes the activity.
 */
package com.brivavia.wisdom.ui.activity.student.punishment.teacher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.student.punishment.PunishmentViewModel;
import com.brivavia.wisdom.ui.activity.student.punishment.adapter.SelectFeedbackMultiListAdapter;
import com.brivavia.wisdom.ui.activity.student.punishment.model.FeedbackSelectInfo;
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

public class FeedbackSearchListFragment extends Fragment {

    @BindView(R.id.llSearch)
    LinearLayout lin;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.loadView)
    LoadingView loadView;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;
    @BindView(R.id.llBottomAction)
    LinearLayout llBottomAction;
    @BindView(R.id.btnAction1)
    Button btnAction1;
    @BindView(R.id.btnAction2)
    Button btnAction2;


    private Context context;
    private SelectFeedbackMultiListAdapter mAdapter;

    /**
     * Current page number, starting at 1. refreshData resets it to 1 for replacing loads and
     * onLoadMore advances it before the request. A failed appended load steps it back, so the same
     * page is requested again next time.
     */
    private int page = 1;
    /**
     * mIdCard comes from the "sfz" argument and is appended to the request URL; mId is read from
     * the "info" preferences in initConstants.
     */
    private String mId, mIdCard;
    private PunishmentViewModel viewModel;


    /**
     * Stores the ID card value under the "sfz" argument key that onCreate reads back; fragment
     * arguments are kept when the system re-creates the fragment, unlike constructor fields.
     */
    public static FeedbackSearchListFragment getNewInstance(String idCard) {
        FeedbackSearchListFragment fragment = new FeedbackSearchListFragment();
        Bundle args = new Bundle();
        args.putString("sfz", idCard);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Defaults to an empty string when the key is absent from the arguments.
            mIdCard = getArguments().getString("sfz", "");
        }

        // Scoped to the activity, so this fragment shares the keyword and the search-action
        // LiveData with the activity and with any other fragment that obtains the same ViewModel.
        viewModel = new ViewModelProvider(requireActivity()).get(PunishmentViewModel.class);

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_list_adjust, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initConstants must run before initViews, because the layout manager and adapter are
        // created with the context it sets.
        initConstants();
        initViews();
    }

    private void initConstants() {
        context = getActivity();
        mId = getActivity().getSharedPreferences("info", Context.MODE_PRIVATE).getString("id", "");
    }

    private void initViews() {
        // The fragment's own search bar is hidden; refreshData takes the keyword from the shared
        // ViewModel, not from etSearch.
        lin.setVisibility(View.GONE);
        llBottomAction.setVisibility(View.VISIBLE);
        btnAction1.setVisibility(View.GONE);
        btnAction2.setText(R.string.base_submit);

        LinearLayoutManager manager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mAdapter = new SelectFeedbackMultiListAdapter(context));
        mAdapter.setType("select");
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts from page 1 and clears the search box text; the
                // request's keyword still comes from the ViewModel.
                page = 1;
                etSearch.setText("");
                refreshData(false);
            }

            @Override
            public void onLoadMore() {
                // The page is incremented before the request, and onError or the parse catch block
                // decrements it again on failure. Example: showing page 2, load-more requests page
                // 3; a network error returns page to 2.
                page++;
                refreshData(true);
            }
        });
        recyclerView.setPadding(0, ConvertUtils.dp2px(10), 0, 0);


        mAdapter.setOnItemClickListener((view, info, position) -> ToolUtils.isFastClickAction(view.getId()));


        recyclerView.getDefaultFootView().setNoMoreHint(getString(R.string.base_no_more_data));

        // Observed with the view lifecycle owner so the observer goes away with the view; only the
        // exact value "action" triggers a first-page reload, and other values are ignored.
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if ("action".equals(s)) {
                    refreshData(false);
                }
            }
        });

    }

    /**
     * Builds a GET for the current page and keyword, then replaces the adapter's list (isLoadMore
     * false) or appends to it. Example: a replacing load while page is 3 resets page to 1 and
     * sends pageNo=1. An empty or unsuccessful first page clears the list, while an empty appended
     * page only sets the adapter's no-more flag.
     */
    private void refreshData(final boolean isLoadMore) {
        String url = ApiService.getStudentPunishmentUrl("punishment_notification/v1/feedback_list/") + mIdCard;
        KLog.d(url);

        if (!isLoadMore) {
            page = 1;
        }


        GetBuilder builder = OkHttpUtils.get()
                .addParams("pageNo", String.valueOf(page))
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .url(url);

        // The keyword parameter is added only when the shared keyword is non-empty, so an empty
        // keyword sends no keyword parameter at all.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getSharedKeyword())) {
            builder.addParams("keyword", viewModel.getSharedKeyword());
        }


        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                // Rolls back the page that onLoadMore advanced, so the next load-more asks for the
                // same page again.
                if (isLoadMore && page > 1) {
                    page--;
                }
                ToastUtils.show(R.string.base_server);
                dealWithLoading();
            }

            @Override
            public void onResponse(String response, int i) {
                try {
                    KLog.json("-------->", response);
                    JBaseResponse<List<FeedbackSelectInfo>> result = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<List<FeedbackSelectInfo>>>() {
                    }.getType());
                    if (result.getSuccess() && !EmptyUtil.isNullOrEmpty(result.getResult())) {
                        List<FeedbackSelectInfo> infos = new ArrayList<>();
                        infos.addAll(result.getResult());
                        if (isLoadMore) {
                            mAdapter.addInfoList(infos);
                        } else {
                            mAdapter.setInfoList(infos);
                        }

                    } else {
                        // An empty or unsuccessful response ends paging when appending. On a
                        // replacing load it empties the list, so entries from an earlier keyword
                        // do not stay on screen.
                        if (isLoadMore) {
                            mAdapter.setNoMoreFlag(true);
                        } else {
                            mAdapter.setInfoList(new ArrayList<>());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show(R.string.base_server);
                    if (isLoadMore && page > 1) {
                        page--;
                    }
                }
                // Runs after both a parsed response and a parse failure, so the loading indicators
                // are reset once any response arrives.
                dealWithLoading();
            }
        });
    }

    /**
     * Hides the keyboard if it is showing and hides the loading view. Shows the no-data layout
     * when the adapter holds nothing, and ends both the refresh and the load-more states of the
     * XRecyclerView. setNoMore mirrors the adapter flag that is set when an appended page came
     * back empty.
     */
    private void dealWithLoading() {
        // getActivity is checked first because requireActivity throws IllegalStateException when
        // the fragment is not attached.
        if (getActivity() != null && KeyboardUtils.isSoftInputVisible(requireActivity())) {
            KeyboardUtils.hideSoftInput(requireActivity());
        }
        loadView.setVisibility(View.GONE);
        if (mAdapter.isDataSourceEmpty()) {
            rlNoData.setVisibility(View.VISIBLE);
        } else {
            rlNoData.setVisibility(View.GONE);
        }
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        recyclerView.setNoMore(mAdapter.isNoMoreFlag());
    }

    @OnClick({R.id.btnSearch, R.id.btnAction2})
    public void onClick(View view) {
        switch (view.getId()) {
            // The search button reloads page 1 using the ViewModel's current keyword.
            case R.id.btnSearch:
                refreshData(false);
                break;
            case R.id.btnAction2:
                // Proceeds only when ToolUtils.isFastClickAction returns true for this view.
                if (ToolUtils.isFastClickAction(view)) {
                    // With at least one entry selected, the selected entries go back to the
                    // calling activity under the "info" extra with RESULT_OK, and the activity
                    // closes. With none selected, a hint toast is shown and the screen stays open.
                    if (mAdapter.getSelectCount() > 0 && getActivity() != null) {
                        Intent intent = new Intent();
                        intent.putParcelableArrayListExtra("info", mAdapter.getAllSelected());
                        getActivity().setResult(Activity.RESULT_OK, intent);
                        getActivity().finish();
                    } else {
                        ToastUtils.show(R.string.base_select_none_hint);
                    }
                }

                break;
        }
    }


    /**
     * Reloads the first page every time the fragment resumes, including when returning from
     * another screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshData(false);
    }
}
