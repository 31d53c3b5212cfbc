/*
 * Shows one message in detail. onCreate reads the message id and entry-mode extras, shapes the
 * bottom action bar, sets up three lists and a WebView, and then posts the id to the "detail"
 * endpoint. A successful reply is stored in info, and bindViews fills in the title, HTML body,
 * link row, attachments and, for teachers, the read lists. After a confirmation, the bottom
 * buttons call "audit" to approve or "unpublish" to recall; a third opens a reject screen under
 * request 1000. Approving and rejecting both set flowPassed in MessageViewModel, so the bar stays
 * hidden when the activity is recreated. Tapping a class row fetches that class's student read
 * statuses into the view model and opens a dialog.
 */
package com.brivavia.wisdom.ui.activity.student.studentMessage;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.bean.model.StudentMessageDetailModel;
import com.brivavia.wisdom.bean.model.StudentReadStatusModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.basicFunction.browser.BrowserActivity;
import com.brivavia.wisdom.ui.activity.basicFunction.browser.WebActivity;
import com.brivavia.wisdom.ui.activity.studentMessage.MessageRepulseApproveActivity;
import com.brivavia.wisdom.ui.activity.studentMessage.StudentReadStatusDialog;
import com.brivavia.wisdom.ui.adapter.ShowClassReadAdapter;
import com.brivavia.wisdom.ui.adapter.ShowDepartmentAdapter;
import com.brivavia.wisdom.ui.adapter.attachment.StudentMassageFileAdapter;
import com.brivavia.wisdom.utils.DividerItemDecoration;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JFileUtils;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.RegexUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * 消息管理：详情
 **/
public class StudentMessageDetailActivity extends BaseActivity {

    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvAddTimeTitle)
    TextView tvAddTimeTitle;
    @BindView(R.id.tvAddUserTitle)
    TextView tvAddUserTitle;
    @BindView(R.id.tvNumber)
    TextView tvNumber;
    @BindView(R.id.llApprove)
    LinearLayout llApprove;
    @BindView(R.id.webView)
    WebView webView;

    @BindView(R.id.llRelationUrl)
    LinearLayout llRelationUrl;
    @BindView(R.id.tvAddress)
    TextView tvAddress;

    @BindView(R.id.contract_accessory_ll)
    LinearLayout contractAccessoryLl;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.llTeacher)
    LinearLayout llTeacher;
    @BindView(R.id.teacherRecyclerView)
    RecyclerView teacherRecyclerView;
    @BindView(R.id.llClass)
    LinearLayout llClass;
    @BindView(R.id.classRecyclerView)
    RecyclerView classRecyclerView;

    @BindView(R.id.ivClassEnter)
    ImageView ivClassEnter;
    @BindView(R.id.viewClassLine)
    View viewClassLine;

    @BindView(R.id.bottom_approve_repulse)
    Button btnCancel;
    @BindView(R.id.bottom_approve_agree)
    Button btnEnsure;

    @BindView(R.id.bottom_report_leave_btn)
    Button btnBack;

    @BindView(R.id.llBottomAction)
    LinearLayout llBottomAction;
    @BindView(R.id.llAction)
    LinearLayout llAction;

    /**
     * Obtained through ViewModelProvider, so it keeps the approval flag and the read-status list
     * across configuration changes while the activity fields are rebuilt.
     */
    private MessageViewModel stateViewModel;

    private Context context;

    private ShowDepartmentAdapter mReadAdapter;
    private ShowClassReadAdapter mClassReadAdapter;
    private StudentMassageFileAdapter mFileAdapter;

    private SharedPreferences preferences;
    /**
     * Message id from the intent. It is sent as the "id" parameter on every request this screen
     * makes.
     */
    private String id;
    /**
     * Together with mApproveable, this picks the layout of the bottom bar in initView: "list" or
     * "dolist", each only when mApproveable is "1".
     */
    private String mComeType;
    private String mApproveable;

    /**
     * Stays null until the detail request succeeds. Both confirm dialogs return early while it is
     * null.
     */
    private StudentMessageDetailModel info;
    @BindView(R.id.llContent)
    LinearLayout llContent;


    /**
     * Order matters. Views must be bound before initView touches them, and initConst must run
     * before initView because initView reads mComeType, mApproveable and stateViewModel.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_message_detail);
        ButterKnife.bind(this);
        initConst();
        initView();
        initData();
    }

    private void initConst() {
        context = this;
        preferences = getSharedPreferences("info", MODE_PRIVATE);
        id = getIntent().getStringExtra("id");
        mComeType = getIntent().getStringExtra("comeType");
        mApproveable = getIntent().getStringExtra("shenpido"); //意味该数据是否展示审核按钮，值为1

        // Scoped to this activity, so a recreated instance gets back the same MessageViewModel
        // with its flag and list intact.
        stateViewModel = new ViewModelProvider(this).get(MessageViewModel.class);
    }

    private void initView() {
        headerTitle.setText(R.string.main47);

        // Hidden by default; only the two entry-mode combinations below make it visible.
        llBottomAction.setVisibility(View.GONE);
        btnBack.setText(R.string.base_recall);
        // Example: comeType "list" with "1" shows the bar with only the recall button, while the
        // approve and reject pair in llApprove stays hidden.
        if ("list".equals(mComeType) && "1".equals(mApproveable)) {
            llBottomAction.setVisibility(View.VISIBLE);

            llApprove.setVisibility(View.GONE);
            btnBack.setVisibility(View.VISIBLE);

        } else if ("dolist".equals(mComeType) && "1".equals(mApproveable)) {
            llBottomAction.setVisibility(View.VISIBLE);
            btnBack.setVisibility(View.GONE);

            // The cast is done only when the params are LinearLayout params. A weight of 2 gives
            // llAction a larger share of the bar's width.
            if (llAction.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) llAction.getLayoutParams();
                params.weight = 2.0f;
                llAction.setLayoutParams(params);
            }
        }
        // Checked last so that it overrides both branches above. Once approval or rejection has
        // succeeded, the bar stays hidden after recreation.
        if (stateViewModel.isFlowPassed()) {
            llBottomAction.setVisibility(View.GONE);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(mFileAdapter = new StudentMassageFileAdapter(context));

        // The layout manager reports that it cannot scroll vertically, so this list does not
        // scroll on its own.
        teacherRecyclerView.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        teacherRecyclerView.setAdapter(mReadAdapter = new ShowDepartmentAdapter(context));

        classRecyclerView.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        classRecyclerView.addItemDecoration(new DividerItemDecoration(context, RecyclerView.VERTICAL, null));
        classRecyclerView.setAdapter(mClassReadAdapter = new ShowClassReadAdapter(context));
        // The fast-click check is keyed by the row's view id, so repeated taps do not fire several
        // read-status requests. The clicked element supplies the class id and notice id.
        mClassReadAdapter.setOnItemClickListener((view, element, position) -> {
            if (ToolUtils.isFastClickAction(view.getId()))
                getStudentReadStatus(element.getClassID(), element.getNoticeID());
        });
        // The down arrow matches the initial expanded state of the class list. The llClass click
        // handler swaps this icon when it collapses or expands the list.
        ivClassEnter.setImageResource(R.drawable.ic_baseline_down);


        WebSettings webSettings = webView.getSettings();
        //设置JS无效
        webSettings.setJavaScriptEnabled(true);
        // The later call wins, so JavaScript stays off for the loaded notice content.
        webSettings.setJavaScriptEnabled(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //设置WebView支持图片缩放：
        webSettings.setSupportZoom(true);
        //缩放到适应web窗口的宽度
        webSettings.setLoadWithOverviewMode(true);
        //设置图片缩放：
        webSettings.setBuiltInZoomControls(true);
        //如果页面包含viewport标签，则使用viewport的大小
        // 如果viewport标签不包含宽度值，值将被设置为100%宽度。
        // 如果这个设置被禁用,那么使用一个固定的大小
        webSettings.setUseWideViewPort(true);
        //不支持多窗口
        webSettings.setSupportMultipleWindows(false);
        //开启DOM存储（localStorage）
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        // getDir creates these app-private directories if they do not exist and returns their
        // paths for WebView storage.
        webSettings.setDatabasePath(this.getDir("databases", Context.MODE_PRIVATE).getPath());
        webSettings.setGeolocationDatabasePath(this.getDir("geolocation", Context.MODE_PRIVATE).getPath());
    }

    private void initData() {
        // The token is placed in the URL by ApiService, and the message id goes in the POST body.
        String api = ApiService.getMessageUrl("detail", JUtils.getToken(context));
        OkHttpUtils.post()
                .url(api)
                .addParams("id", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network failure only a toast is shown. llContent keeps whatever
                        // visibility the layout gave it.
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("登录返回------>", response);
                            BaseTRes<StudentMessageDetailModel> res = GsonUtils.fromJson(response, new TypeToken<BaseTRes<StudentMessageDetailModel>>() {
                            }.getType());
                            // On failure, or on any exception while parsing, llContent becomes
                            // INVISIBLE rather than GONE, so it still takes up layout space.
                            if (res.isSuccess()) {
                                llContent.setVisibility(View.VISIBLE);
                                // info must be assigned before bindViews, because bindViews reads
                                // only this field.
                                info = res.getData();
                                bindViews();
                            } else {
                                llContent.setVisibility(View.INVISIBLE);
                            }
                        } catch (Exception e) {
                            llContent.setVisibility(View.INVISIBLE);
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Everything sits in one try block. If the notice or any getter throws, binding stops at that
     * step and the later sections keep their layout defaults.
     */
    private void bindViews() {
        try {
            tvTitle.setText(info.getNotice().getTitle());
            tvAddTimeTitle.setText(info.getNotice().getAddtime());
            tvAddUserTitle.setText(info.getNotice().getAdduser());
            tvNumber.setText("阅读 " + info.getNotice().getRead_num());

            // Wraps the notice's HTML fragment in a full page. The viewport tag plus CSS strip div
            // and p margins and padding and force images to 96% width with auto height, so wide
            // images fit the screen.
            String result = "<!DOCTYPE html>\n" +
                    "<html lang=\"en\">\n" +
                    "<head>\n" +
                    "  <meta charset=\"UTF-8\">\n" +
                    "  <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">\n" +
                    "  <title>Document</title>\n" +
                    "  <style>\n" +
                    "    div,p{\n" +
                    "      margin:0 !important;\n" +
                    "      padding: 0 !important;\n" +
                    "    }\n" +
                    "    img{\n" +
                    "      width:96% !important;\n" +
                    "      height:auto !important\n" +
                    "    }\n" +
                    "  </style>\n" +
                    "</head>\n" +
                    "<body>\n" +
                    info.getNotice().getContent() +
                    "</body>\n" +
                    "</html>";
            // Relative image and link paths inside the content resolve against this base URL.
            webView.loadDataWithBaseURL("https://hall.school.example/legacy/app.mh.php", result, "text/html", "utf-8", null);
            webView.setWebViewClient(new WebViewClient() {
                //拦截链接，在内置浏览器中打开
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Returning true for every URL keeps the WebView itself from navigating.
                    // Addresses that pass RegexUtils.isURL open in BrowserActivity as intent data;
                    // any others are only logged.
                    if (RegexUtils.isURL(url)) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url), context, BrowserActivity.class).putExtra("title", "链接详情"));
                    } else {
                        KLog.d("非法的URL地址：" + url);
                    }
                    return true;
                }
            });
            // Only logs the confirm call and then falls back to the default WebChromeClient
            // handling.
            webView.setWebChromeClient(new WebChromeClient() {
                //JS确认框回调
                @Override
                public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                    KLog.d("js触发");
                    return super.onJsConfirm(view, url, message, result);
                }
            });

            // Download links are handed to JFileUtils.showFile along with a file name taken from
            // the URL by FileUtils.getFileName.
            webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
                JFileUtils.showFile(context, url, FileUtils.getFileName(url));
            });

            // The video address is shown as a link row. Tapping it opens WebActivity from onClick.
            if (EmptyUtil.isNullOrEmpty(info.getNotice().getVideo_addr())) {
                llRelationUrl.setVisibility(View.GONE);
            } else {
                tvAddress.setText(info.getNotice().getVideo_addr());
                llRelationUrl.setVisibility(View.VISIBLE);
            }

            if (EmptyUtil.isNullOrEmpty(info.getAttach())) {
                contractAccessoryLl.setVisibility(View.GONE);
            } else {
                contractAccessoryLl.setVisibility(View.VISIBLE);
                mFileAdapter.setAttachments(info.getAttach());
            }

            // The read-count sections are built only for teachers; for other users both sections
            // are hidden. Each section also hides when its list is null or empty.
            if (JUtils.getIsTeacher(mContext)) {
                if (EmptyUtil.isNullOrEmpty(info.getTeacher())) {
                    llTeacher.setVisibility(View.GONE);
                } else {
                    llTeacher.setVisibility(View.VISIBLE);
                    mReadAdapter.setInfoList(info.getTeacher());
                }
                if (EmptyUtil.isNullOrEmpty(info.getDataClass())) {
                    llClass.setVisibility(View.GONE);
                } else {
                    llClass.setVisibility(View.VISIBLE);
                    mClassReadAdapter.setInfoList(info.getDataClass());
                }
            } else {
                llTeacher.setVisibility(View.GONE);
                llClass.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Recalls the message. The posting dialog is dismissed in both callbacks. The server message
     * is toasted whatever the result, and the screen closes only on success.
     */
    private void recallMessage() {
        String api = ApiService.getMessageUrl("unpublish", JUtils.getToken(context));
        ToolUtils.showPostingDialog(context);
        OkHttpUtils.post()
                .url(api)
                .addParams("id", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.dismissPostingDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // The dialog is dismissed before parsing, so a malformed response
                            // cannot leave it on screen.
                            ToolUtils.dismissPostingDialog();
                            KLog.json("登录返回------>", response);
                            BaseTRes<String> res = GsonUtils.fromJson(response, new TypeToken<BaseTRes<String>>() {
                            }.getType());
                            ToastUtils.show(res.getMessage());
                            if (res.isSuccess()) {
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Approves the message by sending result "1" to "audit". On success it hides the bar and sets
     * flowPassed, so the bar stays hidden after recreation; the screen stays open.
     */
    private void publishMessage() {
        String api = ApiService.getMessageUrl("audit", JUtils.getToken(context));
        ToolUtils.showPostingDialog(context);
        OkHttpUtils.post()
                .url(api)
                .addParams("id", id)
                .addParams("result", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.dismissPostingDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            ToolUtils.dismissPostingDialog();
                            KLog.json("登录返回------>", response);
                            BaseTRes<String> res = GsonUtils.fromJson(response, new TypeToken<BaseTRes<String>>() {
                            }.getType());
                            ToastUtils.show(res.getMessage());
                            if (res.isSuccess()) {
                                llBottomAction.setVisibility(View.GONE);
                                stateViewModel.setFlowPassed(true);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Uses GET with the message id plus the clicked class and notice ids. The progress dialog is
     * cancelled in both callbacks.
     */
    private void getStudentReadStatus(String classID, String noticeID) {
        String url = ApiService.getMessageUrl("stu-list", JUtils.getToken(context));
        ToolUtils.showProgressDialog(context, this.getString(R.string.refresh_loading));
        OkHttpUtils.get()
                .url(url)
                .addParams("id", id)
                .addParams("class_id", classID)
                .addParams("notice_id", noticeID)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            ToolUtils.cancelProgressDialog();
                            KLog.json("登录返回------>", response);
                            BaseTRes<List<StudentReadStatusModel>> res = GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<StudentReadStatusModel>>>() {
                            }.getType());
                            // The list is stored whether or not isSuccess is true. A null data
                            // field becomes an empty list through setReadStatusModels.
                            stateViewModel.setReadStatusModels(res.getData());

                            // Opened after the list is stored in the view model, including when
                            // the response reported failure.
                            new StudentReadStatusDialog().show(getSupportFragmentManager(), "suite");

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Shows a confirmation for approval only after the detail has loaded; the positive button runs
     * publishMessage.
     */
    private void showPublishConfirm() {
        if (EmptyUtil.isNullOrEmpty(info)) {
            return;
        }
        new MaterialDialog.Builder(this)
                .title("审核确认")
                .content("您确定同意审核 \"" + info.getNotice().getTitle() + "\" 吗？")
                .positiveText(R.string.dialog_positive)
                .onPositive((dialog, which) -> publishMessage())
                .negativeText(R.string.dialog_negative)
                .build()
                .show();
    }

    /**
     * 显示撤回确认对话框
     */
    private void showRecallConfirm() {
        // Does nothing until the detail has loaded, because the dialog text uses the notice title.
        // The positive button runs recallMessage.
        if (EmptyUtil.isNullOrEmpty(info)) {
            return;
        }
        new MaterialDialog.Builder(this)
                .title("撤回确认")
                .content("您确定撤回 \"" + info.getNotice().getTitle() + "\" 吗？")
                .positiveText(R.string.dialog_positive)
                .onPositive((dialog, which) -> recallMessage())
                .negativeText(R.string.dialog_negative)
                .build()
                .show();
    }

    /**
     * The actions are guarded by ToolUtils.isFastClick2, so double taps do not open two dialogs or
     * screens; back and the class-list toggle are not guarded.
     */
    @OnClick({
            R.id.header_back,
            R.id.header_right,
            R.id.llClass,
            R.id.llRelationUrl,
            R.id.bottom_approve_agree,
            R.id.bottom_approve_repulse,
            R.id.bottom_report_leave_btn
    })
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.header_back:
                finish();
                break;
            case R.id.header_right:
                if (ToolUtils.isFastClick2()) {

                }
                break;
            // Toggles the class list. When collapsed, it shows a right arrow and the divider line;
            // when expanded, it shows a down arrow and hides the line.
            case R.id.llClass:
                if (classRecyclerView.getVisibility() == View.VISIBLE) {
                    classRecyclerView.setVisibility(View.GONE);
                    ivClassEnter.setImageResource(R.drawable.ic_baseline_right);
                    viewClassLine.setVisibility(View.VISIBLE);
                } else {
                    classRecyclerView.setVisibility(View.VISIBLE);
                    ivClassEnter.setImageResource(R.drawable.ic_baseline_down);
                    viewClassLine.setVisibility(View.GONE);
                }
                break;
            case R.id.llRelationUrl:
                if (ToolUtils.isFastClick2()) {
                    // Passes the notice title as "tag" and the video address as "url" to
                    // WebActivity.
                    context.startActivity(new Intent(context, WebActivity.class)
                            .putExtra("tag", info.getNotice().getTitle())
                            .putExtra("url", info.getNotice().getVideo_addr()));
                }
                break;
            case R.id.bottom_approve_agree:
                if (ToolUtils.isFastClick2()) {
                    showPublishConfirm();
                }
                break;
            case R.id.bottom_approve_repulse:
                if (ToolUtils.isFastClick2()) {
                    // Request code 1000 ties this launch to the handling in onActivityResult.
                    startActivityForResult(new Intent(context, MessageRepulseApproveActivity.class).putExtra("id", id), 1000);
                }
                break;
            case R.id.bottom_report_leave_btn:
                if (ToolUtils.isFastClick2()) {
                    showRecallConfirm();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK from the reject screen (request 1000) is handled like a successful approval:
        // the bar is hidden and flowPassed is set. Other results leave the bar as it is.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                default:
                    break;
                case 1000:
                    llBottomAction.setVisibility(View.GONE);

                    stateViewModel.setFlowPassed(true);
                    break;
            }
        }
    }
}
