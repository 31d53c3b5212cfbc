/*
 * Shows the phone book of one faculty. It reads the faculty id, the title and the saved token,
 * downloads the whole faculty tree, keeps only the majors of the matching faculty and hands that
 * list to AddressAcademicAdapter. The adapter and this activity share the same departmentList
 * object. When a class is tapped, the people fetched for it are written into items of that list
 * and the adapter is refreshed. Tapping a person in either nested list opens
 * AddressPersonInfoShowBottomSheetFragment.
 */
package com.brivavia.wisdom.ui.activity.h5.address;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.kotlin.BasePageModel;
import com.brivavia.wisdom.bean.kotlin.BaseResponse;
import com.brivavia.wisdom.bean.kotlin.PhoneBookAcademicTree;
import com.brivavia.wisdom.bean.kotlin.PhoneBookClassTree;
import com.brivavia.wisdom.bean.kotlin.PhoneBookMajorTree;
import com.brivavia.wisdom.bean.kotlin.ServiceAddressTeacherInfo;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.h5.address.sheet.AddressPersonInfoShowBottomSheetFragment;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.GsonTypeAdapterFactory;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.load.LoadingView;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class AddressAcademicListActivity extends BaseActivity {

    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.recyclerViewDepartment)
    RecyclerView recyclerViewDepartment;
    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;
    @BindView(R.id.loadView)
    LoadingView loadView;

    private Context context;
    /**
     * Faculty id from the intent extra "id"; if it is null or empty, no faculty matches and no
     * data is shown.
     */
    private String mDepartmentId;
    /**
     * Read once at start-up and sent as the satoken header on both requests; it is an empty string
     * when nothing is saved.
     */
    private String _token;
    private String mTitle;

    private AddressPersonAdapter mPersonAdapter;
    private AddressAcademicAdapter mDepartmentAdapter;

    /**
     * The same instance the adapter displays; it stays null until a matching faculty arrives, and
     * checkNoData treats null as no data.
     */
    private List<PhoneBookMajorTree> departmentList;
    private List<ServiceAddressTeacherInfo> personList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_department_list);
        ButterKnife.bind(this);
        // Must run before initViews, which calls mTitle.length() and needs the context, and after
        // ButterKnife.bind, because initViews uses the bound views.
        initConstants();
        initViews();
        // Runs last because its response writes into mDepartmentAdapter, which initViews creates.
        getDepartmentList();
    }

    private void initConstants() {
        context = this;
        SharedPreferences sp = getSharedPreferences("info", MODE_PRIVATE);
        _token = sp.getString("satoken", "");
        mDepartmentId = getIntent().getStringExtra("id");
        mTitle = getIntent().getStringExtra("title");
        // A missing title becomes an empty string so initViews can measure its length.
        if (EmptyUtil.isNullOrEmpty(mTitle)) {
            mTitle = "";
        }
    }

    private void initViews() {
        // Titles over ten characters are limited to one line, at most ten ems wide, ending in an
        // ellipsis; a 12-character title shows its start and an ellipsis, while a 10-character one
        // is left as is.
        if (10 < mTitle.length()) {
            headerTitle.setMaxLines(1);
            headerTitle.setEllipsize(TextUtils.TruncateAt.END);
            headerTitle.setMaxEms(10);
        }
        headerTitle.setText(mTitle);
        headerRight.setText(R.string.save);
        // INVISIBLE hides the save button but keeps its space in the header.
        headerRight.setVisibility(View.INVISIBLE);
        recyclerViewDepartment.setLayoutManager(new LinearLayoutManager(context));
        mDepartmentAdapter = new AddressAcademicAdapter(context);
        recyclerViewDepartment.setAdapter(mDepartmentAdapter);
        // The body is empty, but setting this listener is what makes the adapter attach its row
        // tap handler, which expands and collapses majors.
        mDepartmentAdapter.setPhoneBookMajorTreeOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<PhoneBookMajorTree>() {
            @Override
            public void onItemClick(View v, PhoneBookMajorTree data, int position) {

            }
        });
        mDepartmentAdapter.setServiceAddressTeacherInfoOnItemClickListener((v, data, position) -> {
            // The sheet opens only when ToolUtils.isFastClickAction(1021) passes; the person list
            // inside classes uses 1022 instead.
            if (ToolUtils.isFastClickAction(1021)) {
                AddressPersonInfoShowBottomSheetFragment addressPersonInfoShowBottomSheetFragment =
                        AddressPersonInfoShowBottomSheetFragment.getNewInstance(data);
                addressPersonInfoShowBottomSheetFragment.show(getSupportFragmentManager(), "");
            }
        });

        mDepartmentAdapter.setChildDepartInfoOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<PhoneBookClassTree>() {
            @Override
            public void onItemClick(View v, PhoneBookClassTree data, int position) {
                // Loads the students of the tapped class by its id; setDepartmentPersonList
                // attaches them later, so they appear when the response arrives, not on the tap.
                getChildPersonList(data.getId());
            }
        });

        mDepartmentAdapter.setChildPersonInfoOnItemClickListener((v, data, position) -> {
            if (ToolUtils.isFastClickAction(1022)) {
                AddressPersonInfoShowBottomSheetFragment addressPersonInfoShowBottomSheetFragment =
                        AddressPersonInfoShowBottomSheetFragment.getNewInstance(data);
                addressPersonInfoShowBottomSheetFragment.show(getSupportFragmentManager(), "");
            }
        });
    }

    private void getDepartmentList() {
        // Fetches the full faculty tree; mDepartmentId is not sent, and the match is made on the
        // client in onResponse.
        String url = ApiService.getServiceCenterUrl("mobile/fwdt/v1/phonebook/faculty");
        KLog.d("", url);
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
                        // On a failed request only the loading view is hidden; the no-data view
                        // keeps whatever state it had.
                        dealWithLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // Parsed with GsonUtils' default setup, while the student request
                            // builds a Gson that registers GsonTypeAdapterFactory.
                            BaseResponse<List<PhoneBookAcademicTree>> mBaseResponse =
                                    GsonUtils.fromJson(response,
                                            new TypeToken<BaseResponse<List<PhoneBookAcademicTree>>>() {
                                            }.getType()
                                    );
                            if (!EmptyUtil.isNullOrEmpty(mBaseResponse.getData())) {
                                for (PhoneBookAcademicTree info : mBaseResponse.getData()) {
                                    // Scans every faculty. If more than one has the wanted id, the
                                    // majors of the last one win; if none matches, departmentList
                                    // stays null.
                                    if (!EmptyUtil.isNullOrEmpty(mDepartmentId)
                                            && mDepartmentId.equals(info.getId())) {
                                        departmentList = info.getBasicMajorList();
                                        mDepartmentAdapter.setInfoList(departmentList);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // A parse error is only printed and falls through, so the no-data
                            // check and the hiding of the loading view below still run.
                            e.printStackTrace();
                        }
                        checkNoData();
                        dealWithLoading();
                    }
                });
    }

    private void getChildPersonList(String departmentId) {
        String url = ApiService.getServiceCenterUrl("mobile/fwdt/v1/phonebook/students");
        KLog.d("", url);
        OkHttpUtils.get()
                .url(url)
                .addParams("page", "1")
                .addParams("pageSize", "999")
                .addParams("clazzId", departmentId)
                .addHeader("satoken", _token)
                .addHeader("X-Request-Id", ToolUtils.getRandomHeaderValue())
                .addHeader("X-Client-Type", "app")
                .addHeader("X-Mobile-Type", DeviceUtils.getModel())
                .addHeader("X-App-Version", AppUtils.getAppVersionName())
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json(response);
                            // A new Gson with GsonTypeAdapterFactory is built for each student
                            // response.
                            Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory()).create();
                            BaseResponse<BasePageModel<ServiceAddressTeacherInfo>> mBaseResponse =
                                    gson.fromJson(response,
                                            new TypeToken<BaseResponse<BasePageModel<ServiceAddressTeacherInfo>>>() {
                                            }.getType()
                                    );
                            // Nothing changes when data or its records are null or empty, so a
                            // class with no students keeps any list it had before.
                            if (!EmptyUtil.isNullOrEmpty(mBaseResponse.getData()) &&
                                    !EmptyUtil.isNullOrEmpty(mBaseResponse.getData().getRecords())) {
                                setDepartmentPersonList(mBaseResponse.getData().getRecords(), departmentId);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Reached only after a class tap, which needs rows built from departmentList, so the list is
     * set here. The id is compared with every major and with every class inside each major, and
     * each match gets the same list object. For example, an id that matches one class sets only
     * that class's people.
     */
    private void setDepartmentPersonList(List<ServiceAddressTeacherInfo> infoList, String departmentId) {
        for (PhoneBookMajorTree addressDepartment : departmentList) {
            if (!EmptyUtil.isNullOrEmpty(departmentId)
                    && departmentId.equals(addressDepartment.getId())) {
                addressDepartment.setAddressPersonList(infoList);
            }
            if (!EmptyUtil.isNullOrEmpty(addressDepartment.getBasicClazzList())) {
                for (PhoneBookClassTree addressPerson : addressDepartment.getBasicClazzList()) {
                    if (!EmptyUtil.isNullOrEmpty(departmentId)
                            && departmentId.equals(addressPerson.getId())) {
                        addressPerson.setAddressPersonList(infoList);
                    }
                }
            }
        }
        // The adapter shares departmentList, so this rebind is enough to show the new people in
        // the nested lists.
        mDepartmentAdapter.notifyDataSetChanged();
    }

    private void checkNoData() {
        // Null covers both a failed parse and a faculty id that matched nothing.
        if (departmentList == null || departmentList.isEmpty()) {
            rlNoData.setVisibility(View.VISIBLE);
        } else {
            rlNoData.setVisibility(View.GONE);
        }
    }

    private void dealWithLoading() {
        loadView.setVisibility(View.GONE);
    }

    @OnClick({R.id.header_back, R.id.header_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.header_right:
                // The right button, hidden in initViews, only calls ToolUtils.isFastClick.
                ToolUtils.isFastClick();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
