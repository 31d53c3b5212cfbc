/*
 * Shows one schedule entry that arrives in the launching Intent under "content", and lets the user
 * delete it, edit it or open the item it is linked to. onCreate binds the views, then
 * initConstants reads the extras and the stored session token, then initViews fills the card.
 * initViews chooses a schedule layout or a course layout depending on which name field is set.
 * Delete goes through a confirmation dialog and a JSON POST that carries the token. Edit opens the
 * edit screen through a result launcher. This screen closes itself when a delete response parses,
 * or when the editor returns RESULT_OK with data.
 */
package com.brivavia.wisdom.ui.activity.student.schedule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseResponse;
import com.brivavia.wisdom.bean.model.DialogBuilderParams;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.gwpb.ServiceOfficeDetailActivity;
import com.brivavia.wisdom.ui.activity.setting.opinion.OpinionFeedbackShowGridAdapter;
import com.brivavia.wisdom.ui.dialog.ShowNoticeActionButtonDialog;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JFileUtils;
import com.brivavia.wisdom.utils.StartActUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostStringBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import lombok.Data;
import okhttp3.Call;
import okhttp3.MediaType;

public class StudentDailyScheduleDetailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.header_back)
    TextView header_back;
    @BindView(R.id.header_title)
    TextView header_title;
    @BindView(R.id.header_right)
    TextView header_right;

    @BindView(R.id.btnAction1)
    TextView btnAction1;
    @BindView(R.id.btnAction2)
    TextView btnAction2;
    @BindView(R.id.llBottomAction)
    LinearLayout llBottomAction;

    private String mTitle;
    private String mDetailId;
    /**
     * Set to the activity itself. It is used by the file viewer and by the routing helper, while
     * other calls use mContext from the base class.
     */
    private Context context;
    /**
     * Session token read from the "info" preferences under "satoken". It is an empty string when
     * nothing is stored, and it is sent as the satoken header on delete.
     */
    private String _token;

    /**
     * The entry shown on this screen. It is read by every step below and handed unchanged to the
     * edit screen.
     */
    private DailyScheduleList schedule;

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.llLocation)
    LinearLayout llLocation;
    @BindView(R.id.tvLocationTop)
    TextView tvLocationTop;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvDateTitle)
    TextView tvDateTitle;

    @BindView(R.id.tvStart)
    TextView tvStart;
    @BindView(R.id.tvEnd)
    TextView tvEnd;
    @BindView(R.id.tvLocation)
    TextView tvLocation;
    @BindView(R.id.llDesc)
    LinearLayout llDesc;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.tvRelate)
    TextView tvRelate;

    @BindView(R.id.llOpinionFileList)
    LinearLayout llOpinionFileList;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private OpinionFeedbackShowGridAdapter mAdapter;

    @BindView(R.id.tvLocationTitle)
    TextView tvLocationTitle;
    @BindView(R.id.tvCardTitle)
    TextView tvCardTitle;
    @BindView(R.id.llRelateContent)
    LinearLayout llRelateContent;

    /**
     * The order matters. bind must come first because initConstants writes header_title, and
     * initConstants must come before initViews because initViews reads schedule.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_daily_schedule_detail);
        butterknife.ButterKnife.bind(this);
        initConstants();
        initViews();
    }

    private void initConstants() {
        context = this;
        SharedPreferences userInfoSp = getSharedPreferences("info", Context.MODE_PRIVATE);
        mTitle = getIntent().getStringExtra("title");
        mDetailId = getIntent().getStringExtra("id");

        // This default title is overwritten in initViews by whichever branch runs.
        header_title.setText("日程详情");

        _token = userInfoSp.getString("satoken", "");
        // getSerializableExtra returns null when the extra is absent. initViews dereferences this
        // value without a check, so every caller must supply "content".
        schedule = (DailyScheduleList) getIntent().getSerializableExtra("content");
    }

    private void initViews() {

        // Attachments are laid out four per row.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        // Tapping a tile opens the file viewer on the download address built from the shared
        // prefix plus the file id. Each click site passes its own key to isFastClickAction.
        recyclerView.setAdapter(mAdapter = new OpinionFeedbackShowGridAdapter(mContext, (view, fileInfo, position) -> {
            if (ToolUtils.isFastClickAction(123111)) {
                JFileUtils.showFile(context, "https://cas.campus.example/file/download/v1/" + fileInfo.getFileId(), "详情");
            }
        }));
        // The adapter gets the same prefix, so the tiles build the same address that the click
        // handler opens.
        mAdapter.setFilePrefix("https://cas.campus.example/file/download/v1/");

        btnAction1.setText("删除");
        btnAction2.setText("编辑");

        // A task name marks a user schedule, which shows the delete and edit bar and the
        // description. Failing that, a course name marks a course, which hides the bar and shows
        // the top location row. If both are set, the schedule branch wins. If neither is set, no
        // branch runs and the layout's defaults stay visible.
        if (schedule.getTaskName() != null) {

            header_title.setText("日程详情");
            llBottomAction.setVisibility(View.VISIBLE);
            llDesc.setVisibility(View.VISIBLE);
            tvCardTitle.setText("日程信息");
            tvDateTitle.setText(R.string.belong_date);
            tvLocationTitle.setText(R.string.student_daily_schedule_address);

            tvTitle.setText(ToolUtils.getEmptyCheck(schedule.getTaskName(), schedule.getCourseName()));
            tvLocationTop.setText(ToolUtils.getEmptyCheck(schedule.getDetail()));
            tvDate.setText(ToolUtils.getEmptyCheck(schedule.getBelongDate(), schedule.getDate()));
            tvStart.setText(ToolUtils.getEmptyCheck(schedule.getStartTime()));
            tvEnd.setText(ToolUtils.getEmptyCheck(schedule.getEndTime()));
            tvLocation.setText(ToolUtils.getEmptyCheck(schedule.getDetail()));
            tvDesc.setText(ToolUtils.getEmptyCheck(schedule.getDetail()));
            tvRelate.setText(ToolUtils.getEmptyCheck(schedule.getBusinessName()));
            // The top location row is shown only for courses.
            llLocation.setVisibility(View.GONE);
        } else if (schedule.getCourseName() != null) {

            header_title.setText("课程详情");
            llBottomAction.setVisibility(View.GONE);
            llDesc.setVisibility(View.GONE);
            tvCardTitle.setText("课程信息");
            tvDateTitle.setText(R.string.class_belong_date);
            tvLocationTitle.setText("课程地点");
            llLocation.setVisibility(View.VISIBLE);

            tvTitle.setText(ToolUtils.getEmptyCheck(schedule.getCourseName()));
            tvLocationTop.setText(ToolUtils.getEmptyCheck(schedule.getRoomName()));
            tvDate.setText(ToolUtils.getEmptyCheck(schedule.getDate()));
            tvStart.setText(ToolUtils.getEmptyCheck(schedule.getStartTime()));
            tvEnd.setText(ToolUtils.getEmptyCheck(schedule.getEndTime()));
            tvLocation.setText(ToolUtils.getEmptyCheck(schedule.getRoomName()));
            tvDesc.setText(ToolUtils.getEmptyCheck(schedule.getRoomName()));
            tvRelate.setText(ToolUtils.getEmptyCheck(schedule.getBusinessName()));
        }

        // The relate row depends only on businessId, not on which branch ran above. Tapping it
        // still does nothing unless relationalBusinessType is also set.
        if (!EmptyUtil.isNullOrEmpty(schedule.getBusinessId())) {
            llRelateContent.setVisibility(View.VISIBLE);
        } else {
            llRelateContent.setVisibility(View.GONE);
        }
    }

    /**
     * Posts the id as JSON to the service-center delete endpoint with the session and client
     * headers. A progress dialog stays up until one of the two callbacks closes it.
     */
    private void deleteDaySchedule(String id) {
        String url = ApiService.getServiceCenterUrl("user/schedule/deleted/v1");
        KLog.d(url);

        IdParams params = new IdParams();
        params.setId(id);
        ToolUtils.showProgressDialog(mContext, "删除中....");

        PostStringBuilder requestBuilder = (PostStringBuilder) OkHttpUtils.postString()
                .url(url)
                .addHeader("satoken", _token)
                .addHeader("X-Request-Id", ToolUtils.getRandomHeaderValue())
                .addHeader("X-Client-Type", "app")
                .addHeader("X-Mobile-Type", DeviceUtils.getModel())
                .addHeader("X-App-Version", AppUtils.getAppVersionName());

        requestBuilder.content(GsonUtils.toJson(params)).mediaType(MediaType.parse("application/json;charset=utf-8"));

        requestBuilder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On network failure the dialog is closed and the screen stays open, so
                        // the user can try again.
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // The dialog is closed before parsing, so it also goes away when
                            // parsing throws.
                            ToolUtils.cancelProgressDialog();
                            KLog.json("-------->", response);
                            // Any parsed response shows the server message and closes this screen,
                            // whatever its result code. If parsing throws, the screen stays open
                            // and the server error toast appears.
                            BaseResponse<Object> mData = GsonUtils.fromJson(response, new TypeToken<BaseResponse<Object>>() {
                            }.getType());
                            ToastUtils.show(mData.getMessage());
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.show(R.string.base_server);
                        }

                    }
                });

    }

    /**
     * Nothing is reloaded on resume, so the card keeps whatever was shown when the screen was
     * created.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.btnAction1, R.id.btnAction2, R.id.header_back, R.id.llRelateContent})
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.btnAction1:
                // Each case passes its own key, so a fast repeat on one button is checked apart
                // from the others.
                if (ToolUtils.isFastClickAction(111)) {
                    // The first action is the negative button and the second is the positive one,
                    // which is why the callback confirms on position 1.
                    ShowNoticeActionButtonDialog.getNewIntent(new DialogBuilderParams().setDialogTitle("提示")
                            .setShowContentDescription(true)
                            .setDialogContentDescription("确认删除当前日程？")
                            .setDialogContentAlign("center")
                            .setFirstActionColor(R.color.dialog_main_color)
                            .setFirstActionTitle(getString(R.string.dialog_negative))
                            .setSecondActionColor(R.color.white)
                            .setSecondActionTitle(getString(R.string.dialog_positive)), new RecyclerViewHolder.OnItemClickListener<String>() {
                                @Override
                                public void onItemClick(View itemView, String item, int position) {
                                    // position 1 is the confirm action
                                    if (position == 1) {
                                        // Deletes using the id inside the schedule object, not the
                                        // "id" Intent extra.
                                        deleteDaySchedule(schedule.getId());
                                    }
                                }
                            }).show(getSupportFragmentManager(), "");
                }
                break;

            case R.id.btnAction2:
                if (ToolUtils.isFastClickAction(211)) {
                    // The edit screen receives the same schedule object, and its result arrives in
                    // startActivityLauncher.
                    startActivityLauncher.launch(new Intent(mContext,
                            StudentDailyScheduleEditActivity.class).putExtra("content", schedule));
                }
                break;

            case R.id.header_back:
                finish();
                break;

            case R.id.llRelateContent:
                if (ToolUtils.isFastClickAction(2111)) {
                    // Routes by relationalBusinessType. An empty type or an unlisted type does
                    // nothing.
                    if (!EmptyUtil.isNullOrEmpty(schedule.getRelationalBusinessType())) {
                        HashMap<String, String> map = new HashMap<>();
                        switch (schedule.getRelationalBusinessType()) {

                            // For example, a businessId of "7" sends JSON that holds
                            // originBusinessId "45" and detailId "7". The school-doc case below
                            // differs only in its originBusinessId.
                            case "information-center": //综合资讯
                                map.put("originBusinessId", "45");
                                map.put("detailId", schedule.getBusinessId());
                                StartActUtils.startActivityTodo(context, GsonUtils.toJson(map));
                                break;

                            case "school-doc": //学校公文
                                map.put("originBusinessId", "42");
                                map.put("detailId", schedule.getBusinessId());
                                StartActUtils.startActivityTodo(context, GsonUtils.toJson(map));
                                break;

                            // Official documents bypass the routing helper and open their detail
                            // screen directly with the business id.
                            case "official-doc": //公务文档

                                startActivity(new Intent(mContext, ServiceOfficeDetailActivity.class)
                                        .putExtra("id", schedule.getBusinessId()));
                                break;

                            default:
                                break;
                        }
                    }
                }
                break;
            default:
                break;
        }

    }

    /**
     * Registered in a field initializer so the launcher exists before the activity starts, which
     * registerForActivityResult requires. The screen closes only on RESULT_OK with non-empty data.
     * Any other result leaves the screen open with the old values still shown.
     */
    private final ActivityResultLauncher<Intent> startActivityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK && !EmptyUtil.isNullOrEmpty(result.getData())) {
                        finish();
                    }
                }
            });

    @Data
    private static class IdParams {
        private String id;
    }
}
