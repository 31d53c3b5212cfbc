/*
 * Shows one drop-out application across four tabs: the detail form, the leave-school notice, the
 * attachments and the approval flow. All four share a StudentStatusViewModel scoped to this
 * activity. onCreate reads the application id and type from the intent, builds the tab fragments,
 * wires a pager that cannot be swiped to a title indicator, and then loads the detail from the
 * student-status API. Each successful response is parsed and turned into an attachment list, and
 * both the model and the list are pushed into the view model. The load repeats whenever the view
 * model's load flag changes or a started activity returns RESULT_OK.
 */
package com.brivavia.wisdom.ui.activity.student.studentStatus.drop;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;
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
import com.brivavia.wisdom.bean.model.DropOutDetailFlowModel;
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

public class DropOutFormListActivity extends BaseActivity implements View.OnClickListener, FragmentNavAdapter.OnPagerChangeListener {

    @BindView(R.id.header_back) TextView header_back;
    @BindView(R.id.header_title) TextView header_title;
    @BindView(R.id.header_right) TextView header_right;
    @BindView(R.id.base_mi) MagicIndicator mMagicIndicator;
    @BindView(R.id.base_vg) ScrollableViewPager baseVg;

    /**
     * This activity, kept so getDetailData can read the token for each request.
     */
    private Context context;
    /**
     * mDetailId is the application id from the intent and is sent as the id parameter on every
     * load; mType is passed only to the editable fragment.
     */
    private String mUrlAct, mId, mDetailId, mType;


    /**
     * Positions 0 to 3 must match the four titles added in initViews; reordering one list without
     * the other mislabels the tabs.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private StudentStatusViewModel viewModel;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_vp2);
        ButterKnife.bind(this);
        // Scoped to this activity, so fragments that request it from their host activity receive
        // this same instance and see what getDetailData publishes.
        viewModel = new ViewModelProvider(this).get(StudentStatusViewModel.class);

        // Order matters: initConstants fills fragments and mDetailId before initViews hands the
        // list to the adapter and getDetailData sends the id.
        initConstants();
        initViews();
        initEvents();

        getDetailData(mDetailId);
    }

    private void initConstants() {
        context = this;
        mUrlAct = "dock/wailai/wailai-api";
        SharedPreferences pref = getSharedPreferences("info", MODE_PRIVATE);
        // Falls back to an empty string when the "info" preferences have no id.
        mId = pref.getString("id", "");
        // These extras have no default; if the starting intent omits them, both are null.
        mDetailId = getIntent().getStringExtra("id");
        mType = getIntent().getStringExtra("type");

        fragments.add(DropOutEditableFragment.getNewInstance(mDetailId, mType));
        fragments.add(DropOutStampFragment.getNewInstance());
        fragments.add(FormFileListFragment.getNewInstance());
        fragments.add(FormFlowFragment.getNewInstance());
    }

    private void initViews() {
        header_title.setText("退学申请详情");
        header_right.setVisibility(View.GONE);
        header_right.setText("审批");

        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page reaches RESUMED, while
        // the other loaded pages stop at STARTED.
        FragmentAdapter<Fragment> adapter = new FragmentAdapter<>(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        adapter.setFragments(fragments);
        baseVg.setAdapter(adapter);
        //false：禁止滑动 viewPager
        baseVg.setScanScroll(false);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        FragmentNavAdapter titleAdapter = new FragmentNavAdapter(this);
        List<String> strings = new ArrayList<>();
        strings.add("退学详情");
        strings.add("离校通知单");
        strings.add("附件");
        strings.add("流程");
        titleAdapter.setTitleList(strings);
        commonNavigator.setAdapter(titleAdapter);
        mMagicIndicator.setNavigator(commonNavigator);

        // Keeps the indicator in step with page changes; taps on the titles come back through
        // onPagerChange.
        ViewPagerHelper.bind(mMagicIndicator, baseVg);

        // Any new value triggers a reload of the same id and the string itself is ignored;
        // delivery is tied to this activity's lifecycle.
        viewModel.getLoadFlag().observe(this , new Observer<String>() {
            @Override public void onChanged(String s) {
                getDetailData(mDetailId);
            }
        });
    }

    /**
     * The attachment list is built before the detail is stored, so if building the list throws,
     * neither is updated and the catch shows the generic server toast.
     */
    private void getDetailData(String id) {
        // The token is read again on each call, so a reload always uses the current one.
        String url = ApiService.getStudentStatusUrl("xsgl.api.php", "tuixue_show", JUtils.getToken(context));
        KLog.d(url);
        OkHttpUtils.get().url(url)
                .addParams("id", id)
                .build().execute(new StringCallback() {
                    // A network failure only shows a toast; the view model keeps whatever it held
                    // before.
                    @Override public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }
                    @Override public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);
                            Gson gson = new GsonBuilder()
                                    .registerTypeAdapterFactory(new GsonTypeAdapterFactory())
                                    .create();
                            // The TypeToken keeps the generic argument, so data is parsed as
                            // DropOutDetailFlowModel and not as a generic map.
                            BaseTRes<DropOutDetailFlowModel> model =gson.fromJson(response, new TypeToken<BaseTRes<DropOutDetailFlowModel>>() {}.getType());

                            // If the server returns a null data or buss, this call throws and the
                            // catch below shows the toast.
                            turnFileList(model.getData());

                            viewModel.setDetailFlowModel(model.getData());
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.show(R.string.base_server);
                        }
                    }
                });
    }

    /**
     * Builds the attachments for the file tab. The first six entries are always added in a fixed
     * order, and the conversation record is added only when present, so the list holds six or
     * seven entries. Each name is a fixed label, a dot and the extension taken from the path. For
     * example, "x/a.jpg" gives the guardian ID-front label followed by ".jpg", and a path without
     * an extension leaves a bare trailing dot.
     */
    private void turnFileList(DropOutDetailFlowModel data) {
        List<Attach> attachList = new ArrayList<>();

        Attach attach1 = new Attach("监护人身份证正面."+ FileUtils.getFileExtension(data.getBuss().getJhrSfz1())
                , data.getBuss().getJhrSfz1());
        Attach attach2 = new Attach("监护人身份证反面."+FileUtils.getFileExtension(data.getBuss().getJhrSfz2())
                , data.getBuss().getJhrSfz2());
        Attach attach3 = new Attach("监护人知情同意书."+FileUtils.getFileExtension(data.getBuss().getJhrConsent())
                , data.getBuss().getJhrConsent());
        Attach attach4 = new Attach("学生身份证正面."+FileUtils.getFileExtension(data.getBuss().getStuSfz1())
                , data.getBuss().getStuSfz1());
        Attach attach5 = new Attach("学生身份证反面."+FileUtils.getFileExtension(data.getBuss().getStuSfz2())
                , data.getBuss().getStuSfz2());
        Attach attach6 = new Attach("退学申请表."+FileUtils.getFileExtension(data.getBuss().getApply())
                , data.getBuss().getApply());

        attachList.add(attach1);
        attachList.add(attach2);
        attachList.add(attach3);
        attachList.add(attach4);
        attachList.add(attach5);
        attachList.add(attach6);

        // This guard covers only the seventh entry; the first six are added even when their paths
        // are empty.
        if (!EmptyUtil.isNullOrEmpty(data.getBuss().getConversation())) {
            Attach attach7 = new Attach("沟通记录."+FileUtils.getFileExtension(data.getBuss().getConversation())
                    , data.getBuss().getConversation());
            attachList.add(attach7);
        }


        // Replaces the whole list on every load, so a reload never appends duplicates.
        viewModel.setFormFileList(attachList);
    }

    private void initEvents() {
        baseVg.setCurrentItem(0);
    }

    /**
     * Called when a title is tapped; setCurrentItem still switches pages even though swiping is
     * turned off.
     */
    @Override public void onPagerChange(int index) {
        baseVg.setCurrentItem(index);
    }

    @Override
    @OnClick({R.id.header_back, R.id.header_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.header_right:
                // initViews hides header_right, so this branch runs only if something else makes
                // it visible; it does no more than pass the id to ToolUtils.isFastClickAction.
                ToolUtils.isFastClickAction(v.getId());
                break;
            default:
                break;
        }
    }

    /**
     * Every request code is treated alike: any OK result reloads the same detail, and a cancelled
     * result leaves the current data in place.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        getDetailData(mDetailId);
    }
}
