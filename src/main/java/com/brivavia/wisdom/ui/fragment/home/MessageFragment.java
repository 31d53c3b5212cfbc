/*
 * Shows a message screen made of a ViewPager of child fragments and a MagicIndicator tab strip
 * kept in step with it. onCreateView inflates the layout and binds the fields, then onViewCreated
 * fills the page list and wires both adapters, and onDestroyView releases the bindings. Tab taps
 * come back through onPagerChange, which moves the pager.
 */
package com.brivavia.wisdom.ui.fragment.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.adapter.FragmentAdapter;
import com.brivavia.wisdom.ui.adapter.FragmentNavAdapter;
import com.brivavia.wisdom.ui.fragment.message.AddressFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * Registers itself as FragmentNavAdapter's listener, so tab selections reach the pager.
 */
public class MessageFragment extends Fragment implements FragmentNavAdapter.OnPagerChangeListener {

    @BindView(R.id.message_mi)
    MagicIndicator messageMi;
    @BindView(R.id.message_vg)
    ViewPager messageVg;
    @BindView(R.id.head_title_tv)
    TextView headTitleTv;
    @BindView(R.id.head_right_ic)
    ImageView headRightIc;
    @BindView(R.id.head_qr_ic)
    ImageView headQrIc;

    /**
     * Page list handed to the pager adapter. It is cleared and rebuilt on every onViewCreated, so
     * a recreated view does not collect duplicate pages.
     */
    private final List<Fragment> fragments = new ArrayList<>();

    /**
     * Set in onCreateView; released and nulled in onDestroyView.
     */
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check turns a second destroy, or a destroy without a bind, into a no-op.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The page list must be filled before initViews hands it to the adapter.
        initConstants();
        initViews();
    }

    private void initConstants() {
        fragments.clear();
        // Tab titles come from a separate array resource, so the tabs and this list line up only
        // by index.
        fragments.add(AddressFragment.newInstance("ygxw_tzgg"));
    }

    private void initViews() {
        headTitleTv.setText(R.string.tab_message);
        headRightIc.setVisibility(View.GONE);
        headQrIc.setVisibility(View.GONE);

        // The child fragment manager scopes the pages to this fragment. With
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches the resumed state.
        FragmentAdapter<Fragment> vpAdapter = new FragmentAdapter<>(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        vpAdapter.setFragments(fragments);
        messageVg.setAdapter(vpAdapter);
        messageVg.setCurrentItem(0);

        CommonNavigator navigator = new CommonNavigator(getContext());
        FragmentNavAdapter navAdapter = new FragmentNavAdapter(this);
        navAdapter.setTitleList(R.array.message_ary);
        navigator.setAdapter(navAdapter);
        messageMi.setNavigator(navigator);
        // Ties the indicator to the pager so that swipes move the tab highlight; taps on a tab go
        // back through onPagerChange.
        ViewPagerHelper.bind(messageMi, messageVg);
    }

    @Override
    public void onPagerChange(int position) {
        messageVg.setCurrentItem(position);
    }
}
