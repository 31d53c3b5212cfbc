/*
 * Shows one student's profile, picked by the "sfz" intent extra, as a header of summary figures
 * above a five-page tab pager. onCreate binds the views, builds the pages and an activity-scoped
 * StudentInfoViewModel, then starts five independent HTTP requests: face photo, personal record,
 * course scores, leave summary and dorm location. Each callback parses its JSON, stores the result
 * in the view model through setValue and fills its own part of the header, so the responses can
 * arrive in any order. The personal record response starts one more request, a class-list lookup
 * keyed by the student number, whose result can replace the enrollment label that setView wrote.
 */
package com.brivavia.wisdom.ui.activity.student.info;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.bean.model.BasePageModel;
import com.brivavia.wisdom.bean.model.StudentDormModel;
import com.brivavia.wisdom.bean.model.StudentResetPassword;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.count.model.StudentInfoModel;
import com.brivavia.wisdom.ui.activity.dorm.StudentDormInfoFragment;
import com.brivavia.wisdom.ui.activity.student.info.model.CourseScoreModel;
import com.brivavia.wisdom.ui.activity.student.info.model.ShowStudentBasicModel;
import com.brivavia.wisdom.ui.activity.student.leave.model.ShowStudentLeaveInfoModel;
import com.brivavia.wisdom.ui.adapter.FragmentAdapter;
import com.brivavia.wisdom.ui.adapter.FragmentNavAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.GsonTypeAdapterFactory;
import com.brivavia.wisdom.utils.JFileUtils;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Implements FragmentNavAdapter.OnPagerChangeListener so that onPagerChange can move the pager to
 * the position the navigator reports.
 */
@Deprecated
public class ShowStudentInfoNewActivity extends BaseActivity implements FragmentNavAdapter.OnPagerChangeListener {

    @BindView(R.id.header_back)
    TextView header_back;
    @BindView(R.id.header_title)
    TextView header_title;
    @BindView(R.id.header_right)
    TextView header_right;
    @BindView(R.id.base_vg)
    ViewPager baseVg;
    @BindView(R.id.base_mi)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.ivHeadGenderImage)
    ImageView ivHeadGenderImage;
    @BindView(R.id.ivPersonImage)
    ImageView ivPersonImage;
    @BindView(R.id.tvHeadName)
    TextView tvHeadName;
    @BindView(R.id.tvHeadType)
    TextView tvHeadType;
    @BindView(R.id.tvHeadIdCard)
    TextView tvHeadIdCard;
    @BindView(R.id.tvHeadMajor)
    TextView tvHeadMajor;
    @BindView(R.id.tvHeadDorm)
    TextView tvHeadDorm;
    @BindView(R.id.tvHeadClass)
    TextView tvHeadClass;
    /**
     * These four counters start at "0" in initViews and are overwritten by responses: tvGradeNo
     * holds the number of score records, tvRewordCount the count of 必修课 courses, tvPunishCount the
     * credit total and tvLeaveCount the leave count.
     */
    @BindView(R.id.tvGradeNo)
    TextView tvGradeNo;
    @BindView(R.id.tvPunishCount)
    TextView tvPunishCount;
    @BindView(R.id.tvRewordCount)
    TextView tvRewordCount;
    @BindView(R.id.tvLeaveCount)
    TextView tvLeaveCount;
    @BindView(R.id.tvStudentType)
    TextView tvStudentType;
    @BindView(R.id.base_approve_btn)
    Button base_approve_btn;

    /**
     * Student ID card number from the "sfz" extra; it keys the five requests started in onCreate
     * and is passed to the two course fragments.
     */
    private String mPersonIdCard;
    private List<Fragment> fragments;
    /**
     * mStudentImageUrl stays null until the face request returns a non-empty address; the class
     * manager values come from extras and are appended to the class line only when non-empty.
     */
    private String mStudentImageUrl, classManagerName, classManagerPhone, mUrlAct;
    private StudentInfoViewModel viewModel;
    private Context context;

    /**
     * ButterKnife.bind must run before initViews, which writes to bound views, and initConstants
     * must run before initViews, which hands the fragment list to the adapter; the five requests
     * then run concurrently.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_student_info);
        ButterKnife.bind(this);

        initConstants();
        initViews();
        initEvents();

        getPersonInfo();
        requestData();
        getScoreData();
        getNewLeaveData();
        getDormInfo();
    }

    private void initConstants() {
        this.context = this;
        // A missing extra leaves this null, and that null is then used in every URL and query
        // parameter built from it below.
        this.mPersonIdCard = getIntent().getStringExtra("sfz");
        this.classManagerName = getIntent().getStringExtra("CLASS_MANAGER_NAME");
        this.classManagerPhone = getIntent().getStringExtra("CLASS_MANAGER_PHONE");

        Fragment mDormitory = StudentBasicInfoFragment.getNewInstance();
        Fragment mAntennaSimple = StudentDormInfoFragment.getNewInstance();
        Fragment mWfjbsim = StudentCourseScoreFragment.getNewInstance(this.mPersonIdCard);
        Fragment mJAntennaSimple = StudentCourseInfoFragment.getNewInstance(this.mPersonIdCard);
        Fragment mLeaveReport = LeaveReportInfoFragment.getNewInstance();

        // Position matters: onClick jumps to index 2 for the score counters and to index 4 for the
        // leave counter, so reordering this list changes those targets.
        this.fragments = new ArrayList<>();
        this.fragments.add(mDormitory);
        this.fragments.add(mAntennaSimple);
        this.fragments.add(mWfjbsim);
        this.fragments.add(mJAntennaSimple);
        this.fragments.add(mLeaveReport);

        // Scoped to this activity; the callbacks publish into it so fetched data outlives each
        // callback and can be read back later, as onClick does with getBasicInfo.
        this.viewModel = new ViewModelProvider(this)
                .get(StudentInfoViewModel.class);
    }

    private void initViews() {
        this.header_title.setText("学生基本信息");
        this.header_right.setVisibility(View.GONE);
        this.header_right.setText(R.string.base_apply);

        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the visible page resumed; pages off
        // screen stay at most started.
        final FragmentAdapter<Fragment> fragmentAdapter = new FragmentAdapter<>(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        fragmentAdapter.setFragments(this.fragments);

        this.baseVg.setAdapter(fragmentAdapter);

        final CommonNavigator mCommonNavigator = new CommonNavigator(this);
        final FragmentNavAdapter mFragmentNavAdapter = new FragmentNavAdapter(this);
        // The titles are set separately from the fragment list, so the array must keep the same
        // order and count as fragments for tabs and pages to line up.
        mFragmentNavAdapter.setTitleList(R.array.show_student_info_ary);

        mCommonNavigator.setAdapter(mFragmentNavAdapter);
        this.mMagicIndicator.setNavigator(mCommonNavigator);
        // Links the indicator to the pager so that swipes move the indicator too.
        ViewPagerHelper.bind(this.mMagicIndicator, this.baseVg);

        this.base_approve_btn.setVisibility(View.GONE);

        // Placeholders shown until getScoreData and getNewLeaveData replace them; if a response
        // fails to parse, its counters keep these zeros.
        this.tvGradeNo.setText("0");
        this.tvRewordCount.setText("0");
        this.tvPunishCount.setText("0");
        this.tvLeaveCount.setText("0");

        // Shows the default avatar at once; requestData replaces it only if the server returns a
        // photo address.
        Glide.with(context)
                .load(R.mipmap.ic_person_no_image_blue)
                .placeholder(R.mipmap.ic_person_no_image_blue)
                .into(ivPersonImage);
    }

    private void initEvents() {
        this.baseVg.setCurrentItem(0);
    }

    /**
     * Fetches the face photo address with a POST; a non-zero "error" field, an empty "addr" or any
     * JSON exception leaves the default avatar and mStudentImageUrl unchanged, and network errors
     * are ignored silently.
     */
    private void requestData() {
        String mUrl = ApiService.getParamUrl("get_face", JUtils.getToken(ShowStudentInfoNewActivity.this, this.mPersonIdCard));
        OkHttpUtils.post()//
                .url(mUrl)//
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            if (object.getInt("error") == 0) {
                                final JSONObject data = object.getJSONObject("data");
                                final String addr = data.getString("addr");

                                if (!EmptyUtil.isNullOrEmpty(addr)) {
                                    // Kept in a field as well as the view model because onClick
                                    // passes it to JFileUtils.showFile when the photo is tapped.
                                    mStudentImageUrl = addr;
                                    KLog.d(mStudentImageUrl);
                                    viewModel.getStudentFaceInfo().setValue(addr);
                                    // Disk and memory caching are both off, so every load
                                    // downloads the image again from the address.
                                    Glide.with(context)
                                            .asBitmap()
                                            .load(mStudentImageUrl) //图片Url
                                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                                            .skipMemoryCache(true)
                                            .placeholder(R.mipmap.ic_person_no_image_blue)
                                            .into(ivPersonImage);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Loads the list of course score records; its size becomes tvGradeNo, and a single pass counts
     * 必修课 entries into tvRewordCount and sums credits into tvPunishCount.
     */
    private void getScoreData() {
        final String mUrl = ApiService.getStudentParamUrl("kscj", JUtils.getToken(context, this.mPersonIdCard));
        KLog.d(mUrl);

        OkHttpUtils.get()//
                .url(mUrl)//
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);

                            final BaseTRes<List<CourseScoreModel>> baseTRes
                                    = GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<CourseScoreModel>>>() {
                            }.getType());

                            viewModel.getScoreInfo()
                                    .setValue(baseTRes.getData());
                            // Written before the loop, so if the loop throws, this count still
                            // shows while the other two counters keep their earlier text.
                            tvGradeNo.setText(String.valueOf(baseTRes.getData().size()));

                            int hasXB = 0;
                            float hasSumCredit = 0;

                            // Example: records with KCLB1 of 必修课, 必修课 and another value, and Xf of
                            // "2", "3.5" and "1", give a count of 2 and a credit sum of 6.5, shown
                            // as "2" and "6.5".
                            for (CourseScoreModel item : baseTRes.getData()) {
                                if ("必修课".equals(item.getKCLB1())) {
                                    hasXB += 1;
                                }

                                // Float.parseFloat throws on a null or non-numeric credit, which
                                // ends the whole loop in the catch.
                                hasSumCredit += Float.parseFloat(item.getXf());
                            }

                            // One decimal place is always shown, so a sum of 6 appears as "6.0".
                            final DecimalFormat df = new DecimalFormat("0.0");

                            tvRewordCount.setText(String.valueOf(hasXB));
                            tvPunishCount.setText(df.format(hasSumCredit));

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Requests the leave summary by ID card with the token in the X-Access-Token header; only a
     * non-empty result is published and its leave count written, otherwise tvLeaveCount keeps "0".
     * Network errors are ignored.
     */
    private void getNewLeaveData() {
        final String mUrl = ApiService.getStudentLeaveUrl("mobile/teacher_manage_leave/user_portrait");
        KLog.d(mUrl);

        OkHttpUtils.get()//
                .url(mUrl)//
                .addParams("idCard", this.mPersonIdCard)
                .addHeader("X-Access-Token", JUtils.getToken(this))
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);

                            final JBaseResponse<ShowStudentLeaveInfoModel> jBaseResponse
                                    = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<ShowStudentLeaveInfoModel>>() {
                            }.getType());

                            if (!EmptyUtil.isNullOrEmpty(jBaseResponse.getResult())) {
                                viewModel.getLeaveInfo()
                                        .setValue(jBaseResponse.getResult());
                                tvLeaveCount.setText(String.valueOf(jBaseResponse.getResult().getLeaveCount()));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Asks the dormitory service for the student's room, passing the ID card both in the path and
     * as certificateNo, plus a sign header from JUtils.getDormToken.
     */
    private void getDormInfo() {
        final String mUrl = "https://dorm.school.example/dmp/dormitory/dormitoryDetail/info/" + this.mPersonIdCard;
        KLog.d(mUrl);
        KLog.d(JUtils.getDormToken("", ""));

        OkHttpUtils.get()//
                .addHeader("sign", JUtils.getDormToken("", ""))
                .addParams("certificateNo", this.mPersonIdCard)
                .url(mUrl)//
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);

                            final JBaseResponse<StudentDormModel> baseTRes
                                    = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<StudentDormModel>>() {
                            }.getType());

                            // The result is published even when it is null; setDormInfo then skips
                            // a null model.
                            viewModel.getDormInfo()
                                    .setValue(baseTRes.getResult());
                            setDormInfo(baseTRes.getResult());

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Fetches the student's enrollment record with its own Gson instance carrying
     * GsonTypeAdapterFactory rather than GsonUtils; a non-empty data object is published and
     * handed to setView, which also starts getClassStudentList.
     */
    private void getPersonInfo() {
        final String mUrl = ApiService.getStudentParamUrl("persional", JUtils.getToken(context, this.mPersonIdCard));
        KLog.d(mUrl);

        OkHttpUtils.get()//
                .url(mUrl)//
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);

                            final BaseTRes<ShowStudentBasicModel> baseTRes
                                    = new GsonBuilder()
                                    .registerTypeAdapterFactory(new GsonTypeAdapterFactory())
                                    .create().fromJson(response, new TypeToken<BaseTRes<ShowStudentBasicModel>>() {
                            }.getType());

                            if (!EmptyUtil.isNullOrEmpty(baseTRes.getData())) {
                                viewModel.getBasicInfo()
                                        .setValue(baseTRes.getData());
                                setView(baseTRes.getData());
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Searches the student list by keyWord, which setView passes as the student number, sorted by
     * createTime descending, and treats the first record of the page as this student.
     */
    private void getClassStudentList(final String keyWord) {
        final String mUrl = ApiService.getGraduateUrl("student/student/");
        KLog.d(mUrl);

        OkHttpUtils.get()
                .addParams("column", "createTime")
                .addParams("order", "desc")
                .addParams("keyWord", keyWord)
                .addHeader("X-Access-Token", JUtils.getToken(mContext))
                .url(mUrl)
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            final JBaseResponse<BasePageModel<StudentInfoModel>> resultModel = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<BasePageModel<StudentInfoModel>>>() {
                            }.getType());

                            if (resultModel.getSuccess()) {
                                if (!EmptyUtil.isNullOrEmpty(resultModel.getResult())) {
                                    // An empty record list makes get(0) throw, which ends in the
                                    // catch without touching the view model or the label.
                                    final StudentInfoModel item = resultModel.getResult().getRecordsX().get(0);
                                    viewModel.getStudentInsureInfo()
                                            .setValue(item);
                                    // This response always arrives after setView has written 在校 or
                                    // 其他, so a non-empty off-campus label here replaces that text;
                                    // an empty one leaves it.
                                    if (!EmptyUtil.isNullOrEmpty(item.getOffCampusDictText())) {
                                        tvStudentType.setText(item.getOffCampusDictText());
                                    }
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Fills the header from the Xueji part of the record; a record without it throws here, and the
     * exception lands in the catch in getPersonInfo.
     */
    private void setView(final ShowStudentBasicModel data) {
        this.tvHeadName.setText(data.getXueji().getXm());
        this.tvHeadType.setText(data.getXueji().getXslb());
        this.tvHeadType.setVisibility(View.GONE);
        // Any gender value other than 男, including null, gets the female icon.
        if ("男".equals(data.getXueji().getXbmc())) {
            ivHeadGenderImage.setImageResource(R.mipmap.ic_temp_male);
        } else {
            ivHeadGenderImage.setImageResource(R.mipmap.ic_temp_female);
        }

        final ForegroundColorSpan fcs = new ForegroundColorSpan(ColorUtils.getColor(R.color.text_color1));
        final SpannableStringBuilder ssb = new SpannableStringBuilder();
        // A missing student number shows as 无. The span colors from character 3 to the end, so the
        // first three characters keep the default color; a ten-character string has characters 3
        // to 9 colored.
        ssb.append(context.getString(R.string.student_item_no, EmptyUtil.isNullOrEmpty(data.getXueji().getXh()) ? "无" : data.getXueji().getXh()));
        ssb.setSpan(fcs, 3, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvHeadIdCard.setText(ssb);

        final SpannableStringBuilder ssb1 = new SpannableStringBuilder();
        ssb1.append(context.getString(R.string.major_item_hint, EmptyUtil.isNullOrEmpty(data.getXueji().getZymc()) ? "无" : data.getXueji().getZymc()));
        ssb1.setSpan(fcs, 3, ssb1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvHeadMajor.setText(ssb1);

        // Example: class name C, manager name M and no phone give "C 班主任: M"; with phone P it
        // becomes "C 班主任: M 电话: P".
        String className = EmptyUtil.isNullOrEmpty(data.getXueji().getBjmc()) ? "无" : data.getXueji().getBjmc();
        className = EmptyUtil.isNullOrEmpty(classManagerName) ? className : className + " 班主任: " + classManagerName;
        className = EmptyUtil.isNullOrEmpty(classManagerPhone) ? className : className + " 电话: " + classManagerPhone;

        final SpannableStringBuilder ssb3 = new SpannableStringBuilder();
        ssb3.append(context.getString(R.string.major_edit_class_info, className));
        ssb3.setSpan(fcs, 3, ssb3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvHeadClass.setText(ssb3);

        // Only fill the dorm line if the dorm request has not already set it
        if (tvHeadDorm.getText().toString().length() < 7) {
            final SpannableStringBuilder ssb2 = new SpannableStringBuilder();
            ssb2.append(context.getString(R.string.student_item_dorm, EmptyUtil.isNullOrEmpty(data.getXueji().getSushe()) ? "无" : data.getXueji().getSushe()));
            // The colored part of the dorm line starts at character 5, unlike the offset 3 used
            // for the other header lines.
            ssb2.setSpan(fcs, 5, ssb2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvHeadDorm.setText(ssb2);
        }

        // Xjzt equal to "1" shows 在校; anything else, including null, shows 其他 until
        // getClassStudentList may replace it.
        if ("1".equals(data.getXueji().getXjzt())) {
            tvStudentType.setText("在校");
        } else {
            tvStudentType.setText("其他");
        }

        // Started here rather than in onCreate because it needs the student number from this
        // response.
        getClassStudentList(data.getXueji().getXh());
    }

    /**
     * Joins park, building, room and bed into one line, replacing each empty part with "-";
     * example: park A, building 3, no room, bed 2 give "A3楼 -房间 2床".
     */
    private void setDormInfo(final StudentDormModel dormModel) {
        try {
            if (!EmptyUtil.isNullOrEmpty(dormModel)) {
                String park, building, roomNo, bedNo;
                park = EmptyUtil.isNullOrEmpty(dormModel.getPark_dictText()) ? "-" : dormModel.getPark_dictText();
                building = EmptyUtil.isNullOrEmpty(dormModel.getBuildingNo_dictText()) ? "-" : dormModel.getBuildingNo_dictText();
                roomNo = EmptyUtil.isNullOrEmpty(dormModel.getRoomNo_dictText()) ? "-" : dormModel.getRoomNo_dictText();
                bedNo = EmptyUtil.isNullOrEmpty(dormModel.getBedNo()) ? "-" : dormModel.getBedNo();
                String dormInfo = new StringBuilder()
                        .append(park)
                        .append(building)
                        .append("楼 ")
                        .append(roomNo)
                        .append("房间 ")
                        .append(bedNo)
                        .append("床")
                        .toString();

                // Uses the same length test as setView, so whichever of the two responses first
                // leaves the dorm line at seven or more characters keeps it, and the later write
                // is skipped.
                if (tvHeadDorm.getText().toString().length() < 7) {
                    final ForegroundColorSpan fcs = new ForegroundColorSpan(ColorUtils.getColor(R.color.text_color1));
                    final SpannableStringBuilder ssb2 = new SpannableStringBuilder();
                    ssb2.append(context.getString(R.string.student_item_dorm, dormInfo));
                    ssb2.setSpan(fcs, 5, ssb2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvHeadDorm.setText(ssb2);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests a password reset for studentId, adding the id parameter only when it is non-empty;
     * the progress dialog shown before the call is dismissed in both callbacks.
     */
    private void resetPassword(final String studentId, final String stuName) {
        final String mUrl = ApiService.getStudentChargeUrl("my-stu-reset", JUtils.getToken(this.context));
        KLog.d(mUrl);

        final GetBuilder builder = OkHttpUtils.get()
                .url(mUrl);

        ToolUtils.showProgressDialog(context, "数据请求中..");

        if (!EmptyUtil.isNullOrEmpty(studentId)) {
            builder.addParams("id", studentId);
        }
        KLog.d(studentId);
        KLog.d(stuName);

        builder.build()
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
                            final BaseTRes<StudentResetPassword> baseTRes = GsonUtils.fromJson(response,
                                    new TypeToken<BaseTRes<StudentResetPassword>>() {
                                    }.getType());

                            // The server message is shown whether or not the reset succeeded; only
                            // on success does a dialog show stuName and the new password from
                            // getReset_pwd, with a button that copies it to the clipboard.
                            ToastUtils.show(baseTRes.getMessage());
                            if (baseTRes.isSuccess()) {
                                new MaterialDialog.Builder(context)
                                        .title("操作成功")
                                        .content("学生：" + stuName + "\n已重置密码为："
                                                + baseTRes.getData().getReset_pwd())
                                        .negativeText(R.string.dialog_negative)
                                        .positiveText("复制")
                                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                ToastUtils.show("已复制");
                                                ClipboardUtils.copyText(baseTRes.getData().getReset_pwd());
                                            }
                                        })
                                        .build().show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    @Override
    public void onPagerChange(int position) {
        this.baseVg.setCurrentItem(position);
    }

    /**
     * One handler for every bound click; the header counters act as shortcuts into the pager.
     */
    @OnClick({R.id.base_approve_btn, R.id.header_back, R.id.llTopCountNumber1, R.id.llTopCountNumber2, R.id.llTopCountNumber3, R.id.llTopCountNumber4, R.id.ivPersonImage})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.base_approve_btn:
                break;
            case R.id.header_back:
                finish();
                break;
            case R.id.ivPersonImage:
                // The photo viewer opens only when ToolUtils.isFastClick2() returns true and the
                // basic record has arrived, since the student name comes from it; mStudentImageUrl
                // may still be null if the face request gave no address.
                if (ToolUtils.isFastClick2()) {
                    try {
                        if (!EmptyUtil.isNullOrEmpty(viewModel.getBasicInfo().getValue())) {
                            JFileUtils.showFile(context, mStudentImageUrl, viewModel.getBasicInfo().getValue().getXueji().getXm());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            // The first three counters come from the score data, so they open page 2,
            // StudentCourseScoreFragment; the leave counter opens page 4, LeaveReportInfoFragment,
            // both with smooth scrolling.
            case R.id.llTopCountNumber1:
            case R.id.llTopCountNumber2:
            case R.id.llTopCountNumber3:
                this.baseVg.setCurrentItem(2, true);
                break;
            case R.id.llTopCountNumber4:
                this.baseVg.setCurrentItem(4, true);
                break;
        }
    }
}
