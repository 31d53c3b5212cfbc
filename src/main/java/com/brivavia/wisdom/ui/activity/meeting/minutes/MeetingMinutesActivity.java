package com.brivavia.wisdom.ui.activity.meeting.minutes;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.basicFunction.BasicViewModel;
import com.brivavia.wisdom.ui.adapter.FragmentAdapter;
import com.brivavia.wisdom.ui.adapter.FragmentNavAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class MeetingMinutesActivity extends BaseActivity implements View.OnClickListener, FragmentNavAdapter.OnPagerChangeListener {
    @BindView(R.id.header_back)
    TextView header_back;
    @BindView(R.id.header_title)
    TextView header_title;
    @BindView(R.id.header_right)
    TextView header_right;
    @BindView(R.id.base_mi)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.base_vg)
    ViewPager baseVg;

    /**
     * Set to this activity in initConstants and used to start the add screen.
     */
    private Context context;

    private List<String> mFragmentTitle = new ArrayList<>();
    private final List<Fragment> fragments = new ArrayList<>();

    private BasicViewModel viewModel;
    private String mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_vp);
        // Binding must happen before initViews, because every annotated view field is null until
        // this call.
        ButterKnife.bind(this);
        initConstants();
        initViews();
        initEvents();
    }

    private void initConstants() {
        context = this;

        Intent intent = getIntent();
        // Null when the launching intent has no "title" extra, and initViews then falls back to
        // the string resource.
        mTitle = intent.getStringExtra("title");
        fragments.add(MeetingMinutesListFragment.getNewInstance("https://meeting.example/cms/meetingsummary/meetingSummary/todo-list", "dolist"));
        fragments.add(MeetingMinutesListFragment.getNewInstance("https://meeting.example/cms/meetingsummary/meetingSummary/done-list", "list"));
    }

    private void initViews() {
        if (!EmptyUtil.isNullOrEmpty(mTitle)) {
            // Only titles over 10 characters are clipped: a 12-character title shows on one line,
            // at most 10 ems wide, with an ellipsis at the end.
            if (10 < mTitle.length()) {
                header_title.setMaxLines(1);
                header_title.setEllipsize(TextUtils.TruncateAt.END);
                header_title.setMaxEms(10);
            }
            header_title.setText(mTitle);
        } else {
            header_title.setText(R.string.meeting_minutes);
        }
        header_right.setVisibility(View.VISIBLE);
        header_right.setText("添加");
        FragmentAdapter<Fragment> adapter = new FragmentAdapter<>(getSupportFragmentManager(), 1);
        adapter.setFragments(fragments);
        baseVg.setAdapter(adapter);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // The nav adapter receives this activity, which implements its OnPagerChangeListener, so
        // tab taps reach onPagerChange.
        FragmentNavAdapter fragmentNavAdapter = new FragmentNavAdapter(MeetingMinutesActivity.this);
        mFragmentTitle.add("待审批");
        mFragmentTitle.add("已审批");
        fragmentNavAdapter.setTitleList(mFragmentTitle);
        commonNavigator.setAdapter(fragmentNavAdapter);
        mMagicIndicator.setNavigator(commonNavigator);
        // Keeps the indicator in step with swipes on the pager.
        ViewPagerHelper.bind(mMagicIndicator, baseVg);
    }

    private void initEvents() {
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
                // The add screen opens only when ToolUtils.isFastClickAction returns true for this
                // view id.
                if (ToolUtils.isFastClickAction(v.getId())) {
                    context.startActivity(new Intent(context, MeetingMinutesAddActivity.class));
                }
                break;
        }
    }
}
