/*
 * Shows the signed-in user's own pending tasks as a paged, searchable list, and sends a tapped
 * task to the detail screen for its classify code. Every reload goes through refreshData, which is
 * called on resume, by the search button and by pull-to-refresh or load-more. It GETs one page
 * from the task endpoint with the stored token and an optional title filter, then replaces or
 * appends the adapter's list, and dealWithLoading resets the loading, empty and no-more
 * indicators. The page field is shared by these paths: a refresh sets it to 1, load-more raises it
 * by one, and a failed load-more lowers it again. Tasks coded "xjgl" instead run a two-step flow:
 * fetch an RSA public key, encrypt the stored "cid" with it, post a teacher login, and open the
 * mobile URL plus the returned token in BrowserActivity.
 */
package com.brivavia.wisdom.ui.activity.work;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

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
import com.brivavia.wisdom.bean.info.StudentRecordLoginModel;
import com.brivavia.wisdom.bean.info.StudentRecordLoginParams;
import com.brivavia.wisdom.bean.info.StudentSystemUnreadInfo;
import com.brivavia.wisdom.bean.model.BasePageModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.basicFunction.browser.BrowserActivity;
import com.brivavia.wisdom.ui.activity.student.graduate.admin.CheckTodoActivity;
import com.brivavia.wisdom.ui.activity.student.graduate.admin.GraduateTodoDetailActivity;
import com.brivavia.wisdom.ui.activity.student.graduate.admin.HandoverTodoActivity;
import com.brivavia.wisdom.ui.activity.student.leave.LeaveDetailActivity;
import com.brivavia.wisdom.ui.activity.student.mental.MentalBaseFunctionActivity;
import com.brivavia.wisdom.ui.activity.student.register.newRegister.admin.AuditDetailActivity;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.StartActUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.load.LoadingView;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.MediaType;

public class StudentSystemTaskFragment extends Fragment {
    /**
     * The annotated views are injected by ButterKnife.bind in onCreateView through the generated
     * binding class. They stay null until then.
     */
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

    private Context context;
    /**
     * Created in initViews. The list callbacks in refreshData and dealWithLoading all read from
     * and write to this one adapter.
     */
    private StudentSystemTaskListAdapter mAdapter;
    // 页码
    private int page = 1;

    /**
     * Read from the "list_type" argument in onCreate and passed to the adapter in initViews. It
     * stays null if the fragment was created without arguments.
     */
    private String type;
    /**
     * Read from the "info" preferences in initConstants. It is the empty string when no "uid" is
     * stored.
     */
    private String uid;

    /**
     * Puts type under "list_type" and url under "url_act" in the arguments bundle, so the values
     * survive when the system recreates the fragment. onCreate reads "list_type" back.
     */
    public static StudentSystemTaskFragment newInstance(String type, String url) {
        StudentSystemTaskFragment fragment = new StudentSystemTaskFragment();
        Bundle bundle = new Bundle();
        bundle.putString("list_type", type);
        bundle.putString("url_act", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The "list" default applies only when the bundle lacks the key.
            type = getArguments().getString("list_type", "list");
        }
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_adjust, container, false);
        // Fills the @BindView fields and attaches the btnSearch click handler through
        // StudentSystemTaskFragment_ViewBinding.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // initConstants must run first, because initViews hands context to the layout manager and
        // the adapter.
        initConstants();
        initViews();
    }

    private void initConstants() {
        // The host activity serves as context for the requests, toasts and every startActivity
        // call in the click handler.
        context = getActivity();

        SharedPreferences sp = getActivity().getSharedPreferences("info", Context.MODE_PRIVATE);
        uid = sp.getString("uid", "");
    }

    private void initViews() {
        // 初始化recyclerView
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        // 设置适配器
        recyclerView.setAdapter(mAdapter = new StudentSystemTaskListAdapter(context));
        // The adapter receives the list type right after it is created, before any data is loaded.
        mAdapter.setType(type);
        // 设置点击事件
        mAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<StudentSystemUnreadInfo>() {
            @Override
            public void onItemClick(View view, StudentSystemUnreadInfo info, int position) {
                // The tap is handled only when ToolUtils.isFastClickAction returns true for this
                // view.
                if (ToolUtils.isFastClickAction(view)) {
                    // A task with no classify code is ignored. A code that matches no case also
                    // falls through the switch and does nothing.
                    if (!EmptyUtil.isNullOrEmpty(info.getClassifyCode())) {
                        // Any exception thrown while building or starting an intent, such as a
                        // null extension-field object, is caught and printed, so the tap then has
                        // no effect.
                        try {
                            switch (info.getClassifyCode()) {
                                case "semester_register":    /* 学生注册 */
                                    // An extension type of "upload" opens the audit screen as
                                    // "uploadTodo", and any other value opens it as "applyTodo".
                                    // Both pass the business key as "id".
                                    if ("upload".equals(info.getExtFields().getType())) {
                                        context.startActivity(new Intent(context, AuditDetailActivity.class)
                                                .putExtra("id", info.getBusinessKey())
                                                .putExtra("type", "uploadTodo")
                                        );
                                    } else {
                                        context.startActivity(new Intent(context, AuditDetailActivity.class)
                                                .putExtra("id", info.getBusinessKey())
                                                .putExtra("type", "applyTodo")
                                        );
                                    }
                                    break;
                                case "xjgl": // 学籍管理
                                    // Passes the mobile URL, the classify code's dictionary text
                                    // as the page title, and "teacherDrop" as the module code.
                                    // That code is one of the four that getBaseSystemEncrypted
                                    // lets continue to the login step.
                                    getBaseSystemEncrypted(context, info.getMobileUrl(), info.getClassifyCode_dictText(), "teacherDrop");
                                    break;
                                case "handover": // 离校交接
                                    // Three-way routing. Task id "handoverAudit" opens
                                    // CheckTodoActivity. Otherwise, process key
                                    // "graduate_handover" opens GraduateTodoDetailActivity with
                                    // type "0". Anything else opens HandoverTodoActivity, which
                                    // also receives the task id and process key.
                                    if ("handoverAudit".equals(info.getTaskId())) {
                                        context.startActivity(new Intent(context, CheckTodoActivity.class)
                                                .putExtra("title", "待办详情")
                                                .putExtra("id", info.getBusinessKey())
                                                .putExtra("type", "dolist")
                                        );
                                    } else {
                                        if ("graduate_handover".equals(info.getProcessKey())) {
                                            context.startActivity(new Intent(context, GraduateTodoDetailActivity.class)
                                                    .putExtra("id", info.getBusinessKey())
                                                    .putExtra("type", "0")
                                                    .putExtra("title", getString(R.string.todo_item_detail_title))
                                            );
                                        } else {
                                            context.startActivity(new Intent(context, HandoverTodoActivity.class)
                                                    .putExtra("title", "待办详情")
                                                    .putExtra("id", info.getBusinessKey())
                                                    .putExtra("TASK_ID", info.getTaskId())
                                                    .putExtra("PROCESS_KEY", info.getProcessKey())
                                                    .putExtra("type", "dolist")
                                            );
                                        }
                                    }
                                    break;
                                case "xljk": // 心理健康
                                    // The branches are tested in order and the first match wins.
                                    // This one matches assessment type "focus", or the focus
                                    // process key, or the other process key shown here (the last
                                    // only when extension fields exist). Example: process key
                                    // "process_psychology_assessment_focus" with null extension
                                    // fields gives personId null, Check_ID equal to the business
                                    // key, and TASK_ID equal to info.getId().
                                    if ((!EmptyUtil.isNullOrEmpty(info.getExtFields()) &&
                                            "focus".equals(info.getExtFields().getAssessmentType())) ||
                                            "process_psychology_assessment_focus".equals(info.getProcessKey()) ||
                                            (!EmptyUtil.isNullOrEmpty(info.getExtFields()) &&
                                                    "process_1715301221700".equals(info.getProcessKey()))
                                    ) {
                                        // When extension fields are present, their student id,
                                        // assessment id and task id are passed instead of null,
                                        // the business key and the record id.
                                        context.startActivity(new Intent(context, MentalBaseFunctionActivity.class)
                                                .putExtra("title", context.getString(R.string.mental_health_approve_detail))
                                                .putExtra("type", "INTENT_VALUE_APPROVE_ADD")
                                                .putExtra("personId", EmptyUtil.isNullOrEmpty(info.getExtFields()) ?
                                                        null : info.getExtFields().getStudentId())
                                                .putExtra("Check_ID", EmptyUtil.isNullOrEmpty(info.getExtFields()) ?
                                                        info.getBusinessKey() : info.getExtFields().getAssessmentId())
                                                .putExtra("PROCESS_ID", "")
                                                .putExtra("TASK_ID", EmptyUtil.isNullOrEmpty(info.getExtFields()) ?
                                                        info.getId() : info.getExtFields().getTaskId())
                                        );
                                    } else if ((!EmptyUtil.isNullOrEmpty(info.getExtFields()) &&
                                            "week".equals(info.getExtFields().getAssessmentType())) ||
                                            "process_psychology_assessment_week".equals(info.getProcessKey()) ||
                                            (!EmptyUtil.isNullOrEmpty(info.getExtFields()) &&
                                                    "process_1715408490590".equals(info.getProcessKey()))) {  /* 周评测审批 */
                                        // Uses the same fallbacks as the focus branch but sends no
                                        // personId and uses the "INTENT_VALUE_APPROVE_DESCEND_ADD"
                                        // screen type.
                                        context.startActivity(new Intent(context, MentalBaseFunctionActivity.class)
                                                .putExtra("title", context.getString(R.string.mental_health_approve_detail))
                                                .putExtra("type", "INTENT_VALUE_APPROVE_DESCEND_ADD")
                                                .putExtra("Check_ID", EmptyUtil.isNullOrEmpty(info.getExtFields()) ?
                                                        info.getBusinessKey() : info.getExtFields().getAssessmentId())
                                                .putExtra("PROCESS_ID", "")
                                                .putExtra("TASK_ID", EmptyUtil.isNullOrEmpty(info.getExtFields()) ?
                                                        info.getId() : info.getExtFields().getTaskId())
                                        );
                                    } else if ("xljk".equals(info.getProcessKey())) {  /* 待办重点个案列表 */
                                        // Opens the class focus list with no record ids, so every
                                        // task with this process key lands on the same list.
                                        context.startActivity(new Intent(context, MentalBaseFunctionActivity.class)
                                                .putExtra("title", context.getString(R.string.mental_health_centralize_focus_student))
                                                .putExtra("type", "INTENT_VALUE_CLASS_FOCUS_LIST")
                                        );
                                    } else if (!EmptyUtil.isNullOrEmpty(info.getExtFields()) &&
                                            "process_1734514667344".equals(info.getProcessKey())) {  /* 待办重点个案 修改个案重点 */
                                        // This branch and the next one require extension fields,
                                        // because they read the id and task id only from them.
                                        context.startActivity(new Intent(context, MentalBaseFunctionActivity.class)
                                                .putExtra("title", getString(R.string.mental_health_change_focus_flag_apply_detail))
                                                .putExtra("type", "INTENT_VALUE_COUNSELLOR_CHANGE_FOCUS_FLAG_DETAIL")
                                                .putExtra("id", info.getExtFields().getId())
                                                .putExtra("TASK_ID", info.getExtFields().getTaskId())
                                                .putExtra("comeType", "do")
                                        );
                                    } else if (!EmptyUtil.isNullOrEmpty(info.getExtFields()) &&
                                            "process_1734503513299".equals(info.getProcessKey())) {  /* 待办年级分层 修改年级分层 */
                                        context.startActivity(new Intent(context, MentalBaseFunctionActivity.class)
                                                .putExtra("title", getString(R.string.mental_health_change_grade_level_apply_detail))
                                                .putExtra("type", "INTENT_VALUE_COUNSELLOR_CHANGE_GRADE_LEVEL_DETAIL")
                                                .putExtra("id", info.getExtFields().getId())
                                                .putExtra("TASK_ID", info.getExtFields().getTaskId())
                                                .putExtra("comeType", "do")
                                        );
                                    } else if ("process_1718066135748".equals(info.getProcessKey())) {
                                        // Delegates to StartActUtils with the code "924" instead
                                        // of building an intent here.
                                        StartActUtils.startActivityUtil(context, "924");
                                    }
                                    break;
                                case "leave":
                                    // Leave tasks always open with "comeType" "leaveTodo" and
                                    // "status" "2". The record id is passed as TASK_ID.
                                    context.startActivity(new Intent(context, LeaveDetailActivity.class)
                                            .putExtra("id", info.getBusinessKey())
                                            .putExtra("comeType", "leaveTodo")
                                            .putExtra("TASK_ID", info.getId())
                                            .putExtra("status", "2")
                                    );
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
            }
        });
        // 设置加载监听器
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Resetting here matters only for clarity, since refreshData(false) also forces
                // page 1.
                page = 1;
                refreshData(false);
            }

            @Override
            public void onLoadMore() {
                // Raised before the request so that refreshData asks for the next page. onError
                // lowers it again if that request fails.
                page++;
                refreshData(true);
            }
        });
    }

    /**
     * 获取数据
     *
     * @param isLoadMore 是否加载更多
     */
    private void refreshData(final boolean isLoadMore) {
        // Fetches the current user's own task list from the graduate service base URL.
        String url = ApiService.getGraduateUrl("api/view_task/v1/own");
        KLog.d(url);

        if (!isLoadMore) {
            // Forces page 1 for calls from onResume and the search button, which do not touch page
            // themselves.
            page = 1;
        }

        // The token is sent twice, as the "token" query parameter and as the X-Access-Token
        // header.
        GetBuilder getBuilder = OkHttpUtils
                .get()
                .url(url)
                .addParams("token", JUtils.getToken(context))
                .addParams("pageNo", String.valueOf(page))
                .addHeader("X-Access-Token", JUtils.getToken(context));

        // An empty search box adds no "bpmBizTitle" filter, so the unfiltered list is requested.
        if (!EmptyUtil.isNullOrEmpty(etSearch.getText().toString())) {
            getBuilder.addParams("bpmBizTitle", etSearch.getText().toString());
        }

        getBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (isLoadMore) {
                    // Undoes onLoadMore's increment so that the next load-more asks for the same
                    // page again.
                    page--;
                }
                ToastUtils.show(R.string.base_server);
                dealWithLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    if (!TextUtils.isEmpty(response)) {
                        KLog.json(response);
                        JBaseResponse<BasePageModel<StudentSystemUnreadInfo>> baseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<BasePageModel<StudentSystemUnreadInfo>>>() {
                        }.getType());
                        // On success with records, load-more appends them and a refresh replaces
                        // the list. Otherwise, including when the server reports failure, a
                        // refresh clears the list and a load-more marks no more data. Example:
                        // load-more raises page from 2 to 3, and an empty page 3 sets the no-more
                        // flag while page stays at 3.
                        if (baseResponse.getSuccess() && !EmptyUtil.isNullOrEmpty(baseResponse.getResult().getRecordsX())) {
                            if (isLoadMore) {
                                mAdapter.addInfoList(baseResponse.getResult().getRecordsX());
                            } else {
                                mAdapter.setInfoList(baseResponse.getResult().getRecordsX());
                            }
                        } else {
                            if (!isLoadMore) {
                                mAdapter.setInfoList(new ArrayList<>());
                            } else {
                                mAdapter.setNoMoreFlag(true);
                            }
                        }
                    } else {
                        // An empty body only shows a toast. The current list is kept.
                        ToastUtils.show(R.string.base_read_error);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show(R.string.base_read_error);
                }
                // Runs after every response path, including parse failures, and onError also calls
                // it. The loading and refresh indicators therefore stop after every request.
                dealWithLoading();
            }

        });
    }

    /**
     * Brings the UI in line with the adapter after a request. It hides the keyboard, for example
     * after a search, hides the loading view, ends both the refresh and load-more animations, and
     * toggles the empty view and no-more footer.
     */
    private void dealWithLoading() {
        if (getActivity() != null) {
            // The activity check comes first because requireActivity would throw if the fragment
            // has been detached by the time the response arrives.
            if (KeyboardUtils.isSoftInputVisible(requireActivity())) {
                KeyboardUtils.hideSoftInput(requireActivity());
            }
        }
        // 消失加载框，刷新完成
        loadView.setVisibility(View.GONE);
        // Both completion calls run whichever kind of load triggered the request.
        recyclerView.loadMoreComplete();
        recyclerView.refreshComplete();
        // The empty view shows whenever the adapter holds no items, for example after a refresh
        // that cleared the list.
        if (mAdapter.isDataSourceEmpty()) {
            rlNoData.setVisibility(View.VISIBLE);
        } else {
            rlNoData.setVisibility(View.GONE);
        }

        // The list footer follows the adapter's no-more flag, which is set only by an empty or
        // failed load-more.
        recyclerView.setNoMore(mAdapter.isNoMoreFlag());
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads from page 1 every time the fragment becomes visible. Returning from a detail
        // screen therefore drops any pages added by load-more.
        refreshData(false);
    }

    @OnClick({R.id.btnSearch})
    public void onClick(View v) {
        // Only btnSearch is bound to this handler. A search always restarts at page 1 with the
        // current box text.
        switch (v.getId()) {
            case R.id.btnSearch: // 搜索
                refreshData(false);
                break;
        }
    }

    /**
     * Step one of two: fetch the server's RSA public key, then pass it to the teacher login. The
     * progress dialog opened here is closed on request error, on an unsuccessful response, on a
     * parse exception, or by the login step.
     */
    private static void getBaseSystemEncrypted(Context context, String url, String width_title, String menuCode) {
        // The public-key endpoint is on the mental health base URL and sends only the token
        // header. The dialog opens before the request is queued.
        String getPublicKey = ApiService.getMentalHealthUrl("mobile_auth/public_key");
        KLog.d(getPublicKey);
        ToolUtils.showProgressDialog(context, context.getString(R.string.loading_function));
        OkHttpUtils.get()
                .url(getPublicKey)
                .addHeader("X-Access-Token", JUtils.getToken(context))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        ToolUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json(response);

                            JBaseResponse<String> baseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<String>>() {
                            }.getType());
                            if (baseResponse.getSuccess()) {
                                // Only these four module codes continue to the login step, and the
                                // response's result string is passed on as the Base64 public key.
                                if ("teacherStop".equals(menuCode) || "teacherDrop".equals(menuCode) || "teacherBack".equals(menuCode) || "teacherChangeMajor".equals(menuCode)) {
                                    // Exceptions thrown here, such as a malformed key during
                                    // encryption, are caught by the catch below, which closes the
                                    // dialog.
                                    getBaseSystemTeacherToken(context, url, width_title, baseResponse.getResult(), menuCode);
                                }
                            } else {
                                ToolUtils.cancelProgressDialog();
                            }
                        } catch (Exception e) {
                            ToolUtils.cancelProgressDialog();
                            e.printStackTrace();
                        }
                    }

                });
    }

    /**
     * Step two encrypts the stored "cid" under the fetched key and posts it as JSON together with
     * the key and the module code. On success it opens url plus the returned token in
     * BrowserActivity. The progress dialog from step one stays open until this response or error
     * arrives.
     */
    private static void getBaseSystemTeacherToken(Context context, String url, String title, String publicKeyBase64, String menuCode) {
        SharedPreferences sp = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        String getTokenUrl = ApiService.getMentalHealthUrl("mobile_auth/teacher_login");
        KLog.d(getTokenUrl);
        String cid = sp.getString("cid", "");

        StudentRecordLoginParams params = new StudentRecordLoginParams();
        // String.getBytes uses the platform default charset, which is UTF-8 on Android.
        byte[] input = cid.getBytes();
        byte[] publicKey = com.blankj.utilcode.util.EncodeUtils.base64Decode(publicKeyBase64.getBytes());
        // The raw key bytes are RSA-encrypted with a 1024 key size and PKCS1 padding, and the
        // Base64 output bytes are converted to a String for the request.
        String encrypted = com.blankj.utilcode.util.ConvertUtils.bytes2String(com.blankj.utilcode.util.EncryptUtils.encryptRSA2Base64(input, publicKey, 1024, "RSA/None/PKCS1Padding"));

        params.setIdCard(encrypted);
        params.setPublicKeyBase64(publicKeyBase64);
        params.setModule(menuCode);

        String json = GsonUtils.toJson(params);
        KLog.json(json);
        OkHttpUtils
                .postString()
                .url(getTokenUrl)
                .content(json)
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToolUtils.cancelProgressDialog();
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // The dialog closes first, so it closes even when parsing or starting
                            // the activity fails afterwards.
                            ToolUtils.cancelProgressDialog();

                            JBaseResponse<StudentRecordLoginModel> baseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<StudentRecordLoginModel>>() {
                            }.getType());
                            if (baseResponse.getSuccess()) {
                                // Only these four codes open a page; a successful login with any
                                // other code does nothing.
                                switch (menuCode) {
                                    case "teacherBack":
                                    case "teacherDrop":
                                    case "teacherStop":
                                    case "teacherChangeMajor":
                                        // The token is appended to url with no separator, so url
                                        // must already end where the token belongs, such as a
                                        // parameter name followed by "=". The same string is used
                                        // as the intent data and as the "url" extra, and the title
                                        // is sent as both "title" and "tag".
                                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url + baseResponse.getResult().getToken()), context, BrowserActivity.class)
                                                .putExtra("WEB_VIEW_GO_BACK_ENABLE", true)
                                                .putExtra("title", title)
                                                .putExtra("tag", title)
                                                .putExtra("url", url + baseResponse.getResult().getToken())
                                        );
                                        break;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                });
    }

}
