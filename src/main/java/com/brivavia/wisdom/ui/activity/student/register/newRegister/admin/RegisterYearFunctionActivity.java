/*
 * Shows a yearly registration screen built from three RegisterStudentListFragment pages
 * (readyRegister, delayRegister, registered) in a ViewPager, with a tab indicator and a search
 * box. The activity shares state with those pages only through RegisterViewModel. It writes the
 * search keyword, the latest semester and, for some department role types, a default faculty
 * condition into the view model, then fires the view model's search or semester values for
 * observers. onCreate fixes the order of setup: bind views and create view models, read settings
 * and build the page list, wire the adapters, select the first page, then request the semester
 * dictionary.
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
 * Implements OnPagerChangeListener so that a navigation adapter can switch pages through
 * onPagerChange.
 */
public class RegisterYearFunctionActivity extends BaseActivity implements View.OnClickListener, FragmentNavAdapter.OnPagerChangeListener {


    @BindView(R.id.header_back)
    TextView header_back;
    @BindView(R.id.header_title)
    TextView header_title;
    @BindView(R.id.header_right)
    TextView header_right;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.base_vg)
    ViewPager baseVg;
    /**
     * The tab strip is tied to baseVg in initViews, and its labels come from mFragmentTitle.
     */
    @BindView(R.id.base_mi)
    MagicIndicator mMagicIndicator;


    private Context context;

    /**
     * mId is read from the "info" preferences, and mTitle and mType come from the launching
     * intent. When mTitle is null or empty, initViews shows a string resource instead.
     */
    private String mId, mType, mTitle;
    private RegisterViewModel viewModel;
    private StudentInfoViewModel infoViewModel;

    /**
     * fragments and mFragmentTitle are parallel lists: index i of one is the page and the tab
     * label of the other, so entries must be added to both in the same order.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private List<String> mFragmentTitle = new ArrayList<>();
    /**
     * This stays 0, so the screen opens on the readyRegister page.
     */
    private int initPagePosition = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_vp_search);
        // Views are bound before initConstants because that method changes mMagicIndicator's
        // visibility.
        ButterKnife.bind(this);
        // The view models are created before initConstants because it sets RegisterViewModel
        // flags, and the faculty request it may start writes view model conditions.
        viewModel = new ViewModelProvider(this).get(RegisterViewModel.class);
        infoViewModel = new ViewModelProvider(this).get(StudentInfoViewModel.class);
        viewModel.isTermCanClear = false;
        initConstants();
        initViews();
        initEvents();
        getSemesterDict();
    }

    private void initConstants() {
        context = this;
        SharedPreferences info = getSharedPreferences("info", Context.MODE_PRIVATE);
        mId = info.getString("id", "");
        mTitle = getIntent().getStringExtra("title");
        mType = getIntent().getStringExtra("type");
        // Role types 1, 2 and 20 all set isShowAcademic and isAcademicCanClear to false and fetch
        // the first faculty as a fixed condition. Role type 3 sets both flags to true and fetches
        // nothing. Any other value leaves the flags as the view model already held them.
        int type = JUtils.getDepartRoleType(context);
        if (1 == type) {
            viewModel.isShowAcademic = false;
            viewModel.isAcademicCanClear = false;
            getAcademicList();
        } else if (2 == type || 20 == type) {
            viewModel.isShowAcademic = false;
            viewModel.isAcademicCanClear = false;
            getAcademicList();
        } else if (3 == type) {
            viewModel.isShowAcademic = true;
            viewModel.isAcademicCanClear = true;
        }
        // Every page receives "year" as its second argument; the first argument selects which list
        // the page shows.
        fragments.add(RegisterStudentListFragment.newInstance("readyRegister", "year"));
        fragments.add(RegisterStudentListFragment.newInstance("delayRegister", "year"));
        fragments.add(RegisterStudentListFragment.newInstance("registered", "year"));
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
        header_right.setVisibility(View.GONE);
        header_right.setText("审批");
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches the resumed
        // state, and the other pages stay started.
        FragmentAdapter<Fragment> adapter = new FragmentAdapter<>(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        adapter.setFragments(fragments);
        baseVg.setAdapter(adapter);
        final CommonNavigator navigator = new CommonNavigator(this);
        BadgeFragmentNavAdapter adapter1 = new BadgeFragmentNavAdapter(this);
        adapter1.setTitleList(mFragmentTitle);
        navigator.setAdapter(adapter1);
        // Adjust mode spreads the three tabs evenly across the indicator's width instead of making
        // them scroll.
        navigator.setAdjustMode(true);
        mMagicIndicator.setNavigator(navigator);
        // Makes the indicator follow the pager's scrolling and page selection.
        ViewPagerHelper.bind(mMagicIndicator, baseVg);

        etSearch.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View view, int keyCode, KeyEvent key) {
                // Only ACTION_DOWN is handled, so one Enter press runs one search rather than a
                // second one on key release.
                if (key.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {

                        case KeyEvent.KEYCODE_ENTER:
                            viewModel.mSearchKeyword = etSearch.getText().toString();
                            // The keyword is stored before the signal is fired, so observers
                            // already see the new keyword when they react. The same "action"
                            // string is sent on every search.
                            viewModel.searchCallback.setValue("action");
                            //收起键盘
                                if (KeyboardUtils.isSoftInputVisible(RegisterYearFunctionActivity.this)) {
                                    KeyboardUtils.hideSoftInput(RegisterYearFunctionActivity.this);
                                }
                            break;
                    }
                }
                // Returning false leaves the key event unconsumed, so the EditText still receives
                // its default Enter handling.
                return false;
            }
        });
        etSearch.setHint("请输入关键词搜索");
    }

    /**
     * Requests the semester dictionary ordered by start_date descending and publishes its first
     * item to semesterCallback. An empty result publishes nothing, and a parse failure is only
     * printed.
     */
    private void getSemesterDict() {
        String url = ApiService.getGraduateUrl("/sys/dict/dict_items/basic_semester,title,id,semester=1?column=start_date&order=desc");
        KLog.d(url);
        OkHttpUtils
                .get()
                .addHeader("X-Access-Token", JUtils.getToken(mContext))
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure only shows a toast, and no semester is published.
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json(response);
                            JBaseResponse<List<DictValueModel>> baseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<List<DictValueModel>>>() {
                            }.getType());
                            if (baseResponse.getSuccess()) {
                                if (!EmptyUtil.isNullOrEmpty(baseResponse.getResult())) {
                                    // Because the list is sorted by start_date descending, index 0
                                    // is the semester with the latest start date.
                                    viewModel.semesterCallback.setValue(baseResponse.getResult().get(0));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Fetches the first page of at most 30 faculties. If any come back, the first becomes the
     * faculty condition and the search action is fired.
     */
    private void getAcademicList() {
        String url = ApiService.getGraduateUrl("api/base/faculty");
        KLog.d(url);
        OkHttpUtils
                .get()
                .url(url)
                .addHeader("X-Access-Token", JUtils.getToken(mContext))
                .addParams("pageNo", "1")
                .addParams("pageSize", "30")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // The progress dialog is dismissed before parsing, so it is closed
                            // whatever the response contains.
                            ToolUtils.cancelProgressDialog();
                            KLog.json("-------->", response);
                            JBaseResponse<BasePageModel<AcademicModel>> baseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<BasePageModel<AcademicModel>>>() {
                            }.getType());
                            if (baseResponse.getSuccess()) {
                                if (!EmptyUtil.isNullOrEmpty(baseResponse.getResult().getRecordsX())) {
                                    AcademicModel academicModel = baseResponse.getResult().getRecordsX().get(0);
                                    // The condition is set before the search action is fired, so
                                    // observers of the action find the faculty already in place.
                                    viewModel.getAcademicCondition().setValue(new SearchCondition(academicModel.getId(), academicModel.getName(), "academic"));
                                    viewModel.getSearchAction().setValue("action");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void initEvents() {
        baseVg.setCurrentItem(initPagePosition);
    }

    @Override
    public void onPagerChange(int index) {
        // Moves the pager to the page index it is given.
        baseVg.setCurrentItem(index);
    }


    /**
     * A click on ivFilter opens the filter sheet only when ToolUtils.isFastClickAction returns
     * true for its id; header_back closes the activity.
     */
    @OnClick({R.id.header_back, R.id.header_right, R.id.ivFilter})
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.header_back) {
            finish();
        } else if (id == R.id.header_right) {
            ToolUtils.isFastClickAction(v.getId());
        } else if (id == R.id.ivFilter) {
            if (ToolUtils.isFastClickAction(v.getId())) {
                // The sheet receives the filter title, the negative and reset labels and the
                // "year" key, and it is shown with an empty tag.
                RegisterStateBottomSheetFragment.getNewInstance(getString(R.string.base_filter), getString(R.string.dialog_negative), getString(R.string.base_reset), "year").show(getSupportFragmentManager(), "");
            }
        }
    }
}
