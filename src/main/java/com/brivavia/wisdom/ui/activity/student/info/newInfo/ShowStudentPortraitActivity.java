/*
 * Shows one student's portrait page: a header card with name, photo, campus status, political
 * status, phone, ID number and registration state, and below it a catalog list kept in step with a
 * long list of content sections. onCreate reads the ID number from the intent, wires both lists,
 * then starts two independent GET requests, one for the student record and one for leave
 * statistics, and each stores its result in the shared StudentInfoViewModel. setStudentView
 * rebuilds the content list whenever the student record is present, so the list picks up whatever
 * leave data has arrived by then, whichever response comes first. Section positions are fixed
 * except for the two leave sections, which exist only when leave data is stored, and the catalog
 * click, content click and scroll handlers all correct for that two-row shift. Phone numbers on
 * the page are dialled only through a confirmation dialog.
 */
package com.brivavia.wisdom.ui.activity.student.info.newInfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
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

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.bean.model.DialogBuilderParams;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.count.CountBaseFunctionActivity;
import com.brivavia.wisdom.ui.activity.student.graduate.admin.NoticeDialog;
import com.brivavia.wisdom.ui.activity.student.info.StudentContentListActivity;
import com.brivavia.wisdom.ui.activity.student.info.StudentInfoDetailActivity;
import com.brivavia.wisdom.ui.activity.student.info.StudentInfoViewModel;
import com.brivavia.wisdom.ui.activity.student.info.adapter.StudentInfoCatalogAdapter;
import com.brivavia.wisdom.ui.activity.student.info.adapter.StudentInfoContentAdapter;
import com.brivavia.wisdom.ui.activity.student.info.model.StudentBaseInfo;
import com.brivavia.wisdom.ui.activity.student.info.model.StudentInfoCatalogModel;
import com.brivavia.wisdom.ui.activity.student.info.model.StudentInfoContentModel;
import com.brivavia.wisdom.ui.activity.student.info.model.StudentLeavePortraitModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JFileUtils;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.RegexUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

/**
 * Section order produced by getDetailInfoList, with leave data: 0 class, 1 dorm, 2 family, 3
 * insurance, 4 supplementary, 5 scores, 6 current leave, 7 accumulated leave, 8 social practice, 9
 * club activities, 10 awards, 11 timetable, 12 closing row. Without leave data, everything from
 * social practice onward moves up two places, starting at 6. The index constants in the three
 * listeners in initViews depend on this order.
 */
public class ShowStudentPortraitActivity extends BaseActivity {
    @BindView(R.id.header_back)
    TextView header_back;
    @BindView(R.id.header_title)
    TextView header_title;
    @BindView(R.id.header_right)
    TextView header_right;

    @BindView(R.id.base_approve_btn)
    Button base_approve_btn;

    @BindView(R.id.ivPersonImage)
    ImageView ivPersonImage;
    @BindView(R.id.tvHeadName)
    TextView tvHeadName;
    @BindView(R.id.tvHeadType)
    TextView tvHeadType;
    @BindView(R.id.ivHeadGenderImage)
    ImageView ivHeadGenderImage;
    @BindView(R.id.tvTitleContent3)
    TextView tvTitleContent3;
    @BindView(R.id.tvTitleContent4)
    TextView tvTitleContent4;
    @BindView(R.id.llEditPhoneContent)
    LinearLayout llEditPhoneContent;
    @BindView(R.id.tvTitleContent2)
    TextView tvTitleContent2;
    @BindView(R.id.tvTitleContent1)
    TextView tvTitleContent1;

    @BindView(R.id.recyclerViewCatalog)
    RecyclerView recyclerViewCatalog;
    /**
     * Drives the left catalog; its six titles are fixed in initViews and its selection follows the
     * content list's scroll position.
     */
    private StudentInfoCatalogAdapter mCatalogAdapter;

    @BindView(R.id.recyclerViewContent)
    RecyclerView recyclerViewContent;
    /**
     * Holds the section list built by getDetailInfoList; the whole list is replaced on each
     * setStudentView call.
     */
    private StudentInfoContentAdapter mContentAdapter;
    /**
     * The same LinearLayoutManager instance installed on recyclerViewContent, kept for
     * scrollToPositionWithOffset and findFirstVisibleItemPosition. It is assigned after the
     * catalog listener is registered, which is fine because that listener only reads it when a
     * later tap arrives.
     */
    private LinearLayoutManager mContentLinearLayoutManager;

    /**
     * Shared store for both network results: getBaseStudentInfo holds the student record and
     * getBaseLeaveInfo the leave statistics. The listeners read it to know whether data has loaded
     * and whether the two leave rows exist.
     */
    private StudentInfoViewModel viewModel;
    /**
     * ID number from the "sfz" intent extra; it is sent as the idCard query parameter and passed
     * to JUtils.getToken for both requests.
     */
    private String mPersonIdCard;
    private Context context;
    private String mUrlAct;
    /**
     * Last number handed to showPhoneCall, set just before the dialog is shown.
     */
    private String mLocalPhoneNumber;
    private String classManagerPhone, classManagerName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_student_portrait);
        // Binding has to happen before initViews, which dereferences the bound header and list
        // views straight away.
        ButterKnife.bind(this);

        initConstants();
        initViews();

        // The two requests run independently and may complete in either order; their callbacks
        // together make sure the list ends up built with both results.
        getStudentPortraitByIdCard();
        getStudentLeaveByIdCard();
    }

    private void initConstants() {
        context = this;
        mPersonIdCard = getIntent().getStringExtra("sfz");
        classManagerName = getIntent().getStringExtra("CLASS_MANAGER_NAME");
        classManagerPhone = getIntent().getStringExtra("CLASS_MANAGER_PHONE");

        // Scoped to this activity, so both stored results live as long as the activity's
        // ViewModelStore does.
        viewModel = new ViewModelProvider(this).get(StudentInfoViewModel.class);
    }

    private void initViews() {
        header_title.setText("学生基本信息");
        header_right.setVisibility(View.GONE);
        header_right.setText(R.string.base_apply);

        // Shows the default person image until a student record arrives and setStudentView loads
        // the real avatar.
        Glide.with(context).load(R.mipmap.ic_person_no_image).placeholder(R.mipmap.ic_person_no_image).into(ivPersonImage);
        mCatalogAdapter = new StudentInfoCatalogAdapter();
        recyclerViewCatalog.setLayoutManager(new LinearLayoutManager(context));
        recyclerViewCatalog.setAdapter(mCatalogAdapter);
        mCatalogAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<StudentInfoCatalogModel>() {
            @Override
            public void onItemClick(View itemView, StudentInfoCatalogModel item, int position) {
                // When no leave data is stored, the two leave sections are absent and every later
                // section sits two rows earlier. For example, 活动信息 targets row 8 with leave data
                // and row 6 without.
                int leaveShift = EmptyUtil.isNullOrEmpty(viewModel.getBaseLeaveInfo().getValue()) ? 2 : 0;
                // Each catalog position maps to the first content row of its section: 0 goes to
                // class info, 1 to scores at row 5, 2 to row 6 with no shift, and 3 to 5 to the
                // practice, awards and timetable rows, each reduced by leaveShift. An offset of 0
                // pins the section's top to the top of the list.
                switch (position) {
                    case 0:
                        mContentLinearLayoutManager.scrollToPositionWithOffset(0, 0);
                        break;
                    case 1:
                        mContentLinearLayoutManager.scrollToPositionWithOffset(5, 0);
                        break;
                    case 2:
                        mContentLinearLayoutManager.scrollToPositionWithOffset(6, 0);
                        break;
                    case 3:
                        mContentLinearLayoutManager.scrollToPositionWithOffset(8 - leaveShift, 0);
                        break;
                    case 4:
                        mContentLinearLayoutManager.scrollToPositionWithOffset(10 - leaveShift, 0);
                        break;
                    case 5:
                        mContentLinearLayoutManager.scrollToPositionWithOffset(11 - leaveShift, 0);
                        break;
                }
            }
        });
        // The catalog order must match the position cases in the listener above and the selection
        // indices set by the scroll listener below.
        mCatalogAdapter.setInfoList(Arrays.asList(
                new StudentInfoCatalogModel().setTitle("基础信息"),
                new StudentInfoCatalogModel().setTitle("学生成绩"),
                new StudentInfoCatalogModel().setTitle("请假信息"),
                new StudentInfoCatalogModel().setTitle("活动信息"),
                new StudentInfoCatalogModel().setTitle("其他信息"),
                new StudentInfoCatalogModel().setTitle("课表信息")
        ));

        mContentAdapter = new StudentInfoContentAdapter();
        recyclerViewContent.setLayoutManager(new LinearLayoutManager(context));
        recyclerViewContent.setAdapter(mContentAdapter);
        mContentAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<StudentInfoContentModel>() {
            @Override
            public void onItemClick(View itemView, StudentInfoContentModel item, int position) {
                // Taps are ignored until the student record has loaded, because every branch below
                // passes that record on or reads its ID number.
                if (!ToolUtils.isFastClickAction(itemView) || EmptyUtil.isNullOrEmpty(viewModel.getBaseStudentInfo().getValue())) {

                    return;
                }
                // Converts the adapter position to the with-leave numbering, so one set of cases
                // serves both layouts. Without leave data, position 6 (social practice) becomes 8
                // and position 9 (timetable) becomes 11. Position 7 opens leave history only when
                // leave data exists; without it, position 7 maps to 9, the club section.
                switch (EmptyUtil.isNullOrEmpty(viewModel.getBaseLeaveInfo().getValue()) && position >= 6 ? position + 2 : position) {
                    case 0:// 班级信息
                    case 1:// 宿舍信息
                    case 2:// 家庭信息
                        // An empty right title marks a section built without details, so a toast
                        // is shown instead of opening the detail screen.
                        if (!EmptyUtil.isNullOrEmpty(item.getRightTitle())) {
                            context.startActivity(new Intent(context, StudentInfoDetailActivity.class).putExtra("info", viewModel.getBaseStudentInfo().getValue()).putExtra("title", item.getTitle()));
                        } else {
                            ToastUtils.show("暂无更多数据");
                        }
                        break;
                    case 3:// 保险信息
                    case 5:// 学生成绩
                    case 8:// 社会实践活动
                    case 9:// 社团活动
                    case 10:// 奖助情况
                        // Placeholder sections built for empty insurance, practice, club, award or
                        // score lists carry an empty right title, so tapping them ends in the
                        // toast.
                        if (!EmptyUtil.isNullOrEmpty(item.getRightTitle())) {
                            context.startActivity(new Intent(context, StudentContentListActivity.class).putExtra("info", viewModel.getBaseStudentInfo().getValue()).putExtra("title", item.getTitle()));
                        } else {
                            ToastUtils.show("暂无更多数据");
                        }
                        break;
                    case 7:// 累计请假信息
                        // Leave history opens in the shared counting screen, selected by a type
                        // string and keyed by the ID number from the stored record rather than
                        // from the intent.
                        context.startActivity(new Intent(context, CountBaseFunctionActivity.class).putExtra("title", "请假信息").putExtra("type", "INTENT_VALUE_STUDENT_LEAVE_INFO_OLD").putExtra("id", viewModel.getBaseStudentInfo().getValue().getIdCard()));
                        break;
                    case 11:// 课表信息
                        // The timetable section has an empty inner list, so tapping the section
                        // itself is the only way into this screen.
                        context.startActivity(new Intent(context, CountBaseFunctionActivity.class).putExtra("title", "课表信息").putExtra("type", "INTENT_VALUE_STUDENT_CLASS_FORM").putExtra("id", viewModel.getBaseStudentInfo().getValue().getIdCard()));
                        break;
                    default:
                        break;
                }
            }
        });
        mContentAdapter.setOnItemContentClickListener(new RecyclerViewHolder.OnItemClickListener<StudentInfoContentModel.InfoContent>() {
            @Override
            public void onItemClick(View itemView, StudentInfoContentModel.InfoContent item, int position) {
                // Any inner row of a content section reaches this listener, and its content text
                // is offered for dialling unless it is the "-" placeholder of an empty number. The
                // confirmation dialog runs before any call is placed, and the 2000 ms fast-click
                // window drops repeated taps.
                if (ToolUtils.isFastClickAction(2000) && !"-".equals(item.getContent())) {
                    mLocalPhoneNumber = item.getContent();
                    showPhoneCall(mLocalPhoneNumber);
                }
            }
        });
        mContentLinearLayoutManager = ((LinearLayoutManager) recyclerViewContent.getLayoutManager());
        recyclerViewContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Returns -1 when no row is laid out, for example before the first setStudentView,
                // and the selection is then left alone.
                int index = mContentLinearLayoutManager.findFirstVisibleItemPosition();
                if (index != -1) {
                    // Applies the same two-row correction as the click handler. Only the first
                    // rows of class info (0), scores (5), current leave (6), social practice (8)
                    // and club activities (9) move the catalog selection; every other row keeps
                    // the previous one. Without leave data, a first visible row of 6 becomes 8 and
                    // highlights 活动信息.
                    switch (EmptyUtil.isNullOrEmpty(viewModel.getBaseLeaveInfo().getValue()) && index >= 6 ? index + 2 : index) {
                        case 0:
                            recyclerViewCatalog.smoothScrollToPosition(0);
                            mCatalogAdapter.setSelectPosition(0);
                            break;
                        case 5:
                            recyclerViewCatalog.smoothScrollToPosition(1);
                            mCatalogAdapter.setSelectPosition(1);
                            break;
                        case 6:
                            recyclerViewCatalog.smoothScrollToPosition(2);
                            mCatalogAdapter.setSelectPosition(2);
                            break;
                        case 8:
                            recyclerViewCatalog.smoothScrollToPosition(3);
                            mCatalogAdapter.setSelectPosition(3);
                            break;
                        case 9:
                            recyclerViewCatalog.smoothScrollToPosition(4);
                            mCatalogAdapter.setSelectPosition(4);
                            break;
                    }
                }
            }
        });
    }

    /**
     * 通过身份证查询学生信息
     */
    private void getStudentPortraitByIdCard() {
        // Fetches the full student record for the ID number. A non-empty result is stored in the
        // view model before setStudentView runs, so the content click handler, which needs a
        // loaded record, accepts taps as soon as the list appears.
        String graduateUrl = ApiService.getGraduateUrl("api/student/v1/portrait/id_card");
        KLog.d(graduateUrl);

        OkHttpUtils
                .get()
                .url(graduateUrl)
                .addParams("idCard", mPersonIdCard)
                .addHeader("X-Access-Token", JUtils.getToken(context, mPersonIdCard))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);
                            // Gson is given the full generic type, so the result is deserialized
                            // as a StudentBaseInfo rather than a map. The raw JBaseResponse
                            // reference then needs the casts below.
                            JBaseResponse responseInfo = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<StudentBaseInfo>>() {
                            }.getType());
                            if (!EmptyUtil.isNullOrEmpty(responseInfo.getResult())) {
                                viewModel.getBaseStudentInfo().setValue((StudentBaseInfo) responseInfo.getResult());
                                setStudentView((StudentBaseInfo) responseInfo.getResult());
                            }
                        } catch (Exception exception) {
                            // Malformed JSON or a failure while filling the views ends here, and
                            // the screen keeps whatever it showed before.
                            exception.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Fetches leave statistics for the same ID number. If the student record is already stored,
     * the list is rebuilt so the two leave sections appear. If not, the later student response
     * builds the list and reads this stored value then.
     */
    private void getStudentLeaveByIdCard() {
        String graduateUrl = ApiService.getGraduateUrl("mobile/teacher_manage_leave/v1/student_portrait");
        KLog.d(graduateUrl);

        OkHttpUtils
                .get()
                .url(graduateUrl)
                .addParams("idCard", mPersonIdCard)
                .addHeader("X-Access-Token", JUtils.getToken(context, mPersonIdCard))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);
                            JBaseResponse responseInfo = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<StudentLeavePortraitModel>>() {
                            }.getType());
                            if (!EmptyUtil.isNullOrEmpty(responseInfo.getResult())) {
                                viewModel.getBaseLeaveInfo().setValue((StudentLeavePortraitModel) responseInfo.getResult());
                                if (!EmptyUtil.isNullOrEmpty(viewModel.getBaseStudentInfo().getValue())) {
                                    setStudentView(viewModel.getBaseStudentInfo().getValue());
                                }
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 拨打电话
     *
     * @param phoneNumber
     */
    private void showPhoneCall(String phoneNumber) {
        // Builds a NoticeDialog with a title, the number in its message and two actions. The
        // listener passed as the second argument places the call through ToolUtils.showPhoneCall
        // with the captured parameter, so later changes to mLocalPhoneNumber do not affect a
        // dialog that is already open.
        NoticeDialog.getNewIntent(new DialogBuilderParams()
                .setDialogTitle("拨号确认")
                .setShowInput(true)
                .setDialogContentDescription("请确认您要拨打的电话: " + phoneNumber)
                .setDialogContentAlign("start")
                .setFirstActionColor(R.color.gray2)
                .setFirstActionTitle(getString(R.string.dialog_negative))
                .setSecondActionColor(R.color.dialog_main_color)
                .setSecondActionTitle(getString(R.string.dialog_positive)), (itemView, item, position) -> {
            ToolUtils.showPhoneCall(mContext, phoneNumber);
        }).show(getSupportFragmentManager(), "");
    }

    /**
     * Fills the header card and rebuilds the content list from one record. It is called by the
     * student response and again by the leave response, so repeated calls must simply overwrite
     * earlier values, which every setter here does.
     */
    private void setStudentView(StudentBaseInfo bean) {
        try {
            tvHeadName.setText(EmptyUtil.isNullOrEmpty(bean.getName()) ? "-" : bean.getName());
            // An offCampus of "0" gets the green style; any other value, null included, gets the
            // light red style. The reason text is shown in both cases.
            if ("0".equals(bean.getOffCampus())) {
                tvHeadType.setText(bean.getOffCampusReason_dictText());
                tvHeadType.setTextColor(ColorUtils.getColor(R.color.dialog_color4));
                tvHeadType.setBackgroundResource(R.drawable.shape_card_mark_top_green);
            } else {
                tvHeadType.setText(bean.getOffCampusReason_dictText());
                tvHeadType.setTextColor(ColorUtils.getColor(R.color.dialog_color3));
                tvHeadType.setBackgroundResource(R.drawable.shape_card_mark_top_light_red);
            }
            // Any sex text other than 男, null included, gets the female icon.
            if ("男".equals(bean.getSex_dictText())) {
                ivHeadGenderImage.setImageResource(R.mipmap.ic_temp_male);
            } else {
                ivHeadGenderImage.setImageResource(R.mipmap.ic_temp_female);
            }
            // One span instance per colour is created on each call and reused across the builders
            // below.
            ForegroundColorSpan itemBlackColor = new ForegroundColorSpan(ColorUtils.getColor(R.color.dialog_default_content_color));
            ForegroundColorSpan itemRedColor = new ForegroundColorSpan(ColorUtils.getColor(R.color.item_red));
            ForegroundColorSpan itemBlueColor = new ForegroundColorSpan(ColorUtils.getColor(R.color.item_blue));

            SpannableStringBuilder stringBuilder1 = new SpannableStringBuilder();
            stringBuilder1.append(context.getString(R.string.political_outlook_item, EmptyUtil.isNullOrEmpty(bean.getPoliticalAffiliation_dictText()) ? "-" : bean.getPoliticalAffiliation_dictText()));
            // Colours from offset 5 to the end, so the first five characters of the formatted
            // resource, its label, keep the default colour. Each format string is expected to put
            // exactly five characters before the value; the value falls back to "-" when empty.
            stringBuilder1.setSpan(itemBlackColor, 5, stringBuilder1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvTitleContent1.setText(stringBuilder1);

            SpannableStringBuilder stringBuilder2 = new SpannableStringBuilder();
            stringBuilder2.append(context.getString(R.string.phone_number_item, EmptyUtil.isNullOrEmpty(bean.getPhone()) ? "-" : bean.getPhone()));
            // The phone value is shown in blue. onClick dials it only when it passes
            // RegexUtils.isMobileSimple.
            stringBuilder2.setSpan(itemBlueColor, 5, stringBuilder2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvTitleContent2.setText(stringBuilder2);

            SpannableStringBuilder stringBuilder3 = new SpannableStringBuilder();
            stringBuilder3.append(context.getString(R.string.account_info_id_card, EmptyUtil.isNullOrEmpty(bean.getIdCard()) ? "-" : bean.getIdCard()));
            stringBuilder3.setSpan(itemBlackColor, 5, stringBuilder3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvTitleContent3.setText(stringBuilder3);

            SpannableStringBuilder stringBuilder4 = new SpannableStringBuilder();
            // A registerFlag of "1" reads 已注册 in blue; any other value, null included, reads 待注册
            // in red.
            if ("1".equals(bean.getRegisterFlag())) {
                stringBuilder4.append(context.getString(R.string.register_state_item, "已注册"));
                stringBuilder4.setSpan(itemBlueColor, 5, stringBuilder4.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                stringBuilder4.append(context.getString(R.string.register_state_item, "待注册"));
                stringBuilder4.setSpan(itemRedColor, 5, stringBuilder4.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tvTitleContent4.setText(stringBuilder4);

            if ("0".equals(bean.getOffCampus())) {
                tvHeadType.setText(bean.getOffCampusReason_dictText());
                tvHeadType.setTextColor(ColorUtils.getColor(R.color.dialog_color4));
                tvHeadType.setBackgroundResource(R.drawable.shape_card_mark_top_green);
            } else {
                tvHeadType.setText(bean.getOffCampusReason_dictText());
                tvHeadType.setTextColor(ColorUtils.getColor(R.color.dialog_color3));
                tvHeadType.setBackgroundResource(R.drawable.shape_card_mark_top_light_red);
            }

            // Replaces the whole content list. getDetailInfoList also reads the leave value from
            // the view model, so the result depends on which responses have arrived.
            mContentAdapter.setInfoList(getDetailInfoList(bean));
        } catch (Exception ex) {
            // If a failure happens here, header fields set before it keep their new values and
            // later ones stay unchanged. The avatar below still loads because it sits outside the
            // try.
            ex.printStackTrace();
        }

        // An empty avatar shows the default image. A value that RegexUtils accepts as a URL loads
        // directly; anything else is treated as a relative path and joined to a fixed
        // static-resource base, the same join onClick uses for the enlarged view. Disk and memory
        // caches are both skipped, so each call fetches the image again.
        if (!EmptyUtil.isNullOrEmpty(bean.getAvator())) {
            if (RegexUtils.isURL(bean.getAvator())) {
                Glide.with(context)
                        .asBitmap()
                        .load(bean.getAvator())
                        .diskCacheStrategy(DiskCacheStrategy.NONE)// 不做本地缓存
                        .skipMemoryCache(true)//不做内存缓存
                        .placeholder(R.mipmap.ic_person_no_image)//设置加载过程中的图片
                        .into(ivPersonImage);

            } else {
                // 相对路径，拼接静态资源地址
                Glide.with(context)
                        .asBitmap().load("https://portal.example/xsxxgl-server/sys/common/static/" + bean.getAvator())
                        .diskCacheStrategy(DiskCacheStrategy.NONE)// 不做本地缓存
                        .skipMemoryCache(true)//不做内存缓存
                        .placeholder(R.mipmap.ic_person_no_image)//设置加载过程中的图片
                        .into(ivPersonImage)
                ;
            }
        } else {
            Glide.with(context)
                    .load(R.mipmap.ic_person_no_image)
                    .placeholder(R.mipmap.ic_person_no_image)//设置加载过程中的图片
                    .into(ivPersonImage);
        }
    }

    /**
     * Builds the sections in the fixed order the index mapping depends on. Insurance, scores,
     * practice, clubs and awards each add exactly one entry, using a 暂无 placeholder when their
     * list is empty, so only the leave pair changes the count: 13 entries with leave data and 11
     * without.
     */
    private List<StudentInfoContentModel> getDetailInfoList(StudentBaseInfo info) {
        List<StudentInfoContentModel> dataList = new ArrayList<>();

        // The major number shown in the class section is taken from the first score record when
        // one exists, overwriting the record's own value. The bean is the same object held in the
        // view model, so later rebuilds see the copied value.
        if (!EmptyUtil.isNullOrEmpty(info.getZhcjypjsjList())) {
            info.setZyh(info.getZhcjypjsjList().get(0).getZyh());
        }

        // Each row falls back to "-" when its field is empty. The last row is blue, and its text
        // reaches the inner-row listener, where it can be dialled.
        dataList.add(new StudentInfoContentModel().setHeadImage(R.drawable.ic_class_info).setTitle("班级信息").setShowRightTitle(true).setRightTitle("详情").setInfoContentList(Arrays.asList(
                new StudentInfoContentModel.InfoContent().setTitle("专业号: ").setContent(EmptyUtil.isNullOrEmpty(info.getZyh()) ? "-" : info.getZyh()),
                new StudentInfoContentModel.InfoContent().setTitle("班　　号: ").setContent(EmptyUtil.isNullOrEmpty(info.getClassSerialNumber()) ? "-" : info.getClassSerialNumber()),
                new StudentInfoContentModel.InfoContent().setTitle("入学年份: ").setContent(EmptyUtil.isNullOrEmpty(info.getGrade()) ? "-" : info.getGrade() + "年"),
                new StudentInfoContentModel.InfoContent().setTitle("系　　部: ").setContent(EmptyUtil.isNullOrEmpty(info.getFacultyName()) ? "-" : info.getFacultyName()),
                new StudentInfoContentModel.InfoContent().setTitle("专　　业: ").setContent(EmptyUtil.isNullOrEmpty(info.getMajorName()) ? "-" : info.getMajorName()),
                new StudentInfoContentModel.InfoContent().setTitle("班　　级: ").setContent(EmptyUtil.isNullOrEmpty(info.getClassName()) ? "-" : info.getClassName()),
                new StudentInfoContentModel.InfoContent().setTitle("学　　号: ").setContent(EmptyUtil.isNullOrEmpty(info.getStudentNum()) ? "-" : info.getStudentNum()),
                new StudentInfoContentModel.InfoContent().setTitle("学　　制: ").setContent(EmptyUtil.isNullOrEmpty(info.getStudyYear()) ? "-" : info.getStudyYear()),
                new StudentInfoContentModel.InfoContent().setTitle("班主任姓名: ").setContent(EmptyUtil.isNullOrEmpty(info.getClassManagerName()) ? "-" : info.getClassManagerName()),
                new StudentInfoContentModel.InfoContent().setTitle("班主任电话: ").setColorValue(R.color.item_blue).setContent(EmptyUtil.isNullOrEmpty(info.getClassManagerPhone()) ? "-" : info.getClassManagerPhone())
        )));

        // Residence depends on dormitoryName alone: empty means 走读, anything else means 住宿.
        dataList.add(new StudentInfoContentModel().setHeadImage(R.drawable.ic_dorm_info).setTitle("宿舍信息").setRightTitle("详情").setShowRightTitle(true).setInfoContentList(Arrays.asList(
                new StudentInfoContentModel.InfoContent().setTitle("住宿情况: ").setContent(EmptyUtil.isNullOrEmpty(info.getDormitoryName()) ? "走读" : "住宿"),
                new StudentInfoContentModel.InfoContent().setTitle("园区名称: ").setContent(EmptyUtil.isNullOrEmpty(info.getDormitoryName()) ? "-" : info.getDormitoryName())
        )));

        StudentInfoContentModel contentModel = new StudentInfoContentModel().setHeadImage(R.drawable.ic_home_info).setTitle("家庭信息").setShowRightTitle(true).setRightTitle("详情").setInfoContentList(Arrays.asList(
                new StudentInfoContentModel.InfoContent().setTitle("家庭住址: ").setContent(ToolUtils.getEmptyCheck(info.getHomeAddress()))
        ));

        // With guardians, the address row is copied into a new mutable list, since the
        // Arrays.asList list above is fixed-size. Each guardian then adds a name row, a blue phone
        // row and a relation row, and a row of type "column" follows the last guardian. Two
        // guardians give 1 + 3 × 2 + 1 = 8 rows.
        if (!EmptyUtil.isNullOrEmpty(info.getGuardianList())) {
            List<StudentInfoContentModel.InfoContent> guardianList = new ArrayList<>();
            guardianList.addAll(contentModel.getInfoContentList());
            for (int i = 0; i < info.getGuardianList().size(); i++) {
                StudentBaseInfo.GuardianInfo guardian = info.getGuardianList().get(i);
                guardianList.add(new StudentInfoContentModel.InfoContent().setTitle("监护人" + (i + 1) + ": ").setContent(EmptyUtil.isNullOrEmpty(guardian.getGuardianName()) ? "-" : guardian.getGuardianName()));
                guardianList.add(new StudentInfoContentModel.InfoContent().setTitle("联系方式: ").setColorValue(R.color.item_blue).setContent(EmptyUtil.isNullOrEmpty(guardian.getGuardianPhone()) ? "-" : guardian.getGuardianPhone()));
                guardianList.add(new StudentInfoContentModel.InfoContent().setTitle("关　　系: ").setContent(EmptyUtil.isNullOrEmpty(guardian.getGuardianType_dictText()) ? "-" : guardian.getGuardianType_dictText()));
                // True only for the final index, i = size − 1.
                if (info.getGuardianList().size() - 1 <= i) {
                    guardianList.add(new StudentInfoContentModel.InfoContent().setType("column"));
                }
            }
            contentModel.setInfoContentList(guardianList);
        }

        dataList.add(contentModel);

        // Always contributes one entry: either the details or a placeholder.
        dataList.addAll(getInsureListInfo(info.getInsureList()));

        // 补充信息
        List<StudentInfoContentModel.InfoContent> infoContentList = new ArrayList<>();
        // Supplementary rows are added only for non-empty fields, so this section can end up with
        // no rows at all. Yes/no flags are rendered through ToolUtils.getEmptyCheckYesOrNo.
        if (!EmptyUtil.isNullOrEmpty(info.getNation())) {
            infoContentList.add(new StudentInfoContentModel.InfoContent().setTitle("民　　族: ").setContent(info.getNation()));
        }
        if (!EmptyUtil.isNullOrEmpty(info.getBirthPlace())) {
            infoContentList.add(new StudentInfoContentModel.InfoContent().setTitle("生源地: ").setContent(info.getBirthPlace()));
        }
        if (!EmptyUtil.isNullOrEmpty(info.getStudyForm_dictText())) {
            infoContentList.add(new StudentInfoContentModel.InfoContent().setTitle("学习形式: ").setContent(info.getStudyForm_dictText()));
        }
        if (!EmptyUtil.isNullOrEmpty(info.getSylx())) {
            infoContentList.add(new StudentInfoContentModel.InfoContent().setTitle("生源类型: ").setContent(info.getSylx()));
        }
        if (!EmptyUtil.isNullOrEmpty(info.getPyfs())) {
            infoContentList.add(new StudentInfoContentModel.InfoContent().setTitle("培养方式: ").setContent(info.getPyfs()));
        }
        if (!EmptyUtil.isNullOrEmpty(info.getZsfs())) {
            infoContentList.add(new StudentInfoContentModel.InfoContent().setTitle("招生方式: ").setContent(info.getZsfs()));
        }
        if (!EmptyUtil.isNullOrEmpty(info.getSfry())) {
            infoContentList.add(new StudentInfoContentModel.InfoContent().setTitle("四辅人员: ").setContent(info.getSfry()));
        }
        if (!EmptyUtil.isNullOrEmpty(info.getFromArmy())) {
            infoContentList.add(new StudentInfoContentModel.InfoContent().setTitle("来自军队: ").setContent(ToolUtils.getEmptyCheckYesOrNo(info.getFromArmy())));
        }
        if (!EmptyUtil.isNullOrEmpty(info.getSfjdlk())) {
            infoContentList.add(new StudentInfoContentModel.InfoContent().setTitle("是否建档立卡: ").setContent(ToolUtils.getEmptyCheckYesOrNo(info.getSfjdlk())));
        }
        if (!EmptyUtil.isNullOrEmpty(info.getSfqyhk())) {
            infoContentList.add(new StudentInfoContentModel.InfoContent().setTitle("是否迁移户口: ").setContent(ToolUtils.getEmptyCheckYesOrNo(info.getSfqyhk())));
        }
        if (!EmptyUtil.isNullOrEmpty(info.getSfhyjcxjb())) {
            infoContentList.add(new StudentInfoContentModel.InfoContent().setTitle("是否患有基础性疾病: ").setContent(ToolUtils.getEmptyCheckYesOrNo(info.getSfhyjcxjb())));
        }
        if (!EmptyUtil.isNullOrEmpty(info.getSfygzdjbs())) {
            infoContentList.add(new StudentInfoContentModel.InfoContent().setTitle("是否有重大疾病史: ").setContent(ToolUtils.getEmptyCheckYesOrNo(info.getSfygzdjbs())));
        }
        if (!EmptyUtil.isNullOrEmpty(info.getSfhycrxjb())) {
            infoContentList.add(new StudentInfoContentModel.InfoContent().setTitle("是否有传染病: ").setContent(ToolUtils.getEmptyCheckYesOrNo(info.getSfhycrxjb())));
        }
        if (!EmptyUtil.isNullOrEmpty(info.getSfcjgxlcp())) {
            infoContentList.add(new StudentInfoContentModel.InfoContent().setTitle("是否参加过心理评测: ").setContent(ToolUtils.getEmptyCheckYesOrNo(info.getSfcjgxlcp())));
        }

        // Added even when empty, which keeps scores at index 5. It has no right title.
        dataList.add(new StudentInfoContentModel().setHeadImage(R.drawable.ic_dorm_info).setTitle("补充信息").setInfoContentList(infoContentList));

        dataList.addAll(getCjxxInfo(info.getZhcjypjsjList()));
        // The only conditional pair. When present, it puts current and accumulated leave at 6 and
        // 7 and pushes practice, clubs, awards and timetable down by two.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getBaseLeaveInfo().getValue())) {
            dataList.addAll(getLeaveListInfo(viewModel.getBaseLeaveInfo().getValue()));
        }
        dataList.addAll(getShhdInfo(info.getXsshsjhdsjList()));
        dataList.addAll(getSthdInfo(info.getCjsthdsjList()));
        dataList.addAll(getJzqkInfo(info.getJzdsqsjList()));

        // The timetable section carries no inner rows; tapping the section opens the timetable
        // screen.
        dataList.add(new StudentInfoContentModel().setHeadImage(R.drawable.ic_dorm_info).setTitle("学生课表").setRightTitle("更多").setShowRightTitle(true).setInfoContentList(new ArrayList<>()));

        // Closing row with a title only; no click case matches its position.
        dataList.add(new StudentInfoContentModel().setTitle("- 暂无更多数据 - "));

        return dataList;
    }

    /**
     * Shows only the first insurance record, because the loop breaks after one pass; its 更多 title
     * lets the click handler open StudentContentListActivity. An empty or null list yields the 暂无
     * placeholder with an empty right title, which the click handler turns into a toast.
     */
    private List<StudentInfoContentModel> getInsureListInfo(List<StudentBaseInfo.InsureList> insureList) {
        List<StudentInfoContentModel> dataList = new ArrayList<>();
        if (!EmptyUtil.isNullOrEmpty(insureList)) {
            StudentInfoContentModel contentModel = new StudentInfoContentModel().setHeadImage(R.drawable.ic_security_info).setTitle("保险信息").setShowRightTitle(true).setRightTitle("更多").setInfoContentList(new ArrayList<>());
            for (StudentBaseInfo.InsureList info : insureList) {
                contentModel.getInfoContentList().add(new StudentInfoContentModel.InfoContent().setTitle("保险名称: ").setContent(EmptyUtil.isNullOrEmpty(info.getProduct()) ? "-" : info.getProduct()));
                contentModel.getInfoContentList().add(new StudentInfoContentModel.InfoContent().setTitle(getString(R.string.insure_apply_time) + ": ").setContent(EmptyUtil.isNullOrEmpty(info.getApplicantTimeStr()) ? "-" : info.getApplicantTimeStr()));
                contentModel.getInfoContentList().add(new StudentInfoContentModel.InfoContent().setTitle(getString(R.string.insure_apply_money) + ": ").setContent(EmptyUtil.isNullOrEmpty(info.getInsureCharge()) ? "-" : info.getInsureCharge()));
                contentModel.getInfoContentList().add(new StudentInfoContentModel.InfoContent().setTitle(getString(R.string.insure_effect_time) + ": ").setContent(!EmptyUtil.isNullOrEmpty(info.getInsureEffectTime()) ? info.getInsureEffectTime() : "-"));
                break;
            }
            dataList.add(contentModel);
        } else {
            dataList.add(new StudentInfoContentModel().setHeadImage(R.drawable.ic_security_info).setTitle("保险信息").setShowRightTitle(true).setRightTitle("").setInfoContentList(Arrays.asList(new StudentInfoContentModel.InfoContent().setTitle("保险名称: ").setContent("暂无"))));
        }

        return dataList;
    }

    /**
     * Produces nothing for an empty model and otherwise exactly two sections: current leave, taken
     * from the first current entry or a single 暂无 row, and the accumulated counts.
     */
    private List<StudentInfoContentModel> getLeaveListInfo(StudentLeavePortraitModel currentList) {
        List<StudentInfoContentModel> dataList = new ArrayList<>();

        if (!EmptyUtil.isNullOrEmpty(currentList)) {

            if (!EmptyUtil.isNullOrEmpty(currentList.getCurrentList())) {
                dataList.add(new StudentInfoContentModel().setHeadImage(R.drawable.ic_security_info).setTitle("当前请假信息").setInfoContentList(Arrays.asList(
                        new StudentInfoContentModel.InfoContent().setTitle("请假开始时间: ").setContent(ToolUtils.getEmptyCheck(currentList.getCurrentList().get(0).getStartTime())),
                        new StudentInfoContentModel.InfoContent().setTitle("请假结束时间: ").setContent(ToolUtils.getEmptyCheck(currentList.getCurrentList().get(0).getEndTime())),
                        new StudentInfoContentModel.InfoContent().setTitle("请假类型: ").setContent(ToolUtils.getEmptyCheck((currentList.getCurrentList().get(0).getType()))),
                        new StudentInfoContentModel.InfoContent().setTitle("请假事由: ").setContent(ToolUtils.getEmptyCheck(currentList.getCurrentList().get(0).getReason()))
                )));
            } else {
                dataList.add(new StudentInfoContentModel().setHeadImage(R.drawable.ic_security_info).setTitle("当前请假信息").setInfoContentList(Arrays.asList(
                        new StudentInfoContentModel.InfoContent().setTitle("当前请假信息: ").setContent("暂无")
                )));
            }

            // Total time is parsed to a float and formatted with one decimal, so a value that
            // parses to 3 shows as 3.0 and 1.5 stays 1.5.
            DecimalFormat df = new DecimalFormat("0.0");
            // The click handler's case 7 opens leave history for this section without checking its
            // right title.
            dataList.add(new StudentInfoContentModel().setHeadImage(R.drawable.ic_security_info).setTitle("累计请假信息").setRightTitle("详情").setShowRightTitle(true).setInfoContentList(Arrays.asList(
                    new StudentInfoContentModel.InfoContent().setTitle("提交次数: ").setContent(ToolUtils.getEmptyCheck(currentList.getApplyCount())),
                    new StudentInfoContentModel.InfoContent().setTitle("通过次数: ").setContent(ToolUtils.getEmptyCheck(currentList.getPassedCount())),
                    new StudentInfoContentModel.InfoContent().setTitle("请假时长（天）: ").setContent(df.format(ToolUtils.getFloatParse(currentList.getTotalTime())))
            )));
        }

        return dataList;
    }

    /**
     * Same pattern as insurance: the first practice record only, nine fields with "-" fallbacks,
     * or a 暂无 placeholder with an empty right title.
     */
    private List<StudentInfoContentModel> getShhdInfo(List<StudentBaseInfo.XsshsjhdsjList> infoList) {
        List<StudentInfoContentModel> dataList = new ArrayList<>();
        if (!EmptyUtil.isNullOrEmpty(infoList)) {
            StudentInfoContentModel contentModel = new StudentInfoContentModel().setHeadImage(R.drawable.ic_security_info).setTitle("社会实践活动").setShowRightTitle(true).setRightTitle("更多").setInfoContentList(new ArrayList<>());
            for (StudentBaseInfo.XsshsjhdsjList info : infoList) {
                contentModel.getInfoContentList().add(new StudentInfoContentModel.InfoContent().setTitle("实践单位: ").setContent(EmptyUtil.isNullOrEmpty(info.getSjdw()) ? "-" : info.getSjdw()));
                contentModel.getInfoContentList().add(new StudentInfoContentModel.InfoContent().setTitle("实践项目: ").setContent(EmptyUtil.isNullOrEmpty(info.getSjxm()) ? "-" : info.getSjxm()));
                contentModel.getInfoContentList().add(new StudentInfoContentModel.InfoContent().setTitle("实践类别: ").setContent(EmptyUtil.isNullOrEmpty(info.getSjlbm()) ? "-" : info.getSjlbm()));
                contentModel.getInfoContentList().add(new StudentInfoContentModel.InfoContent().setTitle("实践内容: ").setContent(EmptyUtil.isNullOrEmpty(info.getSjnr()) ? "-" : info.getSjnr()));
                contentModel.getInfoContentList().add(new StudentInfoContentModel.InfoContent().setTitle("实践成果: ").setContent(EmptyUtil.isNullOrEmpty(info.getSjcg()) ? "-" : info.getSjcg()));
                contentModel.getInfoContentList().add(new StudentInfoContentModel.InfoContent().setTitle("指导教师工号: ").setContent(EmptyUtil.isNullOrEmpty(info.getZdjsgh()) ? "-" : info.getZdjsgh()));
                contentModel.getInfoContentList().add(new StudentInfoContentModel.InfoContent().setTitle("实践评价: ").setContent(EmptyUtil.isNullOrEmpty(info.getSjpj()) ? "-" : info.getSjpj()));
                contentModel.getInfoContentList().add(new StudentInfoContentModel.InfoContent().setTitle("实践起始日期: ").setContent(EmptyUtil.isNullOrEmpty(info.getSjqsrq_dictText()) ? "-" : info.getSjqsrq_dictText()));
                contentModel.getInfoContentList().add(new StudentInfoContentModel.InfoContent().setTitle("实践终止日期: ").setContent(!EmptyUtil.isNullOrEmpty(info.getSjzzrq_dictText()) ? info.getSjzzrq_dictText() : "-"));
                break;
            }
            dataList.add(contentModel);
        } else {
            dataList.add(new StudentInfoContentModel().setHeadImage(R.drawable.ic_security_info).setTitle("社会实践活动").setRightTitle("").setShowRightTitle(true).setInfoContentList(Arrays.asList(new StudentInfoContentModel.InfoContent().setTitle("实践项目: ").setContent("暂无"))));
        }

        return dataList;
    }

    /**
     * The first club record only, with four fields; empty input gives the placeholder.
     */
    private List<StudentInfoContentModel> getSthdInfo(List<StudentBaseInfo.CjsthdsjList> infoList) {
        List<StudentInfoContentModel> dataList = new ArrayList<>();
        if (!EmptyUtil.isNullOrEmpty(infoList)) {
            StudentInfoContentModel contentModel = new StudentInfoContentModel().setHeadImage(R.drawable.ic_security_info).setTitle("社团活动").setShowRightTitle(true).setRightTitle("更多").setInfoContentList(new ArrayList<>());
            for (StudentBaseInfo.CjsthdsjList info : infoList) {
                contentModel.getInfoContentList().add(new StudentInfoContentModel.InfoContent().setTitle("社团活动名称: ").setContent(EmptyUtil.isNullOrEmpty(info.getSthdmc()) ? "-" : info.getSthdmc()));
                contentModel.getInfoContentList().add(new StudentInfoContentModel.InfoContent().setTitle("社团活动类型: ").setContent(EmptyUtil.isNullOrEmpty(info.getSthdlxm_dictText()) ? "-" : info.getSthdlxm_dictText()));
                contentModel.getInfoContentList().add(new StudentInfoContentModel.InfoContent().setTitle("社团活动编号: ").setContent(EmptyUtil.isNullOrEmpty(info.getSthdbh()) ? "-" : info.getSthdbh()));
                contentModel.getInfoContentList().add(new StudentInfoContentModel.InfoContent().setTitle("社团活动时间: ").setContent(!EmptyUtil.isNullOrEmpty(info.getCjsthdsj_dictText()) ? info.getCjsthdsj_dictText() : "-"));
                break;
            }
            dataList.add(contentModel);
        } else {
            dataList.add(new StudentInfoContentModel().setHeadImage(R.drawable.ic_security_info).setTitle("社团活动").setRightTitle("").setShowRightTitle(true).setInfoContentList(Arrays.asList(new StudentInfoContentModel.InfoContent().setTitle("社团活动: ").setContent("暂无"))));
        }

        return dataList;
    }

    /**
     * The first award record only, with three fields; empty input gives the placeholder.
     */
    private List<StudentInfoContentModel> getJzqkInfo(List<StudentBaseInfo.JzdsqsjList> infoList) {
        List<StudentInfoContentModel> dataList = new ArrayList<>();
        if (!EmptyUtil.isNullOrEmpty(infoList)) {
            StudentInfoContentModel contentModel = new StudentInfoContentModel().setHeadImage(R.drawable.ic_security_info).setTitle("奖助情况").setShowRightTitle(true).setRightTitle("更多").setInfoContentList(new ArrayList<>());
            for (StudentBaseInfo.JzdsqsjList info : infoList) {
                contentModel.getInfoContentList().add(new StudentInfoContentModel.InfoContent().setTitle("奖助项目名称: ").setContent(EmptyUtil.isNullOrEmpty(info.getJzxmmc()) ? "-" : info.getJzxmmc()));
                contentModel.getInfoContentList().add(new StudentInfoContentModel.InfoContent().setTitle("奖助金额（元）: ").setContent(EmptyUtil.isNullOrEmpty(info.getJzbz()) ? "-" : info.getJzbz()));
                contentModel.getInfoContentList().add(new StudentInfoContentModel.InfoContent().setTitle("奖助学金时间: ").setContent(!EmptyUtil.isNullOrEmpty(info.getSpsj_dictText()) ? info.getSpsj_dictText() : "-"));
                break;
            }
            dataList.add(contentModel);
        } else {
            dataList.add(new StudentInfoContentModel().setHeadImage(R.drawable.ic_security_info).setTitle("奖助情况").setRightTitle("").setShowRightTitle(true).setInfoContentList(Arrays.asList(new StudentInfoContentModel.InfoContent().setTitle("奖助情况: ").setContent("暂无"))));
        }

        return dataList;
    }

    /**
     * The first score record only, with nine credit and score values converted by String.valueOf
     * and no "-" fallback. Unlike the other placeholders, the empty case also hides the right
     * title; its empty title still leads to the toast on tap.
     */
    private List<StudentInfoContentModel> getCjxxInfo(List<StudentBaseInfo.ZhcjypjsjList> infoList) {
        List<StudentInfoContentModel> dataList = new ArrayList<>();

        if (!EmptyUtil.isNullOrEmpty(infoList)) {
            StudentInfoContentModel contentModel = new StudentInfoContentModel().setHeadImage(R.drawable.ic_security_info).setTitle("学生成绩").setShowRightTitle(true).setRightTitle("详情").setInfoContentList(new ArrayList<>());

            for (StudentBaseInfo.ZhcjypjsjList info : infoList) {
                contentModel.getInfoContentList().add(new StudentInfoContentModel.InfoContent().setTitle("公共基础课已获得学分: ").setContent(String.valueOf(info.getGgjckyhxf())));
                contentModel.getInfoContentList().add(new StudentInfoContentModel.InfoContent().setTitle("公共基础课成绩: ").setContent(String.valueOf(info.getGgjckcj())));
                contentModel.getInfoContentList().add(new StudentInfoContentModel.InfoContent().setTitle("专业基础课已获得学分: ").setContent(String.valueOf(info.getZyjckyhxf())));
                contentModel.getInfoContentList().add(new StudentInfoContentModel.InfoContent().setTitle("专业基础课成绩: ").setContent(String.valueOf(info.getZyjckcj())));
                contentModel.getInfoContentList().add(new StudentInfoContentModel.InfoContent().setTitle("专业核心课已获得学分: ").setContent(String.valueOf(info.getZyhxkyhxf())));
                contentModel.getInfoContentList().add(new StudentInfoContentModel.InfoContent().setTitle("专业核心课成绩: ").setContent(String.valueOf(info.getZyhxkcj())));
                contentModel.getInfoContentList().add(new StudentInfoContentModel.InfoContent().setTitle("专业拓展课已获得学分: ").setContent(String.valueOf(info.getZytzkyhxf())));
                contentModel.getInfoContentList().add(new StudentInfoContentModel.InfoContent().setTitle("专业拓展课成绩: ").setContent(String.valueOf(info.getZytzkcj())));
                contentModel.getInfoContentList().add(new StudentInfoContentModel.InfoContent().setTitle("岗位实习成绩: ").setContent(String.valueOf(info.getGwsxcj())));
                break;
            }
            dataList.add(contentModel);

        } else {
            dataList.add(new StudentInfoContentModel().setHeadImage(R.drawable.ic_security_info).setTitle("学生成绩").setRightTitle("").setShowRightTitle(false).setInfoContentList(Arrays.asList(new StudentInfoContentModel.InfoContent().setTitle("学生成绩: ").setContent("暂无"))));
        }
        return dataList;
    }

    /**
     * One handler serves the back button, the avatar, the phone block and the phone text,
     * dispatched by view id.
     */
    @OnClick({R.id.header_back, 2131297197, R.id.ivPersonImage, R.id.llEditPhoneContent, R.id.tvTitleContent2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;

            case R.id.ivPersonImage:
                // isFastClick2 gates repeated taps on the avatar.
                if (!ToolUtils.isFastClick2()) {
                    return;
                }
                try {
                    if (!EmptyUtil.isNullOrEmpty(viewModel.getBaseStudentInfo().getValue())) {
                        String url = viewModel.getBaseStudentInfo().getValue().getAvator();
                        // Resolves a relative avatar path against the same static base that
                        // setStudentView uses, then hands the result to JFileUtils.showFile with
                        // the student's name.
                        if (!RegexUtils.isURL(viewModel.getBaseStudentInfo().getValue().getAvator())) {
                            url = "https://portal.example/xsxxgl-server/sys/common/static/" + viewModel.getBaseStudentInfo().getValue().getAvator();
                        }

                        JFileUtils.showFile(context, url, viewModel.getBaseStudentInfo().getValue().getName());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                break;
            case R.id.llEditPhoneContent:
                if (ToolUtils.isFastClickAction(view)) {
                    EmptyUtil.isNullOrEmpty(viewModel.getBaseStudentInfo().getValue());
                }
                break;
            case R.id.tvTitleContent2:
                // Dials only when a record is loaded and its phone passes
                // RegexUtils.isMobileSimple; a phone that fails that check is not offered.
                if (ToolUtils.isFastClickAction(view) && !EmptyUtil.isNullOrEmpty(viewModel.getBaseStudentInfo().getValue()) && RegexUtils.isMobileSimple(viewModel.getBaseStudentInfo().getValue().getPhone())) {
                    mLocalPhoneNumber = viewModel.getBaseStudentInfo().getValue().getPhone();
                    showPhoneCall(mLocalPhoneNumber);
                }
                break;
        }
    }
}
