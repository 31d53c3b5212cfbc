/*
 * Shows the holiday leave-school statistics screen as two statistic fragments in a pager, switched
 * through a tab bar. onCreate inflates the layout and binds the views, then builds the fragment
 * list from the intent's "title" extra, sets the header texts, selects page 0 and wires the
 * adapters. The views must be bound before these steps, because each of them touches a bound
 * field. The header's back button finishes the activity, and its right-hand "详情" button opens the
 * student statistics list.
 */
package com.brivavia.wisdom.ui.activity.student.leaveSchool;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.bean.info.Depart;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.adapter.FragmentAdapter;
import com.brivavia.wisdom.ui.adapter.FragmentNavAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.ScrollableViewPager;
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
 * 假期离校统计
 */
public class LeaveSchoolAcademicStatisticListActivity extends BaseActivity implements View.OnClickListener, FragmentNavAdapter.OnPagerChangeListener {
    private Context context;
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
     * Page fragments in tab order, so entry i here must line up with title i in the list built in
     * initFragmentAdapter.
     */
    private final List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_vp2);
        // Binding has to come before the init calls, because they all read the header and pager
        // fields it fills.
        ButterKnife.bind(this);
        initConstants();
        initViews();
        initEvents();
        initFragmentAdapter();
    }

    private void initConstants() {
        context = this;
        // This is null when the starting intent has no "title" extra, and both fragments receive
        // the same value.
        String mAcademicTitle = getIntent().getStringExtra("title");
        fragments.add(LeaveSchoolAcademicStatistic1Fragment.newInstance(mAcademicTitle));
        fragments.add(LeaveSchoolAcademicStatistic2Fragment.newInstance(mAcademicTitle));
    }

    private void initViews() {
        header_title.setText("假期离校统计");
        header_right.setVisibility(View.VISIBLE);
        header_right.setText("详情");
    }

    private void initFragmentAdapter() {
        // Passes the pager behavior in which only the visible page is resumed, so a fragment's
        // resume work runs when its tab is shown rather than for both pages at once.
        FragmentAdapter fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        fragmentAdapter.setFragments(fragments);
        baseVg.setAdapter(fragmentAdapter);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        FragmentNavAdapter fragmentNavAdapter = new FragmentNavAdapter(this);
        // Two titles for two pages, and their order must match the fragments list or tabs will
        // label the wrong table.
        List<String> list = new ArrayList<>();
        list.add("统计表1");
        list.add("统计表2");

        fragmentNavAdapter.setTitleList(list);

        commonNavigator.setAdapter(fragmentNavAdapter);
        mMagicIndicator.setNavigator(commonNavigator);
        // Links the indicator to the pager's scroll and selection events so the highlighted tab
        // follows the current page.
        ViewPagerHelper.bind(mMagicIndicator, baseVg);
        baseVg.setScanScroll(false);
    }

    private void getFormData() {
        KLog.d("mActionUrl");
        OkHttpUtils.get()
                .url("mActionUrl")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String s, int i) {
                try {
                    KLog.json("-------->", s);
                    BaseTRes<List<Depart>> gsonVideoOut = GsonUtils.fromJson(s, new TypeToken<BaseTRes<List<Depart>>>() {
                    }.getType());
                    EmptyUtil.isNullOrEmpty(gsonVideoOut.getData());
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        });
    }

    private void initEvents() {
        // Selects the first table, index 0.
        baseVg.setCurrentItem(0);
    }

    @Override
    public void onPagerChange(int position) {
        baseVg.setCurrentItem(position);

    }

    @OnClick({R.id.header_back, R.id.header_right})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.header_right:
                // The list screen starts only when ToolUtils.isFastClick2() returns true, so taps
                // it rejects open nothing.
                if (ToolUtils.isFastClick2()) {
                    mContext.startActivity(new Intent(mContext, LeaveSchoolStudentStatListActivity.class));
                }
                break;
            default:
                break;
        }
    }
}
