/*
 * Shows a searchable class picker. onCreateDialog inflates custom_dialog_search_list into an
 * AlertDialog, binds its views, wires the buttons and list, and loads classes right away.
 * getAllClass sends a GET request with the search box text as the keyword and replaces the
 * adapter's list with the parsed result. Picking a row writes the chosen ClassInfoModel into the
 * select-class callback of the activity-scoped StudentStatusViewModel and then closes the dialog.
 * The host therefore reads the choice from that shared view model, not from a return value.
 */
package com.brivavia.wisdom.ui.activity.student.studentStatus.resumption;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.KeyboardUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.bean.model.ClassInfoModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.student.studentStatus.StudentStatusViewModel;
import com.brivavia.wisdom.utils.GsonTypeAdapterFactory;
import com.brivavia.wisdom.utils.JUtils;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class ClassFilterDialog extends DialogFragment {

  @BindView(R.id.tvTitle)
  TextView tvTitle;
  @BindView(R.id.etSearchEdit)
  EditText etSearchEdit;
  @BindView(R.id.bt_search)
  Button bt_search;
  @BindView(R.id.bt1)
  TextView bt1;
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;

  /**
   * Obtained from the activity's ViewModelProvider, so it is the same instance that the host
   * activity gets.
   */
  private StudentStatusViewModel viewModel;

  private ClassSelectListAdapter mAdapter;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    viewModel = new ViewModelProvider(requireActivity()).get(StudentStatusViewModel.class);
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    View view = getActivity().getLayoutInflater().inflate(R.layout.custom_dialog_search_list, null);
    // Binding must happen before the lines below, which use tvTitle, etSearchEdit, bt1, bt_search
    // and recyclerView; those fields are null until then.
    ButterKnife.bind(this, view);
    builder.setView(view);
    AlertDialog dialog = builder.create();
    // Tapping outside does not close the dialog; bt1 dismisses it.
    dialog.setCanceledOnTouchOutside(false);
    dialog.show();
    tvTitle.setText("请选择班级");
    etSearchEdit.setHint("请输入班级关键字");
    bt1.setOnClickListener(view1 -> dismiss());
    bt_search.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        KeyboardUtils.hideSoftInput(requireActivity());
        getAllClass();
      }
    });
    recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
    mAdapter = new ClassSelectListAdapter(requireContext());
    recyclerView.setAdapter(mAdapter);
    // The listener is set before any data arrives. This matters because the adapter attaches it to
    // rows only while binding them.
    mAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<ClassInfoModel>() {
      @Override
      public void onItemClick(View itemView, ClassInfoModel item, int position) {
        // The selection is published before dismiss, so observers of the view model receive the
        // item even though this dialog is then torn down.
        viewModel.getSelectClassCallback().setValue(item);
        dismiss();
      }
    });
    // The first load runs before anything has been typed into the search box.
    getAllClass();
    return dialog;
  }

  private void getAllClass() {
    // The request URL carries the token returned by JUtils.getToken.
    String suffixUrl = ApiService.getStudentStatusUrl("xsgl.api.php", "get_class", JUtils.getToken(requireContext()));
    KLog.d(suffixUrl);
    // Each search sends the current box text as the keyword query parameter; a search for "math"
    // adds keyword=math to the GET request.
    OkHttpUtils.get()
        .url(suffixUrl)
        .addParams("keyword", etSearchEdit.getText().toString())
        .build()
        .execute(new StringCallback() {
          @Override
          public void onError(Call call, Exception e, int id) {
            // A network or HTTP failure only shows a toast, and the list keeps whatever it showed
            // before.
            ToastUtils.show(R.string.base_server);
          }

          @Override
          public void onResponse(String response, int id) {
            try {
              KLog.json("-------->", response);
              Gson gson = new GsonBuilder()
                  .registerTypeAdapterFactory(new GsonTypeAdapterFactory())
                  .create();
              // The TypeToken keeps the generic type BaseTRes<List<ClassInfoModel>>, which a plain
              // class literal would lose to erasure.
              BaseTRes<List<ClassInfoModel>> classGradeRes = gson.fromJson(response,
                  new TypeToken<BaseTRes<List<ClassInfoModel>>>() {
                  }.getType());
              // A parse failure is caught, shown as a toast and empties the list. Null data shows
              // as an empty list, because getItemCount treats null as 0.
              mAdapter.setInfoList(classGradeRes.getData());
            } catch (Exception e) {
              e.printStackTrace();
              mAdapter.setInfoList(null);
              ToastUtils.show(R.string.base_server);
            }
          }
        });
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
  }

}
