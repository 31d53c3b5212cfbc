/*
 * Shows a fixed list of eight enrolment steps and sends a tap on each row, by its position, to the
 * matching screen. onViewCreated reads the stored student id and builds the list. Each onResume
 * then calls getTotalInfo, which fetches a map of finished steps for that id. That map marks rows
 * on the adapter and sets chargeCheck, which decides whether the dorm step asks for location
 * permission at once or shows a dialog first. The permission result always opens DormInfoActivity.
 */
package com.brivavia.wisdom.ui.fragment.welcome;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseApproveModel;
import com.brivavia.wisdom.bean.model.OnlineAction;
import com.brivavia.wisdom.cons.ApiWelcome;
import com.brivavia.wisdom.ui.activity.welcome.ChargeActivity;
import com.brivavia.wisdom.ui.activity.welcome.DormInfoActivity;
import com.brivavia.wisdom.ui.activity.welcome.EnsureInfoActivity;
import com.brivavia.wisdom.ui.activity.welcome.GreenWayActivity;
import com.brivavia.wisdom.ui.activity.welcome.LetterActivity;
import com.brivavia.wisdom.ui.activity.welcome.LoanActivity;
import com.brivavia.wisdom.ui.activity.welcome.PersonInfoActivity;
import com.brivavia.wisdom.ui.activity.welcome.UniformActivity;
import com.brivavia.wisdom.ui.adapter.OnlineActionAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.OnItemClickListener;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.utils.Utils;
import com.brivavia.wisdom.view.MaxRecyclerView;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 在线办理模块
 */

public class OnlineProcessFragment extends Fragment {
    /**
     * Read from the "info" preferences in initConstants; it is "" when no "id" is stored, and that
     * value is still sent as stu_id.
     */
    private String mStuId;
    private SharedPreferences preferences;
    /**
     * Set to true by getTotalInfo when any of "jfxx", "loan" or "free" is true; nothing here sets
     * it back to false, so it stays true for the life of this instance.
     */
    private boolean chargeCheck = false;
    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.recyclerView)
    MaxRecyclerView recyclerView;

    private OnlineActionAdapter mAdapter;

    /**
     * Registered in a field initializer so the launcher exists before the fragment is created, as
     * AndroidX requires for registerForActivityResult.
     */
    private final ActivityResultLauncher<String[]> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(),
            new ActivityResultCallback<Map<String, Boolean>>() {
                @Override
                public void onActivityResult(Map<String, Boolean> permissions) {
                    // Both location permissions must be granted for the first branch; either way
                    // DormInfoActivity is opened, and a denial only adds the settings dialog
                    // before it.
                    if (Boolean.TRUE.equals(permissions.get(Manifest.permission.ACCESS_COARSE_LOCATION)) && Boolean.TRUE.equals(permissions.get(Manifest.permission.ACCESS_FINE_LOCATION))) {
                        startActivity(new Intent(requireContext(), DormInfoActivity.class));
                    } else {
                        Utils.showDialog(requireActivity(), getString(R.string.set_location_permissions));
                        startActivity(new Intent(requireContext(), DormInfoActivity.class));
                    }
                }
            });

    public OnlineProcessFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_online_progress, container, false);
        // Binding must happen before onViewCreated, because initViews reads the bound header and
        // recycler views.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initConstants has to run before initViews, and the preferences and id it sets are later
        // used by getTotalInfo.
        initConstants();
        initViews();
    }

    private void initConstants() {
        preferences = requireContext().getSharedPreferences("info", Context.MODE_PRIVATE);
        mStuId = preferences.getString("id", "");
    }

    private void initViews() {
        headerBack.setVisibility(View.VISIBLE);
        headerTitle.setText(R.string.tab_online_report);
        headerRight.setVisibility(View.GONE);

        // The anonymous layout manager turns off vertical scrolling, so the list itself never
        // scrolls.
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // mAdapter is assigned here and used later by getTotalInfo, which runs from onResume after
        // the view exists.
        recyclerView.setAdapter(mAdapter = new OnlineActionAdapter(requireContext()));
        mAdapter.setOnItemClickListener(new OnItemClickListener<OnlineAction>() {
            @Override
            public void onItemClick(View view, OnlineAction entity, int position) {
                // Positions match the order in which rows are added to mList below, so 0 is the
                // first row and 7 the last; adding or reordering rows means changing these cases
                // too.
                switch (position) {
                    case 0:
                        // Each step starts its screen only when ToolUtils.isFastClick() returns
                        // true.
                        if (ToolUtils.isFastClick()) {
                            startActivityForResult(new Intent(requireContext(), PersonInfoActivity.class), 1000);
                        }
                        break;
                    case 1:
                        if (ToolUtils.isFastClick()) {
                            startActivityForResult(new Intent(requireContext(), LetterActivity.class), 1000);
                        }
                        break;
                    case 2:
                        if (ToolUtils.isFastClick()) {
                            startActivity(new Intent(requireContext(), ChargeActivity.class));
                        }
                        break;
                    case 3:
                        if (ToolUtils.isFastClick()) {
                            startActivity(new Intent(requireContext(), LoanActivity.class));
                        }
                        break;
                    case 4:
                        if (ToolUtils.isFastClick()) {
                            startActivity(new Intent(requireContext(), GreenWayActivity.class));
                        }
                        break;
                    case 5:
                        if (ToolUtils.isFastClick()) {
                            // When chargeCheck is true the permission request starts at once; when
                            // it is false, a dialog is shown whose positive button starts the same
                            // request, so the dorm screen can still be reached.
                            if (chargeCheck) {
                                permissionLauncher.launch(new String[]{
                                        Manifest.permission.ACCESS_FINE_LOCATION,
                                        Manifest.permission.ACCESS_COARSE_LOCATION
                                });
                            } else {
                                MaterialDialog mDialog = new MaterialDialog.Builder(requireActivity())
                                        .title("您有待完成的项目")
                                        .content("请先完成缴费信息、助学贷款和绿色通道中任意一项")
                                        .canceledOnTouchOutside(false)
                                        .cancelable(true)
                                        .negativeText(R.string.dialog_negative)
                                        .positiveText("查看班级信息")
                                        .onPositive((dialog, which) -> permissionLauncher.launch(new String[]{
                                                Manifest.permission.ACCESS_FINE_LOCATION,
                                                Manifest.permission.ACCESS_COARSE_LOCATION
                                        })).build();
                                mDialog.show();
                            }
                        }
                        break;
                    case 6:
                        if (ToolUtils.isFastClick()) {
                            startActivity(new Intent(requireContext(), UniformActivity.class));
                        }
                        break;
                    case 7:
                        if (ToolUtils.isFastClick()) {
                            startActivityForResult(new Intent(requireContext(), EnsureInfoActivity.class), 1000);
                        }
                        break;
                }
            }
        });
        // The fifth constructor argument is false for every row; the fourth is true for rows 0, 1,
        // 6 and 7 and false for the rest.
        List<OnlineAction> mList = new ArrayList<>();
        mList.add(new OnlineAction(R.mipmap.ic_welcome_stu_info, "基本信息", "核对并完善信息，注意基本信息中部分为空为正常现象。", true, false));

        mList.add(new OnlineAction(R.mipmap.ic_upload_face, "家长填写信息", "请家长认真完善信息。", true, false));//1

        mList.add(new OnlineAction(R.mipmap.ic_welcome_charge, "缴费信息", "请注意您的缴费信息，如有错误或疑义，请联系学校计划财务处(电话：0000-0000000, QQ群：100000000)。", false, false));

        mList.add(new OnlineAction(R.mipmap.ic_student_loan, "助学贷款", "请同学认真填写助学贷款信息，填写前请先阅读说明。", false, false));

        mList.add(new OnlineAction(R.mipmap.ic_green_way, "绿色通道", "如因家庭困难，无法足额缴纳各项费用的同学，请填写《山东省高等教育资助申请表》。", false, false));//4

        mList.add(new OnlineAction(R.mipmap.ic_class_info, "班级、宿舍分配信息", "1、开学或军训后班级及宿舍可能会根据实际情况有新调整。\n2、若宿舍分配失败，请联系各系部。", false, false));//5

        mList.add(new OnlineAction(R.mipmap.ic_uniform_info, "军训服装选择", "身体偏胖或偏瘦的新生，请按实际情况选择服装型号，没有的请在服装备注中填写即可。", true, false));//6

        mList.add(new OnlineAction(R.mipmap.ic_report_info, "核对预报到登记信息", "请核对您的预报到登记信息，并完成预报到。", true, false));//7

        // The list is handed over once per view creation; completion flags come separately through
        // setFinishMap.
        mAdapter.setInfoList(mList);
    }

    /**
     * Fetches the finished-step map for mStuId and updates the adapter, chargeCheck and the stored
     * "label_register" flag.
     */
    private void getTotalInfo() {
        String url = ApiWelcome.getParamUrl("welcome", "getTotle");
        // Only for the log: the real stu_id goes on the request through addParams below.
        KLog.d(url + "&stu_id=" + mStuId);
        OkHttpUtils.get()
                .addParams("stu_id", mStuId)
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure only shows a toast, so chargeCheck and the adapter
                        // keep their earlier state.
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);
                            // Expects a response whose data is a map from step keys to booleans;
                            // any parse or lookup failure here falls into the catch below.
                            BaseApproveModel<Map<String, Boolean>> mModel = GsonUtils.fromJson(response, new TypeToken<BaseApproveModel<Map<String, Boolean>>>() {
                            }.getType());
                            // The whole map goes to the adapter before the three keys are read, so
                            // rows get marked even if a later line throws.
                            mAdapter.setFinishMap(mModel.getData());
                            Boolean jfxxChecked = mModel.getData().get("jfxx");
                            Boolean loanChecked = mModel.getData().get("loan");
                            Boolean freeChecked = mModel.getData().get("free");

                            // A key counts only if it is present and true; for example data
                            // {"jfxx": false, "loan": true} sets chargeCheck from the "loan" check
                            // alone.
                            if (!EmptyUtil.isNullOrEmpty(jfxxChecked) && jfxxChecked) {
                                chargeCheck = true;
                            }
                            if (!EmptyUtil.isNullOrEmpty(loanChecked) && loanChecked) {
                                chargeCheck = true;
                            }
                            if (!EmptyUtil.isNullOrEmpty(freeChecked) && freeChecked) {
                                chargeCheck = true;
                            }
                            // Any value other than the string "0", including a missing key, stores
                            // "1"; a "0" leaves the stored value unchanged.
                            if (!"0".equals(mModel.getMyInfo().get("label_register"))) {
                                preferences.edit().putString("label_register", "1").apply();
                            }
                        } catch (Exception e) {
                            // Errors are only printed, so a bad response leaves chargeCheck as it
                            // was.
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from a step screen fetches the completion state
        // again.
        getTotalInfo();
    }

    @OnClick({R.id.header_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                // The back arrow closes the whole host activity, not just this fragment.
                requireActivity().finish();
                break;
            default:
                break;
        }
    }
}
