/*
 * Shows a two-page screen in which a ViewPager holds WthdFragment1 and WthdFragment2, with the
 * buttons bt1 and bt2 acting as tab headers. onCreate binds the views, stores the context, builds
 * the pager adapter and then attaches the page listener. The listener needs mContext, and
 * setCurrentItem needs the adapter already set. A page change, from a swipe or a button click,
 * resets both buttons to their unselected look and then highlights the button for the new page.
 * The header back view finishes the activity.
 */
package com.brivavia.wisdom.ui.activity.wthd;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.base.BaseFragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class WthdActivity extends BaseFragmentActivity {

    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.bt1)
    Button bt1;
    @BindView(R.id.bt2)
    Button bt2;
    @BindView(R.id.vp_viewpager)
    ViewPager vpViewpager;

    /**
     * Pages in pager order: index 0 is WthdFragment1 and index 1 is WthdFragment2. The adapter
     * reads this list directly, so its size is the page count.
     */
    private List<Fragment> fragments = new ArrayList<>();

    private FragmentPagerAdapter mFragmentPagerAdapter;

    /**
     * Set in initConstant. The page listener and resetColor resolve colors and drawables through
     * it, so it must be set before any page is selected.
     */
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        ButterKnife.bind(this);
        // Runs first so that mContext is ready before the page listener can fire.
        initConstant();
        initViews();
        initEvent();

    }

    private void initEvent() {
        // On each page change, clears both buttons and then styles only the button for the new
        // index. Any other position leaves both buttons reset.
        vpViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The previous page is not tracked, so both buttons are reset before one is
                // highlighted.
                resetColor();
                switch (position) {
                    case 0:
                        bt1.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                        bt1.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_left_press));
                        break;
                    case 1:
                        bt2.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                        // Page 1 highlights bt2 with a plain main_color background. resetColor
                        // later puts back its shape_right_normal drawable.
                        bt2.setBackgroundColor(ContextCompat.getColor(mContext, R.color.main_color));
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // Runs after initViews has set the adapter, so the pager already has pages to select.
        vpViewpager.setCurrentItem(0);


    }

    private void resetColor() {
        bt1.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
        bt1.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_left_normal));
        bt2.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
        bt2.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_right_normal));
    }

    private void initViews() {
        bt1.setText("待审批");
        bt2.setText("已审批");
        headerTitle.setText("文体活动");
        headerBack.setVisibility(View.VISIBLE);
        headerBack.setText("返回");
        // INVISIBLE rather than GONE, so the item keeps its place in the header while hidden.
        headerRight.setVisibility(View.INVISIBLE);
        headerRight.setText("申请");

        WthdFragment1 fragment1 = new WthdFragment1();
        WthdFragment2 fragment2 = new WthdFragment2();

        fragments.add(fragment1);
        fragments.add(fragment2);


        // Serves the prebuilt fragment instances by index from the fragments list.
        mFragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };

        vpViewpager.setAdapter(mFragmentPagerAdapter);


    }

    private void initConstant() {
        mContext = this;

    }

    /**
     * bt1 and bt2 move the pager, and the page listener then restyles the buttons when the page
     * actually changes.
     */
    @OnClick({R.id.header_back, R.id.bt1, R.id.bt2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.bt1:
                vpViewpager.setCurrentItem(0);
                break;
            case R.id.bt2:
                vpViewpager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }


}
