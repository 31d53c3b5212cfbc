/*
 * Shows one handover record on two pages, a detail fragment and a flow fragment, under a tab
 * indicator. The title, record id and type come from the launching Intent, and ":audit" is
 * stripped from the id. getDetail then fetches the record's progress and publishes the student
 * info and its process list through GraduateAdminViewModel's two callbacks. It runs at creation
 * and again whenever finishCallback receives "finish". Empty or unparsable responses publish null
 * to both callbacks, while a network error only shows a toast.
 */
package com.brivavia.wisdom.ui.activity.student.graduate.admin;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;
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
import com.brivavia.wisdom.ui.activity.student.graduate.model.StudentBaseInfo;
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

public class CheckTodoActivity extends BaseActivity implements View.OnClickListener, FragmentNavAdapter.OnPagerChangeListener {

    private Context context;
    private GraduateAdminViewModel viewModel;
    /**
     * Tab titles, matched by index to fragments: the first labels the detail page and the second
     * the flow page.
     */
    private List<String> mFragmentTitle = new ArrayList<>();
    /**
     * mDetailId is sent as handoverObjId; the Intent must carry "id", because initConstants calls
     * replace on it.
     */
    private String mTitle, mDetailId, type;

    @BindView(R.id.base_mi)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.base_vg)
    ViewPager baseVg;
    @BindView(R.id.header_back)
    TextView header_back;
    @BindView(R.id.header_title)
    TextView header_title;
    @BindView(R.id.header_right)
    TextView header_right;
    /**
     * Filled in initConstants before initViews hands it to the pager adapter; its order fixes each
     * page's index.
     */
    private final List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_vp);
        ButterKnife.bind(this);
        // Scoped to this activity, so fragments that request it from their activity get this same
        // instance.
        viewModel = new ViewModelProvider(this).get(GraduateAdminViewModel.class);
        // initConstants must run before initViews, because it fills the fragments list the pager
        // adapter uses.
        initConstants();
        initViews();
        initEvents();
        getDetail();
    }

    private void initConstants() {
        context = this;
        mTitle = getIntent().getStringExtra("title");
        mDetailId = getIntent().getStringExtra("id");
        // For example, "12:audit" becomes "12"; an id without the suffix passes through unchanged.
        mDetailId = mDetailId.replace(":audit", "");
        type =getIntent().getStringExtra("type");
        // The detail fragment gets the Intent's type; CheckRecordListFragment passes "list".
        fragments.add(CheckTodoDetailFragment.getNewInstance(type));
        fragments.add(StudentTodoFlowFragment.getNewInstance());
    }

    private void initViews() {
        if (!EmptyUtil.isNullOrEmpty(mTitle)) {
            // A title longer than 10 characters is limited to one line about 10 ems wide, with an
            // ellipsis at the end if it does not fit; a title of 10 characters or fewer is left as
            // is.
            if (10 < mTitle.length()) {
                header_title.setMaxLines(1);
                header_title.setEllipsize(TextUtils.TruncateAt.END);
                header_title.setMaxEms(10);
            }
            header_title.setText(mTitle);
        } else {
            header_title.setText("办理详情");
        }
        header_right.setVisibility(View.GONE);
        header_right.setText("审批");
        // With this behaviour only the page on screen is resumed; the other page is held at
        // started.
        FragmentAdapter mAdapter = new FragmentAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mAdapter.setFragments(fragments);
        baseVg.setAdapter(mAdapter);
        CommonNavigator navigator = new CommonNavigator(this);
        FragmentNavAdapter adapter = new FragmentNavAdapter(this);
        mFragmentTitle.add("个人信息");
        mFragmentTitle.add("流程");
        adapter.setTitleList(mFragmentTitle);
        navigator.setAdapter(adapter);
        mMagicIndicator.setNavigator(navigator);
        // Keeps the indicator in step with the pager as the user swipes.
        ViewPagerHelper.bind(mMagicIndicator, baseVg);
        viewModel.finishCallback.observe(this, new Observer<String >() {
            @Override
            public void onChanged(String  s) {
                // Only the exact string "finish" triggers a reload; any other value, including
                // null, is ignored.
                if("finish".equals(s)){
                    getDetail();
                }
            }
        });
    }

    private void initEvents() {
        baseVg.setCurrentItem(0);
    }

    /**
     * Moves the pager to the given tab index.
     */
    @Override
    public void onPagerChange(int position) {
        baseVg.setCurrentItem(position);
    }


    private void getDetail() {
        String url = ApiService.getGraduateUrl("api/handover/student-handover-progress");
        KLog.d(url);
        OkHttpUtils.get()
                .addParams("handoverObjId", mDetailId)
                .addHeader("X-Access-Token", JUtils.getToken(mContext))
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network error leaves both callbacks untouched, so any details already
                        // shown remain.
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);
                            JBaseResponse<StudentBaseInfo> jBaseResponse =
                                    GsonUtils.fromJson(
                                            response,
                                            new TypeToken<JBaseResponse<StudentBaseInfo>>() {
                                            }.getType());
                            // Success with a non-empty result publishes the student info first,
                            // then the process list taken from that same result.
                            if (jBaseResponse.getSuccess() && !EmptyUtil.isNullOrEmpty(jBaseResponse.getResult())) {
                                viewModel.getStudentBaseInfoCallback().setValue(jBaseResponse.getResult());
                                viewModel.getProgressCallback().setValue(jBaseResponse.getResult().getProcessList());
                            } else {
                                // Both values are set to null, so neither keeps data from an
                                // earlier fetch.
                                viewModel.getStudentBaseInfoCallback().setValue(null);
                                viewModel.getProgressCallback().setValue(null);
                            }
                        } catch (Exception e) {
                            viewModel.getStudentBaseInfoCallback().setValue(null);
                            viewModel.getProgressCallback().setValue(null);
                            e.printStackTrace();
                        }
                    }
                });
    }

    @OnClick({R.id.header_back, R.id.header_right})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_right:
                ToolUtils.isFastClickAction(view.getId());
                break;
            case R.id.header_back:
                finish();
                break;
        }
    }
}
