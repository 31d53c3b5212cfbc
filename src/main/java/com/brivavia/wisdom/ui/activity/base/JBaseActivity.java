/*
 * Builds a screen with a header bar above a swipeable set of fragments and a tab indicator.
 * onCreate binds the views and then runs three steps in order. initConstants asks the subclass for
 * its fragments, initViews fills the header and wires the pager adapter, tab navigator and
 * indicator together, and initEvents selects page zero. The header's right button opens the
 * subclass's target screen through activityLauncher. An OK result from that screen posts true to
 * the refresh flag of the shared BaseCallbackViewModel.
 */
package com.brivavia.wisdom.ui.activity.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.adapter.FragmentAdapter;
import com.brivavia.wisdom.ui.adapter.FragmentNavAdapter;
import com.brivavia.wisdom.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * Subclasses supply the fragments, the header texts, the tab-title resource and the right-button
 * target. T fixes the fragment type that the pager and the fragments list hold.
 */
public abstract class JBaseActivity<T extends Fragment> extends BaseActivity implements FragmentNavAdapter.OnPagerChangeListener {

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
    private JBaseActivity<T> context;
    private BaseCallbackViewModel viewModel;
    private String mUrlAct;
    /**
     * initConstants replaces this list with getFragments(), so code that reads it before onCreate
     * sees an empty list.
     */
    protected List<T> fragments = new ArrayList<>();

    /**
     * Registering in a field initializer runs at construction, before the activity starts, as the
     * result API requires. The null check covers a result that arrives while viewModel is unset,
     * and postValue lets the flag be set from any thread.
     */
    private final ActivityResultLauncher<Intent> activityLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    if (viewModel != null)
                        viewModel.getRefreshFlag().postValue(true);
                }
            }
    );

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_vp);
        ButterKnife.bind(this);
        initConstants();
        initViews();
        initEvents();
    }

    /**
     * This must run before initViews, because the adapter is given the fragments list as it stands
     * then.
     */
    private void initConstants() {
        context = this;
        viewModel = new ViewModelProvider(this).get(BaseCallbackViewModel.class);
        mUrlAct = getModule();
        fragments = getFragments();
    }

    private void initViews() {
        // A positive resource id takes priority. The default getTitleResId returns 0, so by
        // default the title comes from getTitleText, which returns "".
        if (getTitleResId() > 0) {
            header_title.setText(getTitleResId());
        } else {
            header_title.setText(getTitleText());
        }
        if (isShowRight()) {
            header_right.setVisibility(View.VISIBLE);
        } else {
            header_right.setVisibility(View.GONE);
        }
        // The default getRightResId returns R.string.save, so getRightText is used only when a
        // subclass overrides it to return 0 or less.
        if (getRightResId() > 0) {
            header_right.setText(getRightResId());
        } else {
            header_right.setText(getRightText());
        }
        // With this behavior only the visible page's fragment reaches RESUMED, and the other pages
        // are held at STARTED.
        FragmentAdapter<T> adapter = new FragmentAdapter<>(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        adapter.setFragments(fragments);
        baseVg.setAdapter(adapter);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // The nav adapter gets this activity as its OnPagerChangeListener, so a tab tap comes back
        // through onPagerChange. ViewPagerHelper.bind then keeps the indicator in step with
        // swipes.
        FragmentNavAdapter fragmentNavAdapter = new FragmentNavAdapter(this);
        fragmentNavAdapter.setTitleList(getNavigatorAryId());
        commonNavigator.setAdapter(fragmentNavAdapter);
        mMagicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mMagicIndicator, baseVg);
    }

    protected String getRightText() {
        return "";
    }

    protected String getTitleText() {
        return "";
    }

    private void initEvents() {
        baseVg.setCurrentItem(0);
    }

    @Override
    public void onPagerChange(int position) {
        baseVg.setCurrentItem(position);
    }

    @OnClick({R.id.header_back, R.id.header_right})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.header_back) {
            finish();
        } else if (id == R.id.header_right) {
            // A class target takes priority over getRightIntent. It is launched only when
            // ToolUtils.isFastClick() returns true, while the intent path has no such check. If
            // both are null, the click does nothing.
            if (getRightClass() != null) {
                if (ToolUtils.isFastClick()) {
                    activityLauncher.launch(new Intent(context, getRightClass()));
                }
            } else if (getRightIntent() != null) {
                activityLauncher.launch(getRightIntent());
            }
        }
    }

    protected abstract String getModule();

    protected abstract List<T> getFragments();

    protected List<T> getLocalFragments() {
        return fragments;
    }

    protected abstract boolean isShowRight();

    protected abstract int getNavigatorAryId();

    protected int getRightResId() {
        return R.string.save;
    }

    protected int getTitleResId() {
        return 0;
    }

    protected boolean getViewPagerCanScroll() {
        return true;
    }

    protected abstract Class<?> getRightClass();

    protected Intent getRightIntent() {
        return null;
    }

    /**
     * With 3 pages, pos 0 to 2 are applied and 3 or -1 are ignored. This needs initViews to have
     * set the adapter first, or getAdapter() is null.
     */
    protected void setCurrentFragmentItem(int pos) {
        if (pos >= 0 && baseVg.getAdapter().getCount() > pos) {
            baseVg.setCurrentItem(pos);
        }
    }
}
