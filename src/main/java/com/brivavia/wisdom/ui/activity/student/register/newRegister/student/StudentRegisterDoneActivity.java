/*
 * Shows one student's semester registration progress. onCreate binds the views, reads the record
 * id from the launching Intent, sets up the flow and attachment lists, then requests the progress
 * record with a token header. A successful, non-empty response goes to setViews, which fills the
 * text fields, shows or hides the payment, reason, attachment and notice sections, colours the
 * status labels and passes the approval steps to the flow adapter. mDetailInfo keeps the last
 * loaded record, so a tap on an attachment can build the full image URL list. Each finishCallback
 * emission from the view model triggers a reload.
 */
package com.brivavia.wisdom.ui.activity.student.register.newRegister.student;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.bean.model.FileUploadBackModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.base.DetailImageActivity;
import com.brivavia.wisdom.ui.activity.student.graduate.GraduateAdminViewModel;
import com.brivavia.wisdom.ui.activity.student.register.newRegister.RegisterFlowAdapter;
import com.brivavia.wisdom.ui.activity.student.register.newRegister.adapter.ImageShowGridAdapter;
import com.brivavia.wisdom.ui.activity.student.register.newRegister.model.RegisterStudentProgressModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.Utils;
import com.brivavia.wisdom.view.MaxRecyclerView;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 注册已完成
 */
public class StudentRegisterDoneActivity extends BaseActivity {
    /**
     * These fields are filled by StudentRegisterDoneActivity_ViewBinding when ButterKnife.bind
     * runs in onCreate. They are null before that call and after that binding's unbind.
     */
    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.uploadBtn)
    TextView uploadBtn;

    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvRegisterType)
    TextView tvRegisterType;
    @BindView(R.id.tvRegisterStatus)
    TextView tvRegisterStatus;
    @BindView(R.id.clNotRegisterNotice)
    ConstraintLayout clNotRegisterNotice;

    //学生信息
    @BindView(R.id.tvStudentNo)
    TextView tvStudentNo;
    @BindView(R.id.tvDepartment)
    TextView tvDepartment;
    @BindView(R.id.tvClassName)
    TextView tvClassName;
    @BindView(R.id.tvTerm)
    TextView tvTerm;
    @BindView(R.id.tvTermRegister)
    TextView tvTermRegister;
    @BindView(R.id.llNotPayReason)
    LinearLayout llNotPayReason;
    @BindView(R.id.tvReason)
    TextView tvReason;
    @BindView(R.id.llReasonDetail)
    LinearLayout llReasonDetail;
    @BindView(R.id.tvReasonDetail)
    TextView tvReasonDetail;

    @BindView(R.id.detail_status_iv)
    ImageView ivDetailStatus;

    @BindView(R.id.studentApproveRecyclerView)
    MaxRecyclerView studentApproveRecyclerView;
    @BindView(R.id.llFileContent)
    LinearLayout llFileContent;
    @BindView(R.id.recyclerViewFile)
    RecyclerView recyclerViewFile;

    private Context mContext;
    private RegisterFlowAdapter mFlowAdapter;       //流程
    /**
     * Comes from ViewModelProvider, so it is scoped to this activity. Only its finishCallback is
     * used here, as a signal to reload the record.
     */
    private GraduateAdminViewModel viewModel;

    private ImageShowGridAdapter mImageAdapter; //图片
    /**
     * detailId is the "id" Intent extra and is sent as the only query parameter of the progress
     * request. A missing extra leaves it null.
     */
    private String detailId, comeFrom;
    /**
     * The record last passed to setViews. It stays null until the first successful load, and the
     * attachment click handler reads its accessory list.
     */
    private RegisterStudentProgressModel mDetailInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_student_done_form);

        // Binding must come before initView, because initView touches the bound views at once.
        ButterKnife.bind(this);

        // initConstant must run before initView and getDetail, since both use mContext and
        // viewModel, and getDetail also needs detailId.
        initConstant();
        initView();
        getDetail();
    }

    private void initConstant() {
        mContext = this;
        viewModel = new ViewModelProvider(this).get(GraduateAdminViewModel.class);
        Intent i = getIntent();
        detailId = i.getStringExtra("id");
        comeFrom = i.getStringExtra("comeType");
    }

    private void initView() {
        // The upload button is hidden on this screen; nothing here makes it visible again.
        headerTitle.setText("我的注册");
        uploadBtn.setVisibility(View.GONE);

        // Each emission re-runs getDetail while this activity is at least started, which refreshes
        // every section. The emitted value itself is ignored.
        viewModel.finishCallback.observe(this, s -> getDetail());

        studentApproveRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mFlowAdapter = new RegisterFlowAdapter(mContext);
        studentApproveRecyclerView.setAdapter(mFlowAdapter);

        //文件展示
        recyclerViewFile.setLayoutManager(new GridLayoutManager(mContext, 4));
        mImageAdapter = new ImageShowGridAdapter(mContext);
        recyclerViewFile.setAdapter(mImageAdapter);

        // A tap opens DetailImageActivity with the URLs of all attachments, not just the tapped
        // one, plus the tapped position as the start index. For example, tapping the third of five
        // images sends a five-item list and index 2.
        mImageAdapter.setItemClickListener(new RecyclerViewHolder.OnItemClickListener<FileUploadBackModel>() {
            @Override
            public void onItemClick(View view, FileUploadBackModel model, int position) {
                // Any exception while building the list or starting the viewer is printed, and the
                // tap has no effect.
                try {
                    ArrayList<String> list = new ArrayList<>();
                    for (FileUploadBackModel fileModel : Utils.<FileUploadBackModel>turn2List(mDetailInfo.getAccessoryList())) {
                        // Each stored file path is appended to a fixed static-file base URL to
                        // make the address the viewer loads.
                        list.add("https://server.example/xsxxgl-server/sys/common/static/" + fileModel.getFilePath());
                    }
                    mContext.startActivity(new Intent(mContext, DetailImageActivity.class)
                            .putStringArrayListExtra("imgurl", list)
                            .putExtra("index", position));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends a GET for the record named by detailId, with the login token in the X-Access-Token
     * header. It runs once at creation and again on every finishCallback.
     */
    private void getDetail() {
        String url = ApiService.getGraduateUrl("api/semester_register/register_progress");
        KLog.d(url);

        OkHttpUtils.get()
                .addHeader("X-Access-Token", JUtils.getToken(mContext))
                .addParams("id", detailId)
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network or HTTP failure only a generic server toast appears; the
                        // views keep their earlier content.
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);
                            // The TypeToken keeps the generic result type, so getResult returns a
                            // RegisterStudentProgressModel and not a raw map.
                            JBaseResponse<RegisterStudentProgressModel> model = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<RegisterStudentProgressModel>>() {
                            }.getType());
                            // Views change only when the success flag is set and the result is
                            // non-empty. Otherwise the response is dropped silently, and parse
                            // errors are just printed.
                            if (model.getSuccess()) {
                                if (!EmptyUtil.isNullOrEmpty(model.getResult())) {
                                    setViews(model.getResult());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Fills every section from one record. Each empty text value is shown as "-".
     */
    private void setViews(RegisterStudentProgressModel info) {
        try {
            // Stored first, so the attachment click handler reads the same record whose files are
            // shown below.
            mDetailInfo = info;
            //1.基础信息
            tvName.setText(EmptyUtil.isNullOrEmpty(info.getStudentName()) ? "-" : info.getStudentName());
            tvRegisterType.setText(EmptyUtil.isNullOrEmpty(info.getSemRegType_dictText()) ? "-" : info.getSemRegType_dictText());
            tvRegisterType.setTextColor(ColorUtils.getColor(R.color.dialog_main_color));
            tvRegisterStatus.setText(EmptyUtil.isNullOrEmpty(info.getSemRegState_dictText()) ? "-" : info.getSemRegState_dictText());

            //2.学生信息
            tvStudentNo.setText(EmptyUtil.isNullOrEmpty(info.getStudentNum()) ? "-" : info.getStudentNum());  //学号
            tvDepartment.setText(EmptyUtil.isNullOrEmpty(info.getFacultyName()) ? "-" : info.getFacultyName());  //院系
            tvClassName.setText(EmptyUtil.isNullOrEmpty(info.getClassName()) ? "-" : info.getClassName());  //班级
            tvTerm.setText(EmptyUtil.isNullOrEmpty(info.getSemesterTitle()) ? "-" : info.getSemesterTitle());  //学期

            // Only the exact string "0" counts as unpaid: it gives colour3 and shows the reason
            // section. Any other value, including null, gives colour4 and hides that section.
            if ("0".equals(info.getIzPaid())) { //是否缴费，未缴费
                tvTermRegister.setTextColor(ColorUtils.getColor(R.color.dialog_color3));
                llNotPayReason.setVisibility(View.VISIBLE); //未缴费原因
            } else {
                tvTermRegister.setTextColor(ColorUtils.getColor(R.color.dialog_color4));
                llNotPayReason.setVisibility(View.GONE);
            }

            tvTermRegister.setText(EmptyUtil.isNullOrEmpty(info.getIzPaid_dictText()) ? "-" : info.getIzPaid_dictText());  //是否缴费
            tvReason.setText(EmptyUtil.isNullOrEmpty(info.getNotCompleteReason_dictText()) ? "-" : info.getNotCompleteReason_dictText());  //未完成注册原因

            // This remark check sets the detail row's visibility for now. The NotCompleteReason
            // check further down sets it again, and that later result is the one that stays.
            if (!EmptyUtil.isNullOrEmpty(info.getRemark())) {
                llReasonDetail.setVisibility(View.VISIBLE); //未完成注册原因详情
                tvReasonDetail.setText(EmptyUtil.isNullOrEmpty(info.getRemark()) ? "-" : info.getRemark());  //未完成注册原因详情
            } else {
                llReasonDetail.setVisibility(View.GONE); //未完成注册原因详情
            }

            // The attachment section appears only when the converted list has at least one entry.
            List<FileUploadBackModel> fileList = Utils.turn2List(info.getAccessoryList());
            if (!EmptyUtil.isNullOrEmpty(fileList)) {
                llFileContent.setVisibility(View.VISIBLE);
                mImageAdapter.setSelectList(fileList);
            } else {
                llFileContent.setVisibility(View.GONE);
            }

            //未完成注册原因详情，获取选择其他显示详情
            if ("5".equals(info.getNotCompleteReason())) {
                llReasonDetail.setVisibility(View.VISIBLE);
            } else {
                llReasonDetail.setVisibility(View.GONE);
            }

            //未提交审批单，下方显示未提交注册审批表样式
            if ("0".equals(info.getSemRegState())) {
                clNotRegisterNotice.setVisibility(View.VISIBLE);
                tvRegisterStatus.setTextColor(ColorUtils.getColor(R.color.dialog_color3));
            } else if ("1".equals(info.getSemRegState())) { //已完成注册
                clNotRegisterNotice.setVisibility(View.GONE);
                tvRegisterStatus.setTextColor(ColorUtils.getColor(R.color.dialog_color2));
            } else {
                clNotRegisterNotice.setVisibility(View.GONE);
                tvRegisterStatus.setTextColor(ColorUtils.getColor(R.color.dialog_color4));
            }
            // Approval steps are set last. The whole body shares one try, so an exception in any
            // earlier step skips this update.
            mFlowAdapter.setInfoList(info.getProgressList());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The binding class attaches a debounced listener for this id that calls this method. A tap on
     * header_back closes the screen.
     */
    @OnClick({R.id.header_back})
    public void onClickView(View v) {
        int id = v.getId();
        if (id == R.id.header_back) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
