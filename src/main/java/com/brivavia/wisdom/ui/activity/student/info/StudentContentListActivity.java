/*
 * Shows one list of a student's records, chosen by the "title" string extra, in a pull-to-refresh
 * RecyclerView. The student's data comes in whole as a serialized StudentBaseInfo under the "info"
 * extra, so nothing is loaded over the network. initViews builds five adapters, one each for
 * social practice, club activities, insurance, awards and aid, and grades. It fills each adapter
 * from its matching list on the info object, then attaches only the one whose title matches.
 * Tapping an item opens the matching detail activity and passes the item under the same "info"
 * key.
 */
package com.brivavia.wisdom.ui.activity.student.info;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.student.info.adapter.StudentCjActiveListAdapter;
import com.brivavia.wisdom.ui.activity.student.info.adapter.StudentInsureListAdapter;
import com.brivavia.wisdom.ui.activity.student.info.adapter.StudentJzActiveListAdapter;
import com.brivavia.wisdom.ui.activity.student.info.adapter.StudentShActiveListAdapter;
import com.brivavia.wisdom.ui.activity.student.info.adapter.StudentStActiveListAdapter;
import com.brivavia.wisdom.ui.activity.student.info.model.StudentBaseInfo;
import com.brivavia.wisdom.ui.activity.student.info.newInfo.StudentCjxxDetailActivity;
import com.brivavia.wisdom.ui.activity.student.info.newInfo.StudentInsureDetailActivity;
import com.brivavia.wisdom.ui.activity.student.info.newInfo.StudentJzqkDetailActivity;
import com.brivavia.wisdom.ui.activity.student.info.newInfo.StudentShhdDetailActivity;
import com.brivavia.wisdom.ui.activity.student.info.newInfo.StudentSthdDetailActivity;
import com.brivavia.wisdom.utils.DividerItemDecoration;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.load.LoadingView;

/**
 * Description:学生信息分类列表页面，按标题选择展示的列表
 */
public class StudentContentListActivity extends BaseActivity {
    /**
     * The header and list views are injected by ButterKnife.bind in onCreate and are cleared by
     * the generated binder's unbind.
     */
    @BindView(R.id.header_back)
    TextView header_back;
    @BindView(R.id.header_title)
    TextView header_title;
    @BindView(R.id.header_right)
    TextView header_right;
    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.loadView)
    LoadingView loadView;

    private Context context;
    /**
     * This comes from the "info" extra and initViews reads it with no null check. The activity
     * therefore needs that extra whenever it starts.
     */
    private StudentBaseInfo studentPortrait;
    /**
     * This is shown as the header text and also picks the adapter. It must match one of the five
     * Chinese literals in initViews exactly.
     */
    private String title;

    /**
     * All five adapters are created and filled on every launch, even though the RecyclerView shows
     * only one of them.
     */
    private StudentShActiveListAdapter shActiveListAdapter;
    private StudentStActiveListAdapter stActiveListAdapter;
    private StudentInsureListAdapter insureAdapter;
    private StudentJzActiveListAdapter xsjzListAdapter;
    private StudentCjActiveListAdapter xscjListAdapter; //成绩

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters here. The layout must be set before ButterKnife binds it, and
        // initConstants must run before initViews because initViews reads title and
        // studentPortrait.
        setContentView(R.layout.activity_list_adjust);
        ButterKnife.bind(this);

        initConstants();
        initViews();
    }


    private void initConstants() {
        context = this;
        studentPortrait = (StudentBaseInfo) getIntent().getSerializableExtra("info");
        title = getIntent().getStringExtra("title");
    }

    private void initViews() {
        header_title.setText(title);
        // The right header button is hidden, and its case in onClick does nothing.
        header_right.setVisibility(View.GONE);
        header_right.setText(R.string.base_apply);

        loadView.setVisibility(View.GONE);
        rlNoData.setVisibility(View.GONE);
        // The top padding is 20 raw pixels, so its visual size changes with screen density.
        recyclerView.setPadding(0, 20, 0, 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, 1, null));
        // All records are already in memory, so refresh and load-more just end both indicators at
        // once. Calling both completion methods resets whichever indicator is showing.
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                recyclerView.loadMoreComplete();
                recyclerView.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                recyclerView.loadMoreComplete();
                recyclerView.refreshComplete();
            }
        });

        shActiveListAdapter = new StudentShActiveListAdapter();
        // An item opens only when ToolUtils.isFastClickAction returns true for the tapped view.
        // The tapped item goes into the intent under "info", the same key this activity reads for
        // its own input.
        shActiveListAdapter.setOnItemClickListener((view1, obj, position) -> {
            if (ToolUtils.isFastClickAction(view1)) {
                context.startActivity(new Intent(context, StudentShhdDetailActivity.class).putExtra("info", obj));
            }
        });
        // Each adapter gets its own list from StudentBaseInfo. The four adapters below follow the
        // same pattern with a different list and detail activity.
        shActiveListAdapter.setInfoList(studentPortrait.getXsshsjhdsjList());

        stActiveListAdapter = new StudentStActiveListAdapter();
        stActiveListAdapter.setOnItemClickListener((view1, obj, position) -> {
            if (ToolUtils.isFastClickAction(view1)) {
                context.startActivity(new Intent(context, StudentSthdDetailActivity.class).putExtra("info", obj));
            }
        });
        stActiveListAdapter.setInfoList(studentPortrait.getCjsthdsjList());

        insureAdapter = new StudentInsureListAdapter();
        insureAdapter.setOnItemClickListener((view1, obj, position) -> {
            if (ToolUtils.isFastClickAction(view1)) {
                context.startActivity(new Intent(context, StudentInsureDetailActivity.class).putExtra("info", obj));
            }
        });
        insureAdapter.setInfoList(studentPortrait.getInsureList());

        xsjzListAdapter = new StudentJzActiveListAdapter();
        xsjzListAdapter.setOnItemClickListener((view1, obj, position) -> {
            if (ToolUtils.isFastClickAction(view1)) {
                context.startActivity(new Intent(context, StudentJzqkDetailActivity.class).putExtra("info", obj));
            }
        });
        xsjzListAdapter.setInfoList(studentPortrait.getJzdsqsjList());

        xscjListAdapter = new StudentCjActiveListAdapter();
        xscjListAdapter.setOnItemClickListener((view1, obj, position) -> {
            if (ToolUtils.isFastClickAction(view1)) {
                context.startActivity(new Intent(context, StudentCjxxDetailActivity.class).putExtra("info", obj));
            }
        });
        xscjListAdapter.setInfoList(studentPortrait.getZhcjypjsjList());


        // The adapter is chosen by exact string match on the title. For example, "保险信息" attaches
        // insureAdapter. A title that matches none of the five leaves the RecyclerView with no
        // adapter, and rlNoData stays hidden, so the screen is blank.
        if ("社会实践活动".equals(title)) {
            recyclerView.setAdapter(shActiveListAdapter);
        } else if ("社团活动".equals(title)) {
            recyclerView.setAdapter(stActiveListAdapter);
        } else if ("保险信息".equals(title)) {
            recyclerView.setAdapter(insureAdapter);
        } else if ("奖助情况".equals(title)) {
            recyclerView.setAdapter(xsjzListAdapter);
        } else if ("学生成绩".equals(title)) {
            recyclerView.setAdapter(xscjListAdapter);
        }
    }

    @OnClick({R.id.header_back, R.id.header_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back: {
                finish();
                break;
            }
            case R.id.header_right: {
                break;
            }
        }
    }
}
