/*
 * Activity for a staff visitor request form that collects visiting people, cars, a date range and
 * file attachments, then posts them as one multipart form. The user id, name and department come
 * from the "info" SharedPreferences, and the action segment of the submit URL comes from the
 * "url_act" intent extra. People and cars arrive as models through the VisitViewModel callbacks,
 * are appended to local lists and are shown by two list adapters. Submitting sends the attachments
 * and person names with OkHttp and closes the screen when the server state is "ok".
 */
package com.brivavia.wisdom.ui.activity.visit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseApproveModel;
import com.brivavia.wisdom.bean.info.BaseStateResponse;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.cons.ApiXT;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.adapter.attachment.ShowFileAdapter;
import com.brivavia.wisdom.ui.dialog.AddVisitCarDialog;
import com.brivavia.wisdom.ui.dialog.AddVisitPersonDialog;
import com.brivavia.wisdom.ui.dialog.time.DateTimeDialog;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.NoScrollListView;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import droidninja.filepicker.FilePickerConst;
import droidninja.filepicker.utils.ContentUriUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 门卫教师访客单申请
 */
public class VisitTeacherAddActivity extends BaseActivity implements ShowFileAdapter.OnDeleteFileClickListener {

    private Context mContext;
    private SharedPreferences preferences;
    /**
     * User id read from preferences; it is placed in the submit URL.
     */
    private String uid;
    /**
     * mUrlAct is the "url_act" extra and picks the action path of the submit URL.
     */
    private String mTag, mUrlAct;

    @BindView(R.id.header_title)
    TextView headTitle;
    @BindView(R.id.base_proposer_tv)
    TextView baseProposerTv;
    @BindView(R.id.base_apply_department_tv)
    TextView baseApplyDepartmentTv;
    @BindView(R.id.base_approve_btn)
    Button baseApplyBtn;

    @BindView(R.id.tvType)
    TextView tvType;

    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;

    @BindView(R.id.listViewVisitPerson)
    NoScrollListView listViewVisitPerson;

    /**
     * Handed to AddVisitPersonAdapter; code here changes this list and then calls
     * notifyDataSetChanged on that adapter.
     */
    private List<VisitAddPersonModel> mPersonList = new ArrayList<>();
    private AddVisitPersonAdapter addAdapter;

    @BindView(R.id.listViewVisitCar)
    NoScrollListView listViewVisitCar;

    /**
     * Same arrangement as the person list, for cars and AddVisitCarAdapter.
     */
    private List<VisitAddCarModel> mCarList = new ArrayList<>();
    private AddVisitCarAdapter addCarAdapter;

    private VisitViewModel viewModel;


    private ShowFileAdapter mAdapter;
    /**
     * Selected attachment Uris. A picker result replaces the whole list, and they are sent as
     * fujian[i] parts.
     */
    private ArrayList<Uri> docPaths = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visit_teacher_add);
        ButterKnife.bind(this);
        // Must run before initViews, which reads preferences and the ViewModel set up here.
        initConstants();
        initViews();
    }

    private void initConstants() {
        // Keeps the soft keyboard hidden when the form opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        mContext = this;
        preferences = getSharedPreferences("info", Context.MODE_PRIVATE);
        uid = preferences.getString("uid", "");

        mUrlAct = getIntent().getStringExtra("url_act");

        // Scoped to this activity through ViewModelProvider(this); initViews observes its add
        // callbacks.
        viewModel = new ViewModelProvider(this).get(VisitViewModel.class);
    }

    private void initViews() {
        headTitle.setText("教职工访客申请");
        baseApplyBtn.setText(getString(R.string.base_submit));
        baseProposerTv.setText(preferences.getString("name", ""));
        baseApplyDepartmentTv.setText(preferences.getString("depart_name", ""));

        // The delete callback removes by adapter position and refreshes the list; an out-of-range
        // position is caught and printed.
        addAdapter = new AddVisitPersonAdapter(mContext, mPersonList, (view, info, position) -> {
            try {
                mPersonList.remove(position);
                addAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        addCarAdapter = new AddVisitCarAdapter(mContext, mCarList, (view, info, position) -> {
            try {
                mCarList.remove(position);
                addCarAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        listViewVisitPerson.setAdapter(addAdapter);
        listViewVisitCar.setAdapter(addCarAdapter);

        // Observed with this activity as lifecycle owner; each model emitted is appended and the
        // list is redrawn.
        viewModel.getAddPersonCallBack().observe(this, new Observer<VisitAddPersonModel>() {
            @Override
            public void onChanged(VisitAddPersonModel model) {
                mPersonList.add(model);
                addAdapter.notifyDataSetChanged();
            }
        });
        viewModel.getAddCarCallBack().observe(this, new Observer<VisitAddCarModel>() {
            @Override
            public void onChanged(VisitAddCarModel model) {
                mCarList.add(model);
                addCarAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Date picker for a time field. The chosen value is written to tvTime as "yyyy-MM-dd".
     */
    private void selectTime(TextView tvTime) {
        DateTimeDialog dateTimeDialog = new DateTimeDialog(mContext, Calendar.getInstance(), false);
        dateTimeDialog.setOnDateTimeSetListener((datePicker, timePicker, dateTime) -> {
            //选中的日期时间
            Calendar date = Calendar.getInstance();
            // Only year, month and day are copied; the time of day left in the Calendar is dropped
            // by the date-only format.
            date.set(Calendar.YEAR, datePicker.getYear());
            date.set(Calendar.MONTH, datePicker.getMonth());
            date.set(Calendar.DAY_OF_MONTH, datePicker.getDayOfMonth());

            tvTime.setText(TimeUtils.getTimeForLong(date.getTimeInMillis(), "yyyy-MM-dd"));
        });
    }

    /**
     * Uploads the file at the model's local path as the multipart part "file" to the upfile
     * endpoint. On success it shows the server's msg, and on a network error it shows the
     * base_server string.
     */
    private void getReasonTotalCount(VisitAddPersonModel model) {
        String url = ApiService.getLeaveUrl("dock/wailai/wailai-api", "dock/wailai/upfile", JUtils.getToken(mContext));
        KLog.d(url);
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(url);
        File file = new File(model.getLocalPath());
        postFormBuilder.addFile("file", file.getName(), file);
        postFormBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    BaseApproveModel<String> m = GsonUtils.fromJson(response, new TypeToken<BaseApproveModel<String>>() {
                    }.getType());
                    ToastUtils.show(m.getMsg());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * auditId is sent as the "userid" form field on submit; it stays "" (as in StampAddActivity)
     * since this form has no auditor to choose.
     */
    private String auditId = "", auditType;

    /**
     * Builds and posts the add request. The posting dialog shown here is dismissed in both the
     * failure and the response callbacks.
     */
    private void submitData() {
        ToolUtils.showPostingDialog(mContext);

        String url = ApiXT.getXTUrl("office.example", mUrlAct, "add", uid);
        KLog.d(url);


        // A new client is created for every submit.
        OkHttpClient okHttpClient = new OkHttpClient();

        //添加文件信息
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("userid", auditId);

        // Each attachment is named fujian[i] by its index in docPaths, so a file that is skipped
        // leaves a gap, for example fujian[0] then fujian[2]. An exception stops adding the
        // remaining files, but the form is still sent.
        if (docPaths.size() != 0) {
            try {
                for (int i = 0; i < docPaths.size(); i++) {
                    Uri pathmodel = docPaths.get(i);
                    File file = new File(ContentUriUtils.INSTANCE.getFilePath(mContext, pathmodel));
                    if (file.exists()) {
                        multipartBuilder.addFormDataPart("fujian[" + i + "]", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Each person is sent as name[i] in list order.
        if (mPersonList.size() != 0) {
            for (int i = 0; i < mPersonList.size(); i++) {
                VisitAddPersonModel model = mPersonList.get(i);
                multipartBuilder.addFormDataPart("name[" + i + "]", model.getName());
            }
        }
        MultipartBody multipartBody = multipartBuilder.build();
        Request request = new Request.Builder().post(multipartBody)
                .url(url)
                .build();
        // OkHttp runs these callbacks off the main thread, so onResponse moves the dialog
        // dismissal onto the UI thread with runOnUiThread.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToolUtils.dismissPostingDialog();
                ToastUtils.show(getResources().getString(R.string.base_server));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // The server message is always shown, and only state "ok" closes the form. A
                    // parse error is printed and the dialog is still dismissed below.
                    String responseData = response.body().string();
                    KLog.json(responseData);
                    BaseStateResponse resBase = com.brivavia.wisdom.utils.GsonUtils.fromJson(responseData, BaseStateResponse.class);
                    ToastUtils.show(resBase.getMessage());
                    if ("ok".equals(resBase.getState())) {
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                runOnUiThread(() -> ToolUtils.dismissPostingDialog());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.header_back, R.id.base_approve_btn, R.id.tvAddCar, R.id.purchase_goods_add_tv, R.id.rlStartTime, R.id.rlEndTime})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.base_approve_btn:
                // isFastClick debounces repeated taps. checkInput passes every form, so each
                // accepted tap submits.
                if (ToolUtils.isFastClick()) {
                    if (checkInput()) {
                        submitData();
                    }
                }
                break;
            case R.id.purchase_goods_add_tv:
                // The debounce is keyed by this view's id.
                if (ToolUtils.isFastClickAction(v.getId())) {
                    new AddVisitPersonDialog().show(getSupportFragmentManager(), "AddVisitPersonDialog");
                }
                break;
            case R.id.tvAddCar:
                new AddVisitCarDialog().show(getSupportFragmentManager(), "AddVisitCarDialog");
                break;
            case R.id.rlStartTime:
                selectTime(tvStartTime);
                break;
            case R.id.rlEndTime:
                selectTime(tvEndTime);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 0 with result code 1 closes the form. A document picker result replaces docPaths
        // with a new list and passes it to mAdapter.
        switch (requestCode) {
            case 0:
                if (resultCode == 1) {
                    finish();
                }
                break;
            case FilePickerConst.REQUEST_CODE_DOC:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    ArrayList<Uri> docs = data.getParcelableArrayListExtra(FilePickerConst.KEY_SELECTED_DOCS);
                    if (docs != null) {
                        docPaths = new ArrayList<>();
                        docPaths.addAll(docs);
                        mAdapter.setPaths(docPaths);
                    }
                }
                break;
        }
    }

    @Override
    public void onDeleteFileClick(int position) {
        // Removes the attachment at the tapped position and refreshes the attachment list.
        docPaths.remove(position);
        mAdapter.setPaths(docPaths);
    }

    /**
     * Returns true for every form, so no field is validated before submitting.
     */
    private boolean checkInput() {
        return true;
    }
}
