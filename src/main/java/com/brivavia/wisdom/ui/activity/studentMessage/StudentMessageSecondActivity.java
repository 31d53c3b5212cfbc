/*
 * Shows a two-entry menu screen. onCreate sets the layout, binds the views, builds the entry list,
 * and then sets up the header and the list. Each entry carries an id string, and the item click
 * listener switches on it to open either MessageApproveActivity or MessageInfoListActivity. The
 * header back button closes the screen.
 */
package com.brivavia.wisdom.ui.activity.studentMessage;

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
import com.brivavia.wisdom.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

public class StudentMessageSecondActivity extends BaseActivity {

    /**
     * Holds this activity itself and is set in initConstants. It serves as the Context for the
     * layout manager, the adapter and the launched intents.
     */
    private Context context;

    //1.组件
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

    //2.存储
    private List<AppSecondInfo> infoList;

    //4.适配
    private AppSecondAdapter secondAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_second);
        //1.绑定
        ButterKnife.bind(this);
        //2.数据
        this.initConstants();
        //3.视图
        this.initViews();
    }

    //1.数据
    private void initConstants() {
        context = this;
        infoList = new ArrayList<>();
        AppSecondInfo secondInfo = new AppSecondInfo();
        // The ids "101" and "102" must match the case labels in the click listener in initViews,
        // or a tap on that entry does nothing.
        secondInfo.setId("101");
        secondInfo.setTitle(getString(R.string.main46));
        AppSecondInfo secondInfo1 = new AppSecondInfo();
        secondInfo1.setId("102");
        secondInfo1.setTitle(getString(R.string.main49));
        this.infoList.add(secondInfo);
        this.infoList.add(secondInfo1);
    }

    //2.视图
    private void initViews() {
        headerTitle.setText(R.string.main50);
        baseTitleTv.setText(R.string.main50);
        baseKingRv.setLayoutManager(new LinearLayoutManager(context));
        // With nested scrolling off, this list takes no part in nested scroll dispatch with its
        // parent.
        baseKingRv.setHasFixedSize(true);
        baseKingRv.setNestedScrollingEnabled(false);
        baseKingRv.setAdapter(secondAdapter = new AppSecondAdapter(context));
        secondAdapter.setOnItemClickListener((view, info, position) -> {
            switch (info.getId()) {
                case "101":
                    // The activity starts only when ToolUtils.isFastClickAction returns true for
                    // the tapped view's id, and otherwise the tap is ignored.
                    if (ToolUtils.isFastClickAction(view.getId())) {
                        context.startActivity(new Intent(context, MessageApproveActivity.class));
                    }
                    break;
                case "102":
                    if (ToolUtils.isFastClickAction(view.getId())) {
                        context.startActivity(new Intent(context, MessageInfoListActivity.class));
                    }
                    break;
            }
        });
        // The list is handed to the adapter after the listener is set, and the entries keep their
        // insertion order, with the approval entry first.
        this.secondAdapter.setInfoList(this.infoList);
    }

    //1.点击
    @OnClick({R.id.header_back, R.id.header_right})
    public void onClick(View view) {
        // Only header_back has a case here, and it closes this screen. A header_right tap matches
        // no case.
        switch (view.getId()) {
            case R.id.header_back:
                this.finish();
                break;
        }
    }
}
