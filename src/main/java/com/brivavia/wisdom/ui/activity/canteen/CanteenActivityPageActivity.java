/*
 * Hosts two CanteenActivityListFragment pages in a ViewPager, with a tab indicator, a title bar, a
 * search box and a room picker. onCreate binds the views and gets the CanteenViewModel. It then
 * builds the fragments and titles, sets up the pager and indicator, and fetches the room list over
 * HTTP. The fetched rooms fill two parallel lists, one of models and one of names, which the room
 * dialog reads by the same index. Choosing a room writes it to the view model's room condition,
 * and so does the first load when no room is shown yet.
 */
package com.brivavia.wisdom.ui.activity.canteen;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.canteen.model.RoomListModel;
import com.brivavia.wisdom.ui.adapter.ColorFragmentNavAdapter;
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

public class CanteenActivityPageActivity extends BaseActivity implements View.OnClickListener, FragmentNavAdapter.OnPagerChangeListener {
    @BindView(R.id.llBack)
    LinearLayout llBack;
    @BindView(R.id.tvListTitle)
    TextView tvListTitle;
    @BindView(R.id.llLocation)
    LinearLayout llLocation;
    @BindView(R.id.tvLocation)
    TextView tvLocation;
    @BindView(R.id.llSearch)
    LinearLayout llSearch;
    @BindView(R.id.etSearch)
    EditText etSearch;
    /**
     * Set to the activity itself in initConstants. It is used for the token lookup and for
     * building the room dialog.
     */
    private Context context;
    /**
     * Read from the "info" preferences, with an empty string when the key is absent. Nothing else
     * in this class reads it.
     */
    private String mId;
    private String mTitle;

    private CanteenViewModel viewModel;

    private List<String> mFragmentTitle = new ArrayList<>();

    private final List<Fragment> fragments = new ArrayList<>();

    @BindView(R.id.base_mi)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.base_vg)
    ViewPager baseVg;

    /**
     * Kept index-aligned with roomTitleList, so position n in the dialog's items maps to
     * roomListModelList.get(n). Both lists are replaced together on each non-empty response.
     */
    private List<RoomListModel> roomListModelList = new ArrayList<>();
    private List<String> roomTitleList = new ArrayList<>();
    private String mType;
    /**
     * Index of the page shown first; 0 selects the first fragment.
     */
    private int initPagePosition;

    {
        initPagePosition = 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_canteen_base_page);
        ButterKnife.bind(this);
        // The provider is scoped to this activity, so any fragment that asks this activity's
        // provider for CanteenViewModel receives the same instance and its room condition.
        viewModel = new ViewModelProvider(this).get(CanteenViewModel.class);
        // initConstants must run before initViews, because it fills fragments and mFragmentTitle,
        // which initViews hands to the adapters.
        initConstants();
        initViews();
        initEvents();

        getRoomList();
    }

    private void initConstants() {
        context = this;
        mId = getSharedPreferences("info", Context.MODE_PRIVATE).getString("id", "");

        mTitle = getIntent().getStringExtra("title");
        mType = getIntent().getStringExtra("type");

        // Two pages are built, with the type strings "dolist" and "list". Their order must match
        // the two entries added to mFragmentTitle below, because the indicator labels tabs by
        // index.
        fragments.add(CanteenActivityListFragment.newInstance("dolist"));
        fragments.add(CanteenActivityListFragment.newInstance("list"));

        mFragmentTitle.add(getString(R.string.canteen_activity));
        mFragmentTitle.add("我的活动");
        mMagicIndicator.setVisibility(View.VISIBLE);
    }

    private void initViews() {

        // Falls back to the canteen_activity string when the intent carries no title or an empty
        // one.
        if (!EmptyUtil.isNullOrEmpty(mTitle)) {
            tvListTitle.setText(mTitle);
        } else {
            tvListTitle.setText(getString(R.string.canteen_activity));
        }
        FragmentAdapter fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), 1);
        fragmentAdapter.setFragments(fragments);
        baseVg.setAdapter(fragmentAdapter);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        ColorFragmentNavAdapter colorFragmentNavAdapter = new ColorFragmentNavAdapter(this, "#FFFFFF", "#FFFFFF", "#FFFFFF");
        colorFragmentNavAdapter.setTitleList(mFragmentTitle);
        commonNavigator.setAdapter(colorFragmentNavAdapter);
        // Adjust mode spreads the two tabs across the indicator's full width instead of letting
        // them scroll.
        commonNavigator.setAdjustMode(true);
        mMagicIndicator.setNavigator(commonNavigator);


        // Keeps the indicator in step with the pager's scrolling and its selected page.
        ViewPagerHelper.bind(mMagicIndicator, baseVg);

        etSearch.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode,
                                 KeyEvent event) {
                // On an Enter key-down, only the soft keyboard is hidden; no search runs here.
                // Returning false lets the EditText still handle the key itself.
                if (event.getAction() == KeyEvent.ACTION_DOWN
                        && keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (KeyboardUtils.isSoftInputVisible(CanteenActivityPageActivity.this)) {
                        KeyboardUtils.hideSoftInput(CanteenActivityPageActivity.this);
                    }
                }
                return false;
            }
        });

        etSearch.setHint("请输入关键词搜索");
    }

    private void initEvents() {
        baseVg.setCurrentItem(initPagePosition);
    }

    @Override
    public void onPagerChange(int position) {
        baseVg.setCurrentItem(position);
    }


    private void getRoomList() {

        String url = ApiService.getCanteenUrl("room_list", JUtils.getToken(context));
        KLog.d(url);

        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure only shows a toast. The room lists keep what they held, so if
                // no load has succeeded the picker stays empty.
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                // A response that fails to parse, or parses to null, throws inside this block. The
                // exception is printed and the lists stay unchanged.
                try {
                    KLog.json("-------->", response);
                    BaseTRes<List<RoomListModel>> res = GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<RoomListModel>>>() {
                    }.getType());

                    if (!EmptyUtil.isNullOrEmpty(res.getData())) {
                        // A default room is picked only while tvLocation is still empty, so later
                        // responses keep the user's choice. For example, with data [A, B] and an
                        // empty label, the label shows A and the room condition becomes A.
                        if (EmptyUtil.isNullOrEmpty(tvLocation.getText().toString())) {
                            RoomListModel model = res.getData().get(0);
                            tvLocation.setText(model.getName());
                            viewModel.getRoomCondition().setValue(model);
                        }

                        // The lists are replaced only when the data is non-empty, so an empty
                        // response keeps the previous rooms.
                        roomListModelList.clear();
                        roomListModelList.addAll(res.getData());
                        roomTitleList.clear();
                        for (RoomListModel model : res.getData()) {
                            roomTitleList.add(model.getName());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    @OnClick({R.id.llBack, R.id.llLocation})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llBack:
                finish();
                break;
            case R.id.llLocation:
                // The dialog opens only when ToolUtils.isFastClickAction returns true for this
                // view.
                if (ToolUtils.isFastClickAction(v)) {
                    // If no rooms have loaded yet, tapping the location row does nothing.
                    if (!EmptyUtil.isNullOrEmpty(roomTitleList)) {
                        MaterialDialog singleChoiceDialog = new MaterialDialog.Builder(context)
                                .title(R.string.canteen_room_hint)
                                .items(roomTitleList)
                                .itemsCallback(new MaterialDialog.ListCallback() {
                                    @Override
                                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                        // which is the tapped item's index in roomTitleList. It is
                                        // also valid in roomListModelList because both lists are
                                        // filled in the same loop order. For example, which = 1
                                        // posts the second room and shows its name.
                                        viewModel.getRoomCondition().setValue(roomListModelList.get(which));
                                        tvLocation.setText(roomListModelList.get(which).getName());
                                    }
                                })
                                .negativeText(R.string.dialog_negative)
                                .build();
                        singleChoiceDialog.show();
                    }
                }
                break;
            default:
                break;
        }
    }


}
