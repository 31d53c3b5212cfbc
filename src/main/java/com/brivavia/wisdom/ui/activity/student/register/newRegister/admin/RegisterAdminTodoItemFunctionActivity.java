/*
 * Shows a searchable, tabbed list of registration to-do items for an administrator. initConstants
 * uses the role value to choose which AdminTodoListFragment pages and tab titles to build.
 * initViews puts those pages into a ViewPager linked to the MagicIndicator tabs, and initEvents
 * opens the page named by the intent. Search text, the semester from the dictionary request and
 * the batch-review trigger are published as fields and LiveData on the activity-scoped
 * RegisterViewModel. onCreate's call order matters because each step reads what the one before it
 * filled in.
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
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.count.studentInfo.StudentInfoViewModel;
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

public class RegisterAdminTodoItemFunctionActivity extends BaseActivity implements View.OnClickListener, FragmentNavAdapter.OnPagerChangeListener {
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
     * Parallel with fragments by index, so entry i of each describes the same page; both lists are
     * filled only in initConstants, before initViews hands them to the adapter and navigator.
     */
    private List<String> mFragmentTitle = new ArrayList<>();
    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * Role code from JUtils; only 100, 60, 50 and 10 get more than one page.
     */
    private int roleValue;
    /**
     * Page to open first, read from the intent's "position" extra; it is 0 when the extra is
     * absent.
     */
    private int initPagePosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_vp_search);
        // Binding must come before initConstants, which already touches mMagicIndicator.
        ButterKnife.bind(this);
        // Both view models are scoped to this activity, so anything that asks ViewModelProvider
        // for the same class with this activity as owner gets these same instances.
        viewModel = new ViewModelProvider(this).get(RegisterViewModel.class);
        infoViewModel = new ViewModelProvider(this).get(StudentInfoViewModel.class);
        // initConstants fills the lists that initViews reads, and initEvents can select a page
        // only after initViews has attached the adapter.
        initConstants();
        initViews();
        initEvents();
        // Runs last; its reply arrives asynchronously and only updates the view model.
        getSemesterDict();
    }

    private void initConstants() {
        context = this;
        SharedPreferences preferences = getSharedPreferences("info", MODE_PRIVATE);
        mId = preferences.getString("id", "");
        mTitle = getIntent().getStringExtra("title");
        mType = getIntent().getStringExtra("type");
        initPagePosition = getIntent().getIntExtra("position", 0);
        roleValue = JUtils.getRegisterManagerRoleType(context);
        // Hidden by default; each multi-page branch below shows it again, and the fallback keeps
        // it hidden because one page needs no tab strip.
        mMagicIndicator.setVisibility(View.GONE);
        // Roles 100 and 60 get the same three pages (applyTodo, confirmTodo, uploadTodo), each
        // paired with its title by position.
        if (100 == roleValue) {
            fragments.add(AdminTodoListFragment.newInstance("applyTodo"));
            fragments.add(AdminTodoListFragment.newInstance("confirmTodo"));
            fragments.add(AdminTodoListFragment.newInstance("uploadTodo"));
            mFragmentTitle.add("待审核");
            mFragmentTitle.add("待确认");
            mFragmentTitle.add("待办理（学籍）");
            mMagicIndicator.setVisibility(View.VISIBLE);
        } else if (60 == roleValue) {
            fragments.add(AdminTodoListFragment.newInstance("applyTodo"));
            fragments.add(AdminTodoListFragment.newInstance("confirmTodo"));
            fragments.add(AdminTodoListFragment.newInstance("uploadTodo"));
            mFragmentTitle.add("待审核");
            mFragmentTitle.add("待确认");
            mFragmentTitle.add("待办理（学籍）");
            mMagicIndicator.setVisibility(View.VISIBLE);
        } else if (50 == roleValue) {
            fragments.add(AdminTodoListFragment.newInstance("applyTodo"));
            fragments.add(AdminTodoListFragment.newInstance("confirmTodo"));
            mFragmentTitle.add("待审核");
            mFragmentTitle.add("待确认");
            mMagicIndicator.setVisibility(View.VISIBLE);
        } else if (10 == roleValue) {
            fragments.add(AdminTodoListFragment.newInstance("applyTodo"));
            fragments.add(AdminTodoListFragment.newInstance("uploadTodo"));
            mFragmentTitle.add("待审核");
            mFragmentTitle.add("待办理（学籍）");
            mMagicIndicator.setVisibility(View.VISIBLE);
        } else {
            fragments.add(AdminTodoListFragment.newInstance("applyTodo"));
            mMagicIndicator.setVisibility(View.GONE);
        }
    }

    private void initViews() {
        if (!EmptyUtil.isNullOrEmpty(mTitle)) {
            header_title.setText(mTitle);
        } else {
            header_title.setText(R.string.todo_item);
        }
        // This header text starts batch review through onClick.
        header_right.setVisibility(View.VISIBLE);
        header_right.setText("批量审核");
        // Only the page on screen is moved to RESUMED; neighbouring pages that the pager keeps
        // alive are capped at STARTED, so resume-driven work runs only for the visible page.
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        adapter.setFragments(fragments);
        baseVg.setAdapter(adapter);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        BadgeFragmentNavAdapter titleNavigatorAdapter = new BadgeFragmentNavAdapter(this);
        //每个栏目名称
        titleNavigatorAdapter.setTitleList(mFragmentTitle);
        commonNavigator.setAdapter(titleNavigatorAdapter);
        //绑定Navigator到MagicIndicator上面
        mMagicIndicator.setNavigator(commonNavigator);
        //绑定MagicIndicator到ViewPager上面
        ViewPagerHelper.bind(mMagicIndicator, baseVg);
        //键盘搜索监听
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Checking only ACTION_DOWN means one search per key press rather than two.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    //点击键盘搜索触发
                    viewModel.mSearchKeyword = etSearch.getText().toString();
                    // Set after the keyword so an observer notified here already reads the new
                    // search text; the posted string is only a signal.
                    viewModel.searchCallback.setValue("action");
                    //隐藏键盘
                    if (KeyboardUtils.isSoftInputVisible(RegisterAdminTodoItemFunctionActivity.this)) {
                        KeyboardUtils.hideSoftInput(RegisterAdminTodoItemFunctionActivity.this);
                    }
                }
                // Returning false leaves the key event unconsumed, so the EditText still applies
                // its own default handling of Enter.
                return false;
            }
        });
        etSearch.setHint("请输入关键词搜索");
    }

    private void initEvents() {
        // ViewPager clamps out-of-range positions: with role 50 (two pages), a position extra of 2
        // opens index 1.
        baseVg.setCurrentItem(initPagePosition);
    }

    @Override
    public void onPagerChange(int position) {
        // Lets the tab navigator drive the pager when a tab reports a change.
        baseVg.setCurrentItem(position);
    }

    private void getSemesterDict() {
        // Asks the dictionary endpoint for semester items sorted by start_date descending; index 0
        // of the reply is taken as the semester.
        String dictUrl = ApiService.getGraduateUrl("/sys/dict/dict_items/basic_semester,title,id,semester=1?column=start_date&order=desc");
        KLog.d(dictUrl);
        OkHttpUtils
                .get()
                .addHeader("X-Access-Token", JUtils.getToken(mContext))
                .url(dictUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure only shows a toast and leaves semesterCallback
                        // unchanged.
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json(response);
                            // Parsed as a raw JBaseResponse, so the result must be cast to List
                            // and its first item to DictValueModel; a mismatch throws and is
                            // caught below.
                            JBaseResponse jBaseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<List<DictValueModel>>>() {
                            }.getType());
                            if (jBaseResponse.getSuccess()) {
                                // A null or empty result list posts nothing, so observers keep
                                // whatever semester they already had.
                                if (!EmptyUtil.isNullOrEmpty((List) jBaseResponse.getResult())) {
                                    viewModel.semesterCallback.setValue((DictValueModel) ((List) jBaseResponse.getResult()).get(0));
                                }
                            }
                        } catch (Exception e) {
                            // Any parse or cast failure, including a null response object, ends
                            // here with a printed stack trace and no toast.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * The view binding attaches debouncing listeners to these same three ids, and all of them
     * forward here.
     */
    @OnClick({R.id.header_back, R.id.header_right, R.id.ivFilter})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivFilter:
                // Repeated taps on the same view id are filtered out; the sheet is created in
                // "year" mode with the filter, cancel and reset strings, and it uses an empty tag.
                if (ToolUtils.isFastClickAction(v.getId())) {
                    RegisterStateBottomSheetFragment.getNewInstance(getString(R.string.base_filter), getString(R.string.dialog_negative), getString(R.string.base_reset),
                            "year").show(getSupportFragmentManager(), "");
                }
                break;
            case R.id.header_back:
                finish();
                break;
            case R.id.header_right:
                if (ToolUtils.isFastClickAction(v.getId())) {
                    // Only signals the multi-select LiveData; the selection itself is handled by
                    // whatever observes it.
                    viewModel.getMultiSelectAction().setValue("action");
                }
                break;
            default:
                break;
        }

    }
}
