/*
 * Shows a paged list of vehicles with a search box and, when a row is tapped, fetches that
 * vehicle's details and shows them in a dialog. initView sets up the list and its adapter.
 * Pull-to-refresh, load-more and onResume all call the inherited loadData with 0 to replace the
 * list or 1 to append a page. getResponseListener parses each reply and applies it to the adapter
 * by that same code, then dealWithLoading resets the loading and empty-state views. A row tap runs
 * requestData, whose reply feeds showSignState, and the mAdapter and context fields set in
 * initView are used by these later steps.
 */
package com.brivavia.wisdom.ui.activity.visit.vehicle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.bean.model.VehicleListModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseBusinessFragment;
import com.brivavia.wisdom.ui.adapter.VehicleListAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JFileUtils;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.load.LoadingView;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class VehicleListFragment extends BaseBusinessFragment {
    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.search)
    Button search;
    @BindView(R.id.recyclerview)
    XRecyclerView recyclerview;
    @BindView(R.id.loadView)
    LoadingView loadView;
    private VehicleListAdapter mAdapter;
    private String comeType;
    private Context context;
    /**
     * Registered in a field initializer, so the registration is in place before the fragment is
     * created, which registerForActivityResult requires.
     */
    private ActivityResultLauncher<Intent> activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
        }
    });

    @Override
    protected void initView() {
        //获取传递过来的信息
        if (getArguments() != null) {
            // The type given to getNewInstance comes back here; it stays null when there are no
            // arguments and is handed to the adapter below.
            comeType = getArguments().getString("BaseFragment.INTENT_KEY_MARK_VALUE");
        }
        // Kept in a field because the network callbacks and the detail dialog's click handlers use
        // it later.
        context = requireContext();
        //设置列表相关
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is created and assigned in one step, so the lines below and the response
        // listener reach the same instance through mAdapter.
        recyclerview.setAdapter(mAdapter = new VehicleListAdapter(context));
        mAdapter.setType(comeType);
        mAdapter.setOnItemClickListener((view, model, position) -> {
            // Details are requested only when ToolUtils.isFastClick2 returns true; otherwise the
            // tap is ignored.
            if (ToolUtils.isFastClick2()) {
                requestData(model.getId());
            }
        });
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh starts over from the first page and empties the search box before
                // reloading; the 0 matches the replace case in the response listener, so the
                // adapter's list is swapped rather than extended.
                page = 1;
                editText.setText("");
                loadData(0);
            }

            @Override
            public void onLoadMore() {
                // The inherited page counter moves on by one before the request; the 1 matches the
                // append case, so a page with items is added after the current rows, while an
                // empty page leaves the list as it is.
                page++;
                loadData(1);
            }
        });
    }

    /**
     * 获取车辆详情
     */
    private void requestData(String id) {
        // Builds the detail endpoint for the vehicle_show action with the user's token, then posts
        // the row's id as the only parameter.
        String url = ApiService.getLeaveUrl("dock/vehicle/vehicle.api", "vehicle_show", JUtils.getToken(context));
        KLog.d(url);
        OkHttpUtils.post().url(url).addParams("id", id).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                // A network failure only shows the generic server message; no dialog opens.
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String s, int i) {
                try {
                    KLog.json(s);
                    // The anonymous TypeToken keeps the nested VehicleDetailInfoModel type for
                    // Gson; a parse failure lands in the catch below, so a bad reply shows
                    // nothing.
                    BaseTRes<VehicleDetailInfoModel> res = GsonUtils.fromJson(s, new TypeToken<BaseTRes<VehicleDetailInfoModel>>() {
                    }.getType());
                    //成功返回
                    showSignState(res.getData());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void showSignState(VehicleDetailInfoModel tempLocal) {
        try {
            // A null or empty detail shows no dialog at all.
            if (!EmptyUtil.isNullOrEmpty(tempLocal)) {
                // The dialog cannot be closed by touching outside it but can still be closed with
                // back, since cancelable is true.
                MaterialDialog dialog = new MaterialDialog.Builder(requireContext())
                        .customView(R.layout.layout_custom_vehicle_add_info, false)
                        .canceledOnTouchOutside(false)
                        .cancelable(true)
                        .build();
                View mView = dialog.getCustomView();
                // If the custom view is missing, the fields are left unfilled, but the dialog
                // below is still shown.
                if (null != mView) {
                    Button btnEnsure = mView.findViewById(R.id.btnEnsure);
                    TextView tvName = mView.findViewById(R.id.tvName);
                    TextView tvDepartment = mView.findViewById(R.id.tvDepartment);
                    TextView tvMobile = mView.findViewById(R.id.tvMobile);
                    TextView tvType = mView.findViewById(R.id.tvType);
                    TextView tvCarNo = mView.findViewById(R.id.tvCarNo);

                    LinearLayout llDrive = mView.findViewById(R.id.llDrive);
                    LinearLayout llDriveSec = mView.findViewById(R.id.llDriveSec);

                    TextView tvLogin = mView.findViewById(R.id.tvLogin);
                    LinearLayout llRelation = mView.findViewById(R.id.llRelation);
                    TextView tvCarColor = mView.findViewById(R.id.tvCarColor);
                    LinearLayout llCarColor = mView.findViewById(R.id.llCarColor);
                    TextView tvAddTime = mView.findViewById(R.id.tvAddTime);

                    // These four values are copied as given, with no empty check.
                    tvName.setText(tempLocal.getXm());
                    tvDepartment.setText(tempLocal.getBmmc());
                    tvMobile.setText(tempLocal.getMobile());
                    tvCarNo.setText(tempLocal.getPlate_num());

                    //类型 1=教职工,2=外聘,3=校企合作
                    if ("1".equals(tempLocal.getType())) {
                        tvType.setText("教职工");
                    } else if ("2".equals(tempLocal.getType())) {
                        tvType.setText("外聘");
                    } else if ("3".equals(tempLocal.getType())) {
                        tvType.setText("校企合作");
                    }

                    //1=本人2=配偶3=父母4=子女
                    if ("1".equals(tempLocal.getRelative())) {
                        tvLogin.setText("本人");
                        llRelation.setVisibility(View.GONE);
                    } else if ("2".equals(tempLocal.getRelative())) {
                        tvLogin.setText("配偶");
                        llRelation.setVisibility(View.VISIBLE);
                    } else if ("3".equals(tempLocal.getRelative())) {
                        tvLogin.setText("父母");
                        llRelation.setVisibility(View.VISIBLE);
                    } else if ("4".equals(tempLocal.getRelative())) {
                        tvLogin.setText("子女");
                        llRelation.setVisibility(View.VISIBLE);
                    }
                    // The colour row appears only when a colour is present.
                    if (!EmptyUtil.isNullOrEmpty(tempLocal.getColor())) {
                        tvCarColor.setText(tempLocal.getColor());
                        llCarColor.setVisibility(View.VISIBLE);
                    } else {
                        llCarColor.setVisibility(View.GONE);
                    }
                    tvAddTime.setText(tempLocal.getAddtime());
                    llDrive.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each photo row opens its file only when a path is set; the display
                            // name is the last path segment, so a path ending in /docs/a.jpg is
                            // shown as a.jpg.
                            if (!EmptyUtil.isNullOrEmpty(tempLocal.getRegister_photo())) {
                                JFileUtils.showFile(context, tempLocal.getRegister_photo(),
                                        FileUtils.getFileName(tempLocal.getRegister_photo()));
                            }
                        }
                    });

                    llDriveSec.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!EmptyUtil.isNullOrEmpty(tempLocal.getRegister_photo_sec())) {
                                JFileUtils.showFile(context, tempLocal.getRegister_photo_sec(),
                                        FileUtils.getFileName(tempLocal.getRegister_photo_sec()));
                            }
                        }
                    });

                    llRelation.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!EmptyUtil.isNullOrEmpty(tempLocal.getRelative_photo())) {
                                JFileUtils.showFile(context, tempLocal.getRelative_photo(),
                                        FileUtils.getFileName(tempLocal.getRelative_photo()));
                            }
                        }
                    });

                    btnEnsure.setOnClickListener(v -> dialog.dismiss());
                }
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected OnRequestListener getResponseListener() {
        // Parses each list reply and applies it by the method code passed to loadData: 0 replaces
        // the adapter's list and 1 appends; any other code with data changes nothing.
        return (response, method) -> {
            try {
                KLog.json("登录返回------>", response);
                BaseTRes<List<VehicleListModel>> model = GsonUtils.fromJson(response, new
                        TypeToken<BaseTRes<List<VehicleListModel>>>() {
                        }.getType());
                if (!EmptyUtil.isNullOrEmpty(model.getData())) {
                    switch (method) {
                        case 0:
                            mAdapter.setInfoList(model.getData());
                            break;
                        case 1:
                            mAdapter.addInfoList(model.getData());
                            break;
                    }
                } else if (method == 0) {
                    // An empty reply on a reload clears the list so old rows do not stay; on
                    // load-more it is ignored, leaving the current rows.
                    mAdapter.setInfoList(new ArrayList<>());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs after success, empty data or a parse failure alike, so the loader and the
            // refresh states are reset in each case.
            dealWithLoading();
        };
    }

    /**
     * 处理view加载过程
     */
    private void dealWithLoading() {
        // Hides the loader and ends both the refresh and the load-more animations, since either
        // one may have started the request.
        loadView.setVisibility(View.GONE);
        recyclerview.refreshComplete();
        recyclerview.loadMoreComplete();
        // With no rows, the list is hidden and the search button shown in its place; with rows,
        // the reverse.
        if (!mAdapter.isDataSourceEmpty()) {//有数据
            recyclerview.setVisibility(View.VISIBLE);
            search.setVisibility(View.GONE);
        } else {//没数据
            recyclerview.setVisibility(View.GONE);
            search.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume, including the first, reloads with the replace code.
        loadData(0);
    }

    /**
     * Packs the request URL and type into the arguments under fixed keys; only the type key is
     * read in this file, in initView, and the URL and the boolean flags are not read here.
     */
    public static VehicleListFragment getNewInstance(String url, String type) {
        VehicleListFragment fragment = new VehicleListFragment();
        Bundle args = new Bundle();
        args.putString("BaseFragment.INTENT_KEY_REQUEST_URL", url);
        args.putString("BaseFragment.INTENT_KEY_MARK_VALUE", type);
        args.putBoolean("BaseFragment.INTENT_KEY_IS_ENABLE_UID", true);
        args.putBoolean("BaseFragment.INTENT_KEY_IS_ENABLE_SEARCH", true);//判断是否包含搜索部分
        args.putBoolean("LettersBusinessFragment.INTENT_KEY_IS_ENABLE_TOKEN", false);
        fragment.setArguments(args);
        return fragment;
    }
}
