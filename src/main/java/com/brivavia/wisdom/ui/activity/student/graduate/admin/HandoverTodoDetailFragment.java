/*
 * Shows one graduate handover to-do item to an approver and lets them approve or reject it, asking
 * for a signature the first time. The detail model arrives through the activity-scoped
 * GraduateAdminViewModel, whose LiveData drives setViews. The view model's taskId, processKey and
 * businessKey choose the button labels, the action codes and the business id sent to the server.
 * Each onResume asks the server whether a signature is on file and sets needUploadSign. Confirming
 * the dialog either posts the approval at once or first captures, uploads and registers a
 * signature and then posts the stored approval, finishing the activity on success.
 */
package com.brivavia.wisdom.ui.activity.student.graduate.admin;

import static com.brivavia.wisdom.utils.EmptyUtil.isNullOrEmpty;
import static com.brivavia.wisdom.utils.ToolUtils.isFastClickAction;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.bean.model.DialogBuilderParams;
import com.brivavia.wisdom.bean.model.FileUploadBackModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.basicFunction.SignatureActivity;
import com.brivavia.wisdom.ui.activity.student.graduate.GraduateAdminViewModel;
import com.brivavia.wisdom.ui.activity.student.graduate.model.HandoverApproveParams;
import com.brivavia.wisdom.ui.activity.student.graduate.model.TeacherHandoverTodoModel;
import com.brivavia.wisdom.ui.activity.student.studentStatus.StatusProcessListAdapter;
import com.brivavia.wisdom.utils.JFileUtils;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.RegexUtils;
import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;

import okhttp3.Call;
import okhttp3.MediaType;

public class HandoverTodoDetailFragment extends Fragment {

    /**
     * The views below are bound by ButterKnife.bind in onCreateView, so they are null until that
     * call and must not be touched earlier.
     */
    @BindView(R.id.tvHeadTitle)
    TextView tvHeadTitle;
    @BindView(R.id.tvCreateTime)
    TextView tvCreateTime;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvGender)
    TextView tvGender;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvIdCard)
    TextView tvIdCard;
    @BindView(R.id.tvDepartment)
    TextView tvDepartment;
    @BindView(R.id.tvClassName)
    TextView tvClassName;
    @BindView(R.id.tvStudentNo)
    TextView tvStudentNo;
    @BindView(R.id.tvCounsellor)
    TextView tvCounsellor;
    @BindView(R.id.tvCounsellorContact)
    TextView tvCounsellorContact;
    @BindView(R.id.tvApplyTime)
    TextView tvApplyTime;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.tvNotice)
    TextView tvNotice;
    @BindView(R.id.tvContent1)
    TextView tvContent1;
    @BindView(R.id.tvContent2)
    TextView tvContent2;
    @BindView(R.id.tvContent3)
    TextView tvContent3;
    @BindView(R.id.tvContent4)
    TextView tvContent4;
    @BindView(R.id.tvContent5)
    TextView tvContent5;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.clContent)
    ConstraintLayout clContent;
    @BindView(R.id.detail_status_iv)
    ImageView ivDetailStatus;
    @BindView(R.id.llAction)
    LinearLayout llAction;
    @BindView(R.id.bottom_approve_agree)
    Button bottom_approve_agree;
    @BindView(R.id.bottom_approve_repulse)
    Button bottom_approve_repulse;
    @BindView(R.id.clStudentContent)
    ConstraintLayout clStudentContent;

    @BindView(R.id.ivUploadImage)
    ImageView ivUploadImage;
    @BindView(R.id.bottomAction)
    LinearLayout bottomAction;

    private SharedPreferences preferences;
    private Context context;

    //type 为 list 时隐藏底部审批操作栏
    private String type;

    /**
     * Obtained with requireActivity() as owner, so this fragment shares one instance, and its
     * handover data, with the host activity and any other fragment using that activity as owner.
     */
    private GraduateAdminViewModel viewModel;
    private StatusProcessListAdapter mAdapter;

    /**
     * Read only by the ivUploadImage click; while it is null or empty that click does nothing.
     */
    private String mUploadImagePath;
    /**
     * Number chosen for dialing, taken from either the student phone or the counsellor phone just
     * before showPhoneCall opens.
     */
    private String mLocalPhoneNumber;

    /**
     * True when the last signature lookup found no signature on file, which routes approvals
     * through signing first. It starts false, so an approval made before the lookup answers, or
     * after the lookup fails, goes straight to approve.
     */
    private boolean needUploadSign = false;
    /**
     * Approval JSON held while the user signs and the signature uploads; uploadSignatureFile
     * replays it through approve once the signature is stored. It is not cleared afterwards, so it
     * keeps the last deferred approval.
     */
    private String tempApproveModel;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflated without attaching, since the fragment manager adds the returned view to the
        // container itself.
        final View mView = inflater.inflate(R.layout.fragment_teacher_handover_todo, container, false);
        ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before initViews, which uses viewModel, type and context.
        initConstants();
        initViews();
    }

    private void initConstants() {
        context = getActivity();
        preferences = context.getSharedPreferences("info", android.content.Context.MODE_PRIVATE);
        viewModel = new ViewModelProvider(requireActivity()).get(GraduateAdminViewModel.class);
        if (getArguments() != null) {
            // Without arguments type stays null, which initViews treats like any value other than
            // list and so shows the approval bar.
            type = getArguments().getString("type");
        }
    }

    private void initViews() {
        // Observing with the view lifecycle owner stops updates once the view is destroyed; each
        // model value, including one already held when observing starts, is rendered by setViews.
        viewModel.getHandoverCallback().observe(getViewLifecycleOwner(), this::setViews);

        try {
            // The weight change applies only when llAction sits in a LinearLayout; other parents'
            // params are left alone and any error is only logged.
            if (llAction.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llAction.getLayoutParams();
                layoutParams.weight = 3f;
                llAction.setLayoutParams(layoutParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if ("list".equals(type)) {
            bottomAction.setVisibility(View.GONE);
        } else {
            bottomAction.setVisibility(View.VISIBLE);
        }

        // clContent is hidden here and nothing in this fragment shows it again.
        clContent.setVisibility(View.GONE);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new StatusProcessListAdapter();
        recyclerView.setAdapter(mAdapter);
    }

    private void setViews(final TeacherHandoverTodoModel model) {
        // A null or empty model is ignored, so such an emission leaves the previous contents on
        // screen.
        if (isNullOrEmpty(model)) {
            return;
        }
        // Any exception while filling views is logged, and the fields after the failing line keep
        // whatever they showed before.
        try {

            ToolUtils.getEmptyCheck(model.getName());
            ToolUtils.getEmptyCheck(model.getStudentNum());
            ToolUtils.getEmptyCheck(model.getClassName());
            ToolUtils.getEmptyCheck(model.getHandoverName());
            ToolUtils.getEmptyCheck(model.getMatterName());

            // The title may carry HTML markup, so it is parsed with Html.fromHtml; an empty title
            // shows a dash like the other fields.
            tvHeadTitle.setText(isNullOrEmpty(model.getTitle()) ? "-" : Html.fromHtml(model.getTitle()));
            // The creation time is reformatted to minute precision here, while tvApplyTime below
            // shows the same createTime string unchanged.
            tvCreateTime.setText(TimeUtils.getTime2StringMultiType(model.getCreateTime(), "yyyy-MM-dd HH:mm"));

            tvName.setText(isNullOrEmpty(model.getName()) ? "-" : model.getName());
            tvGender.setText(isNullOrEmpty(model.getSex_dictText()) ? "-" : model.getSex_dictText());
            tvPhone.setText(isNullOrEmpty(model.getPhone()) ? "-" : model.getPhone());
            // Phone numbers are coloured blue; tapping their rows opens the dial confirmation in
            // onClickView.
            tvPhone.setTextColor(ColorUtils.getColor(R.color.item_blue));

            tvIdCard.setText(isNullOrEmpty(model.getIdCard()) ? "-" : model.getIdCard());
            tvDepartment.setText(isNullOrEmpty(model.getFacultyName()) ? "-" : model.getFacultyName());
            tvClassName.setText(isNullOrEmpty(model.getClassName()) ? "-" : model.getClassName());
            tvStudentNo.setText(isNullOrEmpty(model.getStudentNum()) ? "-" : model.getStudentNum());
            tvCounsellor.setText(isNullOrEmpty(model.getManager()) ? "-" : model.getManager());
            tvCounsellorContact.setText(isNullOrEmpty(model.getManagerPhone()) ? "-" : model.getManagerPhone());
            tvCounsellorContact.setTextColor(ColorUtils.getColor(R.color.item_blue));
            tvApplyTime.setText(!isNullOrEmpty(model.getCreateTime()) ? model.getCreateTime() : "-");

            // The notice is hidden first and shown again only for the ynDorm task, so a later
            // model update never leaves an old notice visible.
            tvNotice.setVisibility(View.GONE);

            // taskId ynDorm wins over everything; otherwise the back_handover process at the
            // handoverTodoManager task gets its own pair; any other combination uses the default
            // pair. For example, taskId ynDorm with processKey back_handover still takes the first
            // branch. These labels must stay in step with the action codes chosen in onClickView.
            if ("ynDorm".equals(viewModel.taskId)) {
                bottom_approve_agree.setText("住宿");
                bottom_approve_repulse.setText("不住宿");
                tvNotice.setVisibility(View.VISIBLE);
                tvNotice.setTextColor(ColorUtils.getColor(R.color.item_red));
                tvNotice.setText("若学生需要住宿，复学申请需要班主任去宿管系统申请学生复学住宿");
            } else if ("back_handover".equals(viewModel.processKey) && "handoverTodoManager".equals(viewModel.taskId)) {
                bottom_approve_agree.setText("已办理");
                bottom_approve_repulse.setText("需学生办理");
            } else {
                bottom_approve_agree.setText("无需审查");
                bottom_approve_repulse.setText("需要审查");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /*
     * 获取 签名信息
     * */
    private void getSignatureInfo() {
        // Asks the server whether the current user already has a stored signature. It is called
        // from onResume, so the flag is refreshed after returning from SignatureActivity.
        final String Url = ApiService.getGraduateUrl("api/signature/v1/info");
        KLog.d(Url);
        OkHttpUtils
                .get()
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .url(Url)
                .build()
                .execute(new StringCallback() {

                    // A network failure leaves needUploadSign as it was.
                    @Override
                    public void onError(final Call call, final Exception e, final int id) {

                    }

                    @Override
                    public void onResponse(final String response, final int id) {
                        try {
                            KLog.json("-------->", response);

                            final JBaseResponse<String> baseResponse = GsonUtils.fromJson(
                                    response,
                                    new TypeToken<JBaseResponse<String>>() {

                                    }.getType()
                            );

                            // An empty result means no signature is on file, so the next approval
                            // must go through signing first.
                            if (isNullOrEmpty(baseResponse.getResult())) {
                                needUploadSign = true;
                            } else {
                                needUploadSign = false;
                            }

                        } catch (Exception e) {
                            // A malformed response is only logged, and the flag keeps its previous
                            // value.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Uploads the signature PNG written by SignatureActivity, tagged with biz signature; on
     * success the id of the returned result is handed to uploadSignatureFile. The progress dialog
     * opened here stays up through that second request, which closes it.
     */
    public void uploadImageFile(final File file) {
        ToolUtils.showProgressDialog(requireContext(), "上传中...");
        final String Url = ApiService.getGraduateUrl("sys/common/upload");
        KLog.d(Url);
        // All three timeouts of this request are set to 100000 milliseconds, that is 100 seconds.
        OkHttpUtils
                .post()
                .url(Url)
                .addParams("biz", "signature")
                .addFile("file", file.getName(), file)
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .build()
                .writeTimeOut(100000L)
                .readTimeOut(100000L)
                .connTimeOut(100000L)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);

                            final JBaseResponse<FileUploadBackModel> baseResponse = GsonUtils.fromJson(
                                    response,
                                    new TypeToken<JBaseResponse<FileUploadBackModel>>() {

                                    }.getType()
                            );

                            if (baseResponse.getSuccess()) {
                                // If the result is null, the exception lands in the catch below,
                                // which closes the dialog without showing a message.
                                final String url = baseResponse.getResult().getId();
                                uploadSignatureFile(url);
                            } else {
                                ToolUtils.cancelProgressDialog();
                                ToastUtils.show(baseResponse.getMessage());
                            }
                        } catch (Exception e) {
                            ToolUtils.cancelProgressDialog();
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Registers the uploaded file id as the user's signature by posting a JSON object with an
     * imgUrl field. On success it clears needUploadSign and, if an approval is waiting, sends it
     * through approve, which opens its own progress dialog.
     */
    private void uploadSignatureFile(final String imageUrl) {
        final String Url = ApiService.getGraduateUrl("api/signature/v1");
        KLog.d(Url);

        final EleSignature eleSignature = new EleSignature();
        eleSignature.setImgUrl(imageUrl);
        final String json = GsonUtils.toJson(eleSignature);
        KLog.json(json);

        OkHttpUtils
                .postString()
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .content(json)
                .url(Url)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(final Call call, final Exception e, final int id) {
                        ToolUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(final String response, final int id) {
                        // The dialog from uploadImageFile is closed before parsing, so it cannot
                        // stay open if parsing fails.
                        ToolUtils.cancelProgressDialog();
                        try {
                            KLog.json("-------->", response);

                            final JBaseResponse<Object> baseResponse = GsonUtils.fromJson(
                                    response,
                                    new TypeToken<JBaseResponse<Object>>() {

                                    }.getType()
                            );

                            // The server message is shown for both success and failure.
                            ToastUtils.show(baseResponse.getMessage());

                            if (baseResponse.getSuccess()) {
                                needUploadSign = false;
                                if (!isNullOrEmpty(tempApproveModel)) {
                                    approve(tempApproveModel);
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Request body for signature registration; Gson writes its single field as imgUrl. The equals,
     * hashCode and toString methods compare and print only that field.
     */
    private static class EleSignature {
        private String imgUrl;

        public EleSignature() {
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        /**
         * Part of the equals check: both sides must accept each other, so a subclass that
         * overrides canEqual never equals a plain EleSignature.
         */
        protected boolean canEqual(Object other) {
            return other instanceof EleSignature;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof EleSignature)) {
                return false;
            }
            EleSignature other = (EleSignature) o;
            if (!other.canEqual(this)) {
                return false;
            }
            String thisImgUrl = getImgUrl();
            String otherImgUrl = other.getImgUrl();
            // Two instances are equal when both URLs are null or both are equal strings.
            return thisImgUrl == null ? otherImgUrl == null : thisImgUrl.equals(otherImgUrl);
        }

        @Override
        public int hashCode() {
            String thisImgUrl = getImgUrl();
            // A seed of 59 plus the string hash, with 43 used for null; a null imgUrl gives 59 +
            // 43 = 102.
            return 59 + (thisImgUrl == null ? 43 : thisImgUrl.hashCode());
        }

        @Override
        public String toString() {
            return "HandoverTodoDetailFragment.EleSignature(imgUrl=" + getImgUrl() + ")";
        }
    }

    /**
     * Posts the prepared HandoverApproveParams JSON to complete the to-do. On success the host
     * activity is finished, but only while it still exists and is not already finishing, since the
     * response may arrive after the user has left.
     */
    private void approve(final String approveModel) {
        final String Url = ApiService.getGraduateUrl("handover/v1/todo/sd/complete");
        KLog.d(Url);
        ToolUtils.showProgressDialog(requireContext(), getString(R.string.loading_press));
        OkHttpUtils
                .postString()
                .content(approveModel)
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .url(Url)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(final Call call, final Exception e, final int id) {
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(final String response, final int id) {
                        try {
                            // The dialog is closed first, so a parse failure below cannot leave it
                            // open.
                            ToolUtils.cancelProgressDialog();
                            KLog.json("-------->", response);

                            final JBaseResponse<Object> baseResponse = GsonUtils.fromJson(
                                    response,
                                    new TypeToken<JBaseResponse<Object>>() {

                                    }.getType()
                            );
                            ToastUtils.show(baseResponse.getMessage());

                            if (baseResponse.getSuccess() && getActivity() != null
                                    && !getActivity().isDestroyed()
                                    && !getActivity().isFinishing()) {
                                getActivity().finish();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Builds the confirmation dialog with a remark field; action is the target state code picked
     * in onClickView and is sent as toState.
     */
    private void showApproveDialog(final String action) {
        // The certificate upload option appears only when the current model's needCertificate
        // equals 1; it reads the LiveData value directly, so a model must already have arrived.
        final DialogBuilderParams params = new DialogBuilderParams()
                .setDialogTitle("审批确认")
                .setInputHint("请输入备注")
                .setShowInput(true).setShowContentDescription(false)
                .setDialogContentAlign("start")
                .setShowUploadImageFile("1".equals(viewModel.getHandoverCallback().getValue().getNeedCertificate()))
                .setDialogTitleBackground(R.drawable.shape_dialog_gradient_blue_top_background)
                .setDialogTitleStatusImage(R.drawable.ic_check_beyond)

                .setFirstActionColor(R.color.gray2)
                .setFirstActionTitle(getString(R.string.dialog_negative))
                .setSecondActionColor(R.color.dialog_main_color)
                .setSecondActionTitle(getString(R.string.dialog_positive));

        // On confirm, the remark and certificate URL from the dialog, the action code and the view
        // model's businessKey form the approval request.
        ApproveShowDialog.getNewIntent(params, (view, bean, position) -> {
            final HandoverApproveParams approveParams = new HandoverApproveParams();
            approveParams.setToState(action);
            approveParams.setRemark(bean.getInputContent());
            approveParams.setBusId(viewModel.businessKey);
            approveParams.setCertificateUrl(bean.getCertificateUrl());

            final String json = GsonUtils.toJson(approveParams);
            KLog.json(json);

            // Without a stored signature the approval is held in tempApproveModel, and
            // SignatureActivity is asked to save a PNG at the same path the result callback reads;
            // the approval is sent later from uploadSignatureFile.
            if (needUploadSign) {
                tempApproveModel = json;
                activityLauncher.launch(
                        SignatureActivity.getNewIntent(
                                requireContext(),
                                requireActivity().getFilesDir() + File.separator + "graduatePersonSignImage.png",
                                true,
                                "系统未查到您的签名，请签名后确认。注：以后审批无需签名，审批通过自动签名。"
                        )
                );
            } else {
                approve(json);
            }

        }).show(getParentFragmentManager(), "");
    }

    /**
     * Confirms before dialing; the parameter shadows the field of the same name, and every call
     * here passes that field's value.
     */
    private void showPhoneCall(final String mLocalPhoneNumber) {
        final DialogBuilderParams dialogParams = new DialogBuilderParams()
                .setDialogTitle("拨号确认")
                .setShowInput(true).setDialogContentDescription("请确认您要拨打的电话: " + mLocalPhoneNumber)
                .setDialogContentAlign("start")

                .setFirstActionColor(R.color.gray2)
                .setFirstActionTitle(getString(R.string.dialog_negative))
                .setSecondActionColor(R.color.dialog_main_color)
                .setSecondActionTitle(getString(R.string.dialog_positive));

        NoticeDialog.getNewIntent(dialogParams, (view, model, position) -> {
            ToolUtils.showPhoneCall(context, mLocalPhoneNumber);
        }).show(getParentFragmentManager(), "");
    }

    /**
     * Registered in a field initializer so registration happens before the fragment starts, as the
     * Activity Result API requires. It acts only on RESULT_OK with non-null data, then reads the
     * signature from the fixed files-dir path instead of the returned intent. A missing file shows
     * a toast, and the approval stays pending in tempApproveModel.
     */
    private final ActivityResultLauncher<Intent> activityLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                    String filePath = requireActivity().getFilesDir() + File.separator + "graduatePersonSignImage.png";
                    final File file = new File(filePath);
                    if (file.exists()) {
                        uploadImageFile(file);
                    } else {
                        ToastUtils.show("文件保存失败");
                    }
                }
            });


    /**
     * Each handled click except ivUploadImage goes through isFastClickAction first and acts only
     * when it returns true.
     */
    @OnClick({R.id.llPhone, R.id.llCounsellorContact, R.id.bottom_approve_agree, R.id.bottom_approve_repulse, R.id.ivUploadImage})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.llCounsellorContact:
                if (isFastClickAction(view)) {
                    // Dialing is offered only when a model is loaded and the number passes
                    // RegexUtils.isMobileSimple; otherwise the tap is ignored.
                    if (!isNullOrEmpty(viewModel.getHandoverCallback().getValue()) && RegexUtils.isMobileSimple(viewModel.getHandoverCallback().getValue().getManagerPhone())) {
                        mLocalPhoneNumber = viewModel.getHandoverCallback().getValue().getManagerPhone();
                        showPhoneCall(mLocalPhoneNumber);
                    }
                }
                break;
            case R.id.llPhone:
                if (isFastClickAction(view)) {
                    if (!isNullOrEmpty(viewModel.getHandoverCallback().getValue()) && RegexUtils.isMobileSimple(viewModel.getHandoverCallback().getValue().getPhone())) {
                        mLocalPhoneNumber = viewModel.getHandoverCallback().getValue().getPhone();
                        showPhoneCall(mLocalPhoneNumber);
                    }
                }
                break;

            case R.id.bottom_approve_agree:
                if (isFastClickAction(view)) {
                    // Without a businessKey there is no business id to send, so the tap does
                    // nothing.
                    if (isNullOrEmpty(viewModel.businessKey)) {
                        return;
                    }
                    // Action codes: for ynDorm, agree sends 0 and reject sends 5; for all other
                    // tasks, agree sends 5 and reject sends 2. Code 5 therefore comes from the
                    // agree button in most tasks but from the reject button under ynDorm.
                    if ("ynDorm".equals(viewModel.taskId)) {
                        showApproveDialog("0");
                    } else {
                        showApproveDialog("5");
                    }
                }
                break;

            case R.id.bottom_approve_repulse:
                if (isFastClickAction(view)) {
                    if (isNullOrEmpty(viewModel.businessKey)) {
                        return;
                    }
                    if ("ynDorm".equals(viewModel.taskId)) {
                        showApproveDialog("5");
                    } else {
                        showApproveDialog("2");
                    }

                }
                break;

            case R.id.ivUploadImage:
                // Does nothing until mUploadImagePath holds a path; then it opens that file,
                // passing its file name.
                if (isNullOrEmpty(mUploadImagePath)) {
                    return;
                } else {
                    JFileUtils.showFile(context, mUploadImagePath, FileUtils.getFileName(mUploadImagePath));
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on each resume means the signature flag is rechecked every time the user
        // comes back to this screen.
        getSignatureInfo();
    }

    /**
     * 获取实体。
     *
     * @return {@link HandoverTodoDetailFragment}
     */
    public static HandoverTodoDetailFragment getNewInstance(String type) {
        // The type travels in the fragment arguments, so it survives recreation; passing list
        // hides the approval bar, and any other value, or null, shows it.
        final Bundle bundle = new Bundle();
        final HandoverTodoDetailFragment fragment = new HandoverTodoDetailFragment();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

}
