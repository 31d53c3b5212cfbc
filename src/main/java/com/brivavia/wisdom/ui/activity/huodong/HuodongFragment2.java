/*
 * Shows a horizontal row of item types above a pull-to-refresh entry list for the selected type.
 * It matches HuodongFragment1 except that the type row comes from a group with a different fixed
 * name. When the activity is created it reads the user id, builds the adapters and requests the
 * type tree. That response fills and preselects the type row from the activity-scoped HdViewModel
 * and then loads entries. Later entry loads come from pull, type taps and each resume, and each
 * successful load records its type id in the shared view model.
 */
package com.brivavia.wisdom.ui.activity.huodong;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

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

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class HuodongFragment2 extends Fragment implements SwipeRefreshLayout.OnRefreshListener{
    SharedPreferences preferences;
    private Context context;
    private ActivityBean bean;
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

    List<GongWenListBean.DataBean> listBeen = new ArrayList<>();
    private String uid;
    private ActivityListAdapter adapter;

    private HdItemAdapter hdItemAdapter;
    /**
     * Shared through the host activity, so the active id set elsewhere in that activity decides
     * the preselected type here.
     */
    private HdViewModel viewModel;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_huodong, container,false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initConstants must run first because it creates hdItemAdapter, which initView wires and
        // initData queries. initView creates the list adapter before any response can fill it.
        initConstants();
        initView();
        // Entries load only after this call's response has filled the type row, because its
        // handler calls initData.
        getSecondList();
    }

    private void initData() {

        HdSecondModel selectItem = hdItemAdapter.getSelectItem();
        // With no selected type the request is skipped, and the spinner is cleared so a pull
        // gesture does not stay spinning.
        if (selectItem == null){
            refeshLayout.setRefreshing(false);
            return;
        }

        OkHttpUtils.post()
                .url("https://server.example/kshpt/backend/json/huodong.json.php?act=huodong_list")
                .addParams("token", JUtils.getXTToken())
                .addParams("uid", uid)
                .addParams("type_id", selectItem.getId())
                .addParams("isstu", JUtils.getIsStu(context))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request stops the spinner, shows the search button and a
                        // server-error toast, and keeps the current entries.
                        refeshLayout.setRefreshing(false);
                        search.setVisibility(View.VISIBLE);
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        refeshLayout.setRefreshing(false);
                        if (viewModel != null){
                            // Uses the id captured when the request started, so the view model
                            // records the type that answered rather than a later tap.
                            viewModel.setCurrentHdId(selectItem.getId());
                        }
                        // An empty body changes neither the list nor the search button.
                        if (!TextUtils.isEmpty(response)) {
                            KLog.json("huodong_list", response);
                            bean = GsonUtils.fromJson(response, ActivityBean.class);
                            // Parsed data replaces the list and hides the search button. Missing
                            // data clears the list and shows the search button instead.
                            if (bean != null && bean.getData() != null){
                                adapter.setDataBeans(bean.getData());
                                search.setVisibility(View.GONE);
                            }else {
                                adapter.setDataBeans(new ArrayList<>());
                                search.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
    }

    private void getSecondList(){
        OkHttpUtils.post()
                .url("https://server.example/kshpt/backend/json/huodong.json.php?act=huodong_type_new")
                .addParams("token", JUtils.getXTToken())
                .addParams("isstu", JUtils.getIsStu(context))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {

                            KLog.json(response);
                            // A TypeToken carries the generic type for Gson. A null result or null
                            // data makes the loop throw, and the catch reports a server error.
                            BaseTRes<List<HdSecondModel>> res = com.blankj.utilcode.util.GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<HdSecondModel>>>(){}.getType());
                            List<HdSecondModel> data = res.getData();
                            for (HdSecondModel model : data){
                                // Only the first group with exactly this name is used. If none
                                // matches, the type row keeps what it had and initData still runs.
                                if ("文献类型".equals(model.getName())){

                                    String activeId = viewModel.getActiveId();
                                    if (!EmptyUtil.isNullOrEmpty(activeId)){
                                        // Example: active id "12" with sub-type ids "4", "8", "12"
                                        // gives position 2. An unknown id falls back to position
                                        // 0.
                                        int position = 0;
                                        for (int i = 0; i < model.getSonlist().size(); i++) {
                                            HdSecondModel item = model.getSonlist().get(i);
                                            if (activeId.equals(item.getId())){
                                                position = i;
                                                break;
                                            }
                                        }
                                        hdItemAdapter.setInfoListByIndex(model.getSonlist(), position);
                                        // Brings the preselected type into view in the horizontal
                                        // row.
                                        recyclerView.scrollToPosition(position);
                                    }else {
                                        hdItemAdapter.setInfoList(model.getSonlist());
                                    }

                                    break;
                                }
                            }

                            // Loads entries for the adapter's selection once the row is set up.
                            initData();

                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.show(R.string.base_server);
                        }
                    }
                });
    }

    private void initConstants() {

        context = getActivity();
        // The "id" entry of the "info" preferences becomes uid, or an empty string when it is
        // absent.
        preferences = getActivity().getSharedPreferences("info", Context.MODE_PRIVATE);
        viewModel = new ViewModelProvider(requireActivity()).get(HdViewModel.class);
        hdItemAdapter = new HdItemAdapter(context);
        uid = preferences.getString("id", "");
    }

    private void initView() {
        SharedPreferences es = getActivity().getSharedPreferences("info", Context.MODE_PRIVATE);
        uid = es.getString("id", "");

        adapter = new ActivityListAdapter(context,uid,new ArrayList<>());
        fragmentList.setAdapter(adapter);
        refeshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();

            }
        });
        refeshLayout.setOnRefreshListener(()-> initData());


        // The tapped position is ignored; initData reads the selected item from the adapter.
        hdItemAdapter.setOnItemClickListener((view, position) -> {
            initData();
        });

        // The types are laid out in one horizontal scrolling row.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(hdItemAdapter);
    }

    @Override
    public void onRefresh() {
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after onActivityCreated and again whenever the fragment resumes, refreshing the
        // entries for the current type.
        initData();
    }
}
