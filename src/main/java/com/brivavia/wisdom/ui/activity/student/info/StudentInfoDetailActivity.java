/*
 * Shows one of three read-only detail pages for a student: class, dormitory or family information.
 * The page is chosen by the title string in the launching Intent, which also carries a serialized
 * StudentBaseInfo. onCreate binds the views, then initConstant reads both extras and initView sets
 * the header and hands the model to setViews. setViews labels and shows some of ten fixed
 * title/content rows, reusing the same row for different fields on different pages. Rows that hold
 * phone numbers are clickable, and onClickView checks the page title and the number before opening
 * a confirmation dialog that places the call through ToolUtils.
 */
package com.brivavia.wisdom.ui.activity.student.info;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.model.DialogBuilderParams;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.student.graduate.admin.NoticeDialog;
import com.brivavia.wisdom.ui.activity.student.info.model.StudentBaseInfo;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.RegexUtils;
import com.brivavia.wisdom.utils.ToolUtils;

/**
 * 班级信息、宿舍信息、家庭信息  详情
 */
public class StudentInfoDetailActivity extends BaseActivity {

    /**
     * Holds the activity itself so the dialog callback in showPhoneCall has a Context to pass on;
     * set in initConstant.
     */
    private Context mContext;
    /**
     * Model read from the Intent extra "info"; when that extra is absent it is null and setViews
     * fills nothing. setViews may overwrite its zyh value before display.
     */
    private StudentBaseInfo detailModel;
    /**
     * Page title from the Intent extra "title"; it labels the header, selects which rows setViews
     * fills, and decides which rows onClickView will dial from.
     */
    private String title;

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
    /**
     * Ten numbered rows, each a LinearLayout holding a tvTitleN label and a tvContentN value; the
     * meaning of a row depends on the page title, so a row number alone does not identify a field.
     */
    @BindView(R.id.llContent1)
    LinearLayout llContent1;
    @BindView(R.id.tvTitle1)
    TextView tvTitle1;
    @BindView(R.id.tvContent1)
    TextView tvContent1;

    @BindView(R.id.llContent2)
    LinearLayout llContent2;
    @BindView(R.id.tvTitle2)
    TextView tvTitle2;
    @BindView(R.id.tvContent2)
    TextView tvContent2;

    @BindView(R.id.llContent3)
    LinearLayout llContent3;
    @BindView(R.id.tvTitle3)
    TextView tvTitle3;
    @BindView(R.id.tvContent3)
    TextView tvContent3;

    @BindView(R.id.llContent4)
    LinearLayout llContent4;
    @BindView(R.id.tvTitle4)
    TextView tvTitle4;
    @BindView(R.id.tvContent4)
    TextView tvContent4;

    @BindView(R.id.llContent5)
    LinearLayout llContent5;
    @BindView(R.id.tvTitle5)
    TextView tvTitle5;
    @BindView(R.id.tvContent5)
    TextView tvContent5;

    @BindView(R.id.llContent6)
    LinearLayout llContent6;
    @BindView(R.id.tvTitle6)
    TextView tvTitle6;
    @BindView(R.id.tvContent6)
    TextView tvContent6;

    @BindView(R.id.llContent7)
    LinearLayout llContent7;
    @BindView(R.id.tvTitle7)
    TextView tvTitle7;
    @BindView(R.id.tvContent7)
    TextView tvContent7;

    @BindView(R.id.llContent8)
    LinearLayout llContent8;
    @BindView(R.id.tvTitle8)
    TextView tvTitle8;
    @BindView(R.id.tvContent8)
    TextView tvContent8;

    @BindView(R.id.llContent9)
    LinearLayout llContent9;
    @BindView(R.id.tvTitle9)
    TextView tvTitle9;
    @BindView(R.id.tvContent9)
    TextView tvContent9;

    @BindView(R.id.llContent10)
    LinearLayout llContent10;
    @BindView(R.id.tvTitle10)
    TextView tvTitle10;
    @BindView(R.id.tvContent10)
    TextView tvContent10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before ButterKnife.bind, because binding looks up every
        // @BindView id in the window's content.
        setContentView(R.layout.activity_student_info_detail);
        ButterKnife.bind(this);
        // initConstant must run before initView, which reads the title and detailModel fields it
        // sets.
        initConstant();
        initView();
    }

    private void initConstant() {
        mContext = this;
        getSharedPreferences("info", MODE_PRIVATE);
        Intent intent = getIntent();
        // The cast requires the caller to put a StudentBaseInfo under "info"; it runs outside
        // setViews' try block, so a different Serializable type would throw here.
        detailModel = (StudentBaseInfo) intent.getSerializableExtra("info");
        title = intent.getStringExtra("title");
    }

    private void initView() {
        headerTitle.setText(title);
        setViews(detailModel);
    }

    /**
     * Number most recently passed to showPhoneCall from onClickView; the dialog callback dials its
     * own captured parameter, not this field.
     */
    private String mLocalPhoneNumber;       // 当前要拨打的电话号码

    /**
     * Class info fills all ten rows. Dormitory info fills rows 1–2. Family info fills row 1 plus
     * three rows per guardian for at most three guardians. Any other title leaves every row as the
     * layout set it.
     */
    private void setViews(StudentBaseInfo detailModel) {
        if (detailModel != null) {
            // An exception while filling stops at that point and is only printed, so rows set
            // before it stay visible and the remaining rows keep their layout state.
            try {
                // When the zhcjypjsj list has entries, the first entry's zyh replaces the model's
                // own zyh, and the class page then shows that value as the major number.
                if (!EmptyUtil.isNullOrEmpty(detailModel.getZhcjypjsjList())){
                    detailModel.setZyh(detailModel.getZhcjypjsjList().get(0).getZyh());
                }

                // Titles are matched by exact string equality, so the caller must pass one of the
                // three literal page names for anything to appear.
                if ("班级信息".equals(title)) {
                    // 专业号
                    llContent1.setVisibility(View.VISIBLE);
                    tvTitle1.setText("专业号");
                    tvContent1.setText(ToolUtils.getEmptyCheck(detailModel.getZyh()));

                    // 班号
                    llContent2.setVisibility(View.VISIBLE);
                    tvTitle2.setText("班号");
                    tvContent2.setText(ToolUtils.getEmptyCheck(detailModel.getClassId()));

                    // 入学年份
                    llContent3.setVisibility(View.VISIBLE);
                    tvTitle3.setText("入学年份");
                    // A non-empty grade gets the year suffix appended, e.g. "2021" shows as
                    // "2021年"; an empty grade shows "-".
                    tvContent3.setText(EmptyUtil.isNullOrEmpty(detailModel.getGrade())
                            ? "-" : (detailModel.getGrade() + "年"));

                    // 系部
                    llContent4.setVisibility(View.VISIBLE);
                    tvTitle4.setText("系部");
                    tvContent4.setText(ToolUtils.getEmptyCheck(detailModel.getFacultyName()));

                    // 专业
                    llContent5.setVisibility(View.VISIBLE);
                    tvTitle5.setText("专业");
                    tvContent5.setText(ToolUtils.getEmptyCheck(detailModel.getMajorName()));

                    // 班级
                    llContent6.setVisibility(View.VISIBLE);
                    tvTitle6.setText("班级");
                    tvContent6.setText(ToolUtils.getEmptyCheck(detailModel.getClassName()));

                    // 学号
                    llContent7.setVisibility(View.VISIBLE);
                    tvTitle7.setText("学号");
                    tvContent7.setText(ToolUtils.getEmptyCheck(detailModel.getStudentNum()));

                    // 学制
                    llContent8.setVisibility(View.VISIBLE);
                    tvTitle8.setText("学制");
                    tvContent8.setText(ToolUtils.getEmptyCheck(detailModel.getStudyYear()));

                    // 班主任姓名
                    llContent9.setVisibility(View.VISIBLE);
                    tvTitle9.setText("班主任姓名");
                    tvContent9.setText(ToolUtils.getEmptyCheck(detailModel.getClassManagerName()));

                    // 班主任电话
                    llContent10.setVisibility(View.VISIBLE);
                    tvTitle10.setText("班主任电话");
                    tvContent10.setText(ToolUtils.getEmptyCheck(detailModel.getClassManagerPhone()));
                    // Blue text marks the class teacher phone as tappable; onClickView dials from
                    // row 10 only on this page.
                    tvContent10.setTextColor(ColorUtils.getColor(R.color.item_blue));
                } else if ("宿舍信息".equals(title)) {
                    // 住宿情况
                    llContent1.setVisibility(View.VISIBLE);
                    tvTitle1.setText("住宿情况");
                    // Status is derived only from whether a dormitory name exists: missing or
                    // empty means 走读, anything else means 住宿.
                    tvContent1.setText(EmptyUtil.isNullOrEmpty(detailModel.getDormitoryName())
                            ? "走读" : "住宿");

                    // 园区名称
                    llContent2.setVisibility(View.VISIBLE);
                    tvTitle2.setText("园区名称");
                    tvContent2.setText(ToolUtils.getEmptyCheck(detailModel.getDormitoryName()));
                } else if ("家庭信息".equals(title)) {
                    // 家庭住址
                    llContent1.setVisibility(View.VISIBLE);
                    tvTitle1.setText("家庭住址");
                    tvContent1.setText(ToolUtils.getEmptyCheck(detailModel.getHomeAddress()));

                    // Guardian i fills rows 3i+2 to 3i+4 with name, phone and relation, e.g. i = 1
                    // fills rows 5, 6 and 7. The loop visits guardians past the third, but no
                    // branch shows them.
                    if (!EmptyUtil.isNullOrEmpty(detailModel.getGuardianList())) {
                        for (int i = 0; i < detailModel.getGuardianList().size(); i++) {
                            StudentBaseInfo.GuardianInfo guardianInfo = detailModel.getGuardianList().get(i);

                            if (i == 0) {
                                // 监护人
                                llContent2.setVisibility(View.VISIBLE);
                                tvTitle2.setText("监护人");
                                tvContent2.setText(ToolUtils.getEmptyCheck(guardianInfo.getGuardianName()));
                                // 联系方式
                                llContent3.setVisibility(View.VISIBLE);
                                tvTitle3.setText("联系方式");
                                tvContent3.setText(ToolUtils.getEmptyCheck(guardianInfo.getGuardianPhone()));
                                // Phone rows 3, 6 and 9 are the ones onClickView dials from on
                                // this page, each reading the guardian at the matching index.
                                tvContent3.setTextColor(ColorUtils.getColor(R.color.item_blue));
                                // 关系
                                llContent4.setVisibility(View.VISIBLE);
                                tvTitle4.setText("关系");
                                tvContent4.setText(ToolUtils.getEmptyCheck(guardianInfo.getGuardianType_dictText()));
                            }
                            if (i == 1) {
                                // 监护人
                                llContent5.setVisibility(View.VISIBLE);
                                tvTitle5.setText("监护人");
                                tvContent5.setText(ToolUtils.getEmptyCheck(guardianInfo.getGuardianName()));
                                // 联系方式
                                llContent6.setVisibility(View.VISIBLE);
                                tvTitle6.setText("联系方式");
                                tvContent6.setText(ToolUtils.getEmptyCheck(guardianInfo.getGuardianPhone()));
                                tvContent6.setTextColor(ColorUtils.getColor(R.color.item_blue));
                                // 关系
                                llContent7.setVisibility(View.VISIBLE);
                                tvTitle7.setText("关系");
                                tvContent7.setText(ToolUtils.getEmptyCheck(guardianInfo.getGuardianType_dictText()));
                            }
                            if (i == 2) {
                                // 监护人
                                llContent8.setVisibility(View.VISIBLE);
                                tvTitle8.setText("监护人");
                                tvContent8.setText(ToolUtils.getEmptyCheck(guardianInfo.getGuardianName()));
                                // 联系方式
                                llContent9.setVisibility(View.VISIBLE);
                                tvTitle9.setText("联系方式");
                                tvContent9.setText(ToolUtils.getEmptyCheck(guardianInfo.getGuardianPhone()));
                                tvContent9.setTextColor(ColorUtils.getColor(R.color.item_blue));
                                // 关系
                                llContent10.setVisibility(View.VISIBLE);
                                tvTitle10.setText("关系");
                                tvContent10.setText(ToolUtils.getEmptyCheck(guardianInfo.getGuardianType_dictText()));
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Asks for confirmation before calling. The callback ignores its dialogView, content and
     * action arguments and dials the captured phoneNumber, so whichever action reaches the
     * callback places the call.
     */
    private void showPhoneCall(final String phoneNumber) {
        NoticeDialog msgDialog = NoticeDialog.getNewIntent(new DialogBuilderParams()
                .setDialogTitle("拨号确认")
                .setShowInput(true)
                .setDialogContentDescription("请确认您要拨打的电话: " + phoneNumber)
                .setDialogContentAlign("start")
                .setFirstActionColor(R.color.gray2)
                .setFirstActionTitle(getString(R.string.dialog_negative))
                .setSecondActionColor(R.color.dialog_main_color)
                .setSecondActionTitle(getString(R.string.dialog_positive)),
                (dialogView, content, action) ->
                        ToolUtils.showPhoneCall(mContext,phoneNumber));
        msgDialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Only these five ids are routed here. Each dialing case needs ToolUtils.isFastClickAction to
     * pass, a model that EmptyUtil does not report as empty, the matching page title, and a number
     * accepted by RegexUtils.isMobileSimple.
     */
    @OnClick({R.id.header_back, R.id.llContent10, R.id.llContent3, R.id.llContent6
            , R.id.llContent9})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.llContent10:      // 班主任电话
                // The title check matters because on the family page row 10 shows the third
                // guardian's relation, not a phone number, so a tap there does nothing.
                if (ToolUtils.isFastClickAction(v) && !EmptyUtil.isNullOrEmpty(detailModel)
                        && "班级信息".equals(title) && RegexUtils.isMobileSimple(detailModel.getClassManagerPhone())) {
                    mLocalPhoneNumber = detailModel.getClassManagerPhone();
                    showPhoneCall(mLocalPhoneNumber);
                }
                break;
            // On the class page row 3 shows the enrollment year, so the family-title check keeps
            // this tap from dialing there.
            case R.id.llContent3:       // 监护人电话
                if (ToolUtils.isFastClickAction(v) && !EmptyUtil.isNullOrEmpty(detailModel)
                        && "家庭信息".equals(title)) {
                    // Index 0 is the guardian that setViews placed in rows 2–4.
                    StudentBaseInfo.GuardianInfo guardianInfo = detailModel.getGuardianList().get(0);
                    if (RegexUtils.isMobileSimple(guardianInfo.getGuardianPhone())) {
                        mLocalPhoneNumber = guardianInfo.getGuardianPhone();
                        showPhoneCall(mLocalPhoneNumber);
                    }
                }
                break;
            case R.id.llContent6:       // 监护人电话
                if (ToolUtils.isFastClickAction(v) && !EmptyUtil.isNullOrEmpty(detailModel)
                        && "家庭信息".equals(title)) {
                    // Index 1 is the guardian shown in rows 5–7.
                    StudentBaseInfo.GuardianInfo guardianInfo = detailModel.getGuardianList().get(1);
                    if (RegexUtils.isMobileSimple(guardianInfo.getGuardianPhone())) {
                        mLocalPhoneNumber = guardianInfo.getGuardianPhone();
                        showPhoneCall(mLocalPhoneNumber);
                    }
                }
                break;
            case R.id.llContent9:       // 监护人电话
                if (ToolUtils.isFastClickAction(v) && !EmptyUtil.isNullOrEmpty(detailModel)
                        && "家庭信息".equals(title)) {
                    // Index 2 is the guardian shown in rows 8–10.
                    StudentBaseInfo.GuardianInfo guardianInfo = detailModel.getGuardianList().get(2);
                    if (RegexUtils.isMobileSimple(guardianInfo.getGuardianPhone())) {
                        mLocalPhoneNumber = guardianInfo.getGuardianPhone();
                        showPhoneCall(mLocalPhoneNumber);
                    }
                }
                break;
        }
    }

    /**
     * Adds nothing beyond the base class's resume handling.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }
}
