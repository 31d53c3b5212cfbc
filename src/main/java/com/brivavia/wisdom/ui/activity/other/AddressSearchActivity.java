/*
 * Searches the address book by keyword and shows the matching departments with their members as a
 * two-level tree. The keyboard's search action sends the keyword to the server. A successful reply
 * replaces treeInfoList, initList flattens it into pointList, and updateData indexes those points
 * by ID in pointMap before the adapter redraws. pointList and pointMap are the same instances
 * handed to TreeAdapter in initViews, so they are changed in place and must not be reassigned.
 * initViews has to run before any search, because the reply path uses the adapter and the handler
 * it creates.
 */
package com.brivavia.wisdom.ui.activity.other;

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

public class AddressSearchActivity extends BaseActivity {

    /**
     * Set in initViews; used for the adapter and for reading the token in each request.
     */
    private Context mContext;
    @BindView(R.id.header_search_et)
    EditText headerSearchEt;
    @BindView(R.id.address_search_lv)
    ListView addressLv;
    @BindView(R.id.no_data)
    TextView noData;

    /**
     * Bound to the main looper in initViews; only used to post the adapter refresh.
     */
    Handler handler;

    private TreeAdapter adapter;
    /**
     * Departments from the latest successful reply; null until the first one arrives.
     */
    private List<AddressTreeInfo> treeInfoList;
    private List<Depart> departs = new ArrayList<>();
    private List<User> contactList = new ArrayList<>();
    /**
     * Flat rows for the adapter: each department that has users, followed directly by those users.
     */
    private List<TreePoint> pointList = new ArrayList<>();
    /**
     * The same points keyed by their ID, shared with the adapter and filled by updateData.
     */
    private HashMap<String, TreePoint> pointMap = new HashMap<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_search);
        ButterKnife.bind(this);

        initViews();
        initEvent();
    }

    private void initViews() {
        mContext = this;
        // Keeps the soft keyboard hidden when the screen first opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        handler = new Handler(getMainLooper());
        adapter = new TreeAdapter(mContext, pointList, pointMap);
        adapter.setOperateMode(1);
        addressLv.setAdapter(adapter);
        // Row taps are passed on to the adapter by list position.
        addressLv.setOnItemClickListener((parent, view, position, id) -> {
            adapter.onItemClick(position);
        });
    }

    private void initEvent() {
        headerSearchEt.setOnEditorActionListener((textView, i, keyEvent) -> {
            // Only the keyboard's search action starts a query; returning true consumes it, and
            // other actions return false for default handling.
            if(i == EditorInfo.IME_ACTION_SEARCH){
                initAddress(textView.getText().toString());
                return true;
            }
            return false;
        });
    }

    @OnClick({R.id.header_back})
    public void onViewClicked(View view) {
        if(view.getId() == R.id.header_back) finish();
    }

    private void initAddress(String key) {
        String urls = ApiService.getParamUrl("tongxunlu_tree", JUtils.getToken(mContext));
        String url = "https://portal.example/index.php/mobile/admin/tongxunlu_tree?token=" +  JUtils.getToken(mContext);
        KLog.d(urls);
        // The keyword goes as a query parameter in addition to the token already in the address.
        OkHttpUtils
                .get()
                .url(url)
                .addParams("keyword", key)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network error only a toast is shown, and the list keeps its
                        // previous results.
                        ToastUtils.show(R.string.base_server);
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            AddressTreeModel model = new Gson().fromJson(response, AddressTreeModel.class);
                            ToolUtils.dismissPostingDialog();
                            // Only a successful response rebuilds the tree. On failure the server
                            // message is shown and the previous results stay. A parse exception is
                            // printed and reported to the user.
                            if(model.isSuccess()){
                                treeInfoList = model.getData();
                                initList();
                            }else{
                                ToastUtils.show(model.getMessage());
                            }
                        }catch (Exception e) {
                            e.printStackTrace();
                            ToolUtils.dismissPostingDialog();
                            ToastUtils.show(R.string.base_server);
                        }
                    }
                });
    }

    private void initList() {
        pointList.clear();
        // Example: departments A (no users) and B (two users) yield the rows B, B's first user and
        // B's second user; B keeps display order 2 because the order comes from its index in
        // treeInfoList.
        for(int i = 0; i < treeInfoList.size(); i++){
            AddressTreeInfo addressTreeInfo = treeInfoList.get(i);
            TreePoint treePoint = new TreePoint()
                    .setID(addressTreeInfo.getId())
                    .setNNAME(addressTreeInfo.getName())
                    .setPARENTID(addressTreeInfo.getPid())
                    .setISLEAF("0")
                    .setDISPLAY_ORDER(i + 1)
                    .setLevel(0)
                    .setExpand(true);
            // A department whose user list is null or empty is left out entirely, so only
            // departments with at least one member appear.
            if (!EmptyUtil.isNullOrEmpty(addressTreeInfo.getUsers())) pointList.add(treePoint);
            if (!EmptyUtil.isNullOrEmpty(addressTreeInfo.getUsers())){
                for(int j = 0; j < addressTreeInfo.getUsers().size(); j++){
                    AddressTreeInfo.UsersDTO usersDTO = addressTreeInfo.getUsers().get(j);
                    // Users are leaves at level 1 whose parent ID comes from their own depart
                    // field, with display order restarting at 1 inside each department.
                    TreePoint yourPoint = new TreePoint()
                            .setID(usersDTO.getId())
                            .setNNAME(usersDTO.getRealname())
                            .setPARENTID(usersDTO.getDepart())
                            .setISLEAF("1")
                            .setDISPLAY_ORDER(j +1)
                            .setLevel(1)
                            .setMobile(usersDTO.getMobile())
                            .setTel(usersDTO.getTel());
                    pointList.add(yourPoint);
                }
            }
        }
        // pointMap is filled on the main thread; updateData posts the adapter refresh through the
        // main-thread handler.
        updateData();
    }

    private void updateData() {
        // A later point with the same ID replaces the earlier one in the map.
        for(TreePoint treePoint : pointList){
            pointMap.put(treePoint.getID(), treePoint);
        }
        handler.post(() -> adapter.notifyDataSetChanged());
    }
}
