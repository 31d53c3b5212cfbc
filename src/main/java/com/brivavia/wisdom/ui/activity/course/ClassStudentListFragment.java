/*
 * Loads and shows the students returned by the "my-stu" endpoint, filtered by class when a class
 * id was passed in. Views are bound in onCreateView, configured in onViewCreated and released in
 * onDestroyView. refreshData runs on every resume and on pull-to-refresh or load-more. Both
 * network callbacks end in dealWithLoading, which returns early once the views are unbound.
 * Tapping a row opens a bottom sheet of actions for that student, and the search row is hidden.
 */
package com.brivavia.wisdom.ui.activity.course;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.bean.model.SearchStudentModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.adapter.SearchStudentListAdapter;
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

public class ClassStudentListFragment extends Fragment {
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.llSearch)
    LinearLayout lin;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.loadView)
    LoadingView loadView;
    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;
    private SharedPreferences preferences;

    private Context context;
    private SearchStudentListAdapter mAdapter;
    private List<String> functionList = new ArrayList<>();
    private String mClassId;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_adjust, container, false);
        // The unbinder is kept so onDestroyView can release the bindings.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initConstants();
        initViews();
    }

    private void initConstants() {
        // getActivity is non-null here, because onViewCreated runs while the fragment is attached.
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);

        // Arguments exist only when the fragment was made through getNewInstance. Otherwise
        // mClassId stays null and the list is requested unfiltered.
        if (getArguments() != null) {
            mClassId = getArguments().getString("id");
        }
    }

    private void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new SearchStudentListAdapter(context);
        recyclerView.setAdapter(mAdapter);

        // Both gestures call refreshData(false), and no page parameter is sent. Either gesture
        // therefore replaces the adapter's list with the whole response.
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                etSearch.setText("");
                refreshData(false);
            }

            @Override
            public void onLoadMore() {
                refreshData(false);
            }
        });

        functionList.add("重置密码");

        mAdapter.setOnItemClickListener((view, model1, position) -> {
            // The bottom sheet opens only when ToolUtils.isFastClick2() returns true.
            if (ToolUtils.isFastClick2()) {
                KLog.json(GsonUtils.toJson(model1));
                // The sheet gets a title, an empty string, a cancel label and the clicked student
                // model. It is shown through the parent fragment manager with an empty tag.
                ClassStudentActionBottomSheetFragment.getNewInstance("学生操作设置", "", "取消", model1).show(getParentFragmentManager(), "");
            }

        });

        lin.setVisibility(View.GONE);
    }

    private void refreshData(boolean isLoadMore) {
        // The token from JUtils goes into the URL itself. The class filter is added as a query
        // parameter only when it is non-empty.
        String url = ApiService.getStudentChargeUrl("my-stu", JUtils.getToken(requireContext()));
        KLog.d(url);
        GetBuilder builder = OkHttpUtils.get().url(url);
        if (!EmptyUtil.isNullOrEmpty(mClassId)) {
            builder.addParams("class_id", mClassId);
        }

        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
                dealWithLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    // Malformed JSON throws, and so does a null parsed result, because getData is
                    // then called on null. Both are caught below, and the server-error toast is
                    // shown.
                    BaseTRes<List<SearchStudentModel>> baseTRes = GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<SearchStudentModel>>>() {
                    }.getType());
                    List<SearchStudentModel> models = baseTRes.getData();
                    // Suppose the data is empty or null. If isLoadMore is false, the list is
                    // cleared so the no-data view appears. If it is true, the rows already shown
                    // are kept.
                    if (!EmptyUtil.isNullOrEmpty(models)) {
                        if (isLoadMore) {
                            mAdapter.addInfoList(models);
                        } else {
                            mAdapter.setInfoList(models);
                        }
                    } else {
                        if (!isLoadMore) {
                            mAdapter.setInfoList(new ArrayList<>());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show(R.string.base_server);
                }
                // This sits outside the try so the loading state clears even when parsing fails.
                dealWithLoading();
            }
        });
    }

    /**
     * A null loadView means onDestroyView has already unbound the views, so a late network
     * callback stops here. Otherwise the method hides the keyboard and the loader and toggles the
     * empty view by adapter content. It then ends both the refresh and load-more animations.
     */
    private void dealWithLoading() {
        if (loadView == null) {
            return;
        }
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
    }

    @Override
    public void onResume() {
        super.onResume();
        // This reloads each time the fragment resumes, including its first display.
        refreshData(false);
    }

    @OnClick({R.id.loadView})
    public void onClick(View view) {
        if (view.getId() == R.id.loadView) {
            ToolUtils.isFastClick();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the bound fields, and that is the state dealWithLoading checks.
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
     * The class id is stored under "id", the key initConstants reads. Arguments set here are
     * restored when Android recreates the fragment.
     */
    public static ClassStudentListFragment getNewInstance(String classId) {
        ClassStudentListFragment fragment = new ClassStudentListFragment();

        Bundle bundle = new Bundle();
        bundle.putString("id", classId);

        fragment.setArguments(bundle);
        return fragment;
    }
}
