/*
 * Shows one canteen activity, fetched by the id passed in the launching intent, and lets the user
 * enroll in it or withdraw. onCreate binds the views, reads the id and calls getDetailById. Its
 * callback stores the parsed result in mLocalModel and calls setViews to fill the screen. The
 * bottom button acts on the enroll state held in mLocalModel: state "1" opens a confirmation
 * dialog that leads to setReg, and state "3" calls setUnReg. Each of those calls getDetailById
 * again after a parsed reply, so the shown state comes back from the server instead of being
 * changed locally.
 */
package com.brivavia.wisdom.ui.activity.canteen;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.bean.model.DialogBuilderParams;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.canteen.model.CanteenActivityDetailModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.RegexUtils;
import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class CanteenActivityDetailActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivTopImage)
    ImageView ivTopImage;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvRoomName)
    TextView tvRoomName;
    @BindView(R.id.tvPosition)
    TextView tvPosition;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.tvDetail)
    TextView tvDetail;
    @BindView(R.id.llBottomAction)
    LinearLayout llBottomAction;
    @BindView(R.id.btnAction1)
    Button btnAction1;
    @BindView(R.id.btnAction2)
    Button btnAction2;

    /**
     * The activity itself, used as the Glide, token and dialog context.
     */
    private Context context;
    private SharedPreferences preferences;
    /**
     * Id from the "id" intent extra; sent as "id" to the detail call and as "activity_id" to the
     * enroll and withdraw calls. It is null if the extra is absent.
     */
    private String mId;
    /**
     * Null until the first detail reply with non-empty data arrives; replaced on every later
     * successful reload.
     */
    private CanteenActivityDetailModel mLocalModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_canteen_activity_detail);
        ButterKnife.bind(this);
        // Must run before initViews, because getDetailById reads context and mId.
        initConstants();
        initViews();
    }

    private void initConstants() {
        context = this;
        preferences = getSharedPreferences("info", Context.MODE_PRIVATE);
        mId = getIntent().getStringExtra("id");
    }

    private void initViews() {
        // The request is asynchronous, so the two hide calls below run before any reply and keep
        // the bottom bar hidden until setViews decides. btnAction1 is not made visible anywhere
        // else in this class.
        getDetailById();

        btnAction1.setVisibility(View.GONE);
        llBottomAction.setVisibility(View.GONE);
    }

    private void setViews() {
        // Guards against a call before any detail has been stored.
        if (EmptyUtil.isNullOrEmpty(mLocalModel)) return;
        // The photo is loaded only when it is non-empty and matches RegexUtils.isURL; otherwise
        // the placeholder is loaded and the image view is hidden.
        if (!EmptyUtil.isNullOrEmpty(mLocalModel.getActivity().getPhoto()) && RegexUtils.isURL(mLocalModel.getActivity().getPhoto())) {
            // The same resource serves as placeholder and error image, so a failed download still
            // shows the placeholder.
            Glide.with(context).load(mLocalModel.getActivity().getPhoto()).error(R.mipmap.ic_p3).placeholder(R.mipmap.ic_p3).into(ivTopImage);
            ivTopImage.setVisibility(View.VISIBLE);
        } else {
            Glide.with(context).load(R.mipmap.ic_p3).into(ivTopImage);
            ivTopImage.setVisibility(View.GONE);
        }

        tvTitle.setText(ToolUtils.getEmptyCheck(mLocalModel.getActivity().getName()));
        tvRoomName.setText(ToolUtils.getEmptyCheck(mLocalModel.getActivity().getRoom_name()));
        tvPosition.setText(ToolUtils.getEmptyCheck(mLocalModel.getActivity().getPosition()));
        // Start and end times are formatted by TimeUtils as "yyyy-MM-dd HH:mm" and then passed
        // through getEmptyCheck.
        tvStartTime.setText(ToolUtils.getEmptyCheck(TimeUtils.getTime2StringMultiType(mLocalModel.getActivity().getStart(), "yyyy-MM-dd HH:mm")));
        tvEndTime.setText(ToolUtils.getEmptyCheck(TimeUtils.getTime2StringMultiType(mLocalModel.getActivity().getEnd(), "yyyy-MM-dd HH:mm")));
        // Content is rendered as HTML; a null body becomes an empty string instead of reaching
        // Html.fromHtml.
        tvDetail.setText(mLocalModel.getActivity().getContent() == null ? "" : Html.fromHtml(mLocalModel.getActivity().getContent()));

        // Reset before the switch so that a reload after a state change hides the bar again. For
        // example, going from "3" to "2" must not leave the withdraw button on screen.
        llBottomAction.setVisibility(View.GONE);

        // Only "1" and "3" show the bottom bar; "0" and "2" set status text only. Any other value
        // leaves tvStatus as it was, with the bar hidden.
        switch (mLocalModel.getActivity().getEnroll_state()) {
            case "0":
                tvStatus.setText("此活动未启用报名");
                break;
            case "1":
                tvStatus.setText("待报名");
                llBottomAction.setVisibility(View.VISIBLE);
                btnAction2.setText("报名");
                break;
            case "2":
                tvStatus.setText("报名已截止");
                break;
            case "3":
                tvStatus.setText("已报名");
                llBottomAction.setVisibility(View.VISIBLE);
                btnAction2.setText("取消报名");
                break;
        }

    }

    /**
     * description 主要用于加载主界面数据
     */
    private void getDetailById() {
        // The token from JUtils is built into the URL together with the "activity_show" action.
        String url = ApiService.getCanteenUrl("activity_show", JUtils.getToken(context));
        KLog.d(url);
        OkHttpUtils
                .get()
                .addParams("id", mId)
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network failure only a toast is shown; mLocalModel and the screen
                        // keep their previous contents.
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);
                            // The TypeToken keeps the generic data type so Gson can build a
                            // CanteenActivityDetailModel inside BaseTRes.
                            BaseTRes<CanteenActivityDetailModel> res = GsonUtils.fromJson(response, new TypeToken<BaseTRes<CanteenActivityDetailModel>>() {
                            }.getType());
                            // Empty data leaves mLocalModel and the views unchanged.
                            if (!EmptyUtil.isNullOrEmpty(res.getData())) {
                                mLocalModel = res.getData();
                                setViews();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * description : 报名
     */
    private void setReg(String mobile, String note) {
        // The mobile and note from the dialog are sent as query parameters on a GET, alongside
        // activity_id.
        String url = ApiService.getCanteenUrl("activity_reg", JUtils.getToken(context));
        KLog.d(url);
        // The progress dialog opened here is dismissed in both callbacks.
        ToolUtils.showProgressDialog(context, getString(R.string.loading_press));
        OkHttpUtils
                .get()
                .addParams("activity_id", mId)
                .addParams("mobile", mobile)
                .addParams("note", note)
                .url(url)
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
                            // Dismissed before parsing, so a parse exception cannot leave the
                            // dialog showing.
                            ToolUtils.cancelProgressDialog();
                            KLog.json("-------->", response);
                            BaseTRes<Object> res = GsonUtils.fromJson(response, new TypeToken<BaseTRes<Object>>() {
                            }.getType());
                            // The server's message is shown whatever the outcome, then the detail
                            // is reloaded so status and button follow the server.
                            ToastUtils.show(res.getMessage());
                            getDetailById();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * description : 取消报名
     */
    private void setUnReg() {
        // Withdrawal sends only activity_id and is not preceded by a confirmation dialog.
        String url = ApiService.getCanteenUrl("activity_unreg", JUtils.getToken(context));
        KLog.d(url);
        ToolUtils.showProgressDialog(context, getString(R.string.loading_press));
        OkHttpUtils
                .get()
                .addParams("activity_id", mId)
                .url(url)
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
                            KLog.json("-------->", response);
                            BaseTRes<Object> res = GsonUtils.fromJson(response, new TypeToken<BaseTRes<Object>>() {
                            }.getType());
                            ToastUtils.show(res.getMessage());
                            getDetailById();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Clicks on the back icon and btnAction2 both arrive here through the ButterKnife binding.
     */
    @OnClick({R.id.ivBack, R.id.btnAction2})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.btnAction2:
                // The enroll action proceeds only when ToolUtils.isFastClickAction returns true
                // for this view.
                if (ToolUtils.isFastClickAction(v)) {
                    // The state is re-read from the last loaded detail, so the action matches what
                    // setViews displayed.
                    switch (mLocalModel.getActivity().getEnroll_state()) {
                        case "0":
                            ToastUtils.show("此活动未启用报名");
                            break;
                        case "1":
                            // The dialog shows a validated input with a phone-number hint. When
                            // the second action is confirmed, the returned model's first and
                            // second item contents become setReg's mobile and note arguments.
                            CanteenActivityRegisterDialog.getNewIntent(new DialogBuilderParams().setDialogTitle("报名确认").setInputHint(getString(R.string.phone_number_hint))
                                            .setShowInput(true).setInputCheckEnable(true).setShowContentDescription(false).setFirstActionColor(R.color.gray2)
                                            .setFirstActionTitle(getString(R.string.dialog_negative)).setSecondActionColor(R.color.dialog_main_color)
                                            .setSecondActionTitle(getString(R.string.dialog_positive)),
                                    (dialogView, model, position) -> setReg(model.getItemContent1(), model.getItemContent2()))
                                    .show(getSupportFragmentManager(), "");
                            break;
                        case "2":
                            ToastUtils.show("报名已截止");
                            break;
                        case "3":
                            // State "3" withdraws at once, and the reload that follows updates the
                            // button.
                            setUnReg();
                            break;
                    }
                }
                break;
        }
    }
}
