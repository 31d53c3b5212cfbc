/*
 * Contact-tree search screen. On creation it loads the full tree once into allTreeInfoList, and
 * each search-key press then requests the tree filtered by keyword. When no department in that
 * answer has any users, it falls back to matching department names in the full tree. The chosen
 * list is flattened into pointList, with each department that has users followed by its users,
 * then indexed into pointMap and shown by TreeAdapter. The same pointList and pointMap instances
 * given to the adapter are refilled in place rather than replaced.
 */
package com.brivavia.wisdom.ui.activity.basicFunction.other;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.info.AddressTreeInfo;
import com.brivavia.wisdom.bean.info.Depart;
import com.brivavia.wisdom.bean.info.User;
import com.brivavia.wisdom.bean.model.AddressTreeModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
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

/**
 * 描述：搜索地址
 */
public class AddressSearchActivity extends BaseActivity {

    @BindView(R.id.header_search_et)
    EditText headerSearchEt;
    @BindView(R.id.address_search_lv)
    ListView addressLv;
    @BindView(R.id.no_data)
    TextView noData;

    private Context mContext;

    private List<Depart> departs = new ArrayList<>();
    private List<User> contactList = new ArrayList<>();

    /**
     * Bound to the main looper; updateData posts the adapter refresh through it.
     */
    Handler handler;

    private List<TreePoint> pointList = new ArrayList<>();
    private HashMap<String, TreePoint> pointMap = new HashMap<>();
    private TreeAdapter adapter;
    /**
     * The list initList renders: the latest keyword answer, or the name-filtered part of the full
     * tree when that answer has no users.
     */
    private List<AddressTreeInfo> treeInfoList;
    /**
     * Filled only by a successful getAllAddress; while it is null, the name fallback finds
     * nothing.
     */
    private List<AddressTreeInfo> allTreeInfoList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_search);
        ButterKnife.bind(this);

        // initViews must run first: it sets mContext, which getAllAddress reads for the token, as
        // well as the handler and adapter that initList later needs.
        initViews();
        initEvent();
        getAllAddress();
    }

    private void initViews() {
        mContext = this;
        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        handler = new Handler(getMainLooper());

        adapter = new TreeAdapter(mContext, pointList, pointMap);
        adapter.setOperateMode(1);
        addressLv.setAdapter(adapter);
        // Row clicks are passed to the adapter by position.
        addressLv.setOnItemClickListener((parent, view, position, id) -> {
            adapter.onItemClick(position);
        });
    }

    private void initEvent() {
        headerSearchEt.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action starts a query and is consumed; other actions
            // return false and keep their default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //editText输入完成以后处理的逻辑
                //这个方法就可以用来获取输入内容
                initAddress(v.getText().toString());
                return true;
            } else {
                return false;
            }
        });
    }

    @OnClick({R.id.header_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
        }
    }

    /**
     * 查询地址
     */
    private void initAddress(String keyword) {
        String paramUrl = ApiService.getParamUrl("tongxunlu_tree", JUtils.getToken(mContext));

        String url = "https://portal.example/index.php/mobile/admin/tongxunlu_tree?token=" + JUtils.getToken(mContext);

        KLog.d(paramUrl);
        // The keyword goes out as a query parameter next to the token in the URL, and each search
        // press sends a new request.
        OkHttpUtils
                .get()
                .url(url)
                .addParams("keyword", keyword)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A reply that Gson cannot parse, or an empty body that parses to null and
                        // then fails at isSuccess, lands in the catch and shows base_server.
                        try {
                            AddressTreeModel model = new Gson().fromJson(response, AddressTreeModel.class);
                            ToolUtils.dismissPostingDialog();
                            if (model.isSuccess()) {
                                treeInfoList = model.getData();
                                // Example: keyword "Sales" answered with departments whose user
                                // lists are all empty goes to searchDepartment, while an answer
                                // with at least one user goes straight to initList.
                                if (checkSearchAddressIsEmpty()) {
                                    searchDepartment(keyword);
                                } else {
                                    initList();
                                }
                            } else {
                                ToastUtils.show(model.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToolUtils.dismissPostingDialog();
                            ToastUtils.show(R.string.base_server);
                        }
                    }
                });
    }

    /**
     * 检查地址查询结果是否为空
     */
    private boolean checkSearchAddressIsEmpty() {
        // True for a null or empty list and when every department's users list is null or empty;
        // false as soon as one department has users.
        if (!EmptyUtil.isNullOrEmpty(treeInfoList)) {
            for (AddressTreeInfo addressTreeInfo : treeInfoList) {
                if (!EmptyUtil.isNullOrEmpty(addressTreeInfo.getUsers())) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * The name match is a case-sensitive String.contains over the full tree that skips unnamed
     * departments. Trace: a full tree with "Sales East" (3 users) and "HR" (none) and keyword
     * "Sales" gives [Sales East], shown with its 3 users. If nothing matches, treeInfoList keeps
     * the server's answer.
     */
    private void searchDepartment(String keyword) {
        List<AddressTreeInfo> tempTreeInfoList = new ArrayList<>();
        if (!EmptyUtil.isNullOrEmpty(allTreeInfoList)) {
            for (AddressTreeInfo addressTreeInfo : allTreeInfoList) {
                if (!EmptyUtil.isNullOrEmpty(addressTreeInfo.getName())) {
                    if (addressTreeInfo.getName().contains(keyword)) {
                        tempTreeInfoList.add(addressTreeInfo);
                    }
                }
            }
        }
        if (!EmptyUtil.isNullOrEmpty(tempTreeInfoList)) {
            treeInfoList = tempTreeInfoList;
        }
        initList();
    }

    /**
     * Loads the whole tree without a keyword. An error only shows a toast, and an unreadable or
     * unsuccessful reply is ignored, leaving allTreeInfoList as it was.
     */
    private void getAllAddress() {
        String url = "https://portal.example/index.php/mobile/admin/tongxunlu_tree?token=" + JUtils.getToken(mContext);
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            AddressTreeModel model = new Gson().fromJson(response, AddressTreeModel.class);
                            if (model.isSuccess()) {
                                allTreeInfoList = model.getData();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 处理数据
     */
    private void initList() {
        // Only pointList is cleared here; pointMap entries are written by ID in updateData.
        pointList.clear();

        // DISPLAY_ORDER counts every department in treeInfoList, including skipped ones: with A
        // (no users) and B (2 users), only B is added, with order 2, and its users get 1 and 2.
        for (int i = 0; i < treeInfoList.size(); i++) {
            AddressTreeInfo addressTreeInfo = treeInfoList.get(i);
            TreePoint pointTemp = new TreePoint()
                    .setID(addressTreeInfo.getId())
                    .setNNAME(addressTreeInfo.getName())
                    .setPARENTID(addressTreeInfo.getPid())
                    .setISLEAF("0")
                    .setDISPLAY_ORDER(i + 1)
                    .setLevel(0)
                    .setExpand(true);
            // A department row is added only when it has users, and always right before them, so
            // every level-0 row is followed by its own level-1 rows.
            if (!EmptyUtil.isNullOrEmpty(addressTreeInfo.getUsers())){
                pointList.add(pointTemp);
            }

            if (!EmptyUtil.isNullOrEmpty(addressTreeInfo.getUsers())) {
                for (int j = 0; j < addressTreeInfo.getUsers().size(); j++) {
                    AddressTreeInfo.UsersDTO usersDTO = addressTreeInfo.getUsers().get(j);
                    // User rows are leaves at level 1 whose parent ID is the user's own depart
                    // value, and they carry mobile and tel.
                    TreePoint pointUser = new TreePoint()
                            .setID(usersDTO.getId())
                            .setNNAME(usersDTO.getRealname())
                            .setPARENTID(usersDTO.getDepart())
                            .setISLEAF("1")
                            .setDISPLAY_ORDER(j + 1)
                            .setLevel(1)
                            .setMobile(usersDTO.getMobile())
                            .setTel(usersDTO.getTel());
                    pointList.add(pointUser);
                }
            }
        }

        // The map is filled on the main thread, and the adapter is refreshed on the main thread
        // through handler.
        updateData();
    }

    /**
     * Reads pointList on the main thread; it is next modified only by the next initList.
     */
    private void updateData() {
        for (TreePoint point : pointList) {
            // A later point with the same ID replaces an earlier one, whether it is a department
            // or a user.
            pointMap.put(point.getID(), point);
        }
        // The refresh is queued on the main looper, so it runs after the current callback returns.
        handler.post(() -> {
            adapter.notifyDataSetChanged();
        });
    }
}
