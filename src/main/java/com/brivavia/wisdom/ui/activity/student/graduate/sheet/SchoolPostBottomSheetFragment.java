/*
 * Bottom sheet that collects a recipient name, phone number and address so the school can post a
 * certificate, then submits them to the graduate handover endpoint. Arguments stored by
 * getNewInstance are read in applyArgument once the view exists, which labels the action bar and
 * wires its two buttons. The right button validates the fields with checkParams, packs them into a
 * ReceiveCertWayModel and passes the JSON to dealWithGeneral. On a successful reply the sheet
 * dismisses itself and writes "finish" into the activity-scoped GraduateAdminViewModel, so
 * observers of finishCallback in the host activity learn that the choice was saved.
 */
package com.brivavia.wisdom.ui.activity.student.graduate.sheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.landalix.superbottomsheet.SuperBottomSheetFragment;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.student.graduate.GraduateAdminViewModel;
import com.brivavia.wisdom.ui.activity.student.graduate.model.ReceiveCertWayModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 文本输入 底部弹出
 */
public class SchoolPostBottomSheetFragment extends SuperBottomSheetFragment {
    public static final String TAG = "InputTextBottomSheet";
    /**
     * The views below are filled by ButterKnife.bind in onCreateView and are null before that call
     * and after unbinding.
     */
    @BindView(R.id.tvActionBarTitle)
    TextView tvActionBarTitle;
    @BindView(R.id.tvActionBarRight)
    TextView tvActionBarRight;
    @BindView(R.id.tvActionBarLeft)
    TextView tvActionBarLeft;
    @BindView(R.id.tvNotice)
    TextView tvNotice;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etLocation)
    EditText etLocation;
    /**
     * Bundle keys shared by getNewInstance and applyArgument; both must use the same constants or
     * the values are not found.
     */
    private static final String INTENT_KEY_ACTION_BAR_TITLE = "InputTextBottomSheetFragment.INTENT_KEY_ACTION_BAR_TITLE";
    private static final String INTENT_KEY_ACTION_BAR_LEFT = "InputTextBottomSheetFragment.INTENT_KEY_IS_SHOW_ACTION_BAR_LEFT";
    private static final String INTENT_KEY_ACTION_BAR_RIGHT = "InputTextBottomSheetFragment.INTENT_KEY_IS_SHOW_ACTION_BAR_RIGHT";
    public static final int ACTION_VALUE_SAVE = 1000;

    /**
     * Comes from the host activity's ViewModelProvider, so it is the instance the activity itself
     * holds; this sheet only writes its finishCallback.
     */
    private GraduateAdminViewModel mainViewModel;
    /**
     * Record id from the "id" argument, sent as the objId of the submitted model; applyArgument
     * overwrites the initial "" and leaves null if no id was stored.
     */
    private String objId = "";

    public SchoolPostBottomSheetFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The view returned by super is discarded; this inflated layout is what the sheet shows.
        View view = inflater.inflate(R.layout.fragment_school_post_bottom_sheet, container, false);
        ButterKnife.bind(this, view);
        // Scoped to the activity rather than the fragment so the value set after a successful
        // submit reaches the activity's observers.
        mainViewModel = new ViewModelProvider(getActivity()).get(GraduateAdminViewModel.class);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has bound the views, which applyArgument writes to.
        applyArgument();

    }

    private void applyArgument() {
        // Arguments must have been set, as the four-argument getNewInstance does.
        Bundle arguments = getArguments();
        String title = arguments.getString(INTENT_KEY_ACTION_BAR_TITLE);
        if (title != null) {
            this.tvActionBarTitle.setText(title);
        }

        objId = arguments.getString("id");

        // Bundle.getString falls back to the localized negative label when the key is absent or
        // holds null, so passing null to getNewInstance still gives a labelled cancel button that
        // just dismisses the sheet.
        String textLeft = arguments.getString(INTENT_KEY_ACTION_BAR_LEFT, getString(R.string.dialog_negative));
        if (textLeft != null) {
            this.tvActionBarLeft.setText(textLeft);
            this.tvActionBarLeft.setOnClickListener(view -> {
                dismiss();
            });
        }
        // Same fallback for the confirm button; a tap submits only when checkParams passes,
        // otherwise the sheet stays open with a hint toast.
        String textRight = arguments.getString(INTENT_KEY_ACTION_BAR_RIGHT, getString(R.string.dialog_positive));
        if (textRight != null) {
            this.tvActionBarRight.setText(textRight);
            this.tvActionBarRight.setOnClickListener(view -> {
                if (checkParams()){
                    ReceiveCertWayModel receiveCertWayModel = new ReceiveCertWayModel();
                    receiveCertWayModel.setObjId(objId);
                    // Every submission from this sheet sends the fixed receive-way code "3".
                    receiveCertWayModel.setReceiveWay("3");
                    receiveCertWayModel.setRecipientName(etName.getText().toString());
                    receiveCertWayModel.setRecipientPhone(etPhone.getText().toString());
                    receiveCertWayModel.setRecipientAddress(etLocation.getText().toString());
                    // Field texts are sent as typed, without trimming; only emptiness and the
                    // phone pattern were checked.
                    dealWithGeneral(GsonUtils.toJson(receiveCertWayModel));
                }
            });
        }
        // Fixed notice, overriding the layout text, telling the user that school mailing is paid
        // on delivery by the recipient.
        tvNotice.setText("学校邮寄仅支持到付，需要您自行承担邮费");
    }

    /**
     * Checks name, phone present, phone format and address in that order and stops at the first
     * failure with that field's hint toast; for example a filled name with phone "123" fails
     * RegexUtils.isMobileSimple and shows the second phone hint without looking at the address.
     */
    private boolean checkParams() {
        if (EmptyUtil.isNullOrEmpty(etName.getText().toString())) {
            ToastUtils.show(R.string.diploma_school_post_name_hint);
            return false;
        } else if (EmptyUtil.isNullOrEmpty(etPhone.getText().toString())) {
            ToastUtils.show(R.string.diploma_school_post_phone_hint);
            return false;
        }else if (!RegexUtils.isMobileSimple(etPhone.getText().toString())){
            ToastUtils.show(R.string.diploma_school_post_phone_hint2);
            return false;
        }else if (EmptyUtil.isNullOrEmpty(etLocation.getText().toString())){
            ToastUtils.show(R.string.diploma_school_post_location_hint);
            return false;
        }
        return true;
    }

    @Override
    public float getCornerRadius() {
        // Rounds the sheet's top corners by the dimen_10 resource, which getDimension returns in
        // pixels.
        return getContext().getResources().getDimension(R.dimen.dimen_10);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Creates the sheet with no arguments; applyArgument reads getArguments unconditionally, so
     * arguments must be set before this instance is shown.
     */
    public static SchoolPostBottomSheetFragment getNewInstance() {
        return new SchoolPostBottomSheetFragment();
    }

    /**
     * 创建本 BottomSheet 实例
     *
     * @param actionBarTitle       Action Bar标题
     * @param isShowActionBarLeft  ActionBar Left TextView 文字
     * @param isShowActionBarRight ActionBar Right TextView 文字
     * @param id                   记录 id
     */
    public static SchoolPostBottomSheetFragment getNewInstance(
            String actionBarTitle,
            String isShowActionBarLeft,
            String isShowActionBarRight,
            String id) {
        // All four values are stored even when null; applyArgument then uses default labels for a
        // null left or right text.
        Bundle bundle = new Bundle();
        bundle.putString(INTENT_KEY_ACTION_BAR_TITLE, actionBarTitle);
        bundle.putString(INTENT_KEY_ACTION_BAR_LEFT, isShowActionBarLeft);
        bundle.putString(INTENT_KEY_ACTION_BAR_RIGHT, isShowActionBarRight);
        bundle.putString("id", id);
        SchoolPostBottomSheetFragment fragment = new SchoolPostBottomSheetFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean isSheetAlwaysExpanded() {
        // Opens straight to full height instead of stopping at a peek height.
        return true;
    }

    @Override
    public boolean isSheetCancelableOnTouchOutside() {
        // Outside taps cannot discard typed input; the cancel button and a successful submit are
        // the paths in this code that call dismiss.
        return false;
    }
    /**
     * Posts the JSON body with the stored access token in the X-Access-Token header and shows a
     * progress dialog until a reply or error arrives; both callback paths cancel that dialog.
     */
    private void dealWithGeneral(final String data) {
        String url = ApiService.getGraduateUrl("api/handover/student-finish-gc");
        KLog.d(url);
        KLog.json(data);
        ToolUtils.showProgressDialog(requireContext(), "提交数据中...");
        OkHttpUtils
                .postString()
                .url(url)
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .content(data)
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network or HTTP failures only toast a generic server message and leave
                        // the sheet open, so the user can tap confirm again.
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // Cancelled before parsing so the dialog closes even if the reply
                            // cannot be parsed.
                            ToolUtils.cancelProgressDialog();
                            KLog.json("-------->", response);
                            JBaseResponse<String> baseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<String>>() {
                            }.getType());
                            // The server's message is shown whether or not the request succeeded.
                            ToastUtils.show(baseResponse.getMessage());
                            if (baseResponse.getSuccess()){
                                // The sheet is dismissed before the LiveData update; setValue must
                                // run on the main thread.
                                SchoolPostBottomSheetFragment.this.dismiss();
                                mainViewModel.finishCallback.setValue("finish");
                            }
                        } catch (Exception e) {
                            // Parse errors and any exception from the steps above are only
                            // printed; the dialog is already closed and the sheet stays open.
                            e.printStackTrace();
                        }
                    }
                });
    }
}
