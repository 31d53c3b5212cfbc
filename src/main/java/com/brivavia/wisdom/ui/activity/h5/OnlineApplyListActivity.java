/*
 * Shows the online-application screen: a tab strip and pager of service categories fetched from
 * the server, a collapsible four-column grid of the same categories, and a keyword search box.
 * onCreate binds the views, gets the activity-scoped ServiceViewModel, reads the title and token,
 * wires the listeners, and then calls getType. The asynchronous response to getType builds all the
 * pages. Tab titles, grid entries and pager fragments are filled in the same order, so a grid
 * position, a tab index and a page index all name the same category. Search text reaches the pages
 * only through the view model, in its keyword field and its search action value.
 */
package com.brivavia.wisdom.ui.activity.h5;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.info.SearchCondition;
import com.brivavia.wisdom.bean.kotlin.BaseResponse;
import com.brivavia.wisdom.bean.kotlin.ServiceSideItem;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.adapter.FragmentAdapter;
import com.brivavia.wisdom.ui.adapter.FragmentNavAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.utils.navigator.GradientFragmentAdapter;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import okhttp3.Call;

public class OnlineApplyListActivity extends BaseActivity implements View.OnClickListener, FragmentNavAdapter.OnPagerChangeListener{
    @BindView(R.id.header_back)
    TextView header_back;
    @BindView(R.id.header_title)
    TextView header_title;
    @BindView(R.id.header_right)
    TextView header_right;
    private String mTitle;
    private String mType;
    @BindView(R.id.llSearch)
    LinearLayout llSearch;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.ivClear)
    ImageView ivClear;
    @BindView(R.id.base_mi)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.base_vg)
    ViewPager baseVg;
    @BindView(R.id.base_mi2)
    MagicIndicator base_mi2;
    @BindView(R.id.rlSelectContent)
    RelativeLayout rlSelectContent;
    @BindView(R.id.ivActionShow)
    ImageView ivActionShow;
    @BindView(R.id.clSelectType)
    ConstraintLayout clSelectType;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Empty when no token is stored, because the preference read defaults to an empty string.
     */
    private String _token;
    /**
     * Activity-scoped view model: serviceSideItemList is refilled with the fetched categories, and
     * mSearchKeyword plus the search action carry each search.
     */
    private ServiceViewModel viewModel;
    private Context context;
    private TopFunctionTypeListAdapter adapter;

    /**
     * Tab titles. Index 0 is the recent-use entry added in getType, followed by one title per
     * fetched category, matching fragments index for index.
     */
    private List<String> mFragmentTitle = new ArrayList<>();
    /**
     * Pager pages, appended in getType in the same order as mFragmentTitle.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * Not reassigned in this class, so initEvents always selects page 0.
     */
    private int initPagePosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       setContentView(R.layout.activity_base_vp_search_white);
       ButterKnife.bind(this);
        // Scoped to this activity, so later lookups under the same owner return this same
        // instance, including across configuration changes.
        viewModel = new ViewModelProvider(this).get(ServiceViewModel.class);
       // The order matters: _token must be read before getType sends it, and initViews must create
       // adapter before the response calls adapter.setInfoList.
       initConstants();
       initViews();
       initEvents();
       getType();
    }

    private void initConstants() {
        context=this;
        // The token is sent as the satoken header on the category request.
        SharedPreferences sp = getSharedPreferences("info", Context.MODE_PRIVATE);
        // Either extra may be null. mType is only stored here.
        mTitle =getIntent().getStringExtra("title");
        mType=getIntent().getStringExtra("type");
        _token= sp.getString("satoken", "");
        mMagicIndicator.setVisibility(View.VISIBLE);
    }

    private void initViews() {
        // Falls back to the fixed built-in title when the intent gives no title or an empty one.
        if(!EmptyUtil.isNullOrEmpty(mTitle)){
            header_title.setText(mTitle);
        }else{
            header_title.setText("在线办理");
        }
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        recyclerView.setAdapter(adapter = new TopFunctionTypeListAdapter());
        adapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View v, SearchCondition item, int pos) {
                // pos is the grid position. Because getType adds grid entries and fragments in the
                // same order, it is also the page index: pos 0 is the recent-use page and pos 1 is
                // the first fetched category.
                adapter.setSelectId(item.getId());
                baseVg.setCurrentItem(pos);
               hideTypeView();
            }
        });
        rlSelectContent.setVisibility(View.VISIBLE);
        // INVISIBLE still reserves the header action's space, unlike GONE.
        header_right.setVisibility(View.INVISIBLE);
        header_right.setText("申请");
        llSearch.setVisibility(View.VISIBLE);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while the box holds text.
                if(!EmptyUtil.isNullOrEmpty(s.toString())){
                    ivClear.setVisibility(View.VISIBLE);
                }else{
                    ivClear.setVisibility(View.GONE);
                }
            }
        });
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // Acting only on ACTION_DOWN makes one Enter press start one search rather than
                // two, one for key down and one for key up.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                         // The keyword is stored before the action value is set, so observers of
                         // the search action read the new keyword.
                         viewModel.mSearchKeyword = etSearch.getText().toString();
                         viewModel.getSearchAction().setValue("action");
                                         if(KeyboardUtils.isSoftInputVisible(OnlineApplyListActivity.this)){
                                                KeyboardUtils.hideSoftInput(OnlineApplyListActivity.this);
                                                }

                    }
                }
                // Returning false leaves the key event unconsumed, so the EditText still handles
                // it too.
                return false;
            }
        });
        etSearch.setHint("请输入关键词搜索");
        etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        CommonNavigator  commonNavigator = new CommonNavigator(this);
        // navigatorAdapter only feeds base_mi2, which shows one fixed title.
        GradientFragmentAdapter navigatorAdapter=new GradientFragmentAdapter(this);
        navigatorAdapter.setIsBoldSelect(true);
        List<String> arrayList = Arrays.asList("全部分类");
        navigatorAdapter.setTitleList(arrayList);
        commonNavigator.setAdapter(navigatorAdapter);
        commonNavigator.setAdjustMode(false);
        base_mi2.setNavigator(commonNavigator);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mMagicIndicator.getLayoutParams();
        // Reserves 30dp of padding at the right end of the category tab strip.
        mMagicIndicator.setPadding(0, 0, SizeUtils.dp2px(30f), 0);
    }

    /**
     * Selects initPagePosition on the pager. The category pages are attached later, when getType's
     * response arrives.
     */
    private void initEvents() {
        baseVg.setCurrentItem(initPagePosition);
    }

    @Override
    public void onPagerChange(int pos) {
        baseVg.setCurrentItem(pos);
    }

    @OnClick({R.id.rlSelectContent, R.id.header_back,R.id.header_right,R.id.clSelectType, R.id.ivClear})
    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            // Tapping the category panel's container closes the panel.
            case R.id.clSelectType:
                hideTypeView();
                break;
            case R.id.header_back:
               finish();
                break;
                case R.id.header_right:
                    if(!ToolUtils.isFastClickAction(v.getId())){
                        return;
                    }
                    break;
            case R.id.ivClear:
                // A tap rejected by ToolUtils.isFastClickAction ends the click with nothing
                // changed.
                if(!ToolUtils.isFastClickAction(v.getId())){
                    return;
                }
                etSearch.setText("");
                // Only the stored keyword is reset. The search action is not set here, so a new
                // search is signalled only from the Enter key.
                viewModel.mSearchKeyword = etSearch.getText().toString();
                break;
            case R.id.rlSelectContent:
                // base_mi2's visibility serves as the panel's open/closed flag. Opening shows it
                // and the grid container and switches to the up arrow; hideTypeView reverses all
                // three.
                if(base_mi2.getVisibility()==View.VISIBLE){
                    hideTypeView();
                }else{
                    base_mi2.setVisibility(View.VISIBLE);
                    ivActionShow.setImageResource(R.mipmap.ic_up_gray_fill);
                    clSelectType.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
    private void getType(){
        // GETs the service categories with the session token and the client-info headers.
        // X-Request-Id gets a fresh value from ToolUtils on each call.
        String url = ApiService.getServiceCenterUrl("mobile/fwdt/v1/service-classification");
        KLog.d(url);
        OkHttpUtils.get()
                .url(url)
                .addHeader("satoken", _token)
                .addHeader("X-Request-Id", ToolUtils.getRandomHeaderValue())
                .addHeader("X-Client-Type", "app")
                .addHeader("X-Mobile-Type", DeviceUtils.getModel())
                .addHeader("X-App-Version", AppUtils.getAppVersionName())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network error only the toast appears; the pager and tabs stay
                        // unbuilt.
                        ToastUtils.show(R.string.base_server);
                    }
                    @Override
                    public void onResponse(String response, int id) {

                        try {
                            KLog.json(response);
                            BaseResponse<List<ServiceSideItem>> baseResponse =
                                    GsonUtils.fromJson(response, new TypeToken<BaseResponse<List<ServiceSideItem>>>() {}.getType());
                            // With null or empty data nothing is built, so the pager and tabs stay
                            // empty. With n categories, n + 1 titles, grid entries and pages are
                            // made; for example, 3 categories give 4 tabs.
                            if(!EmptyUtil.isNullOrEmpty(baseResponse.getData())){
                                mFragmentTitle.add("最近常用");
                                List<SearchCondition> searchConditionList=new ArrayList<>();
                                // The recent-use grid entry uses id "-1", while its fragment is
                                // created with an empty id. Category entries use the server id for
                                // both.
                                searchConditionList.add(new SearchCondition("-1", "最近常用","-1"));
                                fragments.add(OnlineApplyListFragment.newInstance(""));
                                // Cleared before refilling, so the view model holds exactly this
                                // response's categories.
                                viewModel.serviceSideItemList.clear();
                                viewModel.serviceSideItemList.addAll(baseResponse.getData());
                                for(ServiceSideItem item:baseResponse.getData()){
                                    mFragmentTitle.add(item.getName());
                                    searchConditionList.add(new SearchCondition(item.getId(), item.getName(),item.getId()));
                                    fragments.add(OnlineApplyListFragment.newInstance(item.getId()));
                                }
                                adapter.setInfoList(searchConditionList);
                                // Selects id "-1", so the recent-use entry starts highlighted,
                                // matching page 0.
                                adapter.setSelectId(searchConditionList.get(0).getId());
                                // Only the visible page reaches the resumed state; the other pages
                                // stay at most started.
                                FragmentAdapter mAdapter = new FragmentAdapter<>(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
                                mAdapter.setFragments(fragments);
                                baseVg.setAdapter(mAdapter);
                                CommonNavigator  commonNavigator = new CommonNavigator(mContext);
                                GradientFragmentAdapter navigatorAdapter=new GradientFragmentAdapter(OnlineApplyListActivity.this);
                                navigatorAdapter.setIsBoldSelect(true);
                                navigatorAdapter.setTitleList(mFragmentTitle);
                                commonNavigator.setAdapter(navigatorAdapter);
                                commonNavigator.setAdjustMode(false);
                                mMagicIndicator.setNavigator(commonNavigator);
                                // Registers the indicator with the pager, so page swipes and
                                // scrolls move the tab indicator.
                                ViewPagerHelper.bind(mMagicIndicator,baseVg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.show(R.string.base_server);
                        }
                    }
                });
    }

    /**
     * Closes the category panel. Called from grid taps, from taps on the panel container and from
     * the selector toggle.
     */
    private void hideTypeView(){
        base_mi2.setVisibility(View.GONE);
        ivActionShow.setImageResource(R.mipmap.ic_down_gray_fill);
        clSelectType.setVisibility(View.GONE);
    }
}
