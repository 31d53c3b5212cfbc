/*
 * Hosts a single history-attendance page for one student inside a pager, with a header back button
 * and an attendance-type picker. onCreate binds the views, then copies the intent's time, class,
 * college, student id and title into an activity-scoped SignStatisticViewModel. It then builds the
 * page, the pager adapter and a hidden one-tab indicator. Picking a type writes a type string to
 * the view model and sets its load-detail flag to "reload", so anything observing that flag can
 * load again; the activity itself fetches no data.
 */
package com.brivavia.wisdom.ui.activity.student.sign.newStatistic;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.student.sign.SignStatisticViewModel;
import com.brivavia.wisdom.ui.adapter.FragmentAdapter;
import com.brivavia.wisdom.ui.adapter.FragmentNavAdapter;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.utils.Utils;
import com.brivavia.wisdom.view.ScrollableViewPager;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class StudentHistorySignActivity extends BaseActivity implements View.OnClickListener, FragmentNavAdapter.OnPagerChangeListener {
    /**
     * These five fields are filled by ButterKnife.bind in onCreate; they are null before that call
     * and after unbind.
     */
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
    private Context context;
    /**
     * Filled in initConstants and handed to the pager in initFragmentAdapter, so initConstants
     * must run first.
     */
    private final List<Fragment> fragments = new ArrayList<>();

    private SignStatisticViewModel viewModel;
    /**
     * Labels for the type dialog; their order must match the position switch in onClick.
     */
    private List<String> signType = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_vp2);
        // Must follow setContentView so the views to bind exist.
        ButterKnife.bind(this);
        initConstants();
        initViews();
        initEvents();
        initFragmentAdapter();
    }

    private void initConstants() {
        context = this;
        // Scoped to this activity, so any fragment that requests it from the activity gets this
        // same instance and the values set below.
        viewModel = new ViewModelProvider(this).get(SignStatisticViewModel.class);
        viewModel.setSelectTime(getIntent().getStringExtra("beginTime"));
        viewModel.setClass(getIntent().getStringExtra("class_id"));
        viewModel.setmAcademicId(getIntent().getStringExtra("academic_id"));
        // Starts with every type selected; the picker changes this later.
        viewModel.setSignType("allType");
        viewModel.setStudentId(getIntent().getStringExtra("userid"));

        String studentName = getIntent().getStringExtra("title");
        // The only page; it receives the student name from the intent's title extra.
        fragments.add(StudentHistorySignFragment.newInstance(studentName));//默认查看第一个历史考勤信息

        // Labels come from Utils.getLeaveTypeList and are listed in the type picker.
        signType.addAll(Utils.getLeaveTypeList());
    }

    private void initViews() {
        header_title.setText(R.string.main54);
        header_right.setVisibility(View.VISIBLE);
        // This header button opens the type picker in onClick.
        header_right.setText("类型");

    }

    private void initFragmentAdapter() {
        FragmentAdapter fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), 1);
        fragmentAdapter.setFragments(fragments);
        baseVg.setAdapter(fragmentAdapter);

        final CommonNavigator commonNavigator = new CommonNavigator(this);
        final FragmentNavAdapter fragmentNavAdapter = new FragmentNavAdapter(this);
        List<String> titles = new ArrayList<String>();
        titles.add("统计表1");
        fragmentNavAdapter.setTitleList(titles);
        commonNavigator.setAdapter(fragmentNavAdapter);
        mMagicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mMagicIndicator, baseVg);

        baseVg.setScanScroll(false);
        // With only one page and one title, the tab indicator is hidden.
        mMagicIndicator.setVisibility(View.GONE);
    }

    private void initEvents() {
        baseVg.setCurrentItem(0);
    }

    /**
     * Called by the nav adapter when a tab is chosen; moves the pager to match.
     */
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
                // The dialog opens only when ToolUtils.isFastClick2() returns true.
                if (ToolUtils.isFastClick2()) {
                    new MaterialDialog.Builder(this)
                            .title("请选择考勤类型")
                            .items(signType)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                    // Maps the picked position to a type string: 0 all, 1 normal,
                                    // 2 late, 3 leave, 4 absence. Any other position keeps the
                                    // previous type but still triggers the reload below.
                                    switch (position) {
                                        case 0:
                                            viewModel.setSignType("allType");
                                            break;
                                        case 1:
                                            viewModel.setSignType("normal");
                                            break;
                                        case 2:
                                            viewModel.setSignType("late");
                                            break;
                                        case 3:
                                            viewModel.setSignType("leave");
                                            break;
                                        case 4:
                                            viewModel.setSignType("absence");
                                            break;
                                        default:
                                            break;
                                    }

                                    // Sets the load-detail flag after every choice, including one
                                    // that leaves the type unchanged.
                                    viewModel.getLoadDetailFlag().setValue("reload");
                                }
                            })
                            .build()
                            .show();
                }

                break;
        }
    }
}
