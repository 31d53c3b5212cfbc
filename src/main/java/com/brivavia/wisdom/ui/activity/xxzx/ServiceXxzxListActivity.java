/*
 * Hosts the information center as two tabs, unsigned and signed. Each tab is a ServiceXxzxFragment
 * pointed at the same endpoint, with sign flag "0" or "1". A MagicIndicator tab strip follows the
 * ViewPager, and pressing Enter in the search box writes its text into the activity-scoped
 * AdviceViewModel and posts "action", so each observing fragment reloads page 1. After a
 * confirmation dialog, the header's right button sends a PUT that marks all documents read, and on
 * success posts the same action. onCreate binds the views, then runs initConstants, initViews and
 * initEvents in that order.
 */
package com.brivavia.wisdom.ui.activity.xxzx;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseResponse3;
import com.brivavia.wisdom.bean.model.DialogBuilderParams;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.advice.AdviceViewModel;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.adapter.FragmentAdapter;
import com.brivavia.wisdom.ui.adapter.FragmentNavAdapter;
import com.brivavia.wisdom.ui.dialog.ShowNoticeActionButtonDialog;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.utils.navigator.GradientFragmentAdapter;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import okhttp3.Call;
import okhttp3.FormBody;

/**
 * 信息中心
 */
public class ServiceXxzxListActivity extends BaseActivity implements View.OnClickListener, FragmentNavAdapter.OnPagerChangeListener {

    /**
     * Header views bound by ButterKnife; header_back, header_right and ivClear also route their
     * clicks to onClick.
     */
    @BindView(R.id.header_back)
    TextView header_back;
    @BindView(R.id.header_title)
    TextView header_title;
    @BindView(R.id.header_right)
    TextView header_right;

    @BindView(R.id.llSearch)
    LinearLayout llSearch;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.ivClear)
    ImageView ivClear;


    @BindView(R.id.base_mi)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.base_vg)
    ViewPager baseVg;

    private Context context;
    /**
     * Read from the "info" preferences and sent as the satoken header by readAll.
     */
    private String _token;

    // 标题
    private String mTitle;

    // 请求类型
    private String mType;

    /**
     * 标题数据源
     */
    private List<String> mFragmentTitle = new ArrayList<>();
    /**
     * Fragments
     */
    private final List<Fragment> fragments = new ArrayList<>();

    /**
     * 首个Fragment显示的内容索引
     */
    private int initPagePosition = 0;

    /**
     * Comes from this activity's provider, the same owner the fragments use through
     * requireActivity, so both sides share one instance.
     */
    private AdviceViewModel viewModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_vp_search_white);
        ButterKnife.bind(this);
        // Must exist before initViews installs the listeners that write to it.
        viewModel = new ViewModelProvider(ServiceXxzxListActivity.this).get(AdviceViewModel.class);
        initConstants();
        initViews();
        initEvents();
    }

    private void initConstants() {
        context = this;
        SharedPreferences sharedPreferences = getSharedPreferences("info", MODE_PRIVATE);
        mTitle = getIntent().getStringExtra("title");
        mType = getIntent().getStringExtra("type");
        _token = sharedPreferences.getString("satoken", "");
        // Both tabs query the same endpoint. They differ only in the sign flag ("0" unsigned, "1"
        // signed) and in the type passed on to the detail screen.
        fragments.add(ServiceXxzxFragment.getNewInstance(ApiService.getServiceCenterUrl("mobile/fwdt/v1/information/center"), "0", "do"));
        fragments.add(ServiceXxzxFragment.getNewInstance(ApiService.getServiceCenterUrl("mobile/fwdt/v1/information/center"), "1", "list"));
        // Titles pair with fragments by position, so this list must keep the same order and length
        // as fragments.
        mFragmentTitle.add("未签收");
        mFragmentTitle.add("已签收");
        mMagicIndicator.setVisibility(View.VISIBLE);
    }

    private void initViews() {
        if (!EmptyUtil.isNullOrEmpty(mTitle)) {
            header_title.setText(mTitle);
        } else {
            header_title.setText("信息中心");
        }
        // INVISIBLE keeps the space the view takes up, unlike GONE, so the header layout does not
        // shift.
        header_right.setVisibility(View.INVISIBLE);
        header_right.setText("一键签收");
        llSearch.setVisibility(View.VISIBLE);
        // With this behavior only the tab currently shown reaches the resumed state, so only its
        // onResume reload runs.
        FragmentAdapter fragmentAdapterDa = new FragmentAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        fragmentAdapterDa.setFragments(fragments);
        baseVg.setAdapter(fragmentAdapterDa);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        GradientFragmentAdapter ccyFragmentAdapter = new GradientFragmentAdapter(this);
        ccyFragmentAdapter.setSelectColor("#3B87F5");
        ccyFragmentAdapter.setTitleList(mFragmentTitle);
        commonNavigator.setAdapter(ccyFragmentAdapter);
        // Adjust mode spreads the two titles evenly across the full width of the strip.
        commonNavigator.setAdjustMode(true);
        mMagicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator, so the tab highlight
        // follows swipes.
        ViewPagerHelper.bind(mMagicIndicator, baseVg);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is shown only while the box holds text.
                if (!EmptyUtil.isNullOrEmpty(s.toString())) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.GONE);
                }
            }
        });
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN is handled, so one Enter press fires one search rather than one
                // on key down and another on key up. The keyword is stored before "action" is
                // posted because the fragments read it in loadData as they react. Returning false
                // leaves the key to the EditText's default handling.
                if (event.getAction() == KeyEvent.ACTION_DOWN
                        && keyCode == KeyEvent.KEYCODE_ENTER) { // 修改回车键功能
                    viewModel.mSearchKeyword = etSearch.getText().toString();
                    viewModel.getSearchAction().setValue("action");
                    if (KeyboardUtils.isSoftInputVisible(ServiceXxzxListActivity.this) == true) {
                        KeyboardUtils.hideSoftInput(ServiceXxzxListActivity.this);
                    }
                }
                return false;
            }
        });
        etSearch.setHint("请输入关键词搜索");
        etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

    }

    private void initEvents() {
        // Position 0 opens the activity on the unsigned tab.
        baseVg.setCurrentItem(initPagePosition);
    }

    /**
     * 切换ViewPager到指定页
     */

    @Override
    public void onPagerChange(int newPosition) {
        // Reached through FragmentNavAdapter.OnPagerChangeListener; moves the pager to the
        // requested tab index.
        baseVg.setCurrentItem(newPosition);
    }

    /**
     * Sends a PUT with an empty form body to the all-read endpoint, with the same headers as the
     * list requests. The server's message is toasted whatever the outcome, and only a success
     * posts "action" so the fragments refresh.
     */
    private void readAll() {
        String url = ApiService.getServiceCenterUrl("mobile/fwdt/v1/school/document/all-read");

        KLog.d(url);
        FormBody formBody = new FormBody.Builder()
                .build();

        OkHttpUtils
                .put()
                .url(url)
                .requestBody("1")
                .requestBody(formBody)
                .addHeader("satoken", _token)
                .addHeader("X-Request-Id", ToolUtils.getRandomHeaderValue())
                .addHeader("X-Client-Type", "app")
                .addHeader("X-Mobile-Type", DeviceUtils.getModel())
                .addHeader("X-App-Version", AppUtils.getAppVersionName())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        // A network failure shows a generic server-error toast and leaves the
                        // lists unchanged.
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json(response);
                            BaseResponse3<Object> baseResponse3 = GsonUtils.fromJson(response, new TypeToken<BaseResponse3<Object>>() {
                            }.getType());
                            ToastUtils.show(baseResponse3.getMessage());
                            if (baseResponse3.isSuccess()) {
                                // Reuses the search signal, so the fragments reload page 1 with
                                // the current keyword.
                                viewModel.getSearchAction().setValue("action");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    @OnClick({R.id.header_back, R.id.header_right, R.id.ivClear})
    @Override
    public void onClick(View v) {
        // Sorts clicks from the three bound views by id; the header-right and clear actions are
        // gated by isFastClickAction, keyed on the view id.
        int id = v.getId();
        if (id == R.id.header_back) {
            finish();
        } else if (id == R.id.header_right) {
            if (ToolUtils.isFastClickAction(v.getId())) {
                // The confirmation dialog is offered only when the view model's isSignEnable flag
                // is set; otherwise a toast says there is nothing to sign.
                if (viewModel.isSignEnable) {
                    ShowNoticeActionButtonDialog.getNewIntent(new DialogBuilderParams()
                            .setDialogTitle("提示")
                            .setShowContentDescription(true)
                            .setDialogContentDescription("确认一键签收所有消息？")
                            .setDialogContentAlign("center")
                            .setFirstActionColor(R.color.dialog_main_color)
                            .setFirstActionTitle(getString(R.string.dialog_negative))
                            .setSecondActionColor(R.color.white)
                            .setSecondActionTitle(getString(R.string.dialog_positive))
                            , new RecyclerViewHolder.OnItemClickListener<String>() {
                        @Override
                        public void onItemClick(View itemView, String data, int position) {
                            // Position 1 is the second action, the positive button, so only
                            // confirming calls readAll; position 0, the negative action, does
                            // nothing here.
                            if (position == 1) {
                                readAll();
                            }
                        }
                    }).show(getSupportFragmentManager(), "");
                } else {
                    ToastUtils.show("无可签收文件");
                }
            }
        } else if (id == R.id.ivClear) {
            if (ToolUtils.isFastClickAction(v.getId())) {
                // Clearing also empties the shared keyword but posts no action, so the lists keep
                // their filtered rows until the next refresh or resume.
                etSearch.setText("");
                viewModel.mSearchKeyword = etSearch.getText().toString();
            }
        }
    }
}
