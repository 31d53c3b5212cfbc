/*
 * Shows the details of one handover to-do item in two swipeable tabs: a detail fragment and a
 * process-flow fragment. The intent extras are copied into an activity-scoped
 * GraduateAdminViewModel, and the item is fetched from the graduate API with the user's token. The
 * response and its process list are then published into the view model's LiveData for the
 * fragments to display. onCreate's order matters: views are bound and the view model is created
 * before initConstants writes to it and builds the fragments. initViews then gives those fragments
 * to the pager, and getDetail runs last. The data is fetched again whenever the view model's
 * finishCallback emits "finish".
 */
package com.brivavia.wisdom.ui.activity.student.graduate.admin;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.student.graduate.GraduateAdminViewModel;
import com.brivavia.wisdom.ui.activity.student.graduate.model.TeacherHandoverTodoModel;
import com.brivavia.wisdom.ui.adapter.FragmentAdapter;
import com.brivavia.wisdom.ui.adapter.FragmentNavAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import okhttp3.Call;

public class HandoverTodoActivity extends BaseActivity implements View.OnClickListener, FragmentNavAdapter.OnPagerChangeListener {
    private String type, mTitle, mDetailId, mTaskId, mProcessKey;
    private Context context;
    /**
     * Titles match fragments by index (0 = detail, 1 = flow), so the two lists must stay the same
     * length and order.
     */
    private List<String> mFragmentTitle = new ArrayList<>();
    private final List<Fragment> fragments = new ArrayList<>();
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

    private GraduateAdminViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_vp);
        ButterKnife.bind(this);
        // Scoped to this activity, so any fragment that requests GraduateAdminViewModel with this
        // activity as owner shares this instance and its keys.
        viewModel = new ViewModelProvider(this).get(GraduateAdminViewModel.class);
        initConstants();
        initViews();
        initEvents();
        getDetail();
    }

    private void initConstants() {
        context = this;
        mTitle = getIntent().getStringExtra("title");
        mDetailId = getIntent().getStringExtra("id");
        mTaskId = getIntent().getStringExtra("TASK_ID");
        mProcessKey = getIntent().getStringExtra("PROCESS_KEY");
        type = getIntent().getStringExtra("type");
        // The keys are written to the view model before the fragments exist, so they are already
        // set when the fragments first read them.
        viewModel.businessKey = mDetailId;
        viewModel.taskId = mTaskId;
        viewModel.processKey = mProcessKey;
        // The add order sets the tab order and must match the titles added in initViews.
        fragments.add(HandoverTodoDetailFragment.getNewInstance(type));
        fragments.add(StudentTodoFlowFragment.getNewInstance());
    }

    private void initViews() {
        if (!EmptyUtil.isNullOrEmpty(mTitle)) {
            // A title longer than 10 characters is limited to one line of at most 10 ems with a
            // trailing ellipsis; a 12-character title shows cut off, while a 10-character one
            // shows in full.
            if (10 < mTitle.length()) {
                header_title.setMaxLines(1);
                header_title.setEllipsize(TextUtils.TruncateAt.END);
                header_title.setMaxEms(10);
            }
            header_title.setText(mTitle);
        } else {
            // Fallback title used when the extra is missing or empty.
            header_title.setText("办理详情");
        }
        header_right.setVisibility(View.GONE);
        header_right.setText("审批");
        FragmentAdapter adapterVp = new FragmentAdapter<>(getSupportFragmentManager(), 1);
        adapterVp.setFragments(fragments);
        baseVg.setAdapter(adapterVp);
        CommonNavigator mCommonNavigator = new CommonNavigator(this);
        FragmentNavAdapter mCommonNavigatorAdapter = new FragmentNavAdapter(this);
        mFragmentTitle.add("个人信息");
        mFragmentTitle.add("流程");
        mCommonNavigatorAdapter.setTitleList(mFragmentTitle);
        mCommonNavigator.setAdapter(mCommonNavigatorAdapter);
        mMagicIndicator.setNavigator(mCommonNavigator);
        // Keeps the indicator's selected tab in step with pager swipes, and onPagerChange handles
        // the other direction.
        ViewPagerHelper.bind(mMagicIndicator, baseVg);
        // The observer follows the activity lifecycle; only the exact value "finish" triggers a
        // refetch, and any other value is ignored.
        viewModel.finishCallback.observe(this, s -> {
            if ("finish".equals(s)) {
                getDetail();
            }
        });
    }

    private void initEvents() {
        baseVg.setCurrentItem(0);
    }

    @Override
    public void onPagerChange(int position) {
        baseVg.setCurrentItem(position);
    }

    private void getDetail() {
        String path = "api/handover/v1/todo/sd/student";
        String url = ApiService.getGraduateUrl(path);
        KLog.d(url);
        // mDetailId goes out as anntBusId, and the token header is required for the graduate
        // endpoint.
        OkHttpUtils.get().addParams("anntBusId", mDetailId).addHeader("X-Access-Token", JUtils.getToken(mContext))
                .url(url).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network error only a toast is shown, and the view model keeps its
                        // earlier values.
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);
                            JBaseResponse<TeacherHandoverTodoModel> info = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<TeacherHandoverTodoModel>>() {
                            }.getType());
                            // A result is published only when the success flag is set and the
                            // result is non-empty. The process list is set before the handover
                            // model, so the flow tab's data is updated first.
                            if (info.getSuccess() && !EmptyUtil.isNullOrEmpty(info.getResult())) {
                                viewModel.getProgressCallback().setValue(info.getResult().getProcessList());
                                viewModel.getHandoverCallback().setValue(info.getResult());
                            } else {
                                // Publishing null lets observers clear their views rather than
                                // show stale data.
                                viewModel.getProgressCallback().setValue(null);
                                viewModel.getHandoverCallback().setValue(null);
                            }
                        } catch (Exception e) {
                            // A parse failure, including a null parsed response, is treated like
                            // an unsuccessful reply.
                            viewModel.getProgressCallback().setValue(null);
                            viewModel.getHandoverCallback().setValue(null);
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    @OnClick({R.id.header_back, R.id.header_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.header_right:
                // Rapid repeat taps on the same id are dropped; otherwise the case just falls
                // through to break.
                if (ToolUtils.isFastClickAction(v.getId())) return;
                break;
            default:
                break;
        }
    }
}
