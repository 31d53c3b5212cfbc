/*
 * Shows the attendance groups of one academic unit in a paged, pull-to-refresh list, and lets the
 * user open, edit or add a group. The academic id and name arrive in the launching intent, go with
 * every request, and are passed on to every screen this one opens. loadData fetches group pages
 * into GroupListAdapter and tracks the page in the shared page field. dealWithLoading then ends
 * the list's refresh state and switches between the list and the no-data view. A separate
 * candidate list is fetched into StudentListAdapter for a search dialog. Picking a student there
 * posts an add request and, on success, reloads the first page of groups.
 */
package com.brivavia.wisdom.ui.activity.student.sign.group;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.KeyboardUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.load.LoadingView;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class GroupListActivity extends BaseActivity {
    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.loadView)
    LoadingView loadView;
    @BindView(R.id.edit_text)
    TextView editText;
    @BindView(R.id.lin)
    LinearLayout lin;
    /**
     * Current page of the group list. loadData resets it to 1 for a fresh load, and load-more adds
     * one before requesting, e.g. 1 becomes 2 and the request URL ends in &page=2.
     */
    protected int page = 1;
    private GroupListAdapter mAdapter;
    private SharedPreferences preferences;
    private String uid;
    private String mDetailId;
    private String mAcademicId;
    private String mAcademicName;
    /**
     * Holds the candidate students for the search dialog. loadStudentList fills it, and it also
     * keeps the group id the dialog was opened for.
     */
    private StudentListAdapter studentListAdapter;
    /**
     * The search dialog built by showGuiderDialog; the candidate item listener dismisses it, so it
     * must be built before a candidate can be picked.
     */
    private MaterialDialog mComeFromDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_adjust);
        ButterKnife.bind(this);
        // Constants must be read before initViews and the first request, because both use
        // mAcademicId.
        initConstants();
        initViews();
        // Only the candidate list is fetched here, with an empty keyword; the first group page is
        // loaded by onResume, which runs after onCreate.
        loadStudentList("");
    }

    private void initConstants() {
        // The user id comes from the private "info" preferences, defaulting to an empty string;
        // the other three values come from the launching intent and are null when not supplied.
        preferences = mContext.getSharedPreferences("info", Context.MODE_PRIVATE);
        uid = preferences.getString("id", "");
        mDetailId = getIntent().getStringExtra("id");
        mAcademicId = getIntent().getStringExtra("academic_id");
        mAcademicName = getIntent().getStringExtra("name");
    }

    private void initViews() {
        headerTitle.setText("系部考勤组");
        headerRight.setVisibility(View.VISIBLE);
        headerRight.setText("添加");
        lin.setVisibility(View.GONE);
        mAdapter = new GroupListAdapter(mContext);
        // Edit opens GroupEditActivity with the whole GroupModel as the "info" extra, so
        // GroupModel must be a type an Intent extra can carry; it proceeds only when the ToolUtils
        // fast-click check returns true.
        mAdapter.setOnItemEditClickListener((v, item, position) -> {
            if (ToolUtils.isFastClickAction(v.getId())) {
                startActivity(new Intent(mContext, GroupEditActivity.class).putExtra("academic_id", mAcademicId).putExtra("name", mAcademicName).putExtra("info",item));
            }
        });
        // Tapping a row opens its member list, passing only the group id plus the academic id and
        // name.
        mAdapter.setOnItemClickListener((v, item, position) -> {
            if (ToolUtils.isFastClick()) {
                startActivity(new Intent(mContext, GroupMemberListActivity.class).putExtra("id", item.getId()).putExtra("academic_id", mAcademicId).putExtra("name", mAcademicName));
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh clears the keyword field before loading, so the reload asks for the
                // unfiltered first page.
                page = 1;
                editText.setText("");
                loadData(false);
            }
            @Override
            public void onLoadMore() {
                // The page is advanced before the request, and loadData(true) appends the results,
                // stepping the page back if the request or parsing fails.
                page += 1;
                loadData(true);
            }
        });
        recyclerView.setAdapter(mAdapter);
        studentListAdapter = new StudentListAdapter();
        // Picking a candidate closes the dialog and adds that student to the group id that
        // showGuiderDialog stored in the adapter.
        studentListAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<StudentInfoModel>(){
            @Override
            public void onItemClick(View view, StudentInfoModel item, int position) {
                mComeFromDialog.dismiss();
                addStudentGroup(studentListAdapter.getmGroupId(),item.getId());
            }
        });

    }
    /**
     * Builds and shows the candidate search dialog for one group. The group id is stored in the
     * shared adapter for the item listener, and the adapter is attached to the dialog's list so
     * results from loadStudentList appear there.
     */
    private void showGuiderDialog(String title, String hint, String groupId,StudentListAdapter adapter) {
        mComeFromDialog = new MaterialDialog.Builder(this)
                .customView(R.layout.custom_dialog_search_list, false).build();
        View customView = mComeFromDialog.getCustomView();//获取自定义布局
        if (customView != null) {
            TextView tvTitle = customView.findViewById(R.id.tvTitle);
            TextView btn1 = customView.findViewById(R.id.bt1);
            TextView tvSearchEdit = customView.findViewById(R.id.etSearchEdit);
            Button btSearch = customView.findViewById(R.id.bt_search);
            RecyclerView recyclerView = customView.findViewById(R.id.recyclerView);
            tvTitle.setText(title);
            tvSearchEdit.setHint(hint);
            btn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cancel button also clears the field, so a null mComeFromDialog means no
                    // dialog is open.
                    if (mComeFromDialog != null) {
                        mComeFromDialog.dismiss();
                        mComeFromDialog = null;
                    }
                }
            });
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            adapter.setmGroupId(groupId);
            recyclerView.setAdapter(adapter);

            //搜索
            btSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Searching re-fetches candidates with the typed keyword into the same
                    // adapter, then hides the keyboard.
                    loadStudentList(tvSearchEdit.getText().toString());
                    KeyboardUtils.hideSoftInput(GroupListActivity.this);
                }
            });
        }
        mComeFromDialog.show();
    }
    /**
     * Posts the keyword and academic id for one page of groups; isLoadMore chooses between
     * appending and replacing. Both the error and the response path end in dealWithLoading, so the
     * list's refresh and load-more states are always closed.
     */
    protected void loadData(boolean isLoadMore) {
        String url = ApiService.getLeaveUrl("dock/sign/sign-api", "sign_group_list", JUtils.getToken(mContext));
        KLog.d(url);
        if (!isLoadMore) {
            page = 1;
        }
        // The page goes into the URL from ApiService as an extra query parameter, while keyword
        // and academic_id go in the form body.
        PostFormBuilder builder = OkHttpUtils.post().url(url + "&page=" + page);
        builder.addParams("keyword", editText.getText().toString());
        builder.addParams("academic_id", mAcademicId);
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_network_request_error);
                // A failed load-more steps the page back, e.g. 3 returns to 2, so the next scroll
                // requests 3 again.
                if (isLoadMore) {
                    page -= 1;
                }
                dealWithLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("登录返回------>", response);
                    BaseTRes<List<GroupModel>> userTRes = new Gson().fromJson(response, new TypeToken<BaseTRes<List<GroupModel>>>() {
                    }.getType());
                    List<GroupModel> chargeInfo = userTRes.getData();
                    // An empty or null page clears the list only on a fresh load; on load-more the
                    // shown rows and the page number stay as they are.
                    if (!EmptyUtil.isNullOrEmpty(chargeInfo)) {
                        if (isLoadMore) {
                            mAdapter.addInfoList(chargeInfo);
                        } else {
                            mAdapter.setInfoList(chargeInfo);
                        }
                    } else {
                        if (!isLoadMore) {
                            mAdapter.setInfoList(new ArrayList<>());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (isLoadMore) {
                        page -= 1;
                    }
                }
                dealWithLoading();
            }
        });
    }
    /**
     * Fetches the students who can be added to a group for this academic id, filtered by the
     * keyword, and replaces the candidate adapter's list. An empty result empties it, and failures
     * only show a toast or log.
     */
    protected void loadStudentList(String s) {
        String url = ApiService.getLeaveUrl("dock/sign/sign-api", "sign_member_candidate", JUtils.getToken(mContext));
        KLog.d(url);
        PostFormBuilder builder = OkHttpUtils.post().url(url);
        builder.addParams("keyword", s);
        builder.addParams("academic_id", mAcademicId);
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_network_request_error);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("登录返回------>", response);
                    BaseTRes<List<StudentInfoModel>> userTRes = new Gson().fromJson(response, new TypeToken<BaseTRes<List<StudentInfoModel>>>() {
                    }.getType());
                    List<StudentInfoModel> chargeInfo = userTRes.getData();
                    if (!EmptyUtil.isNullOrEmpty(chargeInfo)) {
                        studentListAdapter.setInfoList(chargeInfo);
                    } else {
                        studentListAdapter.setInfoList(new ArrayList<>());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Adds one student to a group while a posting dialog is shown. The dialog is dismissed on both
     * error and response, and a successful reply reloads the first group page so the list reflects
     * the change.
     */
    protected void addStudentGroup(String groupId,String studentId) {
        String url = ApiService.getLeaveUrl("dock/sign/sign-api", "sign_member_add", JUtils.getToken(mContext));
        KLog.d(url);
        ToolUtils.showPostingDialog(mContext);
        PostFormBuilder builder = OkHttpUtils.post().url(url);
        builder.addParams("group_id", groupId);
        // Every lowercase letter s is removed from the student id before it is sent as ids, e.g.
        // "s42" is sent as "42".
        builder.addParams("ids", studentId.replace("s",""));
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_network_request_error);
                ToolUtils.dismissPostingDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    ToolUtils.dismissPostingDialog();
                    KLog.json("登录返回------>", response);
                    BaseTRes<String> userTRes = new Gson().fromJson(response, new TypeToken<BaseTRes<String>>() {
                    }.getType());
                    // The server message is shown whether or not the add succeeded.
                    ToastUtils.show(userTRes.getMessage());
                    if (userTRes.isSuccess()) {
                        loadData(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume provides the first load after onCreate and refreshes the list
        // when returning from the add, edit or member screens.
        loadData(false);
    }

    /**
     * Both completion calls are made so that whichever of refresh or load-more was running ends.
     * The empty check reads the adapter after it was updated and picks between the list and the
     * no-data view.
     */
    private void dealWithLoading() {
        loadView.setVisibility(View.GONE);
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        if (mAdapter.isDataSourceEmpty()) {
            recyclerView.setVisibility(View.GONE);
            rlNoData.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            rlNoData.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Back closes the screen. The right header button opens GroupAddActivity with the academic id
     * and name, guarded by a ToolUtils fast-click check.
     */
    @OnClick({R.id.header_back, R.id.header_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.header_right:
                if (ToolUtils.isFastClick2()) {
                    startActivity(new Intent(mContext, GroupAddActivity.class).putExtra("academic_id", mAcademicId).putExtra("name", mAcademicName));
                }
                break;
            default:
                break;
        }
    }

}
