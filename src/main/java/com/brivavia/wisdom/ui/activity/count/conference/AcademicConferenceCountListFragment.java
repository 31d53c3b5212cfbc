/*
 * Hosts five class-meeting statistics pages in a pager with a tab indicator above it, and opens it
 * on the page index passed as an argument. initConstants reads the selected academic from the
 * activity-scoped ConferenceViewModel and builds the page fragments. initFragmentAdapter wires the
 * pager and the indicator to those fragments, and initEvents picks the starting page. The fragment
 * list and the title list are built in the same order, so index i of one labels index i of the
 * other. Tab taps come back through onPagerChange.
 */
package com.brivavia.wisdom.ui.activity.count.conference;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.count.model.ConferenceAcademicModel;
import com.brivavia.wisdom.ui.activity.student.conference.ConferenceViewModel;
import com.brivavia.wisdom.ui.adapter.FragmentAdapter;
import com.brivavia.wisdom.ui.adapter.FragmentNavAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.ScrollableViewPager;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * @Description:======>>>>> 班会统计分类<<<<<======
 */

public class AcademicConferenceCountListFragment extends Fragment implements FragmentNavAdapter.OnPagerChangeListener {

    @BindView(R.id.base_vg)
    ScrollableViewPager baseVg;
    @BindView(R.id.base_mi)
    MagicIndicator mMagicIndicator;

    private Context context;
    private ConferenceViewModel viewModel;
    /**
     * Start page index as text, read from the "position" argument; it stays null when the fragment
     * has no argument bundle.
     */
    private String position;

    /**
     * Page fragments in tab order. The list is cleared before it is refilled, so a re-created view
     * does not add a second set of five pages.
     */
    private final List<Fragment> fragments = new ArrayList<>();

    public AcademicConferenceCountListFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the start page as a string, which initEvents parses; for example "2" opens the third
     * tab.
     */
    public static AcademicConferenceCountListFragment newInstance(String position) {
        AcademicConferenceCountListFragment fragment = new AcademicConferenceCountListFragment();
        Bundle args = new Bundle();
        args.putString("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_base_vp2, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: initFragmentAdapter reads the fragments and context that
        // initConstants sets, and initEvents needs the adapter in place before it selects a page.
        initConstants();
        initViews();
        initFragmentAdapter();
        initEvents();
    }

    private void initConstants() {
        this.context = getActivity();
        // The view model is scoped to the activity, so this fragment and every statistic page it
        // creates share one instance.
        this.viewModel = new ViewModelProvider(requireActivity()).get(ConferenceViewModel.class);
        if (getArguments() != null) {
            this.position = getArguments().getString("position");
        }

        ConferenceAcademicModel academicModel = viewModel.getSelectAcademic();
        // With no selected academic, the code falls back to a model built from two empty strings
        // so that all five pages are still created.
        if (academicModel == null) {
            academicModel = new ConferenceAcademicModel("", "");
        }

        fragments.clear();
        // Creates two pages per kind, one for week and one for month, then a single month page for
        // the last kind. Each page gets the academic id, the academic name and its period.
        fragments.add(AcademicConferenceFormCountFragment.newInstance(academicModel.getAcademic_id(), academicModel.getXymc(), "week"));
        fragments.add(AcademicConferenceFormCountFragment.newInstance(academicModel.getAcademic_id(), academicModel.getXymc(), "month"));
        fragments.add(AcademicTaskConferenceFormCountFragment.newInstance(academicModel.getAcademic_id(), academicModel.getXymc(), "week"));
        fragments.add(AcademicTaskConferenceFormCountFragment.newInstance(academicModel.getAcademic_id(), academicModel.getXymc(), "month"));
        fragments.add(AcademicSubjectConferenceFormCountFragment.newInstance(academicModel.getAcademic_id(), academicModel.getXymc(), "month"));
    }

    private void initViews() {

    }

    private void initFragmentAdapter() {
        FragmentAdapter<Fragment> pagerAdapter =
                new FragmentAdapter<>(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        pagerAdapter.setFragments(fragments);
        baseVg.setAdapter(pagerAdapter);

        CommonNavigator commonNavigator = new CommonNavigator(context);
        FragmentNavAdapter navigatorAdapter = new FragmentNavAdapter(this);
        List<String> titles = new ArrayList<>();
        titles.add("日常班会周统计");
        titles.add("日常班会月统计");
        titles.add("任务班会周统计");
        titles.add("任务班会月统计");
        titles.add("主题班会统计");
        navigatorAdapter.setTitleList(titles);
        commonNavigator.setAdapter(navigatorAdapter);
        mMagicIndicator.setNavigator(commonNavigator);
        // Links the indicator and the pager so that each follows the other's page changes.
        ViewPagerHelper.bind(mMagicIndicator, baseVg);
        baseVg.setScanScroll(false);
    }

    private void initEvents() {
        // A given index is applied twice: first at once without animation, then again 100 ms later
        // with the pager's default scroll. With no index the first page is shown.
        if (!EmptyUtil.isNullOrEmpty(position)) {
            final int positionInt = ToolUtils.getIntParse(position);
            baseVg.setCurrentItem(positionInt, false);
            baseVg.postDelayed(new Runnable() {
                @Override
                public void run() {
                    baseVg.setCurrentItem(positionInt);
                }
            }, 100);
        } else {
            baseVg.setCurrentItem(0);
        }
    }

    @Override
    public void onPagerChange(int position) {
        baseVg.setCurrentItem(position);
    }
}
