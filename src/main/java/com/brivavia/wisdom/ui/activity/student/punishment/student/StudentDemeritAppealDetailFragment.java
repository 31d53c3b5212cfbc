/*
 * Shows a submitted demerit appeal read-only: its time, remark, attachments and approval history.
 * Each onResume requests the record by the id argument, and a successful reply fills the views
 * through setViews. setViews then requests the approval history by the appeal id and publishes the
 * records to the activity-scoped PunishmentViewModel's progressCallback instead of drawing them
 * here. Both action buttons are hidden, and initConstants must run before initViews, because the
 * views use the context it sets.
 */
package com.brivavia.wisdom.ui.activity.student.punishment.student;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.bean.model.BasePageModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.student.mental.model.ProcessHistoryModel;
import com.brivavia.wisdom.ui.activity.student.punishment.PunishmentViewModel;
import com.brivavia.wisdom.ui.activity.student.punishment.model.FeedbackFormListModel;
import com.brivavia.wisdom.ui.activity.student.studentStatus.StatusProcessListAdapter;
import com.brivavia.wisdom.ui.adapter.ShowServerFileAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JFileUtils;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.utils.Utils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 申诉-详情
 */
public class StudentDemeritAppealDetailFragment extends Fragment {

  private Context context;

  @BindView(R.id.bottomAction)
  LinearLayout bottomAction;
  @BindView(R.id.btnAction1)
  Button btnAction1;
  @BindView(R.id.btnAction2)
  Button btnAction2;

  @BindView(R.id.recyclerViewFileList)
  RecyclerView recyclerViewFileList;
  @BindView(R.id.tvRemarkTitle)
  TextView tvRemarkTitle;
  @BindView(R.id.tvRemark)
  TextView tvRemark;
  @BindView(R.id.tvCreateTimeTitle)
  TextView tvCreateTimeTitle;
  @BindView(R.id.llFileContent)
  LinearLayout llFileContent;

  @BindView(R.id.tvPunishmentTime)
  TextView tvPunishmentTime;

  private SharedPreferences preferences;
  private ShowServerFileAdapter mFileAdapter;
  /**
   * Record id from the "id" argument set by getNewInstance, sent as the id parameter in getDetail.
   */
  private String mId;
  private StatusProcessListAdapter mAdapter;

  /**
   * Activity-scoped, so values set here reach any other component observing the same
   * PunishmentViewModel.
   */
  private PunishmentViewModel viewModel;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflates the detail layout and binds the annotated fields, which stay null until this runs.
    View view = inflater.inflate(R.layout.fragment_student_demerit_plea_detail, container, false);
    ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initConstants();
    initViews();
  }

  private void initConstants() {
    context = getActivity();
    preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
    viewModel = new ViewModelProvider(requireActivity()).get(PunishmentViewModel.class);
    if (getArguments() != null) {
      mId = getArguments().getString("id");
    }
  }

  private void initViews() {
    btnAction1.setVisibility(View.GONE);
    btnAction2.setVisibility(View.GONE);
    // The time title labels the tvPunishmentTime value that setViews fills with the appeal time.
    tvRemarkTitle.setText(R.string.punishment_appeal_description);
    tvCreateTimeTitle.setText(R.string.punishment_appeal_create_time);

    recyclerViewFileList.setLayoutManager(new LinearLayoutManager(context));
    recyclerViewFileList.setAdapter(mFileAdapter = new ShowServerFileAdapter(context));
    // Opens an attachment from the file server by its relative path, but only when
    // ToolUtils.isFastClickAction allows the tap.
    mFileAdapter.setOnItemClickListener((view, model, position) -> {
      if (ToolUtils.isFastClickAction(view)) {
        JFileUtils.showFile(context, "http://files.example:8000/file-server/sys/common/static" + model.getFilePath(), model.getFileName());
      }
    });
  }

  private void setViews(FeedbackFormListModel model) {
    // The try keeps a malformed field from crashing the network callback. The history request
    // starts here, keyed by the appeal id rather than mId, so it only runs after a successful
    // detail load.
    try {
      // The appeal time is formatted with the pattern yyyy-MM-dd HH:mm, a 24-hour clock.
      tvPunishmentTime.setText(TimeUtils.getTime2StringMultiType(model.getAppealTime(), "yyyy-MM-dd HH:mm"));
      tvRemark.setText(ToolUtils.getEmptyCheck(model.getAppealRemark()));

      //查询审批历史
      getProcessHistory(model.getAppealId());

      // The attachment block is shown only when the enclosure list is non-empty; Utils.turn2List
      // converts it for ShowServerFileAdapter.
      if (!EmptyUtil.isNullOrEmpty(model.getAppealEnclosureList())) {
        llFileContent.setVisibility(View.VISIBLE);
        mFileAdapter.setPaths(Utils.turn2List(model.getAppealEnclosureList()));
      } else {
        llFileContent.setVisibility(View.GONE);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }


  /**
   * Sends a GET with the record id and the token header. Only a reply whose success flag is true
   * reaches setViews, and parse failures are only logged.
   */
  private void getDetail(String id) {
    String url = ApiService.getStudentPunishmentUrl("mobile/punishment/v1/info");
    KLog.d(url);
    OkHttpUtils
        .get()
        .addParams("id", id)
        .addHeader("X-Access-Token", JUtils.getToken(context))
        .url(url)
        .build()
        .execute(new StringCallback() {
          @Override
          public void onError(Call call, Exception e, int id) {
            ToastUtils.show(R.string.base_server);
          }

          @Override
          public void onResponse(String response, int id) {
            try {
              KLog.json("-------->", response);
              TypeToken<JBaseResponse<FeedbackFormListModel>> listType = new TypeToken<JBaseResponse<FeedbackFormListModel>>() {
              };
              JBaseResponse<FeedbackFormListModel> entity = GsonUtils.fromJson(response, listType.getType());
              if (entity.getSuccess()) {
                setViews(entity.getResult());
              }
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        });
  }


  /**
   * Fetches the approval history with businessKey set to the given id. When the page result is
   * non-empty, its getRecordsX list is set on progressCallback; otherwise nothing is published.
   */
  private void getProcessHistory(String id) {
    String url = ApiService.getStudentPunishmentUrl("act/task/process_history");
    KLog.d(url);
    OkHttpUtils
        .get()
        .url(url)
        .addParams("businessKey", id)
        .addHeader("X-Access-Token", JUtils.getToken(getContext()))
        .build()
        .execute(new StringCallback() {
          @Override
          public void onError(Call call, Exception e, int id) {
            ToastUtils.show(R.string.base_server);
          }

          @Override
          public void onResponse(String response, int id) {
            try {
              KLog.json("-------->", response);
              TypeToken<JBaseResponse<BasePageModel<ProcessHistoryModel>>> listType = new TypeToken<JBaseResponse<BasePageModel<ProcessHistoryModel>>>() {
              };
              JBaseResponse<BasePageModel<ProcessHistoryModel>> entity = GsonUtils.fromJson(response, listType.getType());
              if (entity.getSuccess()) {
                if (!EmptyUtil.isNullOrEmpty(entity.getResult())) {
                  viewModel.getProgressCallback().setValue(entity.getResult().getRecordsX());
                }
              }
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        });
  }

  @OnClick({R.id.btnAction2})
  public void onClickView(View view) {
    switch (view.getId()) {
      case R.id.btnAction2:
        ToolUtils.isFastClickAction(view);
        break;
      default:
        break;
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Reloads the appeal on every resume, so returning to this screen shows current data.
    getDetail(mId);
  }

  /**
   * Stores the record id under "id", the key initConstants reads.
   */
  public static StudentDemeritAppealDetailFragment getNewInstance(String id) {
    Bundle args = new Bundle();
    StudentDemeritAppealDetailFragment fragment = new StudentDemeritAppealDetailFragment();
    args.putString("id", id);
    fragment.setArguments(args);
    return fragment;
  }
}
