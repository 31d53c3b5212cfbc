/*
 * Shows the detail of one semester-registration location to-do, fetched by id from the server, and
 * lets the student go on to a follow-up screen. onCreate binds the views, then initConstant reads
 * the intent extras and the ViewModel, initView sets up the header, both lists and the button from
 * those extras, and getDetail requests the record asynchronously. On a successful response
 * setViews fills the texts, toggles sections, builds image URLs for the attachment grid and hands
 * the record to the shared RegisterViewModel. The screen closes when finishCallback fires, when
 * the launched screen returns RESULT_OK, or on the header back button.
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

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.cardview.widget.CardView;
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
import com.brivavia.wisdom.ui.activity.student.register.newRegister.model.RegisterStudentTodoDetailModel;
import com.brivavia.wisdom.ui.adapter.ImageGridShowAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.utils.Utils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class StudentLocationDetailActivity extends BaseActivity {

    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvTodoNotice)
    TextView tvTodoNotice;
    @BindView(R.id.tvTime)
    TextView tvTime;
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
    @BindView(R.id.cvFeePay)
    CardView cvFeePay;
    @BindView(R.id.llProcessFlow)
    LinearLayout llProcessFlow;
    @BindView(R.id.studentApproveRecyclerView)
    RecyclerView studentApproveRecyclerView;


    private Context mContext;
    /**
     * Intent extras: detailId is sent as the anntId query parameter, comeFrom decides whether the
     * button shows, and mOpenPage lets one caller hide the process section.
     */
    private String detailId, comeFrom;
    /**
     * Stays null until a successful response arrives; the button click checks it before launching
     * anything.
     */
    private RegisterStudentTodoDetailModel mDetailInfo;
    private List<FileUploadBackModel> fileList = new ArrayList<>();
    /**
     * Rebuilt on each setViews call; the image viewer gets a new ArrayList copy, so a later
     * rebuild does not change the list already sent.
     */
    private List<String> imageList = new ArrayList<>();
    private ImageGridShowAdapter mImageAdapter;
    private RegisterViewModel viewModel;
    private String mOpenPage;
    private RegisterFlowAdapter mFlowAdapter;

    /**
     * Registered as a field initializer because the Activity Result API needs registration before
     * the activity is started. Any result other than RESULT_OK leaves this screen open.
     */
    private final ActivityResultLauncher<Intent> activityLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() != RESULT_OK) {
                    return;
                }
                finish();
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_student_todo_form);
        ButterKnife.bind(this);
        // Must run before initView, which switches on comeFrom and observes the ViewModel created
        // here.
        initConstant();
        initView();
        // Runs after initView because setViews writes into the adapters that initView creates.
        getDetail();
    }

    private void initConstant() {
        this.mContext = this;
        viewModel = new ViewModelProvider(this).get(RegisterViewModel.class);
        Intent intent = getIntent();
        this.detailId = intent.getStringExtra("id");
        this.comeFrom = intent.getStringExtra("type");
        this.mOpenPage = intent.getStringExtra("page");
    }

    private void initView() {
        headerTitle.setText("详情");
        // Hidden first; the switch below shows it only when comeFrom is "0", and for "1" no branch
        // changes it, so it stays hidden.
        uploadBtn.setVisibility(View.GONE);
        uploadBtn.setText("去打卡");
        // Any value posted to finishCallback closes the screen; the string itself is ignored.
        viewModel.finishCallback.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                finish();
            }
        });
        studentApproveRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Empty until setViews passes in the record's progress list.
        studentApproveRecyclerView.setAdapter(mFlowAdapter = new RegisterFlowAdapter(mContext));
        // 去打卡
        switch (comeFrom) {
            case "1":
                break;
            case "0":
                uploadBtn.setVisibility(View.VISIBLE);
                break;
            default:
                uploadBtn.setVisibility(View.GONE);
                break;
        }


        // Attachment thumbnails are laid out four per row.
        recyclerViewFile.setLayoutManager(new GridLayoutManager(mContext, 4));
        recyclerViewFile.setAdapter(mImageAdapter = new ImageGridShowAdapter(mContext));
        mImageAdapter.setOnItemClickListener(new ImageGridShowAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Opens the viewer on the tapped position with every image URL of the current
                // record.
                try {
                    mContext.startActivity(new Intent(mContext, DetailImageActivity.class)
                            .putStringArrayListExtra("imgurl", new ArrayList<>(imageList))
                            .putExtra("index", position));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * The callbacks run after onCreate has returned. A network failure shows a server-error toast;
     * an unsuccessful flag or empty result leaves the views as they are with no message, and a
     * parse exception is only logged.
     */
    private void getDetail() {
        String url = ApiService.getGraduateUrl("api/semester_register/location_todo_detail");
        KLog.d(url);
        OkHttpUtils.get()
                .addHeader("X-Access-Token", JUtils.getToken(mContext))
                .addParams("anntId", this.detailId)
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
                            KLog.json("-------->", response);
                            // The TypeToken keeps the generic type so Gson builds the detail model
                            // inside the response wrapper.
                            JBaseResponse<RegisterStudentTodoDetailModel> backList = GsonUtils.fromJson(response,
                                    new TypeToken<JBaseResponse<RegisterStudentTodoDetailModel>>() {
                                    }.getType());
                            if (backList.getSuccess()) {
                                if (!EmptyUtil.isNullOrEmpty(backList.getResult())) {
                                    setViews(backList.getResult());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Each text shows "-" when its value is null or empty. llProcessDetail is set twice: first
     * from the progress list, then by the mOpenPage check further down, which wins; for example a
     * non-empty list opened from "semesterRegisterLocation" still hides it.
     */
    private void setViews(RegisterStudentTodoDetailModel detailInfo) {
        try {
            mDetailInfo = detailInfo;
            tvTitle.setText(EmptyUtil.isNullOrEmpty(detailInfo.getTitle()) ? "-" : detailInfo.getTitle());
            tvTime.setText(EmptyUtil.isNullOrEmpty(detailInfo.getSendTime()) ? "-" : detailInfo.getSendTime());
            tvFeePay.setText(EmptyUtil.isNullOrEmpty(detailInfo.getIzPaid_dictText()) ? "-" : detailInfo.getIzPaid_dictText());
            // llProcessFlow keeps this setting; only llProcessDetail is overridden later.
            if (!EmptyUtil.isNullOrEmpty(detailInfo.getProgressList())) {
                llProcessDetail.setVisibility(View.VISIBLE);
                llProcessFlow.setVisibility(View.VISIBLE);
            } else {
                llProcessDetail.setVisibility(View.GONE);
                llProcessFlow.setVisibility(View.GONE);
            }
            // Shown for izPaid "0", hidden for "1"; any other value leaves the row's current
            // visibility unchanged.
            if ("0".equals(mDetailInfo.getIzPaid())) {
                llNotPayReason.setVisibility(View.VISIBLE);
            } else if ("1".equals(mDetailInfo.getIzPaid())) {
                llNotPayReason.setVisibility(View.GONE);
            }

            // A non-empty reason swaps the notice text for the status image.
            if (!EmptyUtil.isNullOrEmpty(detailInfo.getNotCompleteReason())) {
                tvTodoNotice.setVisibility(View.GONE);
                ivDetailStatus.setVisibility(View.VISIBLE);
            } else {
                ivDetailStatus.setVisibility(View.GONE);
                tvTodoNotice.setVisibility(View.VISIBLE);
            }
            // Icon choice: "0" and "1" get their own icons, and any other value, null included,
            // gets the delay icon.
            if ("0".equals(detailInfo.getSemRegState())) {
                ivDetailStatus.setImageResource(R.mipmap.ic_unregistered);
            } else if ("1".equals(detailInfo.getSemRegState())) {
                ivDetailStatus.setImageResource(R.mipmap.ic_registered);
            } else {
                ivDetailStatus.setImageResource(R.mipmap.ic_delay_register);
            }
            // Only reason code "5" shows the detail row.
            if ("5".equals(detailInfo.getNotCompleteReason())) {
                llReasonDetail.setVisibility(View.VISIBLE);
            } else {
                llReasonDetail.setVisibility(View.GONE);
            }
            if ("semesterRegisterLocation".equals(mOpenPage)) {
                llProcessDetail.setVisibility(View.GONE);
            } else {
                llProcessDetail.setVisibility(View.VISIBLE);
            }
            tvNotPayReason.setText(EmptyUtil.isNullOrEmpty(detailInfo.getNotCompleteReason_dictText()) ? "-" : detailInfo.getNotCompleteReason_dictText());
            tvReasonDetail.setText(EmptyUtil.isNullOrEmpty(detailInfo.getRemark()) ? "-" : detailInfo.getRemark());
            tvSubmitTime.setText(EmptyUtil.isNullOrEmpty(detailInfo.getCreateTime()) ? "-" : detailInfo.getCreateTime());
            // 处理文件图片
            fileList = Utils.turn2List(detailInfo.getAccessoryList());
            imageList = new ArrayList<>();
            if (!EmptyUtil.isNullOrEmpty(fileList)) {
                for (FileUploadBackModel item : fileList) {
                    imageList.add("https://campus.example/xsxxgl-server/sys/common/static/" + item.getFilePath());
                }
            }
            mImageAdapter.setSelectList(imageList);
            // Stores the record in the ViewModel so other code sharing it can read the loaded
            // detail.
            viewModel.registerTodoModel = detailInfo;
            mFlowAdapter.setInfoList(detailInfo.getProgressList());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({
            R.id.header_back,
            R.id.uploadBtn,
    })
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.uploadBtn:
                // Goes on only when ToolUtils.isFastClickAction returns true and a record has
                // loaded.
                if (!ToolUtils.isFastClickAction(view) || mDetailInfo == null) break;
                // Sends the record's progress id; launching through activityLauncher means a
                // RESULT_OK return also closes this screen.
                activityLauncher.launch(new Intent(mContext, SemesterRegisterBackActivity.class)
                        .putExtra("id", mDetailInfo.getSemRegProgressId()));
                break;
            case R.id.header_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
