/*
 * Bottom sheet for choosing diploma list filters: a student name plus one issuance status and one
 * way of getting the diploma, each picked from a three-column grid of options. It reads and writes
 * searchCallback on the activity-scoped GraduateAdminViewModel. When the sheet opens, the stored
 * conditions are copied into the inputs; the confirm button stores a new SearchConditionModel
 * built from the inputs and closes the sheet, so observers of searchCallback can reload with those
 * filters. The right action-bar button resets the inputs without saving anything.
 */
package com.brivavia.wisdom.ui.activity.student.graduate.sheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.landalix.superbottomsheet.SuperBottomSheetFragment;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.student.graduate.GraduateAdminViewModel;
import com.brivavia.wisdom.ui.activity.student.graduate.model.SearchConditionModel;
import com.brivavia.wisdom.ui.activity.student.sign.SelectionTimeModel;
import com.brivavia.wisdom.ui.activity.student.sign.adapter.SelectItemOptionListAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 文本输入 底部弹出
 */
public class SearchDiplomaBottomSheetFragment extends SuperBottomSheetFragment {
    public static final String TAG = "InputTextBottomSheet";
    @BindView(R.id.tvActionBarTitle)
    TextView tvActionBarTitle;
    @BindView(R.id.tvActionBarRight)
    TextView tvActionBarRight;
    @BindView(R.id.tvActionBarLeft)
    TextView tvActionBarLeft;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.issuanceRecyclerView)
    RecyclerView issuanceRecyclerView;
    @BindView(R.id.diplomaRecyclerView)
    RecyclerView diplomaRecyclerView;
    @BindView(R.id.llContent)
    LinearLayout llContent;
    @BindView(R.id.btnEnsure)
    Button btnEnsure;
    /**
     * Option adapters created in applyArgument; initViews and clearValue rely on them already
     * existing.
     */
    private SelectItemOptionListAdapter mIssueAdapter;
    private SelectItemOptionListAdapter mDiplomaAdapter;

    private static final String INTENT_KEY_ACTION_BAR_TITLE = "InputTextBottomSheetFragment.INTENT_KEY_ACTION_BAR_TITLE";
    private static final String INTENT_KEY_ACTION_BAR_LEFT = "InputTextBottomSheetFragment.INTENT_KEY_IS_SHOW_ACTION_BAR_LEFT";
    private static final String INTENT_KEY_ACTION_BAR_RIGHT = "InputTextBottomSheetFragment.INTENT_KEY_IS_SHOW_ACTION_BAR_RIGHT";
    public static final int ACTION_VALUE_SAVE = 1000;

    private GraduateAdminViewModel mainViewModel;
    private String objId = "";

    public SearchDiplomaBottomSheetFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_search_diploma_bottom_sheet, container, false);
        ButterKnife.bind(this, view);
        // requireActivity throws instead of returning null when detached; the model is shared with
        // the host activity, so searchCallback keeps its value between openings of this sheet.
        mainViewModel = new ViewModelProvider(requireActivity()).get(GraduateAdminViewModel.class);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // applyArgument must come first because it creates the adapters that initViews selects
        // into.
        applyArgument();
        initViews();
    }

    private void applyArgument() {
        Bundle arguments = getArguments();
        String title = arguments.getString(INTENT_KEY_ACTION_BAR_TITLE);
        if (title != null) {
            this.tvActionBarTitle.setText(title);
        }

        objId = arguments.getString("id");

        String textLeft = arguments.getString(INTENT_KEY_ACTION_BAR_LEFT, getString(R.string.dialog_negative));
        if (textLeft != null) {
            this.tvActionBarLeft.setText(textLeft);
            this.tvActionBarLeft.setOnClickListener(view -> {
                dismiss();
            });
        }
        // Defaults to the clear label; a tap resets the name and both option groups but leaves
        // searchCallback unchanged until confirm is pressed.
        String textRight = arguments.getString(INTENT_KEY_ACTION_BAR_RIGHT, "清空");
        if (textRight != null) {
            this.tvActionBarRight.setText(textRight);
            this.tvActionBarRight.setOnClickListener(view -> {
                clearValue();

            });
        }
        // With three columns the three issuance options fill one row, while the four diploma
        // options wrap to a second row holding one item.
        issuanceRecyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        issuanceRecyclerView.setAdapter(mIssueAdapter = new SelectItemOptionListAdapter());
        List<SelectionTimeModel> mIssueList = new ArrayList<>();
        // An empty id stands for the all option and is also the id selected when no conditions are
        // stored.
        mIssueList.add(new SelectionTimeModel("", "全部"));
        mIssueList.add(new SelectionTimeModel("0", "未颁发"));
        mIssueList.add(new SelectionTimeModel("1", "已颁发"));
        mIssueAdapter.setInfoList(mIssueList);

        diplomaRecyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        diplomaRecyclerView.setAdapter(mDiplomaAdapter = new SelectItemOptionListAdapter());
        List<SelectionTimeModel> mDiplomaList = new ArrayList<>();
        // Ids map to labels as "" all, "1" self pick-up, "2" picked up by another person and "-1"
        // not filled in; the search condition stores the id, not the label.
        mDiplomaList.add(new SelectionTimeModel("", "全部"));
        mDiplomaList.add(new SelectionTimeModel("1", "自取"));
        mDiplomaList.add(new SelectionTimeModel("2", "他人代取"));
        mDiplomaList.add(new SelectionTimeModel("-1", "未填写"));
        mDiplomaAdapter.setInfoList(mDiplomaList);
    }

    private void initViews() {
        // Restores the last confirmed conditions by id; when EmptyUtil reports no stored model,
        // both groups select the empty-id all option and the name keeps its layout value.
        if (!EmptyUtil.isNullOrEmpty(mainViewModel.searchCallback.getValue())) {
            etName.setText(mainViewModel.searchCallback.getValue().getStudentName());
            mIssueAdapter.setSelectIndex(mainViewModel.searchCallback.getValue().getIssuanceType());
            mDiplomaAdapter.setSelectIndex(mainViewModel.searchCallback.getValue().getGetDiplomaType());
        } else {
            mIssueAdapter.setSelectIndex("");
            mDiplomaAdapter.setSelectIndex("");
        }
        btnEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchConditionModel searchConditionModel = new SearchConditionModel();
                searchConditionModel.setStudentName(etName.getText().toString());
                // getSelectId returns the id of the chosen option, so picking all stores an empty
                // string for that filter.
                searchConditionModel.setIssuanceType(mIssueAdapter.getSelectId());
                searchConditionModel.setGetDiplomaType(mDiplomaAdapter.getSelectId());
                // setValue notifies active observers at once, before the sheet is dismissed.
                mainViewModel.searchCallback.setValue(searchConditionModel);
                dismiss();
            }
        });
    }

    /**
     * setSelectFirst picks position 0, which in both lists is the all option with an empty id.
     */
    private void clearValue() {
        etName.setText("");
        mIssueAdapter.setSelectFirst();
        mDiplomaAdapter.setSelectFirst();
    }

    @Override
    public int getPeekHeight() {
        // measure(0, 0) passes UNSPECIFIED specs, so the content reports its natural height;
        // adding 30 px and taking the max keeps the peek at or above the superclass value, e.g.
        // 600 px content with a 400 px default gives max(630, 400) = 630.
        llContent.measure(0, 0);
        return Math.max(llContent.getMeasuredHeight() + 30, super.getPeekHeight());
    }

    @Override
    public int getExpandedHeight() {
        return super.getExpandedHeight();
    }

    @Override
    public float getCornerRadius() {
        // Rounds the sheet's top corners by the dimen_10 resource, which getDimension returns in
        // pixels.
        return getContext().getResources().getDimension(R.dimen.dimen_10);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public static SearchDiplomaBottomSheetFragment getNewInstance() {
        return new SearchDiplomaBottomSheetFragment();
    }

    /**
     * 创建本 BottomSheet 实例
     *
     * @param actionBarTitle      Action Bar标题
     * @param isShowActionBarLeft ActionBar Left TextView 文字
     */
    public static SearchDiplomaBottomSheetFragment getNewInstance(
            String actionBarTitle,
            String isShowActionBarLeft,
            String isShowActionBarRight,
            String id) {
        // A null right label makes applyArgument show the clear label, and a null left label the
        // negative label.
        Bundle bundle = new Bundle();
        bundle.putString(INTENT_KEY_ACTION_BAR_TITLE, actionBarTitle);
        bundle.putString(INTENT_KEY_ACTION_BAR_LEFT, isShowActionBarLeft);
        bundle.putString(INTENT_KEY_ACTION_BAR_RIGHT, isShowActionBarRight);
        bundle.putString("id", id);
        SearchDiplomaBottomSheetFragment fragment = new SearchDiplomaBottomSheetFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean isSheetAlwaysExpanded() {
        // Not forced fully open, so the sheet first settles at the height from getPeekHeight.
        return false;
    }
}
