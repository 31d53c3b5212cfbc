/*
 * ResumptionFormListActivity shows one resumption application across four tabs (editable detail,
 * stamp, attachment list and flow), all fed from a StudentStatusViewModel scoped to this activity.
 * onCreate binds views, gets the ViewModel, reads ids from SharedPreferences and the intent,
 * builds the fragments, wires the pager to a MagicIndicator, and then fetches the detail with a
 * GET request. The response is parsed with Gson into BaseTRes<ResumptionDetailFlowModel>. The data
 * is published to the ViewModel, and its attachment string is split into Attach objects for the
 * file tab. The fetch runs again whenever the ViewModel's load flag emits or a started activity
 * returns RESULT_OK.
 */
package com.brivavia.wisdom.ui.activity.student.studentStatus.resumption;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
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
import com.brivavia.wisdom.bean.model.ResumptionDetailFlowModel;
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
 * As FragmentNavAdapter.OnPagerChangeListener it receives tab taps from the indicator and moves
 * the pager to match.
 */
public class ResumptionFormListActivity extends BaseActivity implements View.OnClickListener, FragmentNavAdapter.OnPagerChangeListener {

    private Context context;
    @BindView(R.id.base_mi)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.base_vg)
    ScrollableViewPager baseVg;
    /**
     * Position here decides the tab: index 0 to 3 must line up with the four titles added in
     * initViews.
     */
    private final List<Fragment> fragments = new ArrayList<>();

    /**
     * mId comes from the "info" preferences; mDetailId is the application id from the launching
     * intent, and it is the one sent to the server.
     */
    private String mId;
    private String mDetailId;
    private String mUrlAct;
    private String mType;

    @BindView(R.id.header_back)
    TextView header_back;
    @BindView(R.id.header_title)
    TextView header_title;
    @BindView(R.id.header_right)
    TextView header_right;

    private StudentStatusViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_vp2);
        ButterKnife.bind(this);
        // ViewModelProvider(this) ties the model to this activity, so it survives configuration
        // changes, and fragments that request it from their activity get this same instance.
        viewModel = new ViewModelProvider(this).get(StudentStatusViewModel.class);
        // initConstants must run before initViews and getDetailData, because it fills fragments
        // and sets mDetailId, which both of those use.
        initConstants();
        initViews();
        initEvents();
        getDetailData(mDetailId);
    }

    private void initConstants() {
        context = this;
        mUrlAct = "dock/wailai/wailai-api";
        SharedPreferences spf = getSharedPreferences("info", Context.MODE_PRIVATE);
        // Falls back to an empty string when no "id" was ever stored.
        mId = spf.getString("id", "");
        mDetailId = getIntent().getStringExtra("id");
        mType = getIntent().getStringExtra("type");

        // The detail fragment is the only one given the id and type; the other three rely on the
        // shared ViewModel.
        fragments.add(ResumptionEditableFragment.getNewInstance(mDetailId, mType));
        fragments.add(ResumptionStampFragment.getNewInstance());
        fragments.add(FormFileListFragment.getNewInstance());
        fragments.add(FormFlowFragment.getNewInstance());
    }

    private void initViews() {
        header_title.setText("复学申请详情");
        header_right.setVisibility(View.GONE);
        header_right.setText("审批");

        FragmentAdapter fragmentAdapter = new FragmentAdapter<>(getSupportFragmentManager(), 1);
        fragmentAdapter.setFragments(fragments);
        baseVg.setAdapter(fragmentAdapter);
        baseVg.setScanScroll(false);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        FragmentNavAdapter fragmentNavAdapter = new FragmentNavAdapter(this);
        List<String> titleList = new ArrayList<>();
        titleList.add("复学详情");
        titleList.add("离校通知单");
        titleList.add("附件");
        titleList.add("流程");
        fragmentNavAdapter.setTitleList(titleList);
        commonNavigator.setAdapter(fragmentNavAdapter);
        mMagicIndicator.setNavigator(commonNavigator);
        // ViewPagerHelper.bind forwards pager scroll and selection events to the indicator so the
        // highlighted title follows the page.
        ViewPagerHelper.bind(mMagicIndicator, baseVg);

        // The emitted string is ignored and any emission reloads the detail; if the flag already
        // holds a value, LiveData delivers it once this activity starts, which adds another fetch
        // after the one in onCreate.
        viewModel.getLoadFlag().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                getDetailData(mDetailId);
            }
        });


    }

    /**
     * Builds the endpoint with the current token, sends detailId as the "id" query parameter, and
     * handles the reply asynchronously in the StringCallback.
     */
    private void getDetailData(String detailId) {
        String url = ApiService.getStudentStatusUrl("xsgl.api.php", "fuxue_show", JUtils.getToken(context));
        KLog.d(url);
        OkHttpUtils.get().url(url)
                .addParams("id", detailId)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure only shows the generic server toast and leaves whatever the
                // ViewModel already holds.
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    GsonBuilder gsonBuilder = new GsonBuilder();
                    gsonBuilder.registerTypeAdapterFactory(new GsonTypeAdapterFactory());
                    Gson gson = gsonBuilder.create();
                    // The response is parsed with GsonTypeAdapterFactory registered. Exceptions
                    // from parsing, from setValue or from turnFileList are printed and the user
                    // is shown the server error message.
                    BaseTRes<ResumptionDetailFlowModel> baseTRes =
                            gson.fromJson(response, new TypeToken<BaseTRes<ResumptionDetailFlowModel>>() {
                            }.getType());
                    // The detail is published before turnFileList runs, so a failure while
                    // building the file list still leaves the detail tabs updated.
                    viewModel.getResumptionDetailFlowModel()
                            .setValue(baseTRes.getData());

                    turnFileList(baseTRes.getData());

                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show(R.string.base_server);
                }
            }
        });
    }

    /**
     * Splits the attachment string with Utils.convertStrToArray and makes one Attach per entry,
     * named by FileUtils.getFileName (the part after the last separator), e.g. "a/b/c.pdf" gives
     * name "c.pdf" with URL "a/b/c.pdf". A null or empty attach string still publishes an empty
     * list, which clears entries shown earlier; getBuss() must be non-null.
     */
    private void turnFileList(ResumptionDetailFlowModel model) {
        List<Attach> list = new ArrayList<>();
        if (!EmptyUtil.isNullOrEmpty(model.getBuss().getAttach())) {
            String[] urlArr = Utils.convertStrToArray(model.getBuss().getAttach());
            for (String str : urlArr) {
                String fileName = FileUtils.getFileName(str);
                Attach attach = new Attach(fileName, str);
                list.add(attach);
            }
        }
        viewModel.setFormFileList(list);
    }

    private void initEvents() {
        // Opens on the first tab, the editable detail.
        baseVg.setCurrentItem(0);
    }

    @Override
    public void onPagerChange(int index) {
        // index is the tab the user tapped and is used directly as the pager position.
        baseVg.setCurrentItem(index);
    }

    @Override
    @OnClick({R.id.header_back, R.id.header_right})
    public void onClick(View view) {
        switch (view.getId()) {
            // The back arrow simply closes the screen without passing a result.
            case R.id.header_back:
                finish();
                break;
            case R.id.header_right:
                if (ToolUtils.isFastClickAction(view.getId())) {
                    return;
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from a started activity triggers a reload; a cancelled result leaves the
        // screen unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        getDetailData(mDetailId);
    }
}
