/*
 * Shows a student's registration history in a paged, pull-to-refresh list. It also lets the
 * student submit a term registration or a delayed registration with a note and the current
 * coordinates. initView reads mXz and mGrade from the "info" preferences, sets up the list and
 * starts location updates. It also observes the load flag of the activity-scoped
 * StudentStatusViewModel, which opens the matching input dialog. Submissions are GET requests, and
 * a success reloads the list with id 0. List responses arrive in getResponseListener, where id 0
 * replaces the rows and id 1 appends to them.
 */
package com.brivavia.wisdom.ui.activity.student.register;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.bean.model.RegisterStudentListModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseBusinessFragment;
import com.brivavia.wisdom.ui.activity.student.studentStatus.StudentStatusViewModel;
import com.brivavia.wisdom.ui.adapter.RegisterListAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.LocationHandler;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.load.LoadingView;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class RegisterHistoryFragment extends BaseBusinessFragment {
    /**
     * These view fields are filled by RegisterHistoryFragment_ViewBinding and are null again after
     * its unbind().
     */
    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.search)
    Button search;
    @BindView(R.id.recyclerview)
    XRecyclerView recyclerview;
    @BindView(R.id.loadView)
    LoadingView loadView;

    /**
     * Set from requireContext() in initView. The submit methods use it for the token and the
     * posting dialog.
     */
    private Context context;
    private RegisterListAdapter mAdapter;

    /**
     * Obtained from the activity's ViewModelProvider, so it is shared with other fragments of the
     * same activity. Its load flag drives the two registration dialogs.
     */
    private StudentStatusViewModel viewModel;

    private SharedPreferences preferences;
    /**
     * Raw preference strings. They are parsed as integers only when the load flag fires, so bad
     * values only show up at that point.
     */
    private String mXz;
    private String mGrade;

    private MaterialDialog materialDialog;

    /**
     * Makes the first onResume skip the reload.
     */
    private boolean isFirst = true;
    //地理位置信息
    private float mLongitude = 0.0f;
    private float mLatitude = 0.0f;

    private LocationClient mLocationClient;
    private LocationHandler myLocationListener;

    @Override
    protected void initView() {
        context = requireContext();
        viewModel = new ViewModelProvider(requireActivity()).get(StudentStatusViewModel.class);
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        mXz = preferences.getString("XZ", "");
        mGrade = preferences.getString("dqszj", "");
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerview.setAdapter(mAdapter = new RegisterListAdapter(getContext()));
        // Refresh resets to page 1, clears the search box and loads with id 0, which replaces the
        // rows. Load-more moves to the next page and loads with id 1, which getResponseListener
        // appends.
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                editText.setText("");
                loadData(0);
            }

            @Override
            public void onLoadMore() {
                page++;
                loadData(1);
            }
        });
        // Location updates start during view setup, so coordinates can arrive before the user
        // submits a dialog.
        initLocation();
        viewModel.getLoadFlag().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Both preference values must be non-empty. Otherwise only a toast is shown and no
                // dialog opens.
                if (!EmptyUtil.isNullOrEmpty(mXz) && !EmptyUtil.isNullOrEmpty(mGrade)) {
                    try {
                        int xz = Integer.parseInt(mXz);
                        final int grade = Integer.parseInt(mGrade);
                        final int currentYear = Calendar.getInstance().get(Calendar.YEAR);
                        int currentMonth = Calendar.getInstance().get(Calendar.MONTH);
                        // Calendar.MONTH counts from 0, so 7 < currentMonth holds from September
                        // through December, and in those months xz drops by one.
                        if (7 < currentMonth) {
                            xz--;
                        }
                        KLog.d("currentYear " + currentYear + " xz " + xz + " grade " + grade);
                        // Example: mXz "3" and mGrade "2021" in October 2023 give xz 2, so
                        // schoolYears + grade = 2023.
                        final int schoolYears = xz;
                        // The value "leave" opens the delayed-registration dialog. Any other value
                        // opens the term-registration dialog.
                        if ("leave".equals(s)) {
                            new MaterialDialog.Builder(requireContext())
                                    .title("延期注册")
                                    .content("请在输入框内如实填写具体不返校原因。")
                                    .inputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE)
                                    .input("请输入原因，如：病假、事假", "", false, (dialog, input) -> {
                                        // Delayed registration submits only while currentYear <
                                        // schoolYears + grade. In the example, 2023 < 2023 fails,
                                        // so only a toast appears.
                                        if (currentYear < schoolYears + grade) {
                                            submitDelayTermReg(input.toString());
                                        } else ToastUtils.show("请应届毕业生填写学期注册");
                                    })
                                    .cancelable(false)
                                    .canceledOnTouchOutside(false)
                                    .positiveText("申请")
                                    .negativeText(R.string.dialog_negative)
                                    .build().show();
                        } else {
                            new MaterialDialog.Builder(requireContext())
                                    .title("学期注册")
                                    .content("不返校学生，请在输入框内如实填写不返校原因，如：顶岗实习、学习培训、在家、其他等。")
                                    .inputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE)
                                    .input("请输入备注，如：实习、专升本", "", false, (dialog, input) -> {
                                        // This is the opposite test of the delayed dialog: term
                                        // registration submits only when schoolYears + grade <=
                                        // currentYear. In the example, 2023 <= 2023 holds, so the
                                        // request is sent.
                                        if (schoolYears + grade <= currentYear) {
                                            submitTermReg(input.toString());
                                        } else ToastUtils.show("请填写返校备案");
                                    })
                                    .cancelable(false)
                                    .canceledOnTouchOutside(false)
                                    .positiveText("注册")
                                    .negativeText(R.string.dialog_negative)
                                    .build().show();
                        }
                    } catch (Exception e) {
                        // A non-numeric mXz or mGrade throws NumberFormatException, which is only
                        // printed here, so no dialog appears.
                        e.printStackTrace();
                    }
                } else ToastUtils.show("无法获取学制、年级");
            }
        });
    }

    /**
     * Creates the location client and attaches a handler that copies each non-null fix into
     * mLongitude and mLatitude, then starts updates. Any exception is printed, and the coordinates
     * then stay at their last values, 0.0 if no fix arrived.
     */
    private void initLocation() {
        try {
            mLocationClient = new LocationClient(requireContext());
            myLocationListener = new LocationHandler();
            // 添加监听
            myLocationListener.setOnLocationReceiveHandler(location -> {
                // A null location is ignored, which keeps the previous coordinates.
                if (location == null) {
                    return;
                }
                KLog.d("地理位置信息：" + mLatitude + "," + mLongitude);
                // Casting to float stores the client's double coordinates with less precision.
                mLongitude = (float) location.getLongitude(); // 经度
                mLatitude = (float) location.getLatitude(); // 纬度
            });
            LocationClientOption option = new LocationClientOption();
            // 设置定位条件
            option.setOpenGps(true); // 是否打开GPS
            option.setCoorType("bd09ll"); // 设置返回值的坐标类型。
            option.setPriority(3); // 设置定位优先级
            option.setAddrType("all");
            // 设置扫描间隔
            option.setScanSpan(1000);//扫描间隔
            // 设置定位模式
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            option.setIsNeedAddress(true); //设置是否返回地址信息
            option.setNeedNewVersionRgc(true);
            // With a 1000 ms scan span the handler keeps firing, so the fields follow the latest
            // fix until onDestroyView stops the client.
            mLocationClient.setLocOption(option);
            mLocationClient.registerLocationListener(myLocationListener); // 注册监听函数
            // 开启定位
            mLocationClient.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Created on the first showRegisterDialog call and reused after that.
     */
    private RegisterStatusDialog statusDialog;

    /**
     * Shows the status dialog only when it is not already added, so repeated responses with undo
     * "1" do not open a second copy.
     */
    private void showRegisterDialog() {
        if (statusDialog == null) {
            statusDialog = com.brivavia.wisdom.ui.activity.student.register.RegisterStatusDialog.getNewIntent();
            if (!statusDialog.isAdded()) {
                statusDialog.show(requireFragmentManager(), "RegisterStatusDialog");
            }
        } else if (!statusDialog.isAdded()) {
            statusDialog.show(requireFragmentManager(), "RegisterStatusDialog");
        }
    }

    /**
     * Sends the note and "latitude,longitude" as query parameters of a GET to the term_reg_noback
     * action with the user's token. The posting dialog stays up until either callback dismisses
     * it.
     */
    void submitTermReg(String note) {
        String url = ApiService.getLeaveUrl("dock/vacation-return/vacation-api", "term_reg_noback", JUtils.getToken(context));
        KLog.d(url);
        KLog.d("地理位置信息：" + mLatitude + "," + mLongitude);
        ToolUtils.showPostingDialog(context);
        OkHttpUtils
                .get()
                .url(url)
                .addParams("note", note)
                .addParams("reg_position", mLatitude + "," + mLongitude)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.dismissPostingDialog();
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        ToolUtils.dismissPostingDialog();
                        try {
                            KLog.json(response);
                            // An empty body shows nothing and leaves the list unchanged.
                            if (!TextUtils.isEmpty(response)) {
                                BaseTRes<String> tRes = GsonUtils.fromJson(response, new TypeToken<BaseTRes<String>>() {
                                }.getType());
                                // The server message is shown whatever the error code. Only error
                                // 0 reloads the list with id 0, so the new record appears.
                                ToastUtils.show(tRes.getMessage());
                                if (tRes.getError() == 0) {
                                    loadData(0);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Follows the same flow as submitTermReg, but calls the term_reg_delay action.
     */
    void submitDelayTermReg(String note) {
        String url = ApiService.getLeaveUrl("dock/vacation-return/vacation-api", "term_reg_delay", JUtils.getToken(context));
        KLog.d(url);
        KLog.d("地理位置信息：" + mLatitude + "," + mLongitude);
        ToolUtils.showPostingDialog(context);
        OkHttpUtils
                .get()
                .url(url)
                .addParams("note", note)
                .addParams("reg_position", mLatitude + "," + mLongitude)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.dismissPostingDialog();
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        ToolUtils.dismissPostingDialog();
                        try {
                            KLog.json(response);
                            if (!TextUtils.isEmpty(response)) {
                                BaseTRes<String> tRes = GsonUtils.fromJson(response, new TypeToken<BaseTRes<String>>() {
                                }.getType());
                                ToastUtils.show(tRes.getMessage());
                                if (tRes.getError() == 0) {
                                    loadData(0);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected OnRequestListener getResponseListener() {
        // When undo is "1", the status dialog opens first. Then a non-empty list replaces the
        // adapter rows for id 0 or extends them for id 1, and an empty list with id 0 clears the
        // rows.
        return (response, id) -> {
            try {
                KLog.json("登录返回------>", response);
                BaseTRes<RegisterStudentListModel> tRes = GsonUtils.fromJson(response, new TypeToken<BaseTRes<RegisterStudentListModel>>() {
                }.getType());
                if ("1".equals(tRes.getData().getUndo())) {//显示按钮
                    showRegisterDialog();
                }
                List<RegisterStudentListModel.RegisterModel> registerModelList = tRes.getData().getData();
                if (!EmptyUtil.isNullOrEmpty(registerModelList)) {
                    switch (id) {
                        case 0:
                            mAdapter.setInfoList(registerModelList);
                            break;
                        case 1:
                            mAdapter.addInfoList(registerModelList);
                            break;
                    }
                } else if (id == 0) {
                    mAdapter.setInfoList(new ArrayList<>());
                }
            } catch (Exception e) {
                // A parse failure or a missing data object is caught here, and the adapter keeps
                // its rows.
                e.printStackTrace();
            }
            // This call sits outside the try, so the refresh and load-more indicators stop even
            // when the response cannot be parsed.
            dealWithLoading();
        };
    }

    /**
     * Ends both list indicators. It then shows the list when the adapter has rows and the search
     * button when it has none.
     */
    private void dealWithLoading() {
        loadView.setVisibility(View.GONE);
        recyclerview.refreshComplete();
        recyclerview.loadMoreComplete();
        if (!mAdapter.isDataSourceEmpty()) {
            recyclerview.setVisibility(View.VISIBLE);
            search.setVisibility(View.GONE);
        } else {
            recyclerview.setVisibility(View.GONE);
            search.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Later resumes, such as returning from another screen, reload with id 0. The first resume
        // does not reload.
        if (isFirst) isFirst = false;
        else loadData(0);
    }

    @Override
    public void onDestroyView() {
        // The client is null when its constructor threw in initLocation.
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(myLocationListener);
            mLocationClient.stop();
        }
        super.onDestroyView();
    }

    /**
     * Stores the request URL and flags under the base-class argument keys. The params map passed
     * along is empty.
     */
    public static RegisterHistoryFragment getNewInstance(String requestUrl) {
        RegisterHistoryFragment mFragment = new RegisterHistoryFragment();
        HashMap<String, String> paramsMap = new HashMap<>();
        Bundle bundle = new Bundle();
        bundle.putString("BaseFragment.INTENT_KEY_REQUEST_URL", requestUrl);
        bundle.putBoolean("LettersBusinessFragment.INTENT_KEY_IS_ENABLE_TOKEN", false);
        bundle.putSerializable("BaseFragment.INTENT_KEY_REQUEST_PARAMS_VALUE", paramsMap);
        bundle.putBoolean("BaseFragment.INTENT_KEY_IS_ENABLE_UID", true);
        bundle.putBoolean("BaseFragment.INTENT_KEY_IS_ENABLE_SEARCH", false);
        mFragment.setArguments(bundle);
        return mFragment;
    }
}
