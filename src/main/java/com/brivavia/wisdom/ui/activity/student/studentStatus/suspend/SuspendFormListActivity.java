/*
 * Shows one suspension application as four tabs: the editable detail, the leave notice, the
 * attachments and the approval flow. All four pages sit in a ViewPager driven by a MagicIndicator.
 * The activity fetches the detail once the views are built. It fetches again whenever the shared
 * StudentStatusViewModel's load flag changes, and again when a launched screen returns RESULT_OK.
 * Each response is parsed with Gson, stored in the view model, and turned into the attachment list
 * that the view model also carries. The pages read from the view model rather than receiving data
 * directly.
 */
package com.brivavia.wisdom.ui.activity.student.studentStatus.suspend;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.bean.model.Attach;
import com.brivavia.wisdom.bean.model.SuspendDetailFlowModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.student.studentStatus.FormFileListFragment;
import com.brivavia.wisdom.ui.activity.student.studentStatus.FormFlowFragment;
import com.brivavia.wisdom.ui.activity.student.studentStatus.StudentStatusViewModel;
import com.brivavia.wisdom.ui.adapter.FragmentAdapter;
import com.brivavia.wisdom.ui.adapter.FragmentNavAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.GsonTypeAdapterFactory;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.utils.Utils;
import com.brivavia.wisdom.view.ScrollableViewPager;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import okhttp3.Call;

/**
 * 功能：休学申请流程表单列表
 */
public class SuspendFormListActivity extends BaseActivity implements View.OnClickListener, FragmentNavAdapter.OnPagerChangeListener {

    @BindView(R.id.header_back)
    TextView header_back;
    @BindView(R.id.header_title)
    TextView header_title;
    @BindView(R.id.header_right)
    TextView header_right;

    /**
     * Kept as the activity itself and used to read the request token.
     */
    private Context context;

    @BindView(R.id.base_mi)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.base_vg)
    ScrollableViewPager baseVg;

    // 数据请求服务地址
    private String mUrlAct;

    /**
     * mDetailId comes from the "id" extra and may be null if the extra is absent. It is passed
     * unchanged both to the detail fragment and as the request's id parameter.
     */
    private String mId;
    private String mDetailId;
    private String mType;

    /**
     * Page order here must match the title order built in initViews, because the indicator and the
     * pager pair by index.
     */
    private final List<Fragment> fragments = new ArrayList<>();

    private StudentStatusViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_vp2);

        ButterKnife.bind(this);

        // ViewModelProvider(this) scopes the model to this activity. It must exist before
        // initViews, which observes it, and before getDetailData, whose response writes into it.
        viewModel = new ViewModelProvider(this).get(StudentStatusViewModel.class);

        // initConstants fills the fragment list that initViews hands to the adapter, so the two
        // cannot swap.
        initConstants();
        initViews();
        initEvents();
        getDetailData(mDetailId);
    }

    private void initConstants() {
        context = this;
        mUrlAct = "dock/wailai/wailai-api";
        SharedPreferences userInfo = getSharedPreferences("info", MODE_PRIVATE);
        mId = userInfo.getString("id", "");
        Intent intent = getIntent();
        mDetailId = intent.getStringExtra("id");
        mType = intent.getStringExtra("type");

        fragments.add(SuspendEditableFragment.getNewInstance(mDetailId, mType));
        fragments.add(SuspendStampFragment.getNewInstance());
        fragments.add(FormFileListFragment.getNewInstance());
        fragments.add(FormFlowFragment.getNewInstance());
    }

    private void initViews() {
        header_title.setText("休学申请详情");
        header_right.setVisibility(View.GONE);
        header_right.setText("审批");

        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches the resumed
        // state and the other pages stop at started.
        final FragmentAdapter<Fragment> adapter = new FragmentAdapter<>(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        adapter.setFragments(fragments);
        baseVg.setAdapter(adapter);
        baseVg.setScanScroll(false);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        FragmentNavAdapter navAdapter = new FragmentNavAdapter(this);
        List<String> titles = new ArrayList<>();
        titles.add("休学详情");
        titles.add("离校通知单");
        titles.add("附件");
        titles.add("流程");
        navAdapter.setTitleList(titles);
        commonNavigator.setAdapter(navAdapter);
        mMagicIndicator.setNavigator(commonNavigator);

        // Ties the indicator to the pager's scroll and selection events so the highlighted tab
        // follows the page.
        ViewPagerHelper.bind(mMagicIndicator, baseVg);

        // Any value posted to the load flag triggers a refetch; the value itself is ignored, and
        // the observer lives only as long as this activity.
        viewModel.getLoadFlag().observe(this, flag -> getDetailData(mDetailId));
    }

    private void getDetailData(String detailId) {
        String url = ApiService.getStudentStatusUrl("xsgl.api.php", "xiuxue_show", JUtils.getToken(context));
        KLog.d(url);
        OkHttpUtils.get()
                .url(url)
                .addParams("id", detailId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On network failure only a toast is shown, and the view model keeps
                        // whatever it held before.
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Any exception thrown by parsing, by setValue or by turnFileList (for
                        // example on a response with no data or no buss) is printed and otherwise
                        // dropped, with no toast.
                        try {
                            KLog.json("-------->", response);

                            Gson gson = new GsonBuilder()
                                    .registerTypeAdapterFactory(new GsonTypeAdapterFactory())
                                    .create();

                            BaseTRes<SuspendDetailFlowModel> res = gson.fromJson(response, new TypeToken<BaseTRes<SuspendDetailFlowModel>>() {
                            }.getType());

                            // The detail is published before the file list is rebuilt, so
                            // observers of the detail see new data first.
                            viewModel.getSuspendDetailFlowModel().setValue(res.getData());

                            turnFileList(res.getData());

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Builds Attach entries from the comma-style attach string. For each entry, the display name
     * is the path's last segment and the full entry is the location; for example
     * "upload/x/plan.pdf" gives name "plan.pdf". An empty or null attach string still posts an
     * empty list, which clears the previous attachments.
     */
    private void turnFileList(SuspendDetailFlowModel data) {
        List<Attach> list = new ArrayList<>();
        if (!EmptyUtil.isNullOrEmpty(data.getBuss().getAttach())) {
            String[] arr = Utils.convertStrToArray(data.getBuss().getAttach());
            for (String s : arr) {
                String name = FileUtils.getFileName(s);
                list.add(new Attach(name, s));
            }
        }
        viewModel.setFormFileList(list);
    }

    private void initEvents() {
        // Opens on the detail tab.
        baseVg.setCurrentItem(0);
    }

    /**
     * Moves the pager to the position reported through FragmentNavAdapter.OnPagerChangeListener.
     */
    @Override
    public void onPagerChange(int position) {
        baseVg.setCurrentItem(position);
    }

    @Override
    @OnClick({R.id.header_back, R.id.header_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.header_right:
                // isFastClickAction returning false ends the click early; either way the case does
                // nothing further.
                if (!ToolUtils.isFastClickAction(view.getId())) {
                    return;
                }

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code alone decides: RESULT_OK from any request reloads the detail, and other
        // codes are ignored.
        switch (resultCode) {
            case Activity.RESULT_OK:
                getDetailData(mDetailId);
                break;
        }
    }
}
