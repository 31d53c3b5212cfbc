/*
 * Hosts the detail screen for one record. It reads the title, type and id from the launching
 * intent, stores the id in a shared ServiceXxzxViewModel, and pages between an info fragment and a
 * circulation fragment under a tab indicator. Each time the activity resumes, it requests the
 * record from the service-centre endpoint with the saved token. When the payload parses and is
 * non-empty, it puts the record in the view model's detail LiveData, which the fragments observe.
 * onCreate runs in a fixed order: binding, view model, constants, views, then the starting page.
 */
package com.brivavia.wisdom.ui.activity.xxzx;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseResponse3;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.adapter.FragmentAdapter;
import com.brivavia.wisdom.ui.adapter.FragmentNavAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.utils.navigator.GradientFragmentAdapter;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import okhttp3.Call;

public class ServiceXxzxDetailNewActivity extends BaseActivity implements View.OnClickListener, FragmentNavAdapter.OnPagerChangeListener {

    @BindView(R.id.base_mi)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.base_mi2)
    MagicIndicator mMagicIndicator2;
    @BindView(R.id.header_back)
    TextView header_back;
    @BindView(R.id.header_title)
    TextView header_title;
    @BindView(R.id.header_right)
    TextView header_right;
    @BindView(R.id.base_vg)
    ViewPager baseVg;
    @BindView(R.id.llSearch)
    LinearLayout llSearch;

    private Context context;
    private List<String> mFragmentTitle = new ArrayList<>();
    /**
     * Built once in initConstants. Its order matches mFragmentTitle, so index 0 is the info page
     * and index 1 the circulation page.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * Session token read from the "info" preferences and sent as the satoken header. It is empty
     * when none is saved.
     */
    private String _token;
    private String mTitle;
    private String mType;
    private String mSelectId;
    /**
     * Page shown first. It stays 0, the info page.
     */
    private int initPagePosition = 0;

    private ServiceXxzxViewModel viewModel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_vp_search_white);
        ButterKnife.bind(this);
        // Created before initConstants, which writes the detail id into it. The fragments obtain
        // this same instance through requireActivity.
        viewModel = new ViewModelProvider(this).get(ServiceXxzxViewModel.class);
        initConstants();
        initViews();
        initEvents();

    }

    private void initConstants() {
        context = this;
        SharedPreferences sp = getSharedPreferences("info",
                Context.MODE_PRIVATE);
        mTitle = getIntent().getStringExtra("title");
        mType = getIntent().getStringExtra("type");
        mSelectId = getIntent().getStringExtra("id");
        // Stores the id in the shared model. The request in initData reads mSelectId directly.
        viewModel.setDetailId(mSelectId);
        _token = sp.getString("satoken", "");
        fragments.add(ServiceXxzxDetailInfoFragment.getNewInstance(mType));
        fragments.add(ServiceXxzxDetailCirculateInfoFragment.getNewInstance(mType));
        mFragmentTitle.add("信息详情");
        mFragmentTitle.add("传阅详情");
        // Of the two indicators in the layout, only the second is used, and it is the one bound to
        // the pager below.
        mMagicIndicator.setVisibility(View.GONE);
        mMagicIndicator2.setVisibility(View.VISIBLE);
    }

    private void initViews() {
        if (!EmptyUtil.isNullOrEmpty(mTitle)) {
            header_title.setText(mTitle);
        } else {
            header_title.setText("信息接收详情");
        }
        header_right.setVisibility(View.INVISIBLE);
        header_right.setText("");
        llSearch.setVisibility(View.GONE);

        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches the resumed
        // state and the others stop at started.
        FragmentAdapter adapter = new FragmentAdapter<Fragment>(getSupportFragmentManager(),FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        adapter.setFragments(fragments);
        baseVg.setAdapter(adapter);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        final GradientFragmentAdapter mGradientAdapter = new GradientFragmentAdapter(this);
        mGradientAdapter.setTitleList(mFragmentTitle);
        commonNavigator.setAdapter(mGradientAdapter);
        commonNavigator.setAdjustMode(false);
        mMagicIndicator2.setNavigator(commonNavigator);
        // ViewPagerHelper forwards the pager's scroll and selection events to the indicator so the
        // highlighted tab follows swipes.
        ViewPagerHelper.bind(mMagicIndicator2, baseVg);
    }

    private void initEvents() {
        // Must follow initViews, because the pager has no adapter before then.
        baseVg.setCurrentItem(initPagePosition);
    }

    @Override
    public void onPagerChange(int position) {
        // Implements the page-change callback by moving the pager to the given index.
        baseVg.setCurrentItem(position);
    }

    private void initData() {
        String url = ApiService.getServiceCenterUrl("mobile/fwdt/v1/information/center/detail");
        KLog.d(url);
        // A GET request with the record id as a query parameter, plus headers for the token, a
        // random request id, the client type, the device model and the app version.
        OkHttpUtils
                .get()
                .url(url)
                .addParams("id",mSelectId)
                .addHeader("satoken", _token)
                .addHeader("X-Request-Id", ToolUtils.getRandomHeaderValue())
                .addHeader("X-Client-Type", "app")
                .addHeader("X-Mobile-Type", DeviceUtils.getModel())
                .addHeader("X-App-Version", AppUtils.getAppVersionName())
                .build().execute(new StringCallback() {
                                     @Override
                                     public void onError(Call call, Exception e, int id1) {
                                         // A network failure only shows a toast, and the view
                                         // model keeps whatever detail it already held.
                                         ToastUtils.show(R.string.base_server);
                                     }

                                     @Override
                                     public void onResponse(String response, int id1) {
                                         try {
                                             KLog.json("登录返回------>", response);
                                             Gson gson = new Gson();
                                             // Parsing uses a TypeToken so the generic payload
                                             // type ServiceXxzxDetailModel survives type erasure.
                                             BaseResponse3<ServiceXxzxDetailModel> result = GsonUtils.fromJson(response, new TypeToken<BaseResponse3<ServiceXxzxDetailModel>>() {
                                             }.getType());
                                             // Null or empty data is ignored, leaving the last
                                             // model in place. Parse failures are caught, printed
                                             // and shown as a toast.
                                             if (!EmptyUtil.isNullOrEmpty(result.getData())) {
                                                 // setValue, rather than postValue, needs this
                                                 // callback to run on the main thread. Every active
                                                 // observer, such as the info fragment, then receives
                                                 // the new model.
                                                 viewModel.getDetailModel().setValue(result.getData());
                                             }
                                         } catch (Exception e) {
                                             e.printStackTrace();
                                             ToastUtils.show(R.string.base_server);
                                         }
                                     }
                                 }
                );
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume, not once in onCreate, refreshes the detail each time the
        // screen returns to the foreground.
        initData();
    }

    @OnClick({R.id.header_back,R.id.header_right,R.id.ivClear})
    @Override
    public void onClick(View view) {
        // Only the back button acts here. Taps on header_right and ivClear reach this switch and
        // fall through without effect.
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.header_right:
                break;
            default:
                break;
        }
    }
}
