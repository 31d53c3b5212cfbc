/*
 * Shows the user's system messages on two ViewPager pages, unviewed and viewed, with a
 * MagicIndicator tab strip bound to the pager. Both pages are ServiceMessageFragment instances
 * built on the same list endpoint and told apart only by a "0" or "1" argument. The search box and
 * the mark-all-read header action reach the pages only through the activity-scoped
 * AdviceViewModel: the activity writes mSearchKeyword and posts "action" to getSearchAction().
 * onCreate has to bind views and create the view model before initConstants, initViews and
 * initEvents run in that order, because each step uses what the one before it set up.
 */
package com.brivavia.wisdom.ui.activity.h5.message;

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

public class ServiceMessageActivity extends BaseActivity implements View.OnClickListener, FragmentNavAdapter.OnPagerChangeListener
{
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

    /**
     * Scoped to this activity through ViewModelProvider(this); it carries the current keyword and
     * the search trigger.
     */
    private AdviceViewModel viewModel;

    private List<String> mFragmentTitle = new ArrayList<>();
    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * The login token read from the "info" preferences. It is an empty string when nothing is
     * stored, and it is sent unchanged as the satoken header.
     */
    private String _token;
    private Context context;
    private String mTitle;
    private String mType;
    /**
     * Stays 0 in this class, so the pager opens on the unviewed tab.
     */
    private int initPagePosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_vp_search_white);
        // Has to follow setContentView, since binding looks up the @BindView ids in the inflated
        // layout.
        ButterKnife.bind(this);

        viewModel = new ViewModelProvider(this).get(AdviceViewModel.class);

        initConstants();
        initViews();
        initEvents();
    }

    private void initConstants()
    {
        context = this;
        SharedPreferences preferences = getSharedPreferences("info", Context.MODE_PRIVATE);
        mTitle = getIntent().getStringExtra("title");
        mType = getIntent().getStringExtra("type");

        _token = preferences.getString("satoken", "");

        // Fragment i pairs with title i below (the "0" page with the first title, the "1" page
        // with the second), so the two lists must be kept in the same order.
        fragments.add(ServiceMessageFragment.getNewInstance(ApiService.getServiceCenterUrl("mobile/sys_message/v1/page_my"), "0"));
        fragments.add(ServiceMessageFragment.getNewInstance(ApiService.getServiceCenterUrl("mobile/sys_message/v1/page_my"), "1"));
        mFragmentTitle.add("未查看");
        mFragmentTitle.add("已查看");

        mMagicIndicator.setVisibility(View.VISIBLE);
    }

    private void initViews()
    {
        // Falls back to the default header title when the "title" extra is null or empty.
        if (!EmptyUtil.isNullOrEmpty(mTitle))
        {
            header_title.setText(mTitle);
        } else
        {
            header_title.setText("消息助手");
        }
        header_right.setVisibility(View.VISIBLE);
        header_right.setText("一键已读");

        llSearch.setVisibility(View.VISIBLE);

        // With this behavior only the visible page reaches RESUMED, and the other page is held at
        // STARTED.
        FragmentAdapter<Fragment> adapter = new FragmentAdapter<>(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        adapter.setFragments(fragments);
        baseVg.setAdapter(adapter);

        CommonNavigator navigator = new CommonNavigator(this);
        GradientFragmentAdapter navigatorAdapter = new GradientFragmentAdapter(this);
        navigatorAdapter.setTitleList(mFragmentTitle);
        navigator.setAdapter(navigatorAdapter);
        // Adjust mode spreads the two tabs evenly across the indicator width.
        navigator.setAdjustMode(true);
        mMagicIndicator.setNavigator(navigator);
        // Keeps the tab selection and the pager position in step in both directions.
        ViewPagerHelper.bind(mMagicIndicator, baseVg);

        etSearch.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // Shows the clear icon only while the box has text. Typing "a" shows it, and
                // deleting back to empty hides it.
                if (EmptyUtil.isNullOrEmpty(s.toString()))
                {
                    ivClear.setVisibility(View.GONE);
                } else
                {
                    ivClear.setVisibility(View.VISIBLE);
                }
            }
        });
        etSearch.setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                // Reacting to ACTION_DOWN only means one Enter press, which sends a down and an up
                // event, fires a single search.
                if (event.getAction() == KeyEvent.ACTION_DOWN)
                {
                    if (keyCode == KeyEvent.KEYCODE_ENTER)
                    {
                        // The keyword is stored before the trigger is posted, so anything reacting
                        // to the trigger can read the current text.
                        viewModel.mSearchKeyword = etSearch.getText().toString();
                        viewModel.getSearchAction().setValue("action");
                        if (KeyboardUtils.isSoftInputVisible(ServiceMessageActivity.this))
                        {
                            KeyboardUtils.hideSoftInput(ServiceMessageActivity.this);
                        }
                        // Returns false on both paths, so the key event still goes on to the
                        // EditText's default handling.
                        return false;
                    }
                }
                return false;
            }
        });
        etSearch.setHint("请输入关键词搜索");
        etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
    }

    private void initEvents()
    {
        baseVg.setCurrentItem(initPagePosition);
    }

    @Override
    public void onPagerChange(int position)
    {
        baseVg.setCurrentItem(position);
    }

    /**
     * 一键已读
     */
    private void readAll()
    {
        // The request URL is also used as the log message.
        String tag = ApiService.getServiceCenterUrl("mobile/sys_message/v1/read");
        KLog.d(tag);
        // A POST with no body parameters. It carries the token, a random request id, the client
        // type, the device model and the app version as headers.
        OkHttpUtils.post()
                .url(tag)
                .addHeader("satoken", _token)
                .addHeader("X-Request-Id", ToolUtils.getRandomHeaderValue())
                .addHeader("X-Client-Type", "app")
                .addHeader("X-Mobile-Type", DeviceUtils.getModel())
                .addHeader("X-App-Version", AppUtils.getAppVersionName())
                .build().execute(new StringCallback()
        {
            @Override
            public void onError(Call call, Exception e, int id)
            {
                // Any transport failure shows the generic server-error string.
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id)
            {
                try
                {
                    KLog.json(response);
                    BaseResponse3<Object> responseData = GsonUtils.fromJson(response, new TypeToken<BaseResponse3<Object>>()
                    {
                    }.getType());
                    // The server message is shown whether or not the call succeeded.
                    ToastUtils.show(responseData.getMessage());
                    if (responseData.isSuccess())
                    {
                        // On success it fires the same search trigger that the Enter key sends.
                        viewModel.getSearchAction().setValue("action");
                    }
                } catch (Exception e)
                {
                    // A body that fails to parse, or a null parse result, makes a call throw. That
                    // exception is caught here and only printed, with no toast.
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick({R.id.header_back, R.id.header_right, R.id.ivClear})
    @Override
    public void onClick(View v)
    {
        // The clear action and the header action run only when ToolUtils.isFastClickAction returns
        // true for the view id; back always finishes.
        switch (v.getId())
        {
            case R.id.header_back:
                finish();
                break;
            case R.id.ivClear:
                if (ToolUtils.isFastClickAction(v.getId()))
                {
                    // Setting empty text also runs afterTextChanged, which hides the clear icon.
                    // The keyword is reset to empty, but no search trigger is posted.
                    etSearch.setText("");
                    viewModel.mSearchKeyword = etSearch.getText().toString();
                }
                break;
            case R.id.header_right:
                if (ToolUtils.isFastClickAction(v.getId()))
                {
                    ShowNoticeActionButtonDialog.getNewIntent(new DialogBuilderParams()
                            .setDialogTitle("提示")
                            .setShowContentDescription(true)
                            .setDialogContentDescription("确认一键已读所有消息？")
                            .setDialogContentAlign("center")
                            .setFirstActionColor(R.color.dialog_main_color)
                            .setFirstActionTitle(getString(R.string.dialog_negative))
                            .setSecondActionColor(R.color.white)
                            .setSecondActionTitle(getString(R.string.dialog_positive)), new RecyclerViewHolder.OnItemClickListener<String>()
                    {
                        @Override
                        public void onItemClick(View holder, String data, int position)
                        {
                            // The dialog reports its buttons by position. Position 1 is the
                            // positive action, and only that one sends the read-all request.
                            if (position == 1)
                            {
                                readAll();
                            }
                        }
                    }).show(getSupportFragmentManager(), "");
                }
                break;
        }
    }
}
