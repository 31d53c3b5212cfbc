/*
 * Shows a two-tab pager of AdminTodoListFragment lists, built with "applyDone" and "confirmDone",
 * together with a keyword search box and a filter sheet. onCreate binds the views and gets the
 * activity-scoped view models. It then fills the parallel fragment and title lists and builds the
 * pager and tab indicator, and only then requests the semester dictionary. The fragments are
 * reached only through RegisterViewModel. Pressing Enter writes the keyword and fires
 * searchCallback, and the first semester returned by the server is posted to semesterCallback.
 */
package com.brivavia.wisdom.ui.activity.student.register.newRegister.admin;

import android.content.Context;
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

public class RegisterAdminDoneItemFunctionActivity extends BaseActivity implements View.OnClickListener, FragmentNavAdapter.OnPagerChangeListener {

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
    @BindView(R.id.etSearch)
    EditText etSearch;

    private Context context;
    private StudentInfoViewModel infoViewModel;
    /**
     * mFragmentTitle and fragments are parallel lists: the title at index i labels the page at
     * index i, so both must be appended in the same order.
     */
    private List<String> mFragmentTitle = new ArrayList<>();
    private final List<Fragment> fragments = new ArrayList<>();
    private String mId;
    private String mTitle;
    private String mType;
    /**
     * The page selected when the screen opens; 0 is the first tab.
     */
    private int initPagePosition = 0;
    private RegisterViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_vp_search);
        // Binding has to follow setContentView because the views are looked up in the window
        // content. initConstants already uses mMagicIndicator and would fail if it ran before
        // this.
        ButterKnife.bind(this);
        // ViewModelProvider(this) scopes both view models to this activity, so anything that
        // requests RegisterViewModel from this activity gets this same instance.
        viewModel = new ViewModelProvider(this).get(RegisterViewModel.class);
        infoViewModel = new ViewModelProvider(this).get(StudentInfoViewModel.class);
        initConstants();
        initViews();
        initEvents();
        // Started last, after the pager and the view model exist; the response arrives later, on
        // the network callback.
        getSemesterDict();
    }

    private void initConstants() {
        context = this;
        // A missing id yields an empty string, not null.
        mId = getSharedPreferences("info", MODE_PRIVATE).getString("id", "");
        mTitle = getIntent().getStringExtra("title");
        mType = getIntent().getStringExtra("type");
        // The string passed in chooses what each page loads, and the order of these two calls
        // fixes the tab order.
        fragments.add(AdminTodoListFragment.newInstance("applyDone"));
        fragments.add(AdminTodoListFragment.newInstance("confirmDone"));
        mFragmentTitle.add("已审核");
        mFragmentTitle.add("已确认");
        mMagicIndicator.setVisibility(View.VISIBLE);
    }

    private void initViews() {
        // Uses the string resource when the intent carries no title or an empty one.
        if (!EmptyUtil.isNullOrEmpty(mTitle)) {
            header_title.setText(mTitle);
        } else {
            header_title.setText(R.string.todo_item);
        }
        header_right.setVisibility(View.GONE);
        header_right.setText("审批");

        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen reaches RESUMED; any
        // other page the pager keeps alive stays at STARTED.
        FragmentAdapter adapterWeChat = new FragmentAdapter<Fragment>(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        adapterWeChat.setFragments(fragments);
        baseVg.setAdapter(adapterWeChat);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        BadgeFragmentNavAdapter navigationAdapter = new BadgeFragmentNavAdapter(this);
        navigationAdapter.setTitleList(mFragmentTitle);
        commonNavigator.setAdapter(navigationAdapter);
        // Adjust mode spreads the tabs evenly across the indicator's width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        mMagicIndicator.setNavigator(commonNavigator);
        // Hooks the indicator to the pager's page changes, so swiping moves the tab highlight with
        // it.
        ViewPagerHelper.bind(mMagicIndicator, baseVg);

        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down event acts, so one Enter press starts one search rather than
                // two.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        // The keyword is stored before the signal is sent, so observers of
                        // searchCallback read the new text. setValue notifies them even when the
                        // value is "action" again.
                        viewModel.mSearchKeyword = etSearch.getText().toString();
                        viewModel.searchCallback.setValue("action");
                        //隐藏键盘
                        if (KeyboardUtils.isSoftInputVisible(RegisterAdminDoneItemFunctionActivity.this)) {
                            KeyboardUtils.hideSoftInput(RegisterAdminDoneItemFunctionActivity.this);
                        }
                    }
                }
                // Returning false lets the EditText go on handling the key as usual.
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
        // The query asks for the dictionary ordered by start_date descending, and the response
        // handler keeps only the first entry of that order.
        String url = ApiService.getGraduateUrl("/sys/dict/dict_items/" + "basic_semester,title,id," + "semester=1" + "?column=start_date&order=desc");
        KLog.d(url);
        OkHttpUtils.get()
                .addHeader("X-Access-Token", JUtils.getToken(mContext))
                .url(url)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure only shows a toast, and semesterCallback is left
                        // unchanged.
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json(response);
                            // A null or malformed body, or a null success flag, throws inside this
                            // try and is only logged; semesterCallback stays as it was.
                            JBaseResponse<List<DictValueModel>> res = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<List<DictValueModel>>>() {
                            }.getType());
                            if (res.getSuccess()) {
                                // A null or empty result list also leaves semesterCallback
                                // unchanged.
                                if (!EmptyUtil.isNullOrEmpty(res.getResult())) {
                                    //只获取第一个
                                    viewModel.semesterCallback.setValue(res.getResult().get(0));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @OnClick({R.id.header_back, R.id.header_right, R.id.ivFilter})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.header_right:
                ToolUtils.isFastClickAction(v.getId());
                break;
            case R.id.ivFilter:
                // The filter sheet opens only when isFastClickAction returns true for this id. The
                // last argument "year" is passed to the sheet as is.
                if (ToolUtils.isFastClickAction(v.getId())) {
                    RegisterStateBottomSheetFragment.getNewInstance(getString(R.string.base_filter), getString(R.string.dialog_negative), getString(R.string.base_reset), "year")
                            .show(getSupportFragmentManager(), "");
                }
                break;
            default:
                break;
        }
    }
}
