/*
 * Lists the entries passed in the launching intent under a title chosen by the caller.
 * initConstants reads the "list" and "title" extras before initViews uses them. The title appears
 * in both the header and the body, and the list is fed to an AppSecondAdapter on a vertical
 * RecyclerView.
 */
package com.brivavia.wisdom.ui.activity.second;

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
import com.brivavia.wisdom.ui.adapter.AppSecondAdapter;

import java.util.List;

public class SecondActivity extends BaseActivity {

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
    private List<AppSecondInfo> infoList;
    private String mTitle;
    private AppSecondAdapter secondAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second);
        ButterKnife.bind(this);
        initConstants();
        initViews();
    }

    private void initConstants() {
        context = this;
        Intent intent = getIntent();
        // The list arrives as a Serializable extra, so the caller must put in a serializable List.
        infoList = (List<AppSecondInfo>) intent.getSerializableExtra("list");
        mTitle = intent.getStringExtra("title");

    }

    private void initViews() {
        headerTitle.setText(mTitle);
        baseTitleTv.setText(mTitle);
        baseKingRv.setLayoutManager(new LinearLayoutManager(context));
        // Fixed size tells the RecyclerView that adapter changes do not alter its own size.
        // Turning off nested scrolling stops it scrolling separately from a parent.
        baseKingRv.setHasFixedSize(true);
        baseKingRv.setNestedScrollingEnabled(false);
        secondAdapter = new AppSecondAdapter(context);
        baseKingRv.setAdapter(secondAdapter);
        secondAdapter.setInfoList(infoList);
    }


    @OnClick({R.id.header_back, R.id.header_right})
    public void onClick(View view) {
        // Both header buttons call this method, but only the back button has a case, and it closes
        // the activity.
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
        }
    }
}
