/*
 * Shows one class sign-in list fragment in a pager and drives it through an activity-scoped
 * SignStatisticViewModel. initConstants copies the time, class id, academic id and an optional
 * attendance type from the intent into the view model before the fragment is created. The header's
 * right button opens a dialog of attendance types. A choice writes a type key to the view model
 * and then posts "reload" to its load flag, so anything observing that flag can fetch data for the
 * new type.
 */
package com.brivavia.wisdom.ui.activity.student.sign;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.adapter.FragmentAdapter;
import com.brivavia.wisdom.ui.adapter.FragmentNavAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.utils.Utils;
import com.brivavia.wisdom.view.ScrollableViewPager;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class SignClassListActivity extends BaseActivity implements View.OnClickListener, FragmentNavAdapter.OnPagerChangeListener {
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
     * Obtained from ViewModelProvider with this activity as owner, so it survives configuration
     * changes and is shared with any component that requests it with the same owner.
     */
    private SignStatisticViewModel viewModel;
    private final List<Fragment> fragments=new ArrayList<>();
    /**
     * Dialog labels, made of the leave types from Utils.getLeaveTypeList followed by one appended
     * entry. onClick matches their positions by index.
     */
    private List<String> signType=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_vp2);
        ButterKnife.bind(this);

        initConstants();
        initViews();
        initEvents();
        initFragmentAdapter();
    }

    private void initConstants() {
        context=this;
        viewModel = new ViewModelProvider(this).get(SignStatisticViewModel.class);
        String beginTime=this.getIntent().getStringExtra("beginTime");
        viewModel.setSelectTime(beginTime);
        String classId=this.getIntent().getStringExtra("class_id");
        viewModel.setClass(classId);
        String academicId=this.getIntent().getStringExtra("academic_id");
        viewModel.setmAcademicId(academicId);
        // A null or empty type extra falls back to "allType", the same key that the dialog's first
        // entry sets.
        if(!EmptyUtil.isNullOrEmpty(this.getIntent().getStringExtra("type"))){
            viewModel.setSignType(this.getIntent().getStringExtra("type"));
        }else{
            viewModel.setSignType("allType");
        }
        String title=this.getIntent().getStringExtra("title");
        // The fragment receives only the title as an argument, while the other extras are stored
        // in the view model above.
        fragments.add(SignStatisticClassListFragment.newInstance(title));

        // Example: if getLeaveTypeList returns five labels, the appended entry lands at index 5,
        // which onClick maps to "abnormal".
        signType.addAll(Utils.getLeaveTypeList());
        signType.add("异常");
    }

    private void initViews() {
        header_title.setText(R.string.main54);
        header_right.setVisibility(View.VISIBLE);
        header_right.setText("类型");
    }

    private void initFragmentAdapter(){
        // Only the visible page is resumed, and with one page that is the class list fragment.
        FragmentAdapter fragmentAdapter=new FragmentAdapter<>(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        fragmentAdapter.setFragments(fragments);
        baseVg.setAdapter(fragmentAdapter);

        // pager indicator
        CommonNavigator commonNavigator = new CommonNavigator(this);
        FragmentNavAdapter commonNavigatorAdapter=new FragmentNavAdapter(this);
        List<String> titleList = new ArrayList<>();
        titleList.add("统计表1");
        commonNavigatorAdapter.setTitleList(titleList);
        commonNavigator.setAdapter(commonNavigatorAdapter);
        mMagicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mMagicIndicator, baseVg);
        baseVg.setScanScroll(false);
        // The pager's scroll setting is switched off and the indicator is hidden, so the single
        // page is shown without tab navigation.
        mMagicIndicator.setVisibility(View.GONE);
    }

    private void initEvents() {
        baseVg.setCurrentItem(0);
    }

    @Override
    public void onPagerChange(int position) {
        baseVg.setCurrentItem(position);
    }

    @Override
    @OnClick({R.id.header_back, R.id.header_right})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.header_back://返回
                finish();
                break;
            case R.id.header_right://选择考勤类型
                // isFastClick2 blocks rapid repeat taps, and when it returns false no dialog is
                // shown.
                if(ToolUtils.isFastClick2()){
                    new MaterialDialog.Builder(this).title("请选择考勤类型").items(signType)
                            .itemsCallback((dialog, itemView, which, text) -> {
                                // which is the zero-based position of the tapped label. An index
                                // above 5 matches no case and keeps the current type.
                                switch (which) {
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
                                    case 5:
                                        viewModel.setSignType("abnormal");
                                        break;
                                }
                                // Runs after every selection, including unmatched ones, so
                                // observers reload even when the type did not change.
                                viewModel.getLoadDetailFlag().setValue("reload");
                            }).build().show();
                }
                break;
        }

    }

}
