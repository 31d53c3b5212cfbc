/*
 * Screen for editing the members of one attendance group. It lists the group's current members
 * page by page, lets the user remove a member with a row's delete control, and opens a searchable
 * dialog of candidate students from which one can be added. The group id, academic id and a name
 * arrive as Intent extras: the group id drives the member list and the add and remove requests,
 * and the academic id narrows the candidate search. Each request posts form parameters with
 * OkHttpUtils and parses the JSON reply with Gson into BaseTRes. A successful add or remove
 * reloads the member list from page 1, and onResume does the same each time the screen comes back
 * to the foreground.
 */
package com.brivavia.wisdom.ui.activity.student.sign.group;

import android.annotation.SuppressLint;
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
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.bean.model.SignReportModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.GsonTypeAdapterFactory;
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

/**
 * Keeps the paging state in page, and one candidate adapter that both the dialog and the click
 * handler set up in initViews use.
 */
public class GroupMemberListActivity extends BaseActivity {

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
     * Current member-list page, counted from 1; refresh and every loadData call that is not a
     * load-more put it back to 1.
     */
    protected int page = 1;
    private String uid;
    private SharedPreferences preferences;

    private GroupMemberListAdapter mAdapter;
    /**
     * Group id from the "id" extra; it is sent as group_id when listing, adding and removing
     * members.
     */
    private String mDetailId;
    /**
     * Sent as academic_id so the candidate search is narrowed to it.
     */
    private String mAcademicId;
    private String mAcademicName;
    /**
     * The candidate dialog currently shown; each showGuiderDialog call replaces it, and its cancel
     * button clears it.
     */
    private MaterialDialog mComeFromDialog;
    /**
     * One candidate adapter reused every time the dialog opens; it also carries the group id the
     * dialog was opened for.
     */
    private StudentListAdapter studentListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_adjust);
        ButterKnife.bind(this);
        // Order matters: the extras must be read before initViews sets up listeners that use
        // mDetailId. The candidate list is fetched now with an empty keyword so the dialog already
        // has rows the first time it opens, while the member list is loaded in onResume, which
        // runs after onCreate.
        initConstants();
        initViews();
        loadStudentList("");
    }

    private void initConstants() {
        preferences = this.mContext.getSharedPreferences("info", Context.MODE_PRIVATE);
        // Logged-in user id from the "info" preferences, or an empty string if none is stored.
        uid = preferences.getString("id", "");
        mDetailId = getIntent().getStringExtra("id");
        mAcademicId = getIntent().getStringExtra("academic_id");
        mAcademicName = getIntent().getStringExtra("name");
    }

    private void initViews() {
        this.headerTitle.setText("编辑考勤人员");
        this.headerRight.setVisibility(View.VISIBLE);
        this.headerRight.setText("添加");
        lin.setVisibility(View.VISIBLE);


        mAdapter = new GroupMemberListAdapter(mContext);
        mAdapter.setOnItemEditClickListener(new RecyclerViewHolder.OnItemClickListener<SignReportModel>() {
            @Override
            public void onItemClick(View itemView, SignReportModel model, int position) {
                // The removal request is sent only when ToolUtils.isFastClickAction returns true
                // for this view id, and it pairs the row's model id with the current group id.
                if (ToolUtils.isFastClickAction(itemView.getId())) {
                    deleteStudent(mDetailId, model.getId());
                }
            }
        });
        mAdapter.setOnItemClickListener((itemView, model, position) -> ToolUtils.isFastClick());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                // Pull-to-refresh also clears the keyword field, so the reloaded first page is not
                // filtered.
                editText.setText("");
                loadData(false);
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request and stays advanced even if that page
                // comes back empty; a failed request steps it back.
                page += 1;
                loadData(true);
            }
        });
        recyclerView.setAdapter(mAdapter);

        studentListAdapter = new StudentListAdapter();
        studentListAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<StudentInfoModel>() {
            @Override
            public void onItemClick(View itemView, StudentInfoModel model, int position) {
                // Picking a candidate closes the dialog and adds that student to the group id the
                // adapter was given in showGuiderDialog.
                mComeFromDialog.dismiss();
                addStudentGroup(studentListAdapter.getmGroupId(), model.getId());
            }
        });
    }

    private void showGuiderDialog(String title, String hint, String id, StudentListAdapter studentListAdapter) {
        // A new dialog is built on every call; an earlier instance is not reused.
        mComeFromDialog = new MaterialDialog.Builder(this)
                .customView(R.layout.custom_dialog_search_list, false)
                .build();
        View view = mComeFromDialog.getCustomView();
        // If the custom view is missing, the dialog is still shown, but with no title, search or
        // list set up.
        if (view != null) {
            final TextView tvTitle = view.findViewById(R.id.tvTitle);
            final TextView cancel = view.findViewById(R.id.bt1);
            final TextView etSearchEdit = view.findViewById(R.id.etSearchEdit);
            Button btSearch = view.findViewById(R.id.bt_search);
            final RecyclerView rvSearchList = view.findViewById(R.id.recyclerView);

            tvTitle.setText(title);
            etSearchEdit.setHint(hint);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mComeFromDialog != null) {
                        mComeFromDialog.dismiss();
                        mComeFromDialog = null;
                    }
                }
            });
            rvSearchList.setLayoutManager(new LinearLayoutManager(this));
            // Stores the group id on the adapter so the item-click handler from initViews can read
            // it back through getmGroupId.
            studentListAdapter.setmGroupId(id);
            rvSearchList.setAdapter(studentListAdapter);
            btSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Searching queries the candidates again; loadStudentList replaces the rows of
                    // this same adapter, so the open list updates in place.
                    loadStudentList(etSearchEdit.getText().toString());
                    KeyboardUtils.hideSoftInput(GroupMemberListActivity.this);
                }
            });
        }
        mComeFromDialog.show();
    }

    //组员列表
    protected void loadData(boolean fromLoadMore) {
        // The URL names the sign_member_list action and carries the user token from JUtils.
        String url = ApiService.getLeaveUrl("dock/sign/sign-api", "sign_member_list", JUtils.getToken(mContext));
        KLog.d(url);
        // Any call that is not a load-more starts again at page 1, so a refresh, a search or a
        // reload after an add or remove replaces the whole list.
        if (!fromLoadMore) {
            this.page = 1;
        }
        // The page number is appended after "&"; for example, page 2 adds "&page=2".
        PostFormBuilder builder = OkHttpUtils.post().url(url + "&page=" + this.page);
        builder.addParams("keyword", this.editText.getText().toString());
        builder.addParams("group_id", this.mDetailId);
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_network_request_error);
                // Undoes the increment made in onLoadMore: a failed request for page 3 puts page
                // back to 2, so the next scroll asks for page 3 again.
                if (fromLoadMore) {
                    page -= 1;
                }
                dealWithLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    BaseTRes<List<SignReportModel>> res = new Gson().fromJson(response, new TypeToken<BaseTRes<List<SignReportModel>>>() {
                    }.getType());
                    List<SignReportModel> stuModelList = res.getData();
                    // A non-empty page is appended on load-more and replaces the list otherwise.
                    if (!EmptyUtil.isNullOrEmpty(stuModelList)) {
                        if (fromLoadMore) {
                            mAdapter.addInfoList(stuModelList);
                        } else {
                            mAdapter.setInfoList(stuModelList);
                        }
                    } else {
                        // On an empty reply, a first-page load clears the list so the no-data
                        // layout shows, while an empty load-more keeps the rows already shown.
                        if (!fromLoadMore) {
                            mAdapter.setInfoList(new ArrayList<>());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after both a good reply and a parse failure, so the loader and the refresh
                // and load-more indicators always stop.
                dealWithLoading();
            }
        });
    }

    //待加入组的学生
    protected void loadStudentList(String keyword) {
        String url = ApiService.getLeaveUrl("dock/sign/sign-api", "sign_member_candidate", JUtils.getToken(mContext));
        KLog.d(url);
        // The candidate search sends no page parameter, only the keyword and the academic id.
        PostFormBuilder builder = OkHttpUtils.post().url(url);
        builder.addParams("keyword", keyword);
        builder.addParams("academic_id", mAcademicId);
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure only a toast is shown; the previous candidate rows stay.
                ToastUtils.show(R.string.base_network_request_error);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("登录返回------>", response);
                    BaseTRes<List<StudentInfoModel>> res = new Gson().fromJson(response, new TypeToken<BaseTRes<List<StudentInfoModel>>>() {
                    }.getType());
                    List<StudentInfoModel> studentInfoModelList = res.getData();
                    // An empty or missing data list clears the dialog's rows instead of leaving
                    // old results.
                    if (!EmptyUtil.isNullOrEmpty(studentInfoModelList)) {
                        studentListAdapter.setInfoList(studentInfoModelList);
                    } else {
                        studentListAdapter.setInfoList(new ArrayList<>());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //加入组
    protected void addStudentGroup(String detailId, String studentId) {
        String url = ApiService.getLeaveUrl("dock/sign/sign-api", "sign_member_add", JUtils.getToken(mContext));
        KLog.d(url);
        // The posting dialog is shown before the request and closed on both the error path and the
        // response path.
        ToolUtils.showPostingDialog(mContext);
        PostFormBuilder builder = OkHttpUtils.post().url(url);
        builder.addParams("group_id", detailId);
        // Every "s" is removed from the id before it is sent; for example, "s102" becomes "102".
        builder.addParams("ids", studentId.replace("s", ""));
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
                    // The add reply is parsed by a Gson with GsonTypeAdapterFactory registered and
                    // its data typed as a list of plain objects; only the message and the success
                    // flag are read.
                    Gson mGson = new GsonBuilder()
                            .registerTypeAdapterFactory(new GsonTypeAdapterFactory())
                            .create();

                    BaseTRes<List<Object>> res = mGson.fromJson(response, new TypeToken<BaseTRes<List<Object>>>() {
                    }.getType());
                    ToastUtils.show(res.getMessage());
                    // Only a successful add reloads the members from page 1.
                    if (res.isSuccess()) {
                        loadData(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //移出组员
    protected void deleteStudent(String detailId, String id) {
        String url = ApiService.getLeaveUrl("dock/sign/sign-api", "sign_member_remove", JUtils.getToken(mContext));
        KLog.d(url);
        ToolUtils.showPostingDialog(mContext);
        PostFormBuilder builder = OkHttpUtils.post().url(url);
        builder.addParams("group_id", detailId);
        // The id is stripped of every "s" in the same way as in addStudentGroup.
        builder.addParams("ids", id.replace("s", ""));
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
                    // Here the data is typed as a string; only the message and the success flag
                    // are read.
                    BaseTRes<String> res = new Gson().fromJson(response, new TypeToken<BaseTRes<String>>() {
                    }.getType());
                    ToastUtils.show(res.getMessage());
                    if (res.isSuccess()) {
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
        // Reloads from page 1 each time the screen becomes visible, including the first time,
        // right after onCreate.
        loadData(false);
    }

    /**
     * Ends every loading state after a member-list request, then picks between the list and the
     * no-data layout from what the adapter holds now, not from the last reply. So an empty
     * load-more keeps the list visible.
     */
    private void dealWithLoading() {
        this.loadView.setVisibility(View.GONE);
        this.recyclerView.refreshComplete();
        this.recyclerView.loadMoreComplete();
        if (this.mAdapter.isDataSourceEmpty()) {
            this.recyclerView.setVisibility(View.GONE);
            this.rlNoData.setVisibility(View.VISIBLE);
        } else {
            this.recyclerView.setVisibility(View.VISIBLE);
            this.rlNoData.setVisibility(View.GONE);
        }
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.header_back, R.id.header_right, R.id.bt_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.header_right:
                // The add dialog opens only when ToolUtils.isFastClick2 returns true.
                if (ToolUtils.isFastClick2()) {
                    showGuiderDialog("请选择考勤人员", "请输入人名姓名搜索", mDetailId, studentListAdapter);
                }
                break;
            // The screen's own search button filters members by the text in editText and starts
            // again at page 1.
            case R.id.bt_search:
                loadData(false);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
