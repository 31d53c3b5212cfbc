/*
 * Bottom-sheet filter form: the user picks a fund source, an applying department and a type, and
 * types a keyword. On confirm, these are written into the activity-scoped CgViewModel,
 * searchAction fires, and the sheet dismisses. Fund and department options are fetched by
 * token-authenticated GET requests when the view is created, while type options are fixed in code.
 * Until confirm, picks live only in the text views and the id fields. The form pre-fills from the
 * view model when it opens.
 */
package com.brivavia.wisdom.ui.activity.cgxt.chayue;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.landalix.superbottomsheet.SuperBottomSheetFragment;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseApproveModel;
import com.brivavia.wisdom.bean.base.BaseResData;
import com.brivavia.wisdom.bean.info.SearchCondition;
import com.brivavia.wisdom.bean.info.SignetInfo;
import com.brivavia.wisdom.cons.ApiXT;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SearchCgBottomSheetFragment extends SuperBottomSheetFragment {

  /*顶部栏*/
  @BindView(R.id.tvActionBarLeft)
  TextView tvActionBarLeft;
  @BindView(R.id.tvActionBarTitle)
  TextView tvActionBarTitle;
  @BindView(R.id.tvActionBarRight)
  TextView tvActionBarRight;

  @BindView(R.id.etContent)
  EditText etContent;

  @BindView(R.id.tvFund)
  TextView tvFund;
  @BindView(R.id.llFund)
  LinearLayout llFund;

  @BindView(R.id.tvDepartment)
  TextView tvDepartment;
  @BindView(R.id.llDepartment)
  LinearLayout llDepartment;

  @BindView(R.id.tvType)
  TextView tvType;
  @BindView(R.id.llType)
  LinearLayout llType;

  @BindView(R.id.btnEnsure)
  Button btnEnsure;
  /**
   * These ids go with the names shown in tvDepartment and tvType. Dialog selection sets them, and
   * departmentId is also restored from the view model. Confirm reads them only when the matching
   * text is non-empty.
   */
  private String departmentId;
  private String typeId;

  /**
   * departmentList and departmentModelList are parallel: position i in the name list is the name
   * of element i in the model list. The department dialog looks up the model by the position
   * picked from the name list, so both lists must be rebuilt together and in the same order.
   */
  private List<String> departmentList = new ArrayList<>();
  private List<SignetInfo> departmentModelList = new ArrayList<>();
  /**
   * typeModelList and typeList are parallel in the same way as the department lists.
   */
  private List<SignetInfo> typeModelList = new ArrayList<>();
  private List<String> typeList = new ArrayList<>();
  /**
   * Fund sources are plain strings with no separate id, so confirm uses the text as both id and
   * name.
   */
  private List<String> fundList = new ArrayList<>();
  /**
   * Null until onCreateView assigns it.
   */
  private CgViewModel mainViewModel;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    View view = inflater.inflate(R.layout.fragment_search_cg_bottom_sheet, container, false);
    ButterKnife.bind(this, view);
    // Scoping the ViewModel to the activity gives this sheet the same CgViewModel instance that
    // the list screen holds.
    mainViewModel = new ViewModelProvider(requireActivity()).get(CgViewModel.class);
    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The views are bound in onCreateView, so they can be filled here. The requests start only
    // after the form has been initialised.
    applyArgument();
    initViews();
    getFundList();
    getDepartmentList();
  }

  private void applyArgument() {
    Bundle arguments = getArguments();
    // Created without arguments: fall back to the defaults below
    if (arguments == null) {
      arguments = new Bundle();
    }
    // The title is set only when it was passed. With getNewInstance(title, null, null),
    // Bundle.getString falls back to its defaults for explicit null values, so the left text
    // becomes dialog_negative and the right text becomes "清空".
    String title = arguments.getString("title");
    if (title != null) {
      tvActionBarTitle.setText(title);
    }
    String actionBarLeft = arguments.getString("INTENT_KEY_ACTION_BAR_LEFT", getString(R.string.dialog_negative));
    if (actionBarLeft != null) {
      tvActionBarLeft.setText(actionBarLeft);
    }
    String actionBarRight = arguments.getString("INTENT_KEY_ACTION_BAR_RIGHT", "清空");
    if (actionBarRight != null) {
      tvActionBarRight.setText(actionBarRight);
    }
  }

  private void initViews() {
    // 来源
    if (!EmptyUtil.isNullOrEmpty(mainViewModel.getFundCondition().getValue())) {
      tvFund.setText(mainViewModel.getFundCondition().getValue().getName());
    }
    // 申请部门
    if (!EmptyUtil.isNullOrEmpty(mainViewModel.getDepartmentCondition().getValue())) {
      tvDepartment.setText(mainViewModel.getDepartmentCondition().getValue().getName());
      // The id is restored along with the name. Confirming without reopening the department dialog
      // then keeps the previously committed id.
      departmentId = mainViewModel.getDepartmentCondition().getValue().getId();
    }
    // 关键字
    if (!EmptyUtil.isNullOrEmpty(mainViewModel.getSearchKeyword())) {
      etContent.setText(mainViewModel.getSearchKeyword());
    }
    // 类型
    typeModelList.add(new SignetInfo().setId("bgjj").setName("办公设备、家具类"));
    typeModelList.add(new SignetInfo().setId("haocai").setName("教学耗材类"));
    typeModelList.add(new SignetInfo().setId("huowu").setName("货物类"));
    typeModelList.add(new SignetInfo().setId("gongcheng").setName("工程类"));
    for (SignetInfo signetInfo : typeModelList) {
      typeList.add(signetInfo.getName());
    }
  }

  /**
   * Clears the fund, department and keyword inputs. It also sets the fund and department
   * conditions to null in the view model at once, without firing searchAction.
   */
  private void clearValue() {
    tvDepartment.setText("");
    tvFund.setText("");
    etContent.setText("");
    mainViewModel.getDepartmentCondition().setValue(null);
    mainViewModel.getFundCondition().setValue(null);
  }

  private void getFundList() {
    // The URL comes from ApiXT for module "caigou", action "jfly", and the login token is added as
    // a query parameter.
    String url = ApiXT.getParamUrl("caigou", "jfly");
    KLog.d(url);
    OkHttpUtils.get().url(url).addParams("token", JUtils.getToken(requireContext())).build().execute(new StringCallback() {
      @Override
      public void onError(Call call, Exception e, int id) {
        e.printStackTrace();
      }

      @Override
      public void onResponse(String response, int id) {
        try {
          KLog.json("-------->", response);
          // The body is parsed as a BaseApproveModel wrapping BaseResData of strings, and fundList
          // is replaced by the wrapped value. If parsing throws, the error is logged and fundList
          // keeps its old contents. If it stays empty, the next tap on llFund requests again.
          BaseApproveModel<BaseResData<String>> model = GsonUtils.fromJson(response, new TypeToken<BaseApproveModel<BaseResData<String>>>() {}.getType());
          if (!EmptyUtil.isNullOrEmpty(model.getData())) {
            fundList = model.getData().getValue();
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });
  }

  private void getDepartmentList() {
    String url = ApiXT.getParamUrl("caigou", "sqbmlist");
    KLog.d(url);
    OkHttpUtils.get().url(url).addParams("token", JUtils.getToken(requireContext())).build().execute(new StringCallback() {
      @Override
      public void onError(Call call, Exception e, int id) {
        e.printStackTrace();
      }

      @Override
      public void onResponse(String response, int id) {
        try {
          KLog.json("-------->", response);
          // Department entries are parsed as SignetInfo records carrying an id and a name.
          BaseApproveModel<BaseResData<SignetInfo>> model = GsonUtils.fromJson(response, new TypeToken<BaseApproveModel<BaseResData<SignetInfo>>>() {}.getType());
          if (!EmptyUtil.isNullOrEmpty(model.getData())) {
            // Both lists are cleared and refilled in the same loop order, which keeps them in step
            // for index lookup in the dialog.
            departmentModelList.clear();
            departmentModelList.addAll(model.getData().getValue());
            departmentList.clear();
            for (SignetInfo signetInfo : departmentModelList) {
              departmentList.add(signetInfo.getName());
            }
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });
  }

  /**
   * Dispatches by view id. The guarded branches proceed only when ToolUtils.isFastClickAction
   * returns true, which the fund, type and confirm branches check by returning early and the
   * department branch checks by nesting.
   */
  @OnClick({R.id.tvActionBarLeft, R.id.tvActionBarRight, R.id.llFund, R.id.llDepartment, R.id.llType, R.id.btnEnsure})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tvActionBarLeft:
        dismiss();
        break;
      case R.id.tvActionBarRight:
        clearValue();
        break;
      case R.id.llFund:
        if (!ToolUtils.isFastClickAction(view)) return;
        // With no fund options yet, the tap only re-requests them and shows no dialog, so the user
        // must tap again after the response.
        if (EmptyUtil.isNullOrEmpty(fundList)) {
          getFundList();
          return;
        }
        new MaterialDialog.Builder(requireContext())
          .title(R.string.purchase_fund_sources_hint)
          .items(fundList)
          .itemsCallback(new MaterialDialog.ListCallback() {
            @Override
            public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
              try {
                // Only the text is set. The chosen string becomes the fund condition's id and name
                // when the user confirms.
                tvFund.setText(text);
              } catch (Exception e) {
                e.printStackTrace();
              }
            }
          })
          .negativeText(R.string.dialog_negative)
          .build().show();
        break;
      case R.id.llDepartment:
        if (ToolUtils.isFastClickAction(view)) {
          if (EmptyUtil.isNullOrEmpty(departmentList)) {
            getDepartmentList();
          } else {
            new MaterialDialog.Builder(requireContext())
              .title(R.string.purchase_apply_department_hint)
              .items(departmentList)
              .itemsCallback(new MaterialDialog.ListCallback() {
                @Override
                public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                  try {
                    // which is the position in departmentList, so it indexes departmentModelList.
                    // Picking the second name gives departmentModelList.get(1) and its id.
                    SignetInfo signetInfo = departmentModelList.get(which);
                    departmentId = signetInfo.getId();
                    tvDepartment.setText(signetInfo.getName());
                  } catch (Exception e) {
                    e.printStackTrace();
                  }
                }
              })
              .negativeText(R.string.dialog_negative)
              .build().show();
          }
        }
        break;
      case R.id.llType:
        if (!ToolUtils.isFastClickAction(view)) return;
        if (EmptyUtil.isNullOrEmpty(typeList)) {
          return;
        }
        new MaterialDialog.Builder(requireContext())
          .title(R.string.purchase_type_hint)
          .items(typeList)
          .itemsCallback(new MaterialDialog.ListCallback() {
            @Override
            public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
              try {
                // The same index lookup applies here. Picking the third entry yields id "huowu".
                SignetInfo signetInfo = typeModelList.get(which);
                typeId = signetInfo.getId();
                tvType.setText(signetInfo.getName());
              } catch (Exception e) {
                e.printStackTrace();
              }
            }
          })
          .negativeText(R.string.dialog_negative)
          .build().show();
        break;
      case R.id.btnEnsure:
        if (!ToolUtils.isFastClickAction(view)) return;
        // Each condition is committed from its text view, or set to null when the text is empty.
        // An empty department text therefore yields a null condition even if departmentId still
        // holds an id.
        if (!EmptyUtil.isNullOrEmpty(tvFund.getText().toString())) {
          mainViewModel.getFundCondition().setValue(new SearchCondition(tvFund.getText().toString(), tvFund.getText().toString(), "fund"));
        } else {
          mainViewModel.getFundCondition().setValue(null);
        }
        if (!EmptyUtil.isNullOrEmpty(tvDepartment.getText().toString())) {
          mainViewModel.getDepartmentCondition().setValue(new SearchCondition(departmentId, tvDepartment.getText().toString(), "applyDepartment"));
        } else {
          mainViewModel.getDepartmentCondition().setValue(null);
        }
        if (!EmptyUtil.isNullOrEmpty(tvType.getText().toString())) {
          mainViewModel.getTypeCondition().setValue(new SearchCondition(typeId, tvType.getText().toString(), "type"));
        } else {
          mainViewModel.getTypeCondition().setValue(null);
        }
        // The keyword is stored before searchAction fires, so observers reacting to the signal
        // read the new keyword.
        mainViewModel.setSearchKeyword(etContent.getText().toString());
        mainViewModel.getSearchAction().setValue("action");
        dismiss();
        break;
    }
  }

  @Override
  public float getCornerRadius() {
    // getContext is non-null while the fragment is attached, which holds while the sheet is being
    // shown.
    return getContext().getResources().getDimension(R.dimen.dimen_10);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  /**
   * Creates the sheet without arguments, so applyArgument uses its defaults and leaves the title
   * unchanged.
   */
  public static SearchCgBottomSheetFragment getNewInstance() {
    return new SearchCgBottomSheetFragment();
  }

  /**
   * A null actionBarLeft or actionBarRight still gets the default text through applyArgument.
   */
  public static SearchCgBottomSheetFragment getNewInstance(String title, String actionBarLeft, String actionBarRight) {
    Bundle bundle = new Bundle();
    bundle.putString("title", title);
    bundle.putString("INTENT_KEY_ACTION_BAR_LEFT", actionBarLeft);
    bundle.putString("INTENT_KEY_ACTION_BAR_RIGHT", actionBarRight);
    SearchCgBottomSheetFragment fragment = new SearchCgBottomSheetFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  //可拉起的最大高度，从Bottom到Top的高度距离
  @Override
  public int getExpandedHeight() {
    return LinearLayout.LayoutParams.WRAP_CONTENT;
  }

  //是否一直保持拉起的状态
  @Override
  public boolean isSheetAlwaysExpanded() {
    return true;
  }
}
