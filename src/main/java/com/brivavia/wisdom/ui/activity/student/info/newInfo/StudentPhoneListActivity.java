/*
 * Shows a fixed three-row list of the student's own, father's and mother's phone numbers, read
 * from the launching intent's extras, and opens StudentPhoneEditActivity for the tapped row.
 * onCreate binds the views, then initConstants reads the extras and initViews builds the list, so
 * the extras are in place before the rows are created. Nothing is loaded remotely: pull-to-refresh
 * and load-more are closed as soon as they start, and a footer TextView shows a tip under the
 * list. Of the two bound header items only back does anything; the right item is hidden.
 */
package com.brivavia.wisdom.ui.activity.student.info.newInfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.student.info.StudentInfoViewModel;
import com.brivavia.wisdom.ui.activity.student.info.adapter.StudentPhoneListAdapter;
import com.brivavia.wisdom.ui.activity.student.info.model.StudentPhoneModel;
import com.brivavia.wisdom.utils.DividerItemDecoration;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.load.LoadingView;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.Arrays;

public class StudentPhoneListActivity extends BaseActivity {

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
     * Each may be null when the launcher omits that extra; the value is handed to its row as is.
     */
    private String selfPhone, fatherPhone, motherPhone;

    private StudentInfoViewModel viewModel;
    private StudentPhoneListAdapter phoneListAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_adjust);
        ButterKnife.bind(this);

        initConstants();
        initViews();
    }

    private void initConstants() {
        context = this;
        viewModel = new ViewModelProvider(this).get(StudentInfoViewModel.class);

        selfPhone = getIntent().getStringExtra("selfPhone");
        fatherPhone = getIntent().getStringExtra("fatherPhone");
        motherPhone = getIntent().getStringExtra("motherPhone");
    }

    private void initViews() {
        header_title.setText("修改手机号");
        header_right.setVisibility(View.GONE);
        header_right.setText(R.string.base_apply);

        loadView.setVisibility(View.GONE);
        rlNoData.setVisibility(View.GONE);
        // Padding here is in raw pixels, not dp.
        recyclerView.setPadding(0, 20, 0, 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(phoneListAdapter = new StudentPhoneListAdapter());

        recyclerView.addItemDecoration(new DividerItemDecoration(context, 1, null));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Both complete calls run for either gesture because the list is static; without
                // them the list would stay in its loading state.
                recyclerView.loadMoreComplete();
                recyclerView.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                recyclerView.loadMoreComplete();
                recyclerView.refreshComplete();
            }
        });
        phoneListAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<StudentPhoneModel>() {
            @Override
            public void onItemClick(View itemView, StudentPhoneModel item, int position) {
                // The edit screen starts only when isFastClickAction returns true for this item
                // view's id.
                if (ToolUtils.isFastClickAction(itemView.getId())) {
                    // The type passed on is selfPhone, fatherPhone or motherPhone, the same three
                    // values StudentSendSMSFragment compares against to choose its title.
                    mContext.startActivity(new Intent(mContext, StudentPhoneEditActivity.class)
                            .putExtra("phone", item.getPhoneNumber())
                            .putExtra("type", item.getType())
                    );
                }
            }
        });
        // Row order is fixed as self, father, mother. Arrays.asList gives a fixed-size list, so
        // adding or removing rows through it would throw.
        phoneListAdapter.setInfoList(Arrays.asList(
                new StudentPhoneModel().setType("selfPhone").setTitle("当前手机号码").setPhoneNumber(selfPhone),
                new StudentPhoneModel().setType("fatherPhone").setTitle("父亲手机号码").setPhoneNumber(fatherPhone),
                new StudentPhoneModel().setType("motherPhone").setTitle("母亲手机号码").setPhoneNumber(motherPhone)
        ));
        // Marks the list as fully loaded so that scrolling to the end does not start load-more.
        recyclerView.setNoMore(true);
        TextView textView = new TextView(context);
        textView.setText("温馨提示：修改手机号码需要班主任审批。");
        textView.setPadding(20, 20, 0, 0);
        // The empty callbacks leave the tip text untouched whatever the load-more state is.
        recyclerView.setFootView(textView, new CustomFooterViewCallBack() {
            @Override
            public void onLoadingMore(View yourFooterView) {
            }

            @Override
            public void onLoadMoreComplete(View yourFooterView) {
            }

            @Override
            public void onSetNoMore(View yourFooterView, boolean noMore) {
            }
        });
    }

    @OnClick({R.id.header_back, R.id.header_right})
    public void onClick(final View view) {
        // header_right is bound to this method too but has no case, so a click on it does nothing.
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
        }
    }

}
