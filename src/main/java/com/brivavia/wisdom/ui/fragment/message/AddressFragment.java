/*
 * Fetches a tree of top-level nodes, their child nodes and the users under each from the server,
 * flattens it into TreePoint rows and shows them in a ListView through a TreeAdapter.
 * onViewCreated runs its setup in a fixed order: constants such as context and the handler first,
 * then the adapter, then the click listeners, and last the network request. The response callback
 * fills treeInfoList, and initList turns it into pointList. A worker thread then indexes pointList
 * by ID into pointMap and posts a refresh back to the main thread. pointList and pointMap are
 * final and are the same objects handed to the adapter, so they are filled in place and never
 * replaced.
 */
package com.brivavia.wisdom.ui.fragment.message;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.info.AddressTreeInfo;
import com.brivavia.wisdom.bean.model.AddressTreeModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.basicFunction.other.AddressSearchActivity;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.multi.TreeAdapter;
import com.brivavia.wisdom.view.multi.TreePoint;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class AddressFragment extends Fragment {

    /**
     * Handle returned by ButterKnife.bind; calling unbind on it in onDestroyView nulls the bound
     * view fields.
     */
    private Unbinder unbinder;
    private Context context;

    /**
     * Raw tree from the last successful response; only initList reads it.
     */
    private List<AddressTreeInfo> treeInfoList;

    /**
     * Read from the "info" preferences, and defaults to 1 when the key is absent.
     */
    private int role;

    /**
     * Bound to the main looper so that updateData can reach the UI thread from its worker thread.
     */
    Handler handler;

    //=================================================================================
    @BindView(R.id.address_search_et)
    TextView addressSearchEt;
    @BindView(R.id.address_lv)
    ListView addressLv;

    /**
     * 树
     */
    private final List<TreePoint> pointList = new ArrayList<>();
    /**
     * Indexes the same TreePoint objects as pointList by ID, and is passed to the adapter together
     * with the list.
     */
    private final HashMap<String, TreePoint> pointMap = new HashMap<>();
    // 列表适配器
    private TreeAdapter adapter;

    //=================================================================================

    public static AddressFragment newInstance(String urlAct) {
        AddressFragment fragment = new AddressFragment();
        Bundle args = new Bundle();
        args.putString("url_act", urlAct);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_address, container, false);
        // addressSearchEt and addressLv stay null until this bind runs, so onViewCreated must come
        // after it.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initConstants must run first because it sets context, which the adapter needs, and
        // handler, which updateData uses.
        initConstants();
        initView();
        initEvents();
        //获取通讯录资源
        initAddress();
    }

    private void initConstants() {
        context = getActivity();
        // Keeps the soft keyboard hidden on entry; a click on the search field only opens
        // AddressSearchActivity.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        SharedPreferences sp = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        role = sp.getInt("role", 1);
        handler = new Handler(Looper.getMainLooper());
    }

    private void initView() {
        // The adapter gets the list and map by reference, so later changes to them appear once
        // notifyDataSetChanged is called.
        adapter = new TreeAdapter(context, pointList, pointMap);
        adapter.setOperateMode(1);
        //获取树
        addressLv.setAdapter(adapter);
    }

    private void initEvents() {
        // The fragment does not handle row clicks itself; it passes the clicked position to the
        // adapter.
        addressLv.setOnItemClickListener((parent, view, position, id) -> adapter.onItemClick(position));
        addressSearchEt.setOnClickListener(v -> {
            startActivity(new Intent(context, AddressSearchActivity.class));
        });
    }

    /**
     * 搜索Adapter
     *
     * @param s 关键词
     */
    private void searchAdapter(Editable s) {
        adapter.setKeyword(s.toString());
    }

    //获取通讯录资源
    private void initAddress() {
        String urlAct = "tongxunlu_tree";
        String url = ApiService.getParamUrl(urlAct, JUtils.getToken(context));
        String urlSH = "https://portal.example/index.php/mobile/admin/" + urlAct + "?token=" + JUtils.getToken(context);
        // Only logged; the request itself goes to urlSH, which carries the token as a query
        // parameter.
        KLog.d(url);
        OkHttpUtils.get()
                .url(urlSH)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network error the user sees a generic server toast, and the rows already
                // shown stay unchanged.
                KLog.d("initAddress");
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    Gson gson = new Gson();
                    AddressTreeModel model = gson.fromJson(response, AddressTreeModel.class);
                    // The posting dialog is dismissed as soon as the response parses, whether or
                    // not the server reports success.
                    ToolUtils.dismissPostingDialog();
                    // On success the data replaces treeInfoList and the rows are rebuilt;
                    // otherwise the server's message is shown and the current rows remain.
                    if(model.isSuccess()){
                        treeInfoList = model.getData();
                        initList();
                    }else{
                        ToastUtils.show(model.getMessage());
                    }

                } catch (Exception e) {
                    // Exceptions from parsing or from building the rows are only printed, and no
                    // toast is shown.
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 初始化树
     */
    private void initList() {
        // Rows are emitted depth first: each top node, then each of its children followed by that
        // child's users, then the top node's own direct users. For example, a top node with child
        // A (2 users), child B (no users) and 1 direct user yields 6 rows, in the order top, A,
        // user, user, B, user.
        pointList.clear();
        for (int i = 0; i < treeInfoList.size(); i++) {
            AddressTreeInfo info = treeInfoList.get(i);
            // A top node is a non-leaf ("0") at level 0, and its display order is its 1-based
            // index among the top nodes.
            pointList.add(new TreePoint(info.getId(), info.getName(), info.getPid(), "0", i + 1, 0));
            if (!EmptyUtil.isNullOrEmpty(info.getChild())) {
                for (int j = 0; j < info.getChild().size(); j++) {
                    AddressTreeInfo.ChildDTO childDTO = info.getChild().get(j);
                    // Child nodes are at level 1, and their display order restarts at 1 under each
                    // top node.
                    pointList.add(new TreePoint(childDTO.getId(), childDTO.getName(), childDTO.getPid(), "0", j + 1, 1));
                    if (!EmptyUtil.isNullOrEmpty(childDTO.getUsers())) {
                        for (int k = 0; k < childDTO.getUsers().size(); k++) {
                            AddressTreeInfo.UsersDTO usersDTO = childDTO.getUsers().get(k);
                            // User rows are leaves ("1") at level 2. Their parent ID comes from
                            // the user's depart field, not from childDTO's ID.
                            TreePoint point = new TreePoint()
                                    .setID(usersDTO.getId())
                                    .setNNAME(usersDTO.getRealname())
                                    .setPARENTID(usersDTO.getDepart())
                                    .setISLEAF("1")
                                    .setDISPLAY_ORDER(k + 1)
                                    .setLevel(2)
                                    .setMobile(usersDTO.getMobile())
                                    .setTel(usersDTO.getTel());
                            pointList.add(point);
                        }
                    }
                }
            }
            // A top node's direct users come after all of its children and sit at level 1, the
            // same depth as the child nodes.
            if (!EmptyUtil.isNullOrEmpty(info.getUsers())) {
                for (int j = 0; j < info.getUsers().size(); j++) {
                    AddressTreeInfo.UsersDTO usersDTO = info.getUsers().get(j);
                    TreePoint point = new TreePoint()
                            .setID(usersDTO.getId())
                            .setNNAME(usersDTO.getRealname())
                            .setPARENTID(usersDTO.getDepart())
                            .setISLEAF("1")
                            .setDISPLAY_ORDER(j + 1)
                            .setLevel(1)
                            .setMobile(usersDTO.getMobile())
                            .setTel(usersDTO.getTel());
                    pointList.add(point);
                }
            }
        }
        // 子线程刷新ListView
        new Thread(this::updateData).start();
    }

    /**
     * 刷新ListView
     */
    private void updateData() {
        // This runs on the worker thread. When IDs repeat, the last point wins, and entries from
        // earlier loads remain unless a new point overwrites them.
        for (TreePoint point : pointList)
            pointMap.put(point.getID(), point);
        // notifyDataSetChanged must run on the UI thread, so it is posted through the main-looper
        // handler.
        handler.post(() -> adapter.notifyDataSetChanged());
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls addressSearchEt and addressLv; any later access to those views would fail.
        unbinder.unbind();
    }
}
