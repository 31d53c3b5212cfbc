/*
 * Loads one semester-registration to-do item from the server, shows it, and lets the student act
 * on it when the screen is opened with entry type "0". onCreate binds the views, reads the item id
 * and entry type from the Intent, and builds the adapters. It then sends an authenticated GET
 * whose successful result goes into mDetailInfo and is drawn by setViews, which also hands the
 * item to RegisterViewModel. The upload button opens a dialog chosen from the item's registration
 * type and paid flag. Any value emitted on the view model's finishCallback closes the activity.
 */
package com.brivavia.wisdom.ui.activity.student.register.newRegister.student;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.bean.model.FileUploadBackModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.base.DetailImageActivity;
import com.brivavia.wisdom.ui.activity.student.register.newRegister.RegisterFlowAdapter;
import com.brivavia.wisdom.ui.activity.student.register.newRegister.RegisterViewModel;
import com.brivavia.wisdom.ui.activity.student.register.newRegister.adapter.ImageShowGridAdapter;
import com.brivavia.wisdom.ui.activity.student.register.newRegister.model.RegisterStudentTodoDetailModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.utils.Utils;
import com.brivavia.wisdom.view.MaxRecyclerView;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class StudentTodoDetailActivity extends BaseActivity {
    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvTodoNotice)
    TextView tvTodoNotice;
    @BindView(R.id.llProcessDetail)
    LinearLayout llProcessDetail;
    @BindView(R.id.tvFeePay)
    TextView tvFeePay;
    @BindView(R.id.llNotPayReason)
    LinearLayout llNotPayReason;
    @BindView(R.id.tvNotPayReason)
    TextView tvNotPayReason;
    @BindView(R.id.llReasonDetail)
    LinearLayout llReasonDetail;
    @BindView(R.id.tvReasonDetail)
    TextView tvReasonDetail;
    @BindView(R.id.tvSubmitTime)
    TextView tvSubmitTime;
    @BindView(R.id.recyclerViewFile)
    RecyclerView recyclerViewFile;
    @BindView(R.id.uploadBtn)
    TextView uploadBtn;
    @BindView(R.id.etReason)
    EditText etReason;
    @BindView(R.id.detail_status_iv)
    ImageView ivDetailStatus;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.llProcessFlow)
    LinearLayout llProcessFlow;
    @BindView(R.id.studentApproveRecyclerView)
    MaxRecyclerView studentApproveRecyclerView;
    private Context mContext;
    private RegisterFlowAdapter mFlowAdapter;
    private RegisterViewModel viewModel;
    /**
     * The last item the server returned; it stays null until getDetail succeeds, so click handlers
     * check it before reading it.
     */
    private RegisterStudentTodoDetailModel mDetailInfo;
    private ImageShowGridAdapter mImageAdapter;
    private String uploadPath;
    private String mUploadImagePath;
    private String detailId;
    /**
     * Both lists are rebuilt in setViews from the item's accessory list; imageList holds each file
     * path prefixed with the fixed file-server address.
     */
    private List<FileUploadBackModel> fileList = new ArrayList<>();
    private List<String> imageList = new ArrayList<>();
    /**
     * Holds the Intent extra "type": "0" shows the upload button, while "1" and "2" hide it.
     */
    private String comeFrom;
    private String cylrType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_student_todo_form);
        ButterKnife.bind(this);
        // The order matters: initView needs mContext, viewModel and comeFrom from initConstant,
        // and getDetail's callback fills the adapters that initView creates.
        initConstant();
        initView();
        getDetail();
    }

    private void initConstant() {
        mContext = this;
        viewModel = new ViewModelProvider(this).get(RegisterViewModel.class);
        getSharedPreferences("info", MODE_PRIVATE);
        Intent intent = getIntent();
        // Sent to the server as the anntId query parameter.
        detailId = intent.getStringExtra("id");
        comeFrom = intent.getStringExtra("type");
    }

    private void initView() {
        headerTitle.setText("详情");
        uploadBtn.setVisibility(View.GONE);
        // The emitted string is ignored; any emission finishes the screen.
        viewModel.finishCallback.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String json) {
                finish();
            }
        });
        //流程
        studentApproveRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mFlowAdapter = new RegisterFlowAdapter(mContext);
        studentApproveRecyclerView.setAdapter(mFlowAdapter);
        // There is no default branch, so any other value keeps the button hidden as set above.
        switch (comeFrom) {
            case "0":
                uploadBtn.setVisibility(View.VISIBLE);
                break;
            case "1":
                uploadBtn.setVisibility(View.GONE);
                break;
            case "2":
                uploadBtn.setVisibility(View.GONE);
                break;
        }
        // Shows attachments four per row.
        recyclerViewFile.setLayoutManager(new GridLayoutManager(mContext, 4));
        mImageAdapter = new ImageShowGridAdapter(mContext);
        recyclerViewFile.setAdapter(mImageAdapter);
        // Builds the full URL list again from mDetailInfo and opens the image viewer at the tapped
        // position. An exception is only printed, so a failed build opens nothing.
        mImageAdapter.setItemClickListener(new RecyclerViewHolder.OnItemClickListener<FileUploadBackModel>() {
            @Override
            public void onItemClick(View itemView, FileUploadBackModel item, int position) {
                try {
                    List<String> imgList = new ArrayList<>();
                    for (FileUploadBackModel modal : Utils.turn2List(mDetailInfo.getAccessoryList()))
                        imgList.add("https://files.school.example/xsxxgl-server/sys/common/static/" + modal.getFilePath());
                    mContext.startActivity(new Intent(mContext, DetailImageActivity.class).putStringArrayListExtra("imgurl", (ArrayList<String>) imgList).putExtra("index", position));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends the login token in the X-Access-Token header. A network error shows a toast. On a
     * response, only success with a non-empty result changes state; a parse error is printed and
     * leaves the screen unfilled.
     */
    private void getDetail() {
        String url = ApiService.getGraduateUrl("api/semester_register/todo_detail");
        KLog.d(url);
        OkHttpUtils.get().addHeader("X-Access-Token", JUtils.getToken(mContext)).addParams("anntId", detailId).url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String json, int id) {
                try {
                    KLog.json("-------->", json);
                    JBaseResponse<RegisterStudentTodoDetailModel> response = GsonUtils.fromJson(json, new TypeToken<JBaseResponse<RegisterStudentTodoDetailModel>>() {
                    }.getType());
                    if (response.getSuccess()) {
                        if (!EmptyUtil.isNullOrEmpty(response.getResult())) {
                            mDetailInfo = response.getResult();
                            // mDetailInfo must be set before setViews, because its paid-flag
                            // branch reads mDetailInfo rather than the argument.
                            setViews(response.getResult());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Blank text fields display "-". Everything up to the view-model assignment sits in one try
     * block, so an exception stops the remaining view updates.
     */
    private void setViews(RegisterStudentTodoDetailModel item) {
        try {
            tvTitle.setText(EmptyUtil.isNullOrEmpty(item.getTitle()) ? "-" : item.getTitle());
            tvTime.setText(EmptyUtil.isNullOrEmpty(item.getSendTime()) ? "-" : item.getSendTime());
            tvFeePay.setText(EmptyUtil.isNullOrEmpty(item.getIzPaid_dictText()) ? "-" : item.getIzPaid_dictText());
            // Both the progress header and the flow list are shown only when the item has progress
            // entries.
            if (!EmptyUtil.isNullOrEmpty(item.getProgressList())) {
                llProcessDetail.setVisibility(View.VISIBLE);
                llProcessFlow.setVisibility(View.VISIBLE);
            } else {
                llProcessDetail.setVisibility(View.GONE);
                llProcessFlow.setVisibility(View.GONE);
            }
            // A non-empty not-complete reason swaps the notice text for the status icon. The
            // registration-state check below can still hide the icon.
            if (!EmptyUtil.isNullOrEmpty(item.getNotCompleteReason())) {
                tvTodoNotice.setVisibility(View.GONE);
                ivDetailStatus.setVisibility(View.VISIBLE);
            } else {
                ivDetailStatus.setVisibility(View.GONE);
                tvTodoNotice.setVisibility(View.VISIBLE);
            }
            // "0" shows the not-paid-reason row and "1" hides it; any other value leaves its
            // visibility unchanged.
            if ("0".equals(item.getIzPaid()))
                llNotPayReason.setVisibility(View.VISIBLE);
            else if ("1".equals(mDetailInfo.getIzPaid()))
                llNotPayReason.setVisibility(View.GONE);
            // For example, state "3" shows the delayed-registration icon, while state "2" or null
            // hides the icon whatever the reason check decided.
            if ("0".equals(item.getSemRegState()))
                ivDetailStatus.setImageResource(R.mipmap.ic_unregistered);
            else if ("1".equals(item.getSemRegState()))
                ivDetailStatus.setImageResource(R.mipmap.ic_registered);
            else if ("3".equals(item.getSemRegState()))
                ivDetailStatus.setImageResource(R.mipmap.ic_delay_register);
            else ivDetailStatus.setVisibility(View.GONE);
            tvNotPayReason.setText(EmptyUtil.isNullOrEmpty(item.getNotCompleteReason_dictText()) ? "-" : item.getNotCompleteReason_dictText());
            tvSubmitTime.setText(EmptyUtil.isNullOrEmpty(item.getCreateTime()) ? "-" : item.getCreateTime());
            // Replaces the adapter's list on every call. The URL prefixing matches the one in the
            // attachment click handler.
            fileList = Utils.turn2List(item.getAccessoryList());
            imageList = new ArrayList<>();
            if (!EmptyUtil.isNullOrEmpty(fileList)) {
                for (FileUploadBackModel modal : fileList)
                    imageList.add("https://files.school.example/xsxxgl-server/sys/common/static/" + modal.getFilePath());
            }
            mImageAdapter.setSelectList(fileList);
            if (!EmptyUtil.isNullOrEmpty(item.getRemark())) {
                llReasonDetail.setVisibility(View.VISIBLE);
                tvReasonDetail.setText(item.getRemark());
            } else {
                llReasonDetail.setVisibility(View.GONE);
            }
            // This runs after the remark check, so it decides the row's final visibility. For
            // example, remark "abc" with reason "2" sets the text but hides the row.
            if ("5".equals(item.getNotCompleteReason()))
                llReasonDetail.setVisibility(View.VISIBLE);
            else llReasonDetail.setVisibility(View.GONE);
            mDetailInfo = item;
            mFlowAdapter.setInfoList(item.getProgressList());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sits outside the try block, so the view model receives the item even when a view update
        // throws.
        viewModel.registerTodoModel = item;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Back finishes the activity. Upload returns early unless ToolUtils.isFastClickAction allows
     * the click and the item with its registration type has loaded.
     */
    @OnClick({R.id.header_back, R.id.uploadBtn})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.uploadBtn:
                if (!ToolUtils.isFastClickAction(view)) return;
                if (EmptyUtil.isNullOrEmpty(mDetailInfo) || EmptyUtil.isNullOrEmpty(mDetailInfo.getSemRegType()))
                    return;
                // Type "1" opens the tuition dialog. For type "2", paid flag "0" asks for payment
                // with action "pay", "1" asks for confirmation with action "finish", and any other
                // flag shows a toast. Other types do nothing.
                switch (mDetailInfo.getSemRegType()) {
                    case "1":
                        RegisterTuitionDialog.getNewIntent().show(getSupportFragmentManager(), "");
                        break;
                    case "2":
                        if ("0".equals(mDetailInfo.getIzPaid())) {
                            SemesterRegisterDialog.getNewIntent("完成待办", "请您先缴纳学费，缴纳学费后再完成该待办", true,
                                            "", false, "去缴费", "pay", "center")
                                    .show(getSupportFragmentManager(), "SemesterRegisterDialog");
                        } else if ("1".equals(mDetailInfo.getIzPaid())) {
                            SemesterRegisterDialog.getNewIntent("完成待办", "确认完成学期注册", true,
                                            "", false, getString(R.string.dialog_positive), "finish", "center")
                                    .show(getSupportFragmentManager(), "SemesterRegisterDialog");
                        } else ToastUtils.show("无法获取缴费信息");
                        break;
                    default:
                        break;
                }
                break;
        }
    }
}
