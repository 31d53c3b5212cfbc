package com.brivavia.wisdom.ui.activity.xxwj;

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
 * Hosts two document tabs, unsigned and signed, with a shared search field and a sign-all action
 * in the header.
 */
public class ServiceXxwjListActivity extends BaseActivity implements View.OnClickListener, FragmentNavAdapter.OnPagerChangeListener {

    private Context context;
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
    //数据
    private String _token;
    /**
     * Tab titles, index-aligned with fragments: index 0 is the unsigned tab, index 1 the signed
     * tab.
     */
    private List<String> mFragmentTitle = new ArrayList<>();
    private String mTitle;
    private String mType;
    private final List<Fragment> fragments = new ArrayList<>();
    private int initPagePosition = 0;
    /**
     * The same instance the fragments obtain through requireActivity(). It carries the search
     * keyword, the search action and isSignEnable between them.
     */
    private AdviceViewModel viewModel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_vp_search_white);
        // Binding must happen first, because initConstants already touches mMagicIndicator.
        ButterKnife.bind(this);
        viewModel = new ViewModelProvider(this).get(AdviceViewModel.class);

        // 数据初始化
        initConstants();
        // 控件初始化
        initViews();
        // 事件初次化
        initEvents();
    }

    /**
     * 数据初始化
     */
    private void initConstants() {
        context = this;
        SharedPreferences sharedPreferences = getSharedPreferences("info", Context.MODE_PRIVATE);
        mTitle = getIntent().getStringExtra("title");
        mType = getIntent().getStringExtra("type");
        _token = sharedPreferences.getString("satoken", "");

        // Both tabs hit the same list URL and differ only in the noticeState value. This order
        // must match mFragmentTitle.
        fragments.add(ServiceXxwjFragment.getNewInstance(ApiService.getServiceCenterUrl("mobile/fwdt/v1/school/document/list"), "unread"));
        fragments.add(ServiceXxwjFragment.getNewInstance(ApiService.getServiceCenterUrl("mobile/fwdt/v1/school/document/list"), "read"));

        mFragmentTitle.add("未签收");
        mFragmentTitle.add("已签收");

        mMagicIndicator.setVisibility(View.VISIBLE);
    }

    /**
     * 控件初始化
     */
    private void initViews() {
        if (!EmptyUtil.isNullOrEmpty(mTitle)) {
            header_title.setText(mTitle);
        } else {
            header_title.setText("学校文件");
        }

        header_right.setVisibility(View.VISIBLE);
        header_right.setText("一键签收");

        llSearch.setVisibility(View.VISIBLE);

        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), 1);
        adapter.setFragments(fragments);
        baseVg.setAdapter(adapter);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        GradientFragmentAdapter commonNavigatorAdapter = new GradientFragmentAdapter(this);
        commonNavigatorAdapter.setSelectColor("#3B87F5");
        commonNavigatorAdapter.setTitleList(mFragmentTitle);

        commonNavigator.setAdapter(commonNavigatorAdapter);
        commonNavigator.setAdjustMode(true);
        mMagicIndicator.setNavigator(commonNavigator);
        // Keeps the indicator and the pager in sync in both directions.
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
                // The clear icon is shown only while the field has text.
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
                // Acts only on key-down, so one Enter press triggers a single search rather than
                // one for the down event and one for the up event.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    // The keyword is stored before the action is set, so observers that reload
                    // read the new keyword.
                    viewModel.mSearchKeyword = etSearch.getText().toString();
                    viewModel.getSearchAction().setValue("action");
                    if (KeyboardUtils.isSoftInputVisible(ServiceXxwjListActivity.this)) {
                        KeyboardUtils.hideSoftInput(ServiceXxwjListActivity.this);
                    }
                }
                // Returning false leaves the key event unconsumed, so the field's own handling
                // still runs.
                return false;
            }
        });

        etSearch.setHint("请输入关键词搜索");
        etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * 事件初始化
     */
    private void initEvents() {
        // initPagePosition is 0, so the unsigned tab opens first.
        baseVg.setCurrentItem(initPagePosition);
    }

    @Override
    public void onPagerChange(int position) {
        baseVg.setCurrentItem(position);
    }

    private void readAll() {
        String path = ApiService.getServiceCenterUrl("mobile/fwdt/v1/school/document/all-read");
        KLog.d(path);
        // Sends an empty form body; the PUT needs no parameters.
        FormBody.Builder formBodyBuilder = new FormBody.Builder();
        FormBody formBody = formBodyBuilder.build();

        OkHttpUtils
                .put()
                .url(path)
                .requestBody("1")
                .requestBody(formBody)
                .addHeader("satoken",_token)
                .addHeader("X-Request-Id", ToolUtils.getRandomHeaderValue())
                .addHeader("X-Client-Type", "app")
                .addHeader("X-Mobile-Type", DeviceUtils.getModel())
                .addHeader("X-App-Version", AppUtils.getAppVersionName())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json(response);
                            BaseResponse3<Object> rb = GsonUtils.fromJson(response, new TypeToken<BaseResponse3<Object>>() {
                            }.getType());
                            ToastUtils.show(rb.getMessage());
                            // On success, the same action as a search is fired, so both tabs
                            // reload and the unsigned list empties.
                            if (rb.isSuccess()) {
                                viewModel.getSearchAction().setValue("action");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 实现监听方法
     *
     * @param view
     */
    @Override
    @OnClick({R.id.header_back, R.id.header_right, R.id.ivClear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.header_right:
                // Debounced per view id so repeated taps do not stack dialogs.
                if (ToolUtils.isFastClickAction(view.getId())) {
                    // isSignEnable is set only by the unsigned tab: it is true when that tab last
                    // loaded a non-empty list.
                    if(viewModel.isSignEnable) {
                        ShowNoticeActionButtonDialog.getNewIntent(new DialogBuilderParams()
                                        .setDialogTitle("提示")
                                        .setShowContentDescription(true)
                                        .setDialogContentDescription("确认一键签收所有文件？")
                                        .setDialogContentAlign("center")
                                        .setFirstActionColor(R.color.dialog_main_color)
                                        .setFirstActionTitle(getString(R.string.dialog_negative))
                                        .setSecondActionColor(R.color.white)
                                        .setSecondActionTitle(getString(R.string.dialog_positive)),
                                new RecyclerViewHolder.OnItemClickListener<String>() {
                                    @Override
                                    public void onItemClick(View itemView, String item, int position) {
                                        // Position 1 is the second action, the confirm button;
                                        // position 0 only closes the dialog.
                                        if (position == 1) {
                                            readAll();
                                        }
                                    }
                                })
                                .show(getSupportFragmentManager(), "");
                    } else {
                        ToastUtils.show("无可签收文件");
                    }
                }
                break;
            case R.id.ivClear:
                if (ToolUtils.isFastClickAction(view.getId())) {
                    // Clears the stored keyword too, but triggers no reload; the empty keyword
                    // takes effect on the next refresh or resume.
                    etSearch.setText("");
                    viewModel.mSearchKeyword = etSearch.getText().toString();
                }
                break;
        }
    }
}
