/*
 * Hosts two statistic pages in a ViewPager under a tab indicator: sign statistics at index 0 and
 * dorm-alone statistics at index 1, switched by the tabs or the header's right button. An
 * activity-scoped SignStatisticViewModel holds the selected date and academic id. getFormData
 * reads them, requests the per-academic sign statistics and posts the parsed list to the view
 * model's statListCallback. Any value set on reloadFlag triggers another request. onCreate must
 * get the view model before initConstants, and initConstants must set selectTime before initViews
 * sends the first request, because the request carries that date.
 */
package com.brivavia.wisdom.ui.activity.student.sign;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.student.dormAlone.DormAloneLeaderStatisticFragment;
import com.brivavia.wisdom.ui.adapter.FragmentAdapter;
import com.brivavia.wisdom.ui.adapter.FragmentNavAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.ScrollableViewPager;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import okhttp3.Call;

/**
 * 班级的签到统计
 */
public class SignStatisticListActivity extends BaseActivity implements FragmentNavAdapter.OnPagerChangeListener {
    @BindView(R.id.header_back)
    TextView header_back;
    @BindView(R.id.header_title)
    TextView header_title;
    @BindView(R.id.header_right)
    TextView header_right;
    @BindView(R.id.base_mi)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.base_vg)
    ScrollableViewPager baseVg;

    /**
     * Scoped to this activity through ViewModelProvider(this), so it survives configuration
     * changes and the date kept in it is not reset when the activity is recreated.
     */
    private SignStatisticViewModel viewModel;

    private Context context;
    /**
     * Page order here must match the title order in initFragmentAdapter: index 0 is the sign
     * statistic page and index 1 is the dorm-alone page, which the header toggle in onClick also
     * assumes.
     */
    private final List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_vp2);
        ButterKnife.bind(this);
        viewModel = new ViewModelProvider(this).get(SignStatisticViewModel.class);
        initConstants();
        initViews();
        initEvents();
        initFragmentAdapter();
    }

    private void initConstants() {
        // One timestamp feeds both formats, so the display day and the request day always name the
        // same date. Each is set only when empty, so a date the view model already holds survives
        // recreation.
        final long timestamp = System.currentTimeMillis();
        if (EmptyUtil.isNullOrEmpty(viewModel.getSelectDay())) {
            viewModel.setSelectDay(TimeUtils.getTimeForLong(timestamp, "M月dd日"));
        }
        if (EmptyUtil.isNullOrEmpty(viewModel.getSelectTime())) {
            // yyyy-MM-dd is the form sent as the day parameter; M月dd日 drops the month's leading
            // zero and is the shorter display form.
            viewModel.setSelectTime(TimeUtils.getTimeForLong(timestamp, "yyyy-MM-dd"));
        }

        context = this;

        fragments.add(SignStatistic1Fragment.newInstance(""));
        fragments.add(DormAloneLeaderStatisticFragment.newInstance());
    }

    private void initViews() {
        header_title.setText(R.string.main54);
        // The toggle button is hidden, so switching normally goes through the tabs; onClick still
        // handles it if it is shown.
        header_right.setVisibility(View.GONE);
        header_right.setText("切换");

        // Runs getFormData for every value set on reloadFlag while this activity is active; the
        // string itself is ignored.
        viewModel.getReloadFlag().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                getFormData();
            }
        });
        // Initial load for the date chosen in initConstants.
        getFormData();
    }

    private void initFragmentAdapter() {
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), 1);
        adapter.setFragments(fragments);
        baseVg.setAdapter(adapter);

        CommonNavigator mCommonNavigator = new CommonNavigator(this);
        FragmentNavAdapter fragmentAdapter = new FragmentNavAdapter(this);
        List<String> titleList = new ArrayList<>();
        titleList.add("学生签到统计");
        titleList.add("学生独居统计");
        fragmentAdapter.setTitleList(titleList);
        mCommonNavigator.setAdapter(fragmentAdapter);
        mMagicIndicator.setNavigator(mCommonNavigator);
        //绑定viewPager
        ViewPagerHelper.bind(mMagicIndicator, baseVg);
        // setScanScroll(false) is applied to the pager. Page changes in this class go through
        // setCurrentItem, from onPagerChange and onClick.
        baseVg.setScanScroll(false);
        mMagicIndicator.setVisibility(View.VISIBLE);
    }

    private void initEvents() {
        baseVg.setCurrentItem(0);
    }

    //viewPager切换
    @Override
    public void onPagerChange(int position) {
        // Reached through the OnPagerChangeListener interface. The navigator adapter is built with
        // this activity, and position follows the order of the title list.
        baseVg.setCurrentItem(position);
    }

    /**
     * 按院系获取所选日期的签到统计
     */
    private void getFormData() {
        // The URL carries the module path, the action and the current user's token. mContext comes
        // from BaseActivity, not from the context field set in initConstants.
        String beanUrl = ApiService.getLeaveUrl("dock/sign/sign-api", "statistic_by_academic", JUtils.getToken(mContext));
        KLog.d(beanUrl);
        GetBuilder builder = OkHttpUtils.get().url(beanUrl);
        // day is always sent, in yyyy-MM-dd form, from selectTime.
        builder.addParams("day", viewModel.getSelectTime());
        // The department a fragment picked goes along when there is one.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getmAcademicId())) {
            builder.addParams("academic_id", viewModel.getmAcademicId());
        }
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On network failure only a toast is shown and statListCallback is left alone, so
                // observers keep the list they last received.
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    // If parsing throws, the exception is printed, an error is shown and an empty
                    // list is posted so observers drop the previous day's rows.
                    BaseTRes<List<SignStateAcademicModel>> bean = GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<SignStateAcademicModel>>>() {
                    }.getType());
                    // Null or empty data becomes an empty list rather than null, so observers
                    // always get a non-null list. A null bean throws inside the try and also ends
                    // with an empty list in the catch branch.
                    if (!EmptyUtil.isNullOrEmpty(bean.getData())) {
                        viewModel.getStatListCallback().setValue(bean.getData());
                    } else {
                        viewModel.getStatListCallback().setValue(new ArrayList<>());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show(R.string.base_server);
                    viewModel.getStatListCallback().setValue(new ArrayList<>());
                }
            }
        });
    }

    @OnClick({R.id.header_back, R.id.header_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_right: {
                //切换Fragment
                if (ToolUtils.isFastClickAction(v.getId())) {
                    // Flips pages only when ToolUtils.isFastClickAction returns true for this
                    // view's id. Index 0 goes to 1, and any other index goes to 0.
                    if (baseVg.getCurrentItem() == 0) {
                        baseVg.setCurrentItem(1);
                    } else {
                        baseVg.setCurrentItem(0);
                    }
                }
            }
            break;
            case R.id.header_back: {
                finish();
            }
            break;
            default:
                break;
        }
    }
}
