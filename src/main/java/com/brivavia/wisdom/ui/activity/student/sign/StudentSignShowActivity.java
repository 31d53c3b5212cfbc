/*
 * Hosts the student sign screens in a bottom tab bar under a header with a back button. onCreate
 * sets the layout, binds the views, runs initConstants to read the role and create the view model,
 * and then runs initFragment, which builds the tabs. The number of tabs depends on the role read
 * in initConstants, so the two init steps must run in that order. Hosted fragments can switch tabs
 * through setIndex. A permission request launcher is registered up front and shows a dialog when
 * the user denies the permission.
 */
package com.brivavia.wisdom.ui.activity.student.sign;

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

    private long exitTime = 0;
    private Context context;
    private LocationClient mLocationClient;
    private LocationHandler myLocationListener;

    private float longitude = 0.0f;
    private float latitude = 0.0f;

    private SignStatisticViewModel viewModel;
    private int role;
    private String mUid;
    private SharedPreferences preferences;

    /**
     * The launcher is created as a field initializer because AndroidX accepts
     * registerForActivityResult only before the activity is started. A false result means the
     * permission was denied, and the dialog shows the set_read_permissions text.
     */
    private final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(),
            result -> {
                if (!result) {
                    Utils.showDialog(StudentSignShowActivity.this, getString(R.string.set_read_permissions));
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_sign_show);
        // Binding must come before the init steps because initFragment writes to header_title and
        // bottomTab.
        ButterKnife.bind(this);
        initConstants();
        initFragment();
    }

    private void initConstants() {
        context = this;
        preferences = getSharedPreferences("info", Context.MODE_PRIVATE);
        // The role decides the tab set in initFragment. For example, role 101 gets three tabs,
        // while role 100 gets two because the comparison is strict.
        role = JUtils.getDepartRoleType(context);
        viewModel = new ViewModelProvider(this).get(SignStatisticViewModel.class);

        bottomTab = findViewById(R.id.bottom_tab);
    }

    private void initFragment() {
        header_title.setText(R.string.main48);
        // Roles above 100 also get the class statistics tab
        if (100 < role) {
            try {
                // Tabs are added in order, so indexes 0, 1 and 2 map to SignInFragment,
                // SignMineStatFragment and SignTeamStatFragment. Any exception during setup is
                // only printed, and the bar keeps whatever was configured before it.
                bottomTab.init(getSupportFragmentManager())
                        .setFontSize(12)
                        .setTabPadding(5, 5, 5)
                        .setImgSize(20, 20)
                        .setChangeColor(ContextCompat.getColor(context, R.color.main_color), ContextCompat.getColor(context, R.color.gray2))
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
                // Same setup as above without SignTeamStatFragment, so only indexes 0 and 1 exist
                // in this layout.
                bottomTab.init(getSupportFragmentManager())
                        .setFontSize(12)
                        .setTabPadding(5, 5, 5)
                        .setImgSize(20, 20)
                        .setChangeColor(ContextCompat.getColor(context, R.color.main_color), ContextCompat.getColor(context, R.color.gray2))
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
     * position is a zero-based index in the order the tabs were added in initFragment. Index 2
     * exists only when the role is above 100.
     */
    public void setIndex(int position) {
        bottomTab.setCurrentTab(position);
    }

    @OnClick({R.id.header_back})
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.header_back) {
            // The activity closes only when ToolUtils.isFastClickAction returns true for the back
            // view's id.
            if (ToolUtils.isFastClickAction(v.getId())) {
                this.finish();
            }
        }
    }
}
