/*
 * Shows a one-row menu screen for the project management system. onCreate inflates the layout,
 * binds views through ButterKnife, builds the menu list, then wires the RecyclerView and its click
 * listener. initConstants fills infoList with a single entry whose id is "101" and whose title
 * comes from a string resource. initViews hands that list to an AppSecondAdapter and routes a
 * click on id "101" to PerformanceIndicatorsActivity. The header back button closes the screen.
 */
package com.brivavia.wisdom.ui.activity.project;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.info.AppSecondInfo;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.project.performance.PerformanceIndicatorsActivity;
import com.brivavia.wisdom.ui.adapter.AppSecondAdapter;
import com.brivavia.wisdom.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ProjectManagerSystemActivity extends BaseActivity {
    /**
     * Set to this activity in initConstants and used as the Context for the layout manager, the
     * adapter and the launched Intent.
     */
    private Context context;
    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.view_temp)
    View viewTemp;
    @BindView(R.id.base_title_tv)
    TextView baseTitleTv;
    @BindView(R.id.base_king_rv)
    RecyclerView baseKingRv;

    private AppSecondAdapter secondAdapter;
    private List<AppSecondInfo> infoList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second);
        ButterKnife.bind(this);
        // initConstants must run before initViews, because initViews passes infoList to the
        // adapter and would otherwise hand it null.
        initConstants();
        initViews();
    }

    private void initConstants() {
        context = this;
        infoList = new ArrayList<>();
        AppSecondInfo info = new AppSecondInfo();
        info.setId("101");
        info.setTitle(getString(R.string.performance_title));
        infoList.add(info);
    }

    private void initViews() {
        headerTitle.setText(R.string.project_manager_system);
        baseTitleTv.setText(R.string.project_manager_system);
        baseKingRv.setLayoutManager(new LinearLayoutManager(context));
        baseKingRv.setHasFixedSize(true);
        baseKingRv.setNestedScrollingEnabled(false);
        // secondAdapter is assigned inline so the listener and the list can be set on that same
        // instance right after.
        baseKingRv.setAdapter(secondAdapter = new AppSecondAdapter(context));
        secondAdapter.setOnItemClickListener((view, info, viewType) -> {
            // Dispatches on the item id string; ids other than "101" fall through and do nothing.
            switch (info.getId()) {
                case "101":
                    // The indicators screen is started only when Utils.isFastClick() returns true.
                    if (Utils.isFastClick())
                        context.startActivity(new Intent(context, PerformanceIndicatorsActivity.class));
                    break;
            }
        });
        secondAdapter.setInfoList(infoList);
    }

    @OnClick({R.id.header_back, R.id.header_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
        }
    }
}
