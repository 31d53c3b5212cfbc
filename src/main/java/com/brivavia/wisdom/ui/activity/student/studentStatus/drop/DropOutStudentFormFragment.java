/*
 * Shows the student's drop-out application form and collects three images in a list: ID card
 * front, ID card back and a guardian signature. It also collects one extra upload image shown in
 * ivFileUpload, outside the list. On view creation it fetches the activity-scoped
 * StudentStatusViewModel and redraws the form text whenever that model's detail changes. Picking
 * goes through selectPicture, which writes the chosen path either to the list row at
 * selectPosition or, when selectPosition is negative, to ivFileUpload. After every change to
 * infoModelList the code calls setInfoList, which keeps the adapter in step with the list.
 */
package com.brivavia.wisdom.ui.activity.student.studentStatus.drop;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.model.DropOutDetailFlowModel;
import com.brivavia.wisdom.ui.activity.student.studentStatus.StudentStatusViewModel;
import com.brivavia.wisdom.ui.activity.visit.vehicle.VehicleInfoListAdapter;
import com.brivavia.wisdom.ui.activity.visit.vehicle.VehicleInfoModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.GlideEngine;
import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class DropOutStudentFormFragment
  extends Fragment
{
  @BindView(R.id.ivFileUpload)
  ImageView ivFileUpload;
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  @BindView(R.id.tvAddDepartment)
  TextView tvAddDepartment;
  @BindView(R.id.tvAddTime)
  TextView tvAddTime;
  @BindView(R.id.tvFormNotice)
  TextView tvFormNotice;
  @BindView(R.id.tvFormTitle)
  TextView tvFormTitle;
  @BindView(R.id.tvTitle)
  TextView tvTitle;
  private Context context;
  /**
   * Backing rows for the adapter. They live as long as the fragment instance, not the view, which
   * is why initViews fills them only when the list is empty.
   */
  private List<VehicleInfoModel> infoModelList = new ArrayList<>();
  
  private VehicleInfoListAdapter mAdapter;
  
  /**
   * Real path of the image chosen for ivFileUpload; it is set only in the picker callback.
   */
  private String mFilePath;
  
  private SharedPreferences preferences;
  
  /**
   * Index of the list row that the next picked image is written to, or -1 for ivFileUpload. It is
   * set right before each selectPicture call.
   */
  private int selectPosition;
  
  private StudentStatusViewModel viewModel;
  
  /**
   * The arguments bundle is empty, so callers get an instance that carries no input.
   */
  public static DropOutStudentFormFragment getNewInstance()
  {
    DropOutStudentFormFragment fragment = new DropOutStudentFormFragment();
    Bundle args = new Bundle();
    fragment.setArguments(args);
    return fragment;
  }
  
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View view = inflater.inflate(R.layout.fragment_drop_out_show_form, container, false);
    ButterKnife.bind(this, view);
    return view;
  }
  
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    // initConstants must run first, because initViews observes viewModel and passes context to the
    // layout manager and the adapter.
    initConstants();
    initViews();
  }
  
  private void initConstants() {
    this.context = getActivity();
    this.preferences = this.context.getSharedPreferences("info", Context.MODE_PRIVATE);
    // Scoping to requireActivity() instead of the fragment gives this fragment the same
    // StudentStatusViewModel instance as its host activity.
    this.viewModel = new ViewModelProvider(requireActivity()).get(StudentStatusViewModel.class);
  }
  
  private void initViews() {
    this.tvTitle.setText("退学申请");
    
    this.tvFormNotice.setText("注：签名照片必须包含手印！");
    this.tvAddDepartment.setText("特此说明。");
    // Tying the observer to the view lifecycle owner stops delivery when the view is destroyed.
    // LiveData also replays the current value on subscribe, so an already loaded model fills the
    // form at once.
    this.viewModel.getDetailFlowModel().observe(getViewLifecycleOwner(), new Observer<DropOutDetailFlowModel>()
        {
          public void onChanged(DropOutDetailFlowModel dropOutDetailFlowModel)
          {
            if (!EmptyUtil.isNullOrEmpty(dropOutDetailFlowModel)) {
              DropOutStudentFormFragment.this.setViews(dropOutDetailFlowModel);
            }
          }
        });
    
    this.recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
    this.recyclerView.setAdapter(this.mAdapter = new VehicleInfoListAdapter(this.context));
    
    // Rows are created once, and a recreated view reuses them with any chosen paths. Their order
    // is fixed: index 0 is the front, 1 the back and 2 the signature.
    if (this.infoModelList.isEmpty()) {
      this.infoModelList.add(new VehicleInfoModel(getString(R.string.drop_out_upload_id_card_front), "", R.mipmap.ic_id_card_background));
      this.infoModelList.add(new VehicleInfoModel(getString(R.string.drop_out_upload_id_card_back), "", R.mipmap.ic_id_card_background2));
      this.infoModelList.add(new VehicleInfoModel("请上传监护人签名", ""));
    }
    this.mAdapter.setInfoList(this.infoModelList);
    this.mAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<VehicleInfoModel>()
        {
          public void onItemClick(View v, VehicleInfoModel data, int position) {
            // Opens the picker only when ToolUtils.isFastClickAction returns true for this view
            // id.
            if (ToolUtils.isFastClickAction(v.getId())) {
              DropOutStudentFormFragment.this.selectPosition = position;
              DropOutStudentFormFragment.this.selectPicture();
            } 
          }
        });
    this.mAdapter.setOnItemDeleteClickListener(new RecyclerViewHolder.OnItemClickListener<VehicleInfoModel>()
        {
          public void onItemClick(View v, VehicleInfoModel data, int position) {
            try {
              // Deleting clears the row's path but keeps the row, so the indices stay stable for
              // selectPosition. An out-of-range position is caught and logged.
              DropOutStudentFormFragment.this.infoModelList.get(position).setMLocalPath("");
              DropOutStudentFormFragment.this.mAdapter.setInfoList(DropOutStudentFormFragment.this.infoModelList);
            } catch (Exception e) {
              e.printStackTrace();
            } 
          }
        });
    // The initial paragraph fills the first three of the nine format slots with fixed values and
    // leaves the other six as empty red spans. setViews replaces this text once the observer
    // delivers a model.
    String str = getString(R.string.drop_out_student_form_content, "<font color='#ff0000'>张三</font>", "<font color='#ff0000'>213123123123</font>", "<font color='#ff0000'>23123123</font>", "<font color='#ff0000'></font>", "<font color='#ff0000'></font>", "<font color='#ff0000'></font>", "<font color='#ff0000'></font>", "<font color='#ff0000'></font>", "<font color='#ff0000'></font>");
    this.tvFormTitle.setText(Html.fromHtml(str));
    // The date shows today in year-month-day form until setViews replaces it with the record's
    // addtime.
    this.tvAddTime.setText(TimeUtils.getTimeForLong(System.currentTimeMillis(), "yyyy年MM月dd日"));
  }
  
  /**
   * Rebuilds the form paragraph from the model's buss record. It returns early on an empty model
   * or empty buss, which leaves the previous text and date in place.
   */
  private void setViews(DropOutDetailFlowModel model) {
    if (EmptyUtil.isNullOrEmpty(model)) {
      return;
    }
    if (EmptyUtil.isNullOrEmpty(model.getBuss())) {
      return;
    }
    // Each of the nine values is wrapped in a red font tag before Html.fromHtml parses the result.
    // String concatenation turns a null getter result into the text null inside its span.
    String str = getString(R.string.drop_out_student_form_content, "<font color='#ff0000'>" + model.getBuss().getXm() + "</font>", "<font color='#ff0000'>" + model.getBuss().getSfzh() + "</font>", "<font color='#ff0000'>" + model.getBuss().getXh() + "</font>", "<font color='#ff0000'>" + model.getBuss().getXymc() + "</font>", "<font color='#ff0000'>" + model.getBuss().getDqszj() + "</font>", "<font color='#ff0000'>" + model.getBuss().getZymc() + "</font>", "<font color='#ff0000'>" + model.getBuss().getBjmc() + "</font>", "<font color='#ff0000'>" + model.getBuss().getReason() + "</font>", "<font color='#ff0000'>" + model.getBuss().getJhrXm() + "</font>");
    
    this.tvFormTitle.setText(Html.fromHtml(str));
    // An empty addtime blanks the date instead of keeping today's.
    this.tvAddTime.setText(EmptyUtil.isNullOrEmpty(model.getBuss().getAddtime()) ? "" : 
        TimeUtils.getTimeForStr(model.getBuss().getAddtime(), "yyyy年MM月dd日"));
  }
  
  /**
   * Opens a single-image gallery with camera access, compression above the minimum size and no
   * cropping. The callback uses only the first entry of the result.
   */
  private void selectPicture() {
    PictureSelector.create(this)
      .openGallery(PictureMimeType.ofImage())
      .selectionMode(PictureConfig.SINGLE)
      .imageEngine(GlideEngine.createGlideEngine())
      .imageSpanCount(4)
      .isCamera(true)
      .isZoomAnim(true)
      .isEnableCrop(false)
      .isCompress(true)
      .minimumCompressSize(100)
      .forResult(new OnResultCallbackListener<LocalMedia>()
        {
          public void onResult(List<LocalMedia> result) {
            try {
              if (!EmptyUtil.isNullOrEmpty(result)) {
                // A negative position targets the standalone upload image instead of a list item
                if (DropOutStudentFormFragment.this.selectPosition < 0) {
                  DropOutStudentFormFragment.this.ivFileUpload.setVisibility(View.VISIBLE);
                  DropOutStudentFormFragment.this.mFilePath = result.get(0).getRealPath();
                  Glide.with(DropOutStudentFormFragment.this.context).load(DropOutStudentFormFragment.this.mFilePath).into(DropOutStudentFormFragment.this.ivFileUpload);
                } else {
                  // An invalid selectPosition throws IndexOutOfBoundsException, which the catch
                  // below logs, so that pick is dropped.
                  DropOutStudentFormFragment.this.infoModelList.get(DropOutStudentFormFragment.this.selectPosition).setMLocalPath(result.get(0).getRealPath());
                  DropOutStudentFormFragment.this.mAdapter.setInfoList(DropOutStudentFormFragment.this.infoModelList);
                } 
              }
            } catch (Exception e) {
              e.printStackTrace();
            } 
          }
          
          // Cancelling leaves every path and selectPosition unchanged.
          public void onCancel() {}
        });
  }
  
  @OnClick({R.id.tvTitle, R.id.ivFileUpload, R.id.llFileUpload})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tvTitle:
        ToolUtils.isFastClick();
        break;
      
      case R.id.llFileUpload:
        if (ToolUtils.isFastClick()) {
          // -1 sends the next picked image to ivFileUpload instead of a list row.
          this.selectPosition = -1;
          selectPicture();
        } 
        break;
    } 
  }
  
  public void onDestroy() {
    super.onDestroy();
  }
}
