/*
 * Hosts a set of fragments in a ViewPager, with a MagicIndicator tab strip and a header bar.
 * onCreate binds the views, gets a MentalViewModel, and then runs three steps in order.
 * initConstants reads the intent extras and picks the fragments and titles for the given type.
 * initViews sets the header title and wires both lists into the pager and indicator adapters.
 * initEvents then selects the first page.
 */
package com.brivavia.wisdom.ui.activity.meeting;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.student.mental.MentalViewModel;
import com.brivavia.wisdom.ui.adapter.BadgeFragmentNavAdapter;
import com.brivavia.wisdom.ui.adapter.FragmentAdapter;
import com.brivavia.wisdom.ui.adapter.FragmentNavAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class MeetingBaseFunctionActivity extends BaseActivity implements View.OnClickListener, FragmentNavAdapter.OnPagerChangeListener {
	/**
	 * The value of the "type" extra that selects the meeting-function page.
	 */
	public static final String INTENT_VALUE_MEETING_FUNCTION = "INTENT_VALUE_MEETING_FUNCTION";
	
	@BindView(R.id.header_back)
	TextView header_back;
	@BindView(R.id.header_title)
	TextView header_title;
	@BindView(R.id.header_right)
	TextView header_right;
	@BindView(R.id.base_vg)
	ViewPager baseVg;
	
	@BindView(R.id.base_mi)
	MagicIndicator mMagicIndicator;
	
	private Context context;
	private String mId;
	private String mTitle;
	private String mType;
	
	private String mClassId;
	private String mClassName;
	private String mStudentId;
	
	private MentalViewModel viewModel;
	private List<String> mFragmentTitle = new ArrayList<>();
	/**
	 * Runs parallel to mFragmentTitle, where title i labels fragment i; both are filled before
	 * initViews hands them to the adapters.
	 */
	private final List<Fragment> fragments = new ArrayList<>();
	/**
	 * Holds the position last reported through onPagerChange.
	 */
	private int mIndex = 0;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base_vp);
		// Binding must come before initConstants, which already touches header_right and
		// mMagicIndicator.
		ButterKnife.bind(this);
		
		viewModel = new ViewModelProvider(this).get(MentalViewModel.class);
		initConstants();
		initViews();
		initEvents();
	}
	
	private void initConstants() {
		context = this;
		// With no stored value, mId becomes the empty default.
		SharedPreferences preferences = getSharedPreferences("info", Context.MODE_PRIVATE);
		mId = preferences.getString("id", "");
		mTitle = getIntent().getStringExtra("title");
		mType = getIntent().getStringExtra("type");
		
		mClassId = getIntent().getStringExtra("class_id");
		mClassName = getIntent().getStringExtra("name");
		mStudentId = getIntent().getStringExtra("personId");
		
		header_right.setVisibility(View.GONE);
		
		// A switch on a null String throws NullPointerException, so the "type" extra must be
		// present. An unrecognised type leaves fragments empty and the pager with no pages.
		switch (mType) {
			case INTENT_VALUE_MEETING_FUNCTION:
				fragments.add(MeetingInfoFunctionFragment.getNewInstance());
				
				// One page gets one empty title, and the indicator is hidden because a single tab
				// has nothing to switch between.
				mFragmentTitle.add("");
				mMagicIndicator.setVisibility(View.GONE);
				break;
			default:
				break;
		}
		
	}
	
	private void initViews() {
		// Uses the intent title unless EmptyUtil flags it; otherwise it falls back to the
		// meeting_title string resource.
		if (!EmptyUtil.isNullOrEmpty(mTitle)) {
			header_title.setText(mTitle);
		} else {
			header_title.setText(R.string.meeting_title);
		}
		
		
		//vp
		FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), 1);
		adapter.setFragments(fragments);
		baseVg.setAdapter(adapter);
		
		//mi
		CommonNavigator commonNavigator = new CommonNavigator(this);
		BadgeFragmentNavAdapter commonNavigatorAdapter = new BadgeFragmentNavAdapter(this);
		commonNavigatorAdapter.setTitleList(mFragmentTitle);
		commonNavigator.setAdapter(commonNavigatorAdapter);
		mMagicIndicator.setNavigator(commonNavigator);
		// Forwards the pager's scroll and selection events to the indicator so that the
		// highlighted tab follows the current page.
		ViewPagerHelper.bind(mMagicIndicator, baseVg);
	}
	
	private void initEvents() {
		baseVg.setCurrentItem(0);
	}
	
	@OnClick({R.id.header_back, R.id.header_right})
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.header_back:
				finish();
				break;
			case R.id.header_right:
				// header_right is hidden in initConstants, so this branch only runs the fast-click
				// check on its id.
				ToolUtils.isFastClickAction(v.getId());
				break;
		}
	}
	
	@Override
	public void onPagerChange(int position) {
		// Keeps mIndex and the visible page in step with the navigator's chosen position.
		mIndex = position;
		baseVg.setCurrentItem(position);
	}
	
}
