/*
 * Shows a searchable, three-tab list of students grouped by semester registration state, using
 * RegisterStudentListFragment pages for readyRegister, delayRegister and registered. onCreate
 * binds views, gets the activity-scoped RegisterViewModel and StudentInfoViewModel and sets flags
 * on the view model. It then builds the pages, wires the pager and tabs, and fetches the semester
 * dictionary. The department role decides whether the academic filter is shown and can be cleared;
 * for roles 1, 2 and 20 it also fetches the faculty list and fixes the first faculty as the
 * academic condition. Results from both requests reach the pages only through the view model.
 */
package com.brivavia.wisdom.ui.activity.student.register.newRegister.admin;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.bean.info.SearchCondition;
import com.brivavia.wisdom.bean.model.BasePageModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.count.studentInfo.StudentInfoViewModel;
import com.brivavia.wisdom.ui.activity.student.graduate.model.AcademicModel;
import com.brivavia.wisdom.ui.activity.student.mental.model.DictValueModel;
import com.brivavia.wisdom.ui.activity.student.register.newRegister.RegisterViewModel;
import com.brivavia.wisdom.ui.activity.student.register.newRegister.sheet.RegisterStateBottomSheetFragment;
import com.brivavia.wisdom.ui.adapter.BadgeFragmentNavAdapter;
import com.brivavia.wisdom.ui.adapter.FragmentAdapter;
import com.brivavia.wisdom.ui.adapter.FragmentNavAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import okhttp3.Call;

/**
 * Has the same listener pair as the to-do activity: page changes from a navigator and clicks bound
 * by ButterKnife.
 */
public class RegisterSemesterFunctionActivity extends BaseActivity implements View.OnClickListener, FragmentNavAdapter.OnPagerChangeListener {
    @BindView(R.id.header_back)
    TextView header_back;
    @BindView(R.id.header_title)
    TextView header_title;
    @BindView(R.id.header_right)
    TextView header_right;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.base_mi)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.base_vg)
    ViewPager baseVg;
    private Context context;
    private String mId;

    private String mTitle;
    private StudentInfoViewModel infoViewModel;
    private RegisterViewModel viewModel;
    private String mType;
    /**
     * Parallel with fragments by index; the navigator draws one tab for each entry.
     */
    private List<String> mFragmentTitle = new ArrayList<>();
    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * Stays 0 because nothing in this class reads a position extra, so the first tab always opens.
     */
    private int initPagePosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_vp_search);
        ButterKnife.bind(this);
        viewModel = new ViewModelProvider(this).get(RegisterViewModel.class);
        infoViewModel = new ViewModelProvider(this).get(StudentInfoViewModel.class);
        // Makes the term condition non-clearable for this screen before any page or request is
        // created.
        viewModel.isTermCanClear = false;
        // initConstants may start the faculty request, so its reply can arrive before or after the
        // semester reply started at the end of onCreate; neither reply depends on the other.
        initConstants();
        initViews();
        initEvents();
        getSemesterDict();
    }

    private void initConstants() {
        context = this;
        SharedPreferences preferences = getSharedPreferences("info", MODE_PRIVATE);
        mId = preferences.getString("id", "");
        mTitle = getIntent().getStringExtra("title");
        mType = getIntent().getStringExtra("type");
        // Department role code from JUtils; it changes only the academic flags and whether the
        // faculty list is fetched.
        int dType = JUtils.getDepartRoleType(context);
        // Roles 1, 2 and 20 hide the academic choice and prevent clearing it, then fetch the
        // faculty list to fill it in automatically.
        if (1 == dType) {
            viewModel.isShowAcademic = false;
            viewModel.isAcademicCanClear = false;
            getAcademicList();
        } else if (2 == dType || 20 == dType) {
            viewModel.isShowAcademic = false;
            viewModel.isAcademicCanClear = false;
            getAcademicList();
        } else if (3 == dType) {
            viewModel.isShowAcademic = true;
            viewModel.isAcademicCanClear = true;
        }
        // Every page gets "semester" as its second argument, and the first argument picks the
        // registration state; titles are added in the same order.
        fragments.add(RegisterStudentListFragment.newInstance("readyRegister", "semester"));
        fragments.add(RegisterStudentListFragment.newInstance("delayRegister", "semester"));
        fragments.add(RegisterStudentListFragment.newInstance("registered", "semester"));
        mFragmentTitle.add("待注册");
        mFragmentTitle.add("暂缓注册");
        mFragmentTitle.add("已注册");
        mMagicIndicator.setVisibility(View.VISIBLE);
    }

    private void initViews() {
        if (!EmptyUtil.isNullOrEmpty(mTitle)) {
            header_title.setText(mTitle);
        } else {
            header_title.setText(R.string.todo_item);
        }
        // The header text is set but hidden, unlike the batch-review button on the to-do screen.
        header_right.setVisibility(View.GONE);
        header_right.setText("审批");
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        adapter.setFragments(fragments);
        baseVg.setAdapter(adapter);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        BadgeFragmentNavAdapter titleNavigatorAdapter = new BadgeFragmentNavAdapter(this);
        //每个栏目名称
        titleNavigatorAdapter.setTitleList(mFragmentTitle);
        commonNavigator.setAdapter(titleNavigatorAdapter);
        // Adjust mode makes the three tabs share the indicator's width instead of scrolling.
        commonNavigator.setAdjustMode(true);
        //绑定Navigator到MagicIndicator上面
        mMagicIndicator.setNavigator(commonNavigator);
        //绑定MagicIndicator到ViewPager上面
        ViewPagerHelper.bind(mMagicIndicator, baseVg);
        //键盘搜索监听
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // On Enter, the text is copied into mSearchKeyword before the searchCallback
                // signal is posted, so observers see the new keyword; returning false keeps the
                // EditText's own key handling.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    //点击键盘搜索触发
                    viewModel.mSearchKeyword = etSearch.getText().toString();
                    viewModel.searchCallback.setValue("action");
                    //隐藏键盘
                    if (KeyboardUtils.isSoftInputVisible(RegisterSemesterFunctionActivity.this)) {
                        KeyboardUtils.hideSoftInput(RegisterSemesterFunctionActivity.this);
                    }
                }
                return false;
            }
        });
        etSearch.setHint("请输入关键词搜索");
    }

    private void initEvents() {
        baseVg.setCurrentItem(initPagePosition);
    }

    @Override
    public void onPagerChange(int position) {
        baseVg.setCurrentItem(position);
    }

    private void getSemesterDict() {
        // This is the same dictionary request as the to-do screen but with semester=2 in the path;
        // the first item of the start_date-descending list becomes the semester.
        String dictUrl = ApiService.getGraduateUrl("/sys/dict/dict_items/basic_semester,title,id,semester=2?column=start_date&order=desc");
        KLog.d(dictUrl);
        OkHttpUtils
                .get()
                .addHeader("X-Access-Token", JUtils.getToken(mContext))
                .url(dictUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failure shows a toast and leaves semesterCallback untouched.
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json(response);
                            JBaseResponse jBaseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<List<DictValueModel>>>() {
                            }.getType());
                            if (jBaseResponse.getSuccess()) {
                                // An empty result posts nothing; parse or cast errors are caught
                                // below.
                                if (!EmptyUtil.isNullOrEmpty((List) jBaseResponse.getResult())) {
                                    viewModel.semesterCallback.setValue((DictValueModel) ((List) jBaseResponse.getResult()).get(0));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void getAcademicList() {
        // Requests only page 1 with 30 rows, and only its first record is used.
        String urlA = "api/base/faculty";
        String url = ApiService.getGraduateUrl(urlA);
        KLog.d(url);
        OkHttpUtils.get()
                .url(url)
                .addHeader("X-Access-Token", JUtils.getToken(mContext))
                .addParams("pageNo", "1")
                .addParams("pageSize", "30")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // Dismisses any progress dialog as soon as a response arrives, before parsing.
                    ToolUtils.cancelProgressDialog();
                    KLog.json("-------->", response);
                    JBaseResponse<BasePageModel<AcademicModel>> jBaseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<BasePageModel<AcademicModel>>>() {
                    }.getType());
                    if (jBaseResponse.getSuccess()) {
                        // An empty page sets no condition and starts no search.
                        if (!EmptyUtil.isNullOrEmpty(jBaseResponse.getResult().getRecordsX())) {
                            AcademicModel model = jBaseResponse.getResult().getRecordsX().get(0);
                            // The condition is set first and the search action second, so an
                            // observer of the action already finds the chosen faculty; "academic"
                            // tags the kind of condition.
                            viewModel.getAcademicCondition().setValue(new SearchCondition(model.getId(), model.getName(), "academic"));
                            viewModel.getSearchAction().setValue("action");
                        }
                    }
                } catch (Exception e) {
                    // Errors, including a null result object, are printed here and the academic
                    // condition stays unset.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Uses the same three ids that the view binding's listeners forward from.
     */
    @OnClick({R.id.header_back, R.id.header_right, R.id.ivFilter})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivFilter:
                if (ToolUtils.isFastClickAction(v.getId())) {
                    // Opens the filter sheet in "semester" mode, where the to-do screen uses
                    // "year".
                    RegisterStateBottomSheetFragment.getNewInstance(getString(R.string.base_filter), getString(R.string.dialog_negative), getString(R.string.base_reset),
                            "semester").show(getSupportFragmentManager(), "");
                }
                break;
            case R.id.header_back:
                finish();
                break;
            case R.id.header_right:
                // Only the repeat-tap check runs here; no action is posted.
                ToolUtils.isFastClickAction(v.getId());
                break;
            default:
                break;
        }

    }
}
