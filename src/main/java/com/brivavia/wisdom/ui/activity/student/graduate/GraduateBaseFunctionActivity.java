/*
 * Hosts one graduation-workflow screen whose content is chosen by the "type" intent extra.
 * initConstants builds a list of fragments and a matching list of tab titles, and initViews hands
 * both to the ViewPager and the MagicIndicator tab strip. The header buttons either close the
 * screen or signal a batch-select action. A GraduateAdminViewModel scoped to this activity holds
 * the shared state: the header button writes its multi-select action, and getHandoverItem fills
 * its handover fields from the server. onCreate must bind views before initConstants touches them,
 * and must build both lists before initViews reads them.
 */
package com.brivavia.wisdom.ui.activity.student.graduate;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.bean.model.BasePageModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.student.graduate.admin.AbnormalStudentListFragment;
import com.brivavia.wisdom.ui.activity.student.graduate.admin.AdminFunctionFragment;
import com.brivavia.wisdom.ui.activity.student.graduate.admin.CheckRecordListFragment;
import com.brivavia.wisdom.ui.activity.student.graduate.admin.GraduateFlowFragment;
import com.brivavia.wisdom.ui.activity.student.graduate.admin.GraduateReadyApproveListFragment;
import com.brivavia.wisdom.ui.activity.student.graduate.admin.GraduateTodoListFragment;
import com.brivavia.wisdom.ui.activity.student.graduate.admin.LeaderFunctionFragment;
import com.brivavia.wisdom.ui.activity.student.graduate.admin.StudentStatusApproveListFragment;
import com.brivavia.wisdom.ui.activity.student.graduate.admin.StudentStatusDoneListFragment;
import com.brivavia.wisdom.ui.activity.student.graduate.counsellor.ClassFunctionFragment;
import com.brivavia.wisdom.ui.activity.student.graduate.counsellor.CounsellorFunctionFragment;
import com.brivavia.wisdom.ui.activity.student.graduate.counsellor.IssuanceDiplomaFragment;
import com.brivavia.wisdom.ui.activity.student.graduate.counsellor.LeaveSchoolHandoverFragment;
import com.brivavia.wisdom.ui.activity.student.graduate.counsellor.StudentFlowFragment;
import com.brivavia.wisdom.ui.activity.student.graduate.model.HandoverItemModel;
import com.brivavia.wisdom.ui.activity.student.graduate.student.StudentFunctionFragment;
import com.brivavia.wisdom.ui.adapter.BadgeFragmentNavAdapter;
import com.brivavia.wisdom.ui.adapter.FragmentAdapter;
import com.brivavia.wisdom.ui.adapter.FragmentNavAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import okhttp3.Call;

/**
 * Also implements the nav adapter's pager-change callback, so a chosen tab position can move the
 * pager.
 */
public class GraduateBaseFunctionActivity extends BaseActivity implements View.OnClickListener, FragmentNavAdapter.OnPagerChangeListener {

    /**
     * Values of the "type" extra that initConstants matches to decide which pages to build; each
     * matched type yields one page, except ADMIN_READY_APPROVE and CHECK_RECORD, which yield five
     * tabbed pages.
     */
    public static final String INTENT_VALUE_GRADUATE_HANDOVER = "INTENT_VALUE_GRADUATE_HANDOVER";
    public static final String INTENT_VALUE_CLASS_DETAIL = "INTENT_VALUE_CLASS_DETAIL";
    public static final String INTENT_VALUE_ADMIN_TODO_ITEM = "INTENT_VALUE_ADMIN_TODO_ITEM";
    public static final String INTENT_VALUE_ADMIN_READY_APPROVE = "INTENT_VALUE_ADMIN_READY_APPROVE";
    public static final String INTENT_VALUE_ADMIN_DONE_ITEM = "INTENT_VALUE_ADMIN_DONE_ITEM";
    public static final String INTENT_VALUE_CHECK_RECORD = "INTENT_VALUE_CHECK_RECORD";
    public static final String INTENT_VALUE_STUDENT_FLOW_IMAGE = "INTENT_VALUE_STUDENT_FLOW_IMAGE";
    public static final String INTENT_VALUE_SHOW_STUDENT_PROGRESS = "INTENT_VALUE_SHOW_STUDENT_PROGRESS";
    public static final String INTENT_VALUE_ABNORMAL_STUDENT_LIST = "INTENT_VALUE_ABNORMAL_STUDENT_LIST";
    public static final String INTENT_VALUE_ISSUANCE_DIPLOMA = "INTENT_VALUE_ISSUANCE_DIPLOMA";

    /**
     * Role types open that role's function menu as a single page with the tab strip hidden.
     */
    public static final String INTENT_VALUE_COUNSELLOR_ROLE = "INTENT_VALUE_COUNSELLOR_ROLE";
    public static final String INTENT_VALUE_STUDENT_ROLE = "INTENT_VALUE_STUDENT_ROLE";
    public static final String INTENT_VALUE_LEADER_ROLE = "INTENT_VALUE_LEADER_ROLE";
    public static final String INTENT_VALUE_ADMIN_ROLE = "INTENT_VALUE_ADMIN_ROLE";

    @BindView(R.id.header_back)
    TextView header_back;
    @BindView(R.id.header_right)
    TextView header_right;
    @BindView(R.id.header_title)
    TextView header_title;
    @BindView(R.id.base_mi)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.base_vg)
    ViewPager baseVg;

    private Context context;
    private GraduateAdminViewModel viewModel;

    private String mId;
    private String mClassId;
    private String mClassName;
    private String mStudentId;

    private String mTitle;
    private String mType;

    /**
     * Tab titles kept index-aligned with fragments, so entry i labels page i and both lists must
     * grow together; single-page types add one blank title because their strip is hidden.
     */
    private List<String> mFragmentTitle = new ArrayList<>();

    /**
     * Last position passed to onPagerChange; starts at the first page.
     */
    private int mIndex = 0;

    /**
     * Pages in display order; filled once in initConstants and handed to the pager adapter in
     * initViews.
     */
    private final List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // ButterKnife.bind must follow setContentView so the header and pager views exist, and
        // must precede initConstants, which changes their visibility.
        setContentView(R.layout.activity_base_vp);
        ButterKnife.bind(this);

        // Scoped to this activity, so any fragment that requests GraduateAdminViewModel from the
        // activity gets this same instance and its handover state.
        viewModel = new ViewModelProvider(this).get(GraduateAdminViewModel.class);

        // initConstants fills fragments and titles before initViews binds them; the request starts
        // last so its callback finds viewModel already set.
        initConstants();
        initViews();
        initEvents();

        getHandoverItem();
    }

    @Override
    @OnClick({R.id.header_back, R.id.header_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.header_right:
                // Ignores rapid repeat taps on the batch button; otherwise it posts to the
                // multi-select LiveData, and observers of the view model react to that value.
                if (ToolUtils.isFastClickAction(view.getId())) {
                    viewModel.getMultiSelectAction().setValue("action");
                }
                break;
        }
    }

    private void initConstants() {
        context = this;
        // Any of these extras may be absent and then stays null; each type passes on only what it
        // needs, e.g. class_id and name for the handover, class-detail and diploma pages, personId
        // for student progress, id for the flow image.
        mId = getIntent().getStringExtra("id");
        mTitle = getIntent().getStringExtra("title");
        mType = getIntent().getStringExtra("type");
        mClassId = getIntent().getStringExtra("class_id");
        mClassName = getIntent().getStringExtra("name");
        mStudentId = getIntent().getStringExtra("personId");

        // Hidden by default; only the ready-approve type shows it, as the batch button.
        header_right.setVisibility(View.GONE);

        // The type extra is required: switching on a null String throws NullPointerException. A
        // type that matches no case adds no pages, which leaves the pager empty.
        switch (mType) {
            case INTENT_VALUE_GRADUATE_HANDOVER:
                LeaveSchoolHandoverFragment leaveSchoolHandoverFragment = LeaveSchoolHandoverFragment.getNewInstance(mClassId, mClassName);
                fragments.add(leaveSchoolHandoverFragment);

                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            case INTENT_VALUE_CLASS_DETAIL:
                ClassFunctionFragment classFunctionFragment = ClassFunctionFragment.getNewInstance(mClassId, mClassName);
                fragments.add(classFunctionFragment);

                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            case INTENT_VALUE_COUNSELLOR_ROLE:
                CounsellorFunctionFragment functionFragment = CounsellorFunctionFragment.getNewInstance();
                fragments.add(functionFragment);

                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            case INTENT_VALUE_STUDENT_ROLE:
                StudentFunctionFragment studentFunctionFragment = StudentFunctionFragment.getNewInstance();
                fragments.add(studentFunctionFragment);

                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            case INTENT_VALUE_LEADER_ROLE:
                LeaderFunctionFragment leaderFunctionFragment = LeaderFunctionFragment.getNewInstance();
                fragments.add(leaderFunctionFragment);

                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            case INTENT_VALUE_ADMIN_ROLE:
                AdminFunctionFragment adminFunctionFragment = AdminFunctionFragment.getNewInstance();
                fragments.add(adminFunctionFragment);

                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            case INTENT_VALUE_ISSUANCE_DIPLOMA:
                IssuanceDiplomaFragment issuanceDiplomaFragment = IssuanceDiplomaFragment.getNewInstance(mClassId, mClassName);
                fragments.add(issuanceDiplomaFragment);

                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            case INTENT_VALUE_ADMIN_TODO_ITEM:
                GraduateTodoListFragment todoListFragment = GraduateTodoListFragment.newInstance("0", "1");
                fragments.add(todoListFragment);

                mFragmentTitle.add("毕业离校");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            // The only type that shows the batch button. It builds five approval pages, a graduate
            // list plus four student-status lists keyed drop, stop, back and cancel, and shows the
            // tab strip for switching between them.
            case INTENT_VALUE_ADMIN_READY_APPROVE:
                header_right.setVisibility(View.VISIBLE);
                header_right.setText("批量");

                GraduateReadyApproveListFragment approveListFragment = GraduateReadyApproveListFragment.newInstance("3");
                fragments.add(approveListFragment);

                StudentStatusApproveListFragment approveListFragment2 = StudentStatusApproveListFragment.newInstance("drop");
                fragments.add(approveListFragment2);

                StudentStatusApproveListFragment approveListFragment3 = StudentStatusApproveListFragment.newInstance("stop");
                fragments.add(approveListFragment3);

                StudentStatusApproveListFragment approveListFragment4 = StudentStatusApproveListFragment.newInstance("back");
                fragments.add(approveListFragment4);

                StudentStatusApproveListFragment approveListFragment5 = StudentStatusApproveListFragment.newInstance("cancel");
                fragments.add(approveListFragment5);

                // Titles are added in the same order as the five fragments above, so each tab
                // label matches its page.
                mFragmentTitle.add("毕业离校");
                mFragmentTitle.add("退学离校");
                mFragmentTitle.add("休学离校");
                mFragmentTitle.add("复学返校");
                mFragmentTitle.add("注销学籍");

                mMagicIndicator.setVisibility(View.VISIBLE);
                break;
            case INTENT_VALUE_ADMIN_DONE_ITEM:
                GraduateTodoListFragment doneListFragment = GraduateTodoListFragment.newInstance("1", "1");
                fragments.add(doneListFragment);

                mFragmentTitle.add("毕业离校");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            case INTENT_VALUE_STUDENT_FLOW_IMAGE:
                GraduateFlowFragment flowFragment = GraduateFlowFragment.newInstance(mId);
                fragments.add(flowFragment);

                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            case INTENT_VALUE_SHOW_STUDENT_PROGRESS:
                StudentFlowFragment studentFlowFragment = StudentFlowFragment.getNewInstance(mStudentId, true);
                fragments.add(studentFlowFragment);

                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            case INTENT_VALUE_ABNORMAL_STUDENT_LIST:
                AbnormalStudentListFragment abnormalStudentListFragment = AbnormalStudentListFragment.newInstance("");
                fragments.add(abnormalStudentListFragment);

                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);

                break;
            case INTENT_VALUE_CHECK_RECORD:
                // Follows the ready-approve layout with record lists: a check-record page given
                // "5,6", then the four status done lists, again five pages with the strip visible.
                CheckRecordListFragment checkRecordListFragment = CheckRecordListFragment.newInstance("5,6");
                fragments.add(checkRecordListFragment);

                StudentStatusDoneListFragment doneListFragment2 = StudentStatusDoneListFragment.newInstance("drop");
                fragments.add(doneListFragment2);

                StudentStatusDoneListFragment doneListFragment3 = StudentStatusDoneListFragment.newInstance("stop");
                fragments.add(doneListFragment3);

                StudentStatusDoneListFragment doneListFragment4 = StudentStatusDoneListFragment.newInstance("back");
                fragments.add(doneListFragment4);

                StudentStatusDoneListFragment doneListFragment5 = StudentStatusDoneListFragment.newInstance("cancel");
                fragments.add(doneListFragment5);

                mFragmentTitle.add("毕业离校");
                mFragmentTitle.add("退学离校");
                mFragmentTitle.add("休学离校");
                mFragmentTitle.add("复学返校");
                mFragmentTitle.add("注销学籍");

                mMagicIndicator.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void initViews() {
        // Falls back to the string resource when the title extra is null or empty.
        if (!EmptyUtil.isNullOrEmpty(mTitle)) {
            header_title.setText(mTitle);
        } else {
            header_title.setText(R.string.graduate_handover);
        }

        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), 1);
        adapter.setFragments(fragments);
        // The pager shows exactly the list built in initConstants and nothing rebuilds it later,
        // so every page must be chosen before this call.
        baseVg.setAdapter(adapter);

        //创建CommonNavigator对象，并设置适配器
        CommonNavigator commonNavigator = new CommonNavigator(this);
        BadgeFragmentNavAdapter adapter_tab = new BadgeFragmentNavAdapter(this);
        adapter_tab.setTitleList(mFragmentTitle);
        commonNavigator.setAdapter(adapter_tab);
        mMagicIndicator.setNavigator(commonNavigator);

        //将MagicIndicator绑定到ViewPager中
        ViewPagerHelper.bind(mMagicIndicator, baseVg);
    }

    private void initEvents() {
        // Starts on the first page; for the five-tab types that is the graduate list.
        baseVg.setCurrentItem(0);
    }


    @Override
    public void onPagerChange(int position) {
        // Records the chosen position and moves the pager there; the bound indicator then follows
        // through the pager's own page-change listener.
        mIndex = position;
        baseVg.setCurrentItem(position);
    }

    /**
     * 获取交接事项
     */
    private void getHandoverItem() {
        // Sends a GET with the token in X-Access-Token and ends in one of three ways: an empty
        // list on network error or on an unsuccessful or empty reply, the record list on success,
        // or no value at all if parsing throws.
        String url = ApiService.getGraduateUrl("api/handover/manager-handover-item");
        KLog.d(url);

        OkHttpUtils
                .get()
                .url(url)
                .addHeader("X-Access-Token", JUtils.getToken(context))
                .build()
                .execute(new StringCallback() {

                    // A network failure reaches observers as an empty list, the same as a reply
                    // with no records.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        //获取数据失败
                        viewModel.itemCallback.setValue(new ArrayList<>());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);
                            // The TypeToken keeps the nested generic type, so Gson builds typed
                            // HandoverItemModel records instead of untyped maps.
                            Type dataType = new TypeToken<JBaseResponse<BasePageModel<HandoverItemModel>>>() {}.getType();
                            JBaseResponse<BasePageModel<HandoverItemModel>> baseResponse = GsonUtils.fromJson(response, dataType);

                            // Needs both the success flag and at least one record; because of &&,
                            // getResult() is read only after getSuccess() is true.
                            if (baseResponse.getSuccess() && !EmptyUtil.isNullOrEmpty(baseResponse.getResult().getRecordsX())) {
                                // With one record, its id becomes objId and handoverItem is left
                                // unchanged. With two or more, each record's matterId_dictText is
                                // appended to handoverItem and objId is untouched; e.g. three
                                // records add three labels.
                                if (baseResponse.getResult().getRecordsX().size() == 1) {
                                    //一条 可直接读取id
                                    viewModel.objId = baseResponse.getResult().getRecordsX().get(0).getId();
                                } else {
                                    //多条
                                    for (HandoverItemModel model : baseResponse.getResult().getRecordsX()) {
                                        viewModel.handoverItem.add(model.getMatterId_dictText());
                                    }
                                }

                                // Posted after objId or handoverItem has been set, so observers
                                // see those fields already filled when the list arrives.
                                viewModel.itemCallback.setValue(baseResponse.getResult().getRecordsX());
                            } else {
                                viewModel.itemCallback.setValue(new ArrayList<>());
                            }

                        } catch (Exception e) {
                            // Parsing errors are only printed, and itemCallback then receives no
                            // value for this request.
                            e.printStackTrace();
                        }
                    }
                });
    }
}
