/*
 * Shows five conference statistic pages in a view pager, with a MagicIndicator tab strip above it.
 * onViewCreated builds the page list, selects page 0 and then wires the adapter and the indicator.
 * A tap on a tab comes back through onPagerChange from FragmentNavAdapter and moves the pager to
 * that index. The fragments list and the tab title list are parallel, so the page at index i must
 * match the title at index i.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.adapter.FragmentAdapter;
import com.brivavia.wisdom.ui.adapter.FragmentNavAdapter;
import com.brivavia.wisdom.view.ScrollableViewPager;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class LeaderConferenceCountListFragment extends Fragment implements FragmentNavAdapter.OnPagerChangeListener{
  @BindView(R.id.base_mi)
  MagicIndicator mMagicIndicator;
  @BindView(R.id.base_vg)
  ScrollableViewPager baseVg;
  private Context context;
  /**
   * Cleared and refilled every time the view is created, so a recreated view does not add
   * duplicate pages.
   */
  private final List<Fragment> fragments =new ArrayList<>();

  public static LeaderConferenceCountListFragment newInstance() {
    LeaderConferenceCountListFragment fragment = new LeaderConferenceCountListFragment();
    fragment.setArguments(new Bundle());
    return fragment;
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_base_vp2, container, false);
    ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initConstants();
    initViews();
    initEvents();
    initFragmentAdapter();
  }


  /**
   * The pages take a mode string: two kinds get both a "week" page and a "month" page, and the
   * subject page gets only "month". The order here fixes the pager index of each page, which runs
   * from 0 to 4.
   */
  private void initConstants(){
    context=getActivity();
    fragments.clear();
    fragments.add(LeaderConferenceFormCountFragment.newInstance("week"));
    fragments.add(LeaderConferenceFormCountFragment.newInstance("month"));
    fragments.add(LeaderTaskConferenceFormCountFragment.newInstance("week"));
    fragments.add(LeaderTaskConferenceFormCountFragment.newInstance("month"));
    fragments.add(LeaderSubjectConferenceFormCountFragment.newInstance("month"));
  }

  private void initFragmentAdapter(){
    // The pages are managed by the child fragment manager. With
    // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen reaches the resumed state.
    FragmentAdapter<Fragment> fragmentAdapter=new FragmentAdapter<>(getChildFragmentManager(),
            FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
            );

    // The adapter takes the same list instance, so the order set in initConstants is the page
    // order.
    fragmentAdapter.setFragments(fragments);
    baseVg.setAdapter(fragmentAdapter);

    CommonNavigator commonNavigator = new CommonNavigator(context);
    // Passing this as the listener is what makes tab taps call onPagerChange.
    FragmentNavAdapter fragmentNavAdapter=new FragmentNavAdapter(this);
    // Five titles, in the same order as the five fragments. Adding or reordering a page means
    // changing both lists at the same index.
    List<String> tabList=new ArrayList<>();
    tabList.add("日常班会周统计");
    tabList.add("日常班会月统计");
    tabList.add("任务班会周统计");
    tabList.add("任务班会月统计");
    tabList.add("主题班会统计");
    fragmentNavAdapter.setTitleList(tabList);
    commonNavigator.setAdapter(fragmentNavAdapter);
    mMagicIndicator.setNavigator(commonNavigator);
    // Keeps the indicator's selected tab in step with the pager's scrolling and page changes.
    ViewPagerHelper.bind(mMagicIndicator,baseVg);
    baseVg.setScanScroll(false);
  }

  private void initEvents(){
    baseVg.setCurrentItem(0);
  }

  private void initViews(){

  }

  @Override
  public void onPagerChange(int position) {
    baseVg.setCurrentItem(position);
  }
}
