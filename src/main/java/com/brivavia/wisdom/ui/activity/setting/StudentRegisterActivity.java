/*
 * Shows one student's on-site check-in record, chosen by the "userid" intent extra, and lets staff
 * mark or unmark live registration and assign or cancel a dorm. onCreate binds the views, reads
 * the stored user data, sets up the charge list and then loads the student with getPersonInfo.
 * That load fills mStuID and the dorm flag through setViews, and the register and dorm actions do
 * nothing until mStuID is set. A successful register change reloads the whole record, while a dorm
 * change updates only the dorm row from its response.
 */
package com.brivavia.wisdom.ui.activity.setting;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.bean.model.DormAllocateModel;
import com.brivavia.wisdom.bean.model.StudentRegisterModel;
import com.brivavia.wisdom.cons.ApiWelcome;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.adapter.ChargeFinishListAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.NoScrollRecyclerView;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class StudentRegisterActivity extends BaseActivity {
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.tvHeadName)
    TextView tvHeadName;
    @BindView(R.id.ivHeadGenderImage)
    ImageView ivHeadGenderImage;
    @BindView(R.id.tvHeadType)
    TextView tvHeadType;
    @BindView(R.id.tvHeadMajor)
    TextView tvHeadMajor;
    @BindView(R.id.tvHeadClass)
    TextView tvHeadClass;
    @BindView(R.id.tvHeadIdCard)
    TextView tvHeadIdCard;
    @BindView(R.id.tvHeadDorm)
    TextView tvHeadDorm;
    @BindView(R.id.ivLiveCheck)
    ImageView ivLiveCheck;
    @BindView(R.id.tvLive)
    TextView tvLive;
    @BindView(R.id.ivOnlineCheck)
    ImageView ivOnlineCheck;
    @BindView(R.id.tvOnline)
    TextView tvOnline;
    @BindView(R.id.recyclerView)
    NoScrollRecyclerView recyclerView;
    @BindView(R.id.tvHeadStudentNo) TextView tvHeadStudentNo;
    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;
    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.btnRegister)
    Button btnRegister;
    @BindView(R.id.btnDormAction)
    Button btnDormAction;
    private Context context;
    private ChargeFinishListAdapter chargeFinishListAdapter;
    private int role;
    private String nowAccountUser;
    private String nowUid;
    private SharedPreferences preferences;
    /**
     * Last record returned by a successful load; it is replaced on each reload.
     */
    private StudentRegisterModel registerModel;
    /**
     * Student key sent to getCodeInfo; when it is null or empty, no record is ever loaded.
     */
    private String ksh;
    /**
     * True while the shown record has a dorm. It decides which dorm endpoint setDorm calls and is
     * written only by setDormViews.
     */
    private boolean isAllocateDorm = false;
    /**
     * Student id from the loaded record. It stays null until the first successful load, and while
     * it is null both actions return without a request.
     */
    private String mStuID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_register);
        // Binding must come before initData, because initData writes to headerTitle.
        ButterKnife.bind(this);
        // initData runs before initViews because the adapter is built with the context that
        // initData sets.
        initData();
        initViews();
        // Loaded last so the adapter already exists when setViews hands it the charge list.
        getPersonInfo();
    }

    private void initData() {
        context = this;
        preferences = getSharedPreferences("info", MODE_PRIVATE);
        headerTitle.setText("现场报到");
        // Role falls back to 1 when nothing is stored under "role".
        role = preferences.getInt("role", 1);
        nowAccountUser = preferences.getString("username", "");
        nowUid = preferences.getString("uid", "");
        ksh = getIntent().getStringExtra("userid");
    }

    private void initViews() {
        chargeFinishListAdapter = new ChargeFinishListAdapter(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(chargeFinishListAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.header_back, R.id.btnCancel, R.id.btnRegister, R.id.btnDormAction})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Cancel and register share setRegister; false selects the liveUnReg endpoint and true
            // selects liveReg.
            case R.id.btnCancel:
                setRegister(false);
                break;
            case R.id.btnRegister:
                setRegister(true);
                break;
            case R.id.header_back:
                finish();
                break;
            // A single button both assigns and cancels, depending on isAllocateDorm.
            case R.id.btnDormAction:
                setDorm();
                break;
        }
    }

    /**
     * Posts ksh with the token to getCodeInfo. On success it stores the model, fills the views and
     * hides the no-data panel. On failure it shows the panel and the server's message.
     */
    private void getPersonInfo() {
        if (EmptyUtil.isNullOrEmpty(ksh)) return;
        // The posting dialog is dismissed in both callbacks, so it never stays open after the
        // request ends.
        ToolUtils.showPostingDialog(context);
        String url = ApiWelcome.getParamUrlStudentRegister("rzapp.xs", "getCodeInfo", JUtils.getToken(context));
        KLog.d(url);
        OkHttpUtils.post()
                .url(url)
                .addParams("ksh", ksh)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.dismissPostingDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        KLog.json("登录返回------>", response);
                        ToolUtils.dismissPostingDialog();
                        // The TypeToken keeps the generic argument, so Gson builds a
                        // StudentRegisterModel inside the wrapper instead of a map.
                        BaseTRes<StudentRegisterModel> tBaseTRes = GsonUtils.fromJson(response, new TypeToken<BaseTRes<StudentRegisterModel>>() {
                        }.getType());
                        if (tBaseTRes.isSuccess()) {
                            registerModel = tBaseTRes.getData();
                            setViews(registerModel);
                            rlNoData.setVisibility(View.GONE);
                        } else {
                            rlNoData.setVisibility(View.VISIBLE);
                            ToastUtils.show(tBaseTRes.getMessage());
                        }
                    }
                });
    }

    /**
     * Any exception while filling the views is caught and printed. Because the fields are filled
     * in order, a failure part way through leaves the earlier fields updated and the later ones
     * unchanged.
     */
    private void setViews(StudentRegisterModel tData) {
        if (tData != null) {
            try {
                // The id is taken first, so the actions work even if a later getter throws.
                mStuID = tData.getBase().getId();
                tvHeadName.setText(tData.getBase().getXm());
                tvHeadType.setText(tData.getBase().getXslb());
                tvHeadIdCard.setText(tData.getBase().getSfzh());
                tvHeadMajor.setText(tData.getBase().getZymc());
                tvHeadClass.setText(tData.getBase().getBjmc());
                tvHeadStudentNo.setText(tData.getBase().getKsh());
                // A null bed object throws here, which skips the gender icon, both status rows and
                // the charge list.
                setDormViews(tData.getBed().getFullTitle());
                // Only the exact value "男" selects the male icon; any other value, null included,
                // selects the female icon.
                if ("男".equals(tData.getBase().getXbmc())) {
                    ivHeadGenderImage.setImageResource(R.mipmap.ic_temp_male);
                } else {
                    ivHeadGenderImage.setImageResource(R.mipmap.ic_temp_female);
                }
                // Only "1" counts as done, and any other value, null included, shows as not done.
                // Calling equals on the literal avoids a null pointer.
                if ("1".equals(tData.getBase().getLive())) {
                    tvLive.setText("已完成现场报到");
                    ivLiveCheck.setImageResource(R.mipmap.ic_done);
                } else {
                    tvLive.setText("未完成现场报到");
                    ivLiveCheck.setImageResource(R.mipmap.ic_deny);
                }
                if ("1".equals(tData.getBase().getLabelRegister())) {
                    tvOnline.setText("已完成线上报到");
                    ivOnlineCheck.setImageResource(R.mipmap.ic_done);
                } else {
                    tvOnline.setText("未完成线上报到");
                    ivOnlineCheck.setImageResource(R.mipmap.ic_deny);
                }
                chargeFinishListAdapter.setInfoList(tData.getCharge());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A null or empty name switches to the unassigned state: the text "无", a blue button and a
     * false flag. Any other name shows that name, a red button and a true flag. For example,
     * setDormViews(null) sets isAllocateDorm to false, so the next tap calls allocateDorm.
     */
    private void setDormViews(String tDormName) {
        if (EmptyUtil.isNullOrEmpty(tDormName)) {
            tvHeadDorm.setText("宿舍信息：" + "无");
            btnDormAction.setText("分配学生宿舍");
            btnDormAction.setBackground(AppCompatResources.getDrawable(context, R.drawable.shape_bottom_blue));
            isAllocateDorm = false;
        } else {
            tvHeadDorm.setText("宿舍信息：" + tDormName);
            btnDormAction.setText("取消分配宿舍");
            btnDormAction.setBackground(AppCompatResources.getDrawable(context, R.drawable.shape_bottom_red));
            isAllocateDorm = true;
        }
    }

    private void setDorm() {
        // Nothing is sent before a record has loaded.
        if (EmptyUtil.isNullOrEmpty(mStuID)) return;
        String url;
        // The flag picks the endpoint: true calls cancelAllocateDorm and false calls allocateDorm,
        // both with the same stu_id parameter.
        if (isAllocateDorm) url = ApiWelcome.getParamUrlStudentRegister("rzapp.xs", "cancelAllocateDorm", JUtils.getToken(context));
        else url = ApiWelcome.getParamUrlStudentRegister("rzapp.xs", "allocateDorm", JUtils.getToken(context));
        ToolUtils.showPostingDialog(context);
        KLog.d(url);
        OkHttpUtils.post()
                .url(url)
                .addParams("stu_id", mStuID)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.dismissPostingDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        KLog.json("登录返回------>", response);
                        ToolUtils.dismissPostingDialog();
                        BaseTRes<DormAllocateModel> tBaseTRes = GsonUtils.fromJson(response, new TypeToken<BaseTRes<DormAllocateModel>>() {
                        }.getType());
                        // The server message is shown for both success and failure.
                        ToastUtils.show(tBaseTRes.getMessage());
                        // Dorm state changes only on success and follows the returned data. No data
                        // shows as unallocated; otherwise the returned title is shown.
                        if (!tBaseTRes.isSuccess()) return;
                        if (EmptyUtil.isNullOrEmpty(tBaseTRes.getData())) setDormViews(null);
                        else setDormViews(tBaseTRes.getData().getTitle());
                    }
                });
    }

    /**
     * Posts stu_id to liveReg when tAction is true, or to liveUnReg when it is false. On failure
     * it shows only the message.
     */
    private void setRegister(boolean tAction) {
        if (EmptyUtil.isNullOrEmpty(mStuID)) {
            return;
        }
        String url;
        if (tAction) url = ApiWelcome.getParamUrlStudentRegister("rzapp.xs", "liveReg", JUtils.getToken(context));
        else url = ApiWelcome.getParamUrlStudentRegister("rzapp.xs", "liveUnReg", JUtils.getToken(context));
        ToolUtils.showPostingDialog(context);
        KLog.d(url);
        OkHttpUtils.post()
                .url(url)
                .addParams("stu_id", mStuID)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.dismissPostingDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        KLog.json("登录返回------>", response);
                        ToolUtils.dismissPostingDialog();
                        BaseTRes<String> tBaseTRes = GsonUtils.fromJson(response, new TypeToken<BaseTRes<String>>() {
                        }.getType());
                        ToastUtils.show(tBaseTRes.getMessage());
                        // The response data is not applied to the views. Instead the whole record
                        // is reloaded so that the live status row, the dorm row and the charges
                        // all come from the server.
                        if (tBaseTRes.isSuccess()) getPersonInfo();
                    }
                });
    }
}
