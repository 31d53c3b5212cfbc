/*
 * Shows one tab of activities: a horizontal strip of scene categories fetched from the
 * huodong_type_new endpoint and, below it, the activity list for the selected category fetched
 * from huodong_list. After the activity is ready, initConstants runs first, because it creates the
 * activity-scoped HdViewModel and the category adapter that the next steps use; then initView,
 * then getSecondList. getSecondList fills the category strip and then calls initData.
 * Swipe-to-refresh, a category click and onResume also call initData. The view model is shared
 * with the host activity, and initData writes the category last loaded back into it.
 */
package com.brivavia.wisdom.ui.activity.huodong;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.bean.model.HdSecondModel;
import com.brivavia.wisdom.ui.activity.gwpb.GongWenListBean;
import com.brivavia.wisdom.ui.adapter.HdItemAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.GsonUtils;
import com.brivavia.wisdom.utils.JUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class HuodongFragment3 extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.bt_search)
    Button btSearch;
    @BindView(R.id.lin)
    LinearLayout lin;
    @BindView(R.id.fragment_list)
    ListView fragmentList;
    @BindView(R.id.refeshLayout)
    SwipeRefreshLayout refeshLayout;
    @BindView(R.id.search)
    Button search;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Set from getActivity() in initConstants; the adapters and the isstu parameter are built from
     * it.
     */
    private Context context;
    /**
     * Read only by the handler below to decide whether the search button shows.
     */
    List<GongWenListBean.DataBean> listBeen = new ArrayList<>();

    SharedPreferences preferences;

    /**
     * Login user id read from the "info" preferences under key "id"; it is "" when not stored, and
     * it is sent as the uid parameter of huodong_list.
     */
    private String uid;
    private ActivityListAdapter adapter;

    /**
     * Last parsed huodong_list response; it is replaced on each response that is not empty.
     */
    private ActivityBean bean;

    /**
     * Obtained from the activity's ViewModelProvider, so it is the same instance
     * InformationHdListActivity fills with the preselected category id.
     */
    private HdViewModel viewModel;

    private HdItemAdapter hdItemAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_huodong, container, false);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initConstants();
        initView();
        getSecondList();
    }

    /**
     * Loads activities for the category currently selected in the strip and pushes them into the
     * ListView adapter.
     */
    private void initData() {
        HdSecondModel item = hdItemAdapter.getSelectItem();

        // With no selected category there is nothing to query, so only the refresh spinner is
        // stopped; getSecondList calls this method again once categories exist.
        if (item == null) {
            refeshLayout.setRefreshing(false);
            return;
        }

        OkHttpUtils.post()
                .url("https://server.example/kshpt/backend/json/huodong.json.php?act=huodong_list")
                .addParams("token", JUtils.getXTToken())
                .addParams("uid", uid)
                .addParams("type_id", item.getId())
                .addParams("isstu", JUtils.getIsStu(context))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                refeshLayout.setRefreshing(false);
                search.setVisibility(View.VISIBLE);
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                refeshLayout.setRefreshing(false);

                // Records the category just loaded, even if the body later fails to parse.
                if (viewModel != null)
                    viewModel.setCurrentHdId(item.getId());

                // An empty body leaves the current list as it was; only the spinner has been
                // stopped.
                if (!TextUtils.isEmpty(response)) {
                    KLog.json("huodong_list", response);

                    bean = GsonUtils.fromJson(response, ActivityBean.class);

                    // A missing or unparsable payload clears the list and shows the search button.
                    // Real data hides it.
                    if (bean != null && bean.getData() != null) {
                        adapter.setDataBeans(bean.getData());

                        search.setVisibility(View.GONE);
                    } else {
                        adapter.setDataBeans(new ArrayList<>());

                        search.setVisibility(View.VISIBLE);
                    }

                }

            }
        });
    }

    private void getSecondList() {
        OkHttpUtils.post().url("https://server.example/kshpt/backend/json/huodong.json.php?act=huodong_type_new")
                .addParams("token", JUtils.getXTToken())
                .addParams("isstu", JUtils.getIsStu(context))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                // Any failure here (bad JSON, null data, a category entry without children) goes
                // to the catch. It shows a server-error toast and the search button, and initData
                // is not reached.
                try {
                    KLog.json(response);

                    Type type = new TypeToken<BaseTRes<List<HdSecondModel>>>() {
                    }.getType();

                    BaseTRes<List<HdSecondModel>> baseTRes =
                            com.blankj.utilcode.util.GsonUtils.fromJson(response,
                                    type);

                    List<HdSecondModel> datas = baseTRes.getData();

                    // Only the first entry whose name equals the literal is used. If none matches,
                    // the strip is left untouched but initData still runs.
                    for (HdSecondModel model : datas) {
                        if ("场景类型".equals(model.getName())) {

                            String activeId = viewModel.getActiveId();

                            if (!EmptyUtil.isNullOrEmpty(activeId)) {

                                // Defaults to the first child when activeId matches none. Example:
                                // activeId "7" with child ids "3", "7", "9" selects index 1 and
                                // scrolls the strip to it.
                                int selectIndex = 0;

                                for (int j = 0; j < model.getSonlist().size(); j++) {
                                    HdSecondModel secondModel = model.getSonlist().get(j);
                                    if (activeId.equals(secondModel.getId())) {
                                        selectIndex = j;
                                        break;
                                    }
                                }

                                hdItemAdapter.setInfoListByIndex(model.getSonlist(), selectIndex);

                                recyclerView.scrollToPosition(selectIndex);

                            } else {
                                hdItemAdapter.setInfoList(model.getSonlist());
                            }

                            break;
                        }
                    }

                    // Runs after the strip has a selection, so the list request has a type_id.
                    initData();

                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show(R.string.base_server);
                    search.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Must run before initView, which uses context and hdItemAdapter; getActivity() has to be
     * non-null here.
     */
    private void initConstants() {
        context = getActivity();
        preferences = getActivity().getSharedPreferences("info", Context.MODE_PRIVATE);

        viewModel = new ViewModelProvider(requireActivity()).get(HdViewModel.class);

        hdItemAdapter = new HdItemAdapter(context);

        uid = preferences.getString("id", "");
    }

    /**
     * Binds the empty list adapter and the horizontal category strip. Every refresh path ends in
     * initData.
     */
    private void initView() {
        uid = getActivity().getSharedPreferences("info", Context.MODE_PRIVATE).getString("id", "");
        adapter = new ActivityListAdapter(context, uid, new ArrayList<>());
        fragmentList.setAdapter(adapter);

        refeshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });

        // A second setOnRefreshListener replaces the anonymous listener registered just above.
        refeshLayout.setOnRefreshListener(() -> {
            initData();
        });

        hdItemAdapter.setOnItemClickListener((view, position) -> {
            initData();
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(hdItemAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        initData();
    }

    /**
     * Handles message 0 only: redraws the list, stops the spinner, and shows the search button
     * when listBeen is empty. Any exception also shows it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 0:
                    try {
                        adapter.notifyDataSetChanged();
                        refeshLayout.setRefreshing(false);
                        if (listBeen.size() < 1) {
                            search.setVisibility(View.VISIBLE);
                        } else {
                            search.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        search.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    };

    /**
     * Reloads on every resume. Inside InformationHdListActivity's pager, only the visible page is
     * resumed.
     */
    @Override
    public void onResume() {
        super.onResume();

        initData();
    }
}
