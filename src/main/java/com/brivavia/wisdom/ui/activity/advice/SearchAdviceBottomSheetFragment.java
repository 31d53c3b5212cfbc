/*
 * Shows a bottom sheet where the user picks search filters (model name, department, adder,
 * status), pre-filled from the activity-scoped AdviceViewModel and written back to it on confirm.
 * onCreateView binds the views and fetches the shared view model. onViewCreated then applies the
 * bundle arguments to the action bar and copies each existing condition into its text field.
 * onClick opens picker dialogs that fill those fields plus the department and status id fields. On
 * confirm, each non-empty field becomes a SearchCondition and each empty one becomes null, then
 * the search action is set and the sheet dismissed.
 */
package com.brivavia.wisdom.ui.activity.advice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.landalix.superbottomsheet.SuperBottomSheetFragment;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.info.SearchCondition;
import com.brivavia.wisdom.bean.info.SignetInfo;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.Arrays;
import java.util.List;

/**
 * 描述: 搜索条件
 */
public class SearchAdviceBottomSheetFragment extends SuperBottomSheetFragment {

    @BindView(R.id.tvActionBarRight)
    TextView tvActionBarRight;
    @BindView(R.id.tvActionBarLeft)
    TextView tvActionBarLeft;
    @BindView(R.id.tvActionBarTitle)
    TextView tvActionBarTitle;
    @BindView(R.id.llModelName)
    LinearLayout llModelName;
    @BindView(R.id.tvModelName)
    TextView tvModelName;
    @BindView(R.id.llDepartment)
    LinearLayout llDepartment;
    @BindView(R.id.tvDepartment)
    TextView tvDepartment;
    @BindView(R.id.llAddPerson)
    LinearLayout llAddPerson;
    @BindView(R.id.tvAddPerson)
    TextView tvAddPerson;
    @BindView(R.id.llStatus)
    LinearLayout llStatus;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.llContent)
    LinearLayout llContent;
    @BindView(R.id.btnEnsure)
    Button btnEnsure;

    /**
     * Obtained from the activity's ViewModelProvider, so it is the same instance other fragments
     * of that activity see, and conditions written here reach their observers.
     */
    private AdviceViewModel mainViewModel;
    /**
     * The tapped index drives statusId: positions 0 and 1 become "0" and "1", while the third
     * entry gives an empty id; Arrays.asList returns a fixed-size list.
     */
    private List<String> statusList = Arrays.asList("待回复", "已回复", "全部");
    /**
     * Id that goes with tvStatus text when the status condition is built; the text view holds only
     * the display name.
     */
    private String statusId;
    /**
     * Id that goes with tvDepartment text, set from the view model or the department picker and
     * reset by clearValue.
     */
    private String departmentId;

    @Override
    public boolean isSheetAlwaysExpanded() {
        return true;
    }

    @Override
    public int getExpandedHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public float getCornerRadius() {
        // Uses getContext(), so this is only valid while the fragment is attached.
        return getContext().getResources().getDimension(R.dimen.dimen_10);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_search_advice_bottom_sheet, container, false);
        // Must run before any bound field is touched; it fills the @BindView fields and wires the
        // @OnClick handler.
        ButterKnife.bind(this, view);

        mainViewModel = new ViewModelProvider(requireActivity()).get(AdviceViewModel.class);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both calls need the views bound in onCreateView, and the view model fetched there.
        applyArgument();
        initViews();
    }


    /**
     * 应用参数
     */
    private void applyArgument() {
        Bundle bundle = getArguments();
        // getNewInstance() with no arguments leaves getArguments() null; an empty bundle lets the
        // defaults below apply.
        if (bundle == null) {
            bundle = new Bundle();
        }
        String title = bundle.getString("title");
        if (title != null) {
            tvActionBarTitle.setText(title);
        }
        // Bundle returns the default both when the key is missing and when it maps to null, so a
        // null left label passed to getNewInstance still shows the default negative text.
        String acBarLeft = bundle.getString("INTENT_KEY_ACTION_BAR_LEFT", getString(R.string.dialog_negative));
        if (acBarLeft != null) {
            tvActionBarLeft.setText(acBarLeft);
            tvActionBarLeft.setOnClickListener(view -> dismiss());
        }

        // Defaults to "清空"; the right action only clears the form fields and leaves the view model
        // untouched until confirm.
        String acBarRight = bundle.getString("INTENT_KEY_ACTION_BAR_RIGHT", "清空");
        if (acBarRight != null) {
            tvActionBarRight.setText(acBarRight);
            tvActionBarRight.setOnClickListener(view -> clearValue());
        }
    }

    private void initViews() {
        if (mainViewModel.isShowAddPerson) {
            llAddPerson.setVisibility(View.VISIBLE);
        } else {
            llAddPerson.setVisibility(View.GONE);
        }

        // Restores the current conditions; department and status also restore their ids, so
        // confirming without changes keeps the same ids.
        if (!EmptyUtil.isNullOrEmpty(mainViewModel.getModelNameCondition().getValue())) {
            tvModelName.setText(mainViewModel.getModelNameCondition().getValue().getName());
        }

        if (!EmptyUtil.isNullOrEmpty(mainViewModel.getDepartmentCondition().getValue())) {
            tvDepartment.setText(mainViewModel.getDepartmentCondition().getValue().getName());
            departmentId = mainViewModel.getDepartmentCondition().getValue().getId();
        }

        if (!EmptyUtil.isNullOrEmpty(mainViewModel.getAddPersonCondition().getValue())) {
            tvAddPerson.setText(mainViewModel.getAddPersonCondition().getValue().getName());
        }

        if (!EmptyUtil.isNullOrEmpty(mainViewModel.getStatusCondition().getValue())) {
            tvStatus.setText(mainViewModel.getStatusCondition().getValue().getName());
            statusId = mainViewModel.getStatusCondition().getValue().getId();
        }
    }

    /**
     * 清除条件
     */
    private void clearValue() {
        // statusId is not reset here, but an empty tvStatus makes confirm store a null status
        // condition anyway.
        tvModelName.setText("");
        tvDepartment.setText("");
        departmentId = "";
        tvAddPerson.setText("");
        tvStatus.setText("");
    }

    @OnClick({R.id.llModelName, R.id.llDepartment, R.id.llAddPerson, R.id.llStatus, R.id.btnEnsure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llModelName:
                // Each branch acts only when ToolUtils.isFastClickAction(view) returns true.
                if (ToolUtils.isFastClickAction(view)) {
                    // Only the label is stored; on confirm the model name text is used as both id
                    // and name of its condition.
                    ModelFilterDialog.getNewInstance(new RecyclerViewHolder.OnItemClickListener<String>() {
                        @Override
                        public void onItemClick(View itemView, String item, int position) {
                            tvModelName.setText(item);
                        }
                    }).show(getParentFragmentManager(), "");
                }
                break;
            case R.id.llDepartment:
                if (ToolUtils.isFastClickAction(view)) {
                    // The picked SignetInfo supplies both the shown name and departmentId.
                    DepartmentFilterDialog.getNewInstance(new RecyclerViewHolder.OnItemClickListener<SignetInfo>() {
                        @Override
                        public void onItemClick(View itemView, SignetInfo item, int position) {
                            tvDepartment.setText(item.getName());
                            departmentId = item.getId();
                        }
                    }).show(getParentFragmentManager(), "");
                }
                break;
            case R.id.llAddPerson:
                ToolUtils.isFastClickAction(view);
                break;
            case R.id.llStatus:
                if (ToolUtils.isFastClickAction(view)) {
                    new MaterialDialog.Builder(requireContext())
                            .title("请选择流程状态")
                            .items(statusList)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                    // Example: choosing "已回复" gives which = 1, so statusId = "1";
                                    // choosing "全部" gives which = 2, so statusId = "" while its
                                    // text is still shown and later saved as the name.
                                    if (which < 2) {
                                        statusId = String.valueOf(which);
                                    } else {
                                        statusId = "";
                                    }
                                    tvStatus.setText(text);
                                }
                            })
                            .negativeText(R.string.dialog_negative)
                            .show();
                }
                break;
            case R.id.btnEnsure:
                if (ToolUtils.isFastClickAction(view)) {
                    // Non-empty text becomes SearchCondition(id, name, key); empty text stores
                    // null, which initViews treats as "no condition" next time.
                    if (!EmptyUtil.isNullOrEmpty(tvModelName.getText().toString())) {
                        mainViewModel.getModelNameCondition().setValue(new SearchCondition(tvModelName.getText().toString(), tvModelName.getText().toString(), "modelName"));
                    } else {
                        mainViewModel.getModelNameCondition().setValue(null);
                    }

                    if (!EmptyUtil.isNullOrEmpty(tvDepartment.getText().toString())) {
                        mainViewModel.getDepartmentCondition().setValue(new SearchCondition(departmentId, tvDepartment.getText().toString(), "department"));
                    } else {
                        mainViewModel.getDepartmentCondition().setValue(null);
                    }

                    if (!EmptyUtil.isNullOrEmpty(tvAddPerson.getText().toString())) {
                        // As with model name, the add-person text is used as both id and name.
                        mainViewModel.getAddPersonCondition().setValue(new SearchCondition(tvAddPerson.getText().toString(), tvAddPerson.getText().toString(), "addPerson"));
                    } else {
                        mainViewModel.getAddPersonCondition().setValue(null);
                    }

                    if (!EmptyUtil.isNullOrEmpty(tvStatus.getText().toString())) {
                        mainViewModel.getStatusCondition().setValue(new SearchCondition(statusId, tvStatus.getText().toString(), "status"));
                    } else {
                        mainViewModel.getStatusCondition().setValue(null);
                    }

                    // Set after every condition has been updated, so whatever observes the search
                    // action reads the new conditions.
                    mainViewModel.getSearchAction().setValue("action");

                    dismiss();
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Without arguments the title stays as laid out and the action bar uses its default labels.
     */
    public static SearchAdviceBottomSheetFragment getNewInstance() {
        return new SearchAdviceBottomSheetFragment();
    }


    /**
     * The keys must match those read in applyArgument; null values fall back to the defaults
     * there.
     */
    public static SearchAdviceBottomSheetFragment getNewInstance(String title, String left, String right) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("INTENT_KEY_ACTION_BAR_LEFT", left);
        bundle.putString("INTENT_KEY_ACTION_BAR_RIGHT", right);

        SearchAdviceBottomSheetFragment fragment = new SearchAdviceBottomSheetFragment();
        fragment.setArguments(bundle);

        return fragment;
    }
}
