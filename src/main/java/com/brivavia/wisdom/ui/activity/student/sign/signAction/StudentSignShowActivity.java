/*
 * Activity hosting the student sign-in screens under a bottom tab bar whose number of tabs depends
 * on the user's department role. onCreate sets the layout, binds the views, reads the role,
 * obtains SignStatisticViewModel and then builds the tabs. The header back button is the only
 * clickable view bound here, and setIndex lets callers switch tabs.
 */
package com.brivavia.wisdom.ui.activity.student.sign.signAction;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.LocationClient;
import com.hjm.bottomtabbar.BottomTabBar;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.student.sign.SignMineStatFragment;
import com.brivavia.wisdom.ui.activity.student.sign.SignStatisticViewModel;
import com.brivavia.wisdom.ui.activity.student.sign.SignTeamStatFragment;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.LocationHandler;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.utils.Utils;

public class StudentSignShowActivity extends BaseActivity {
	@BindView(R.id.header_back)
	TextView header_back;
	@BindView(R.id.header_title)
	TextView header_title;
	@BindView(R.id.header_right)
	TextView header_right;
	@BindView(R.id.bottom_tab)
	BottomTabBar bottomTab;

	private LocationHandler myLocationListener;
	private LocationClient mLocationClient;

	private int role;

	private float mLongitude = 0;
	private float mLatitude = 0;
	private SignStatisticViewModel viewModel;

	private String mUid;
	private Context context;
	private SharedPreferences preferences;

	/**
	 * Registered as a field initializer because registerForActivityResult must be called before
	 * the activity is started; a denied result shows a dialog with the set_read_permissions
	 * message.
	 */
	private final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
		if (!isGranted) {
			Utils.showDialog(StudentSignShowActivity.this, getString(R.string.set_read_permissions));
		}
	});

	private long exitTime = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_student_sign_show);
		ButterKnife.bind(this);
		initConstants();
		initFragment();
	}

	private void initConstants() {
		context = this;
		preferences = getSharedPreferences("info", Context.MODE_PRIVATE);
		role = JUtils.getDepartRoleType(context);
		// Scoped to this activity, so the instance survives configuration changes and is shared
		// with any fragment that requests it from the activity.
		viewModel = new ViewModelProvider(this).get(SignStatisticViewModel.class);
		bottomTab = findViewById(R.id.bottom_tab);
	}

	private void initFragment() {
		header_title.setText(R.string.main48);
		// Roles above 100 get a third class tab with SignTeamStatFragment; for example, role 101
		// builds three tabs, while role 100 gets only the sign-in and personal statistics tabs.
		if (100 < role) {
			// Any exception while configuring the tab bar is printed and swallowed, so the
			// activity still opens, possibly without tabs.
			try {
				bottomTab.init(getSupportFragmentManager())
						.setFontSize(12)
						.setTabPadding(5, 5, 5)
						.setImgSize(20, 20)
						.setChangeColor(ContextCompat.getColor(context,R.color.main_color), ContextCompat.getColor(context, R.color.gray2))
						.addTabItem("考勤", R.drawable.ic_location, SignInFragment.class)
						.addTabItem("统计", R.drawable.ic_pie_chart, SignMineStatFragment.class)
						.addTabItem("班级", R.drawable.ic_class_fill, SignTeamStatFragment.class)
						.setTabBarBackgroundColor(Color.WHITE)
						.isShowDivider(true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			try {
				bottomTab.init(getSupportFragmentManager())
						.setFontSize(12)
						.setTabPadding(5, 5, 5)
						.setImgSize(20, 20)
						.setChangeColor(ContextCompat.getColor(context,R.color.main_color), ContextCompat.getColor(context, R.color.gray2))
						.addTabItem("考勤", R.drawable.ic_location, SignInFragment.class)
						.addTabItem("统计", R.drawable.ic_pie_chart, SignMineStatFragment.class)
						.setTabBarBackgroundColor(Color.WHITE)
						.isShowDivider(true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The index follows the order of the addTabItem calls, so index 2 exists only when the class
	 * tab was added.
	 */
	public void setIndex(int index) {
		bottomTab.setCurrentTab(index);
	}

	@OnClick({R.id.header_back})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.header_back:
				// Back is gated by ToolUtils.isFastClickAction with the view id before the
				// activity finishes.
				if (ToolUtils.isFastClickAction(v.getId())) {
					finish();
				}
				break;

		}
	}
}
