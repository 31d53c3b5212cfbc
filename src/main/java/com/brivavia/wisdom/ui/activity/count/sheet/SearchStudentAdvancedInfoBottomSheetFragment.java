/*
 * Runs a bottom sheet that edits a list of advanced student-search filter rows, each pairing a
 * filter definition with a chosen value. The rows being edited live in selectAdvancedList on an
 * activity-scoped StudentInfoViewModel, and the confirmed rows live in advancedSelectList on the
 * same view model. Each time the sheet opens, initViews rebuilds the working rows from the
 * confirmed ones. The row, value and delete listeners then change the working rows in place and
 * hand the list back to AdvancedSearchListAdapter after each change. For select-type filters,
 * picking the filter starts an HTTP fetch of its dictionary items; Ensure copies the rows into the
 * confirmed list and posts a search action, and every dismissal posts a finish action.
 */
package com.brivavia.wisdom.ui.activity.count.sheet;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.landalix.superbottomsheet.SuperBottomSheetFragment;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.bean.model.CommonItemModel;
import com.brivavia.wisdom.bean.model.DialogBuilderParams;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.count.adapter.AdvancedSearchListAdapter;
import com.brivavia.wisdom.ui.activity.count.model.AdvancedItemModel;
import com.brivavia.wisdom.ui.activity.count.model.AdvancedSelectItem;
import com.brivavia.wisdom.ui.activity.count.studentInfo.StudentInfoViewModel;
import com.brivavia.wisdom.ui.activity.count.studentInfo.newInfo.AdvancedItemListDialog;
import com.brivavia.wisdom.ui.activity.count.studentInfo.newInfo.StudentAdvancedSearchInputDialog;
import com.brivavia.wisdom.ui.activity.count.studentInfo.newInfo.StudentAdvancedSearchListDialog;
import com.brivavia.wisdom.ui.dialog.time.DateTimeDialog;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;

/**
 * The host activity must supply a StudentInfoViewModel, because onCreateView fetches it from the
 * activity's ViewModelProvider rather than the fragment's own.
 */
public class SearchStudentAdvancedInfoBottomSheetFragment extends SuperBottomSheetFragment {

    @BindView(R.id.tvActionBarLeft)
    TextView tvActionBarLeft;
    @BindView(R.id.tvActionBarTitle)
    TextView tvActionBarTitle;
    @BindView(R.id.tvActionBarRight)
    TextView tvActionBarRight;
    @BindView(R.id.recyclerViewContent)
    RecyclerView recyclerViewContent;
    @BindView(R.id.btnEnsure)
    Button btnEnsure;
    /**
     * Shared with the host activity: it holds both row lists and the LiveData this sheet reads
     * (advanced models) and posts to (search and finish actions).
     */
    private StudentInfoViewModel mainViewModel;
    private AdvancedSearchListAdapter mAdvancedAdapter;
    private LinearLayoutManager mContentLinearLayoutManager;
    /**
     * Names of the filter definitions, in the order the view model's model list emitted them;
     * rebuilt on every non-empty emission.
     */
    private List<String> titleList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        super.onCreateView(layoutInflater, viewGroup, bundle);
        View rootView = layoutInflater.inflate(R.layout.fragment_search_student_info_advanced_bottom_sheet, viewGroup, false);
        ButterKnife.bind(this, rootView);
        // Scoping to the activity lets the confirmed rows outlive this sheet, so reopening it
        // shows the last confirmed filters.
        mainViewModel = new ViewModelProvider(requireActivity()).get(StudentInfoViewModel.class);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both steps use views bound in onCreateView, so they must run here and not before the
        // view exists.
        applyArgument();
        initViews();
    }

    private void applyArgument() {
        Bundle arguments = getArguments();
        // created through getNewInstance() without arguments: fall back to the defaults
        if (arguments == null) {
            arguments = new Bundle();
        }
        String title = arguments.getString("title");
        if (title != null) {
            tvActionBarTitle.setText(title);
        }
        // Bundle.getString with a default returns the default both when the key is absent and when
        // it maps to null, so getNewInstance(title, null, null) still gets the negative-button
        // string here.
        String actionBarLeft = arguments.getString("INTENT_KEY_ACTION_BAR_LEFT", getString(R.string.dialog_negative));
        if (actionBarLeft != null) {
            tvActionBarLeft.setText(actionBarLeft);
            tvActionBarLeft.setOnClickListener((view -> dismiss()));
        }
        // As on the left, a missing or null value falls back to the built-in label.
        String actionBarRight = arguments.getString("INTENT_KEY_ACTION_BAR_RIGHT", "清空");
        if (actionBarRight != null) {
            tvActionBarRight.setText(actionBarRight);
        }
    }

    private void initViews() {
        // The JSON round trip gives the working list its own AdvancedSelectItem objects, so edits
        // made and then cancelled in this sheet do not change the rows held in advancedSelectList.
        if (!EmptyUtil.isNullOrEmpty(mainViewModel.advancedSelectList)) {
            mainViewModel.selectAdvancedList.clear();
            List<AdvancedSelectItem> committedCopy = GsonUtils.fromJson(GsonUtils.toJson(mainViewModel.advancedSelectList), new TypeToken<List<AdvancedSelectItem>>() {
            }.getType());
            mainViewModel.selectAdvancedList.addAll(committedCopy);
        }
        // Guarantees at least one row to edit; when the list is null it is replaced by a new list
        // on the view model rather than cleared.
        if (EmptyUtil.isNullOrEmpty(mainViewModel.selectAdvancedList)) {
            mainViewModel.selectAdvancedList = new ArrayList<>();
            mainViewModel.selectAdvancedList.add(new AdvancedSelectItem());
        }
        // LiveData delivers only once the view lifecycle is started, which is after this method
        // has created mAdvancedAdapter below, so the callback can use the adapter.
        mainViewModel.getAdvancedModelList().observe(getViewLifecycleOwner(), new Observer<List<AdvancedItemModel>>() {
            @Override
            public void onChanged(List<AdvancedItemModel> advancedItemModels) {
                // An empty or null emission is ignored, leaving the adapter's previous filter
                // definitions and titleList as they were.
                if (!EmptyUtil.isNullOrEmpty(advancedItemModels)) {
                    mAdvancedAdapter.setAdvancedItemModelList(advancedItemModels);
                    titleList.clear();
                    for (AdvancedItemModel item : advancedItemModels) {
                        titleList.add(item.getName());
                    }
                }
            }
        });
        mContentLinearLayoutManager = new LinearLayoutManager(requireContext());
        recyclerViewContent.setLayoutManager(mContentLinearLayoutManager);
        mAdvancedAdapter = new AdvancedSearchListAdapter(requireContext());
        recyclerViewContent.setAdapter(mAdvancedAdapter);
        mAdvancedAdapter.setInfoList(mainViewModel.selectAdvancedList);
        mAdvancedAdapter.setOnItemDeleteClickListener(new RecyclerViewHolder.OnItemClickListener<AdvancedSelectItem>() {
            @Override
            public void onItemClick(View view, AdvancedSelectItem data, int position) {
                try {
                    // The sheet always keeps at least one row: with two rows one delete leaves
                    // one, and further deletes are ignored.
                    if (mainViewModel.selectAdvancedList.size() == 1) {
                        return;
                    }
                    // Removing by adapter position; a stale position throws and is swallowed by
                    // the catch below.
                    mainViewModel.selectAdvancedList.remove(position);
                    mAdvancedAdapter.setInfoList(mainViewModel.selectAdvancedList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mAdvancedAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<AdvancedSelectItem>() {
            @Override
            public void onItemClick(View itemView, AdvancedSelectItem data, int position) {
                // The tap is handled only when ToolUtils.isFastClickAction returns true for this
                // view.
                if (!ToolUtils.isFastClickAction(itemView)) {
                    return;
                }
                AdvancedItemListDialog.getNewIntent(new DialogBuilderParams()
                                .setDialogTitle("请选择筛选项")
                                .setFirstActionColor(R.color.gray2)
                                .setFirstActionTitle(getString(R.string.dialog_negative))
                                .setSecondActionColor(R.color.dialog_main_color)
                                .setSecondActionTitle(getString(R.string.dialog_positive)),
                        new RecyclerViewHolder.OnItemClickListener<AdvancedItemModel>() {
                            @Override
                            public void onItemClick(View itemView, AdvancedItemModel data, int selectIndex) {
                                // selectIndex is used directly as an index into the view model's
                                // current model list, so the chooser's entries must follow that
                                // list's order.
                                mainViewModel.selectAdvancedList.get(position).setSelectIndex(selectIndex);
                                mainViewModel.selectAdvancedList.get(position).setAdvancedItemModel(mainViewModel.getAdvancedModelList().getValue().get(selectIndex));
                                // Switching filters clears the value, its display name and any
                                // dictionary items, so nothing from the previous filter carries
                                // over; until a new fetch succeeds, a value tap on a select row
                                // does nothing.
                                mainViewModel.selectAdvancedList.get(position).setValue("");
                                mainViewModel.selectAdvancedList.get(position).setValueName("");
                                mainViewModel.selectAdvancedList.get(position).setDictItemList(new ArrayList<>());
                                //如果是下来框 再请求接口
                                if ("select".equals(mainViewModel.selectAdvancedList.get(position).getAdvancedItemModel().getControlType())) {
                                    getDictItemList(mainViewModel.selectAdvancedList.get(position).getAdvancedItemModel().getDictCode(), position);
                                }
                                mAdvancedAdapter.setInfoList(mainViewModel.selectAdvancedList);
                            }
                        })
                        .show(getParentFragmentManager(), "");
            }
        });
        mAdvancedAdapter.setOnItemValueClickListener(new RecyclerViewHolder.OnItemClickListener<AdvancedSelectItem>() {
            @Override
            public void onItemClick(View itemView, AdvancedSelectItem data, int position) {
                if (!ToolUtils.isFastClickAction(itemView)) {
                    return;
                }
                try {
                    if (data.getAdvancedItemModel() != null && data.getAdvancedItemModel().getControlType() != null) {
                        // Control types other than the four handled cases, or a row with no filter
                        // chosen yet, leave the tap without effect.
                        switch (data.getAdvancedItemModel().getControlType()) {
                            case "input":
                            case "inputNumber":
                                // Both input types share one dialog; the control type is passed on
                                // as the input type, and the current value seeds the dialog's
                                // content.
                                StudentAdvancedSearchInputDialog.getNewIntent(new DialogBuilderParams()
                                                .setDialogTitle("筛选内容")
                                                .setInputHint("请输入筛选内容")
                                                .setInputType(data.getAdvancedItemModel().getControlType())
                                                .setDialogContentDescription(mainViewModel.selectAdvancedList.get(position).getValue())
                                                .setFirstActionColor(R.color.gray2)
                                                .setFirstActionTitle(getString(R.string.dialog_negative))
                                                .setSecondActionColor(R.color.dialog_main_color)
                                                .setSecondActionTitle(getString(R.string.dialog_positive)),
                                        new RecyclerViewHolder.OnItemClickListener<String>() {
                                            @Override
                                            public void onItemClick(View itemView, String data, int selectIndex) {
                                                mainViewModel.selectAdvancedList.get(position).setValue(data);
                                                mAdvancedAdapter.setInfoList(mainViewModel.selectAdvancedList);
                                            }
                                        })
                                        .show(getParentFragmentManager(), "");
                                break;
                            case "select":
                                // No dictionary items means the fetch has not finished or did not
                                // succeed, so no list is offered.
                                if (EmptyUtil.isNullOrEmpty(mainViewModel.selectAdvancedList.get(position).getDictItemList())) {
                                    return;
                                }
                                List<String> list = new ArrayList<>();
                                // Titles are collected in dictionary order so the index the list
                                // dialog returns lines up with getDictItemList().
                                for (CommonItemModel item : mainViewModel.selectAdvancedList.get(position).getDictItemList()) {
                                    list.add(item.getTitle());
                                }
                                StudentAdvancedSearchListDialog.getNewIntent(new DialogBuilderParams()
                                                .setDialogTitle("请选择筛选内容")
                                                .setTabControlTitle(list.toArray(new String[0]))
                                                .setFirstActionColor(R.color.gray2)
                                                .setFirstActionTitle(getString(R.string.dialog_negative))
                                                .setSecondActionColor(R.color.dialog_main_color)
                                                .setSecondActionTitle(getString(R.string.dialog_positive)),
                                        new RecyclerViewHolder.OnItemClickListener<String>() {
                                            @Override
                                            public void onItemClick(View itemView, String data, int selectIndex) {
                                                // The row stores the item's value for searching and
                                                // its title for display; picking the second title
                                                // (selectIndex 1) copies item 1's value and title.
                                                mainViewModel.selectAdvancedList.get(position).setValue(mainViewModel.selectAdvancedList.get(position).getDictItemList().get(selectIndex).getValue());
                                                mainViewModel.selectAdvancedList.get(position).setValueName(mainViewModel.selectAdvancedList.get(position).getDictItemList().get(selectIndex).getTitle());
                                                mAdvancedAdapter.setInfoList(mainViewModel.selectAdvancedList);
                                            }
                                        })
                                        .show(getParentFragmentManager(), "");
                                break;
                            case "rangeDate":
                                // An empty seed makes showSelectTimeDialog start from the current
                                // time.
                                showSelectTimeDialog(EmptyUtil.isNullOrEmpty(data.getValue()) ? "" : data.getValue(), position, "yyyy-MM-dd");
                                break;
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds a DateTimeDialog whose calendar starts at time parsed with format, and registers a
     * listener that writes the chosen string into row position.
     */
    private void showSelectTimeDialog(String time, int position, String format) {
        Calendar calendar = Calendar.getInstance();
        if (!EmptyUtil.isNullOrEmpty(time)) {
            try {
                // A string that fails to parse is swallowed, leaving the calendar at the current
                // time.
                calendar.setTimeInMillis(TimeUtils.string2Timestamp(time, format));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        boolean is24Hour = false;
        // Only the date-and-minute pattern uses a 24-hour picker; the "yyyy-MM-dd" passed from the
        // value listener yields false.
        if (format.equals("yyyy-MM-dd HH:mm")) {
            is24Hour = true;
        }
        DateTimeDialog dateTimeDialog = new DateTimeDialog(requireContext(), calendar, is24Hour, format);
        dateTimeDialog.setOnDateTimeSetListener((datePicker, timePicker, datetime) -> {
            try {
                // The picker's datetime string becomes the row value as is.
                mainViewModel.selectAdvancedList.get(position).setValue(datetime);
                mAdvancedAdapter.setInfoList(mainViewModel.selectAdvancedList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Fetches the dictionary items for dictCode with the stored token and attaches them to row
     * position once the response arrives; the result lands asynchronously, after the chooser
     * callback has already refreshed the adapter.
     */
    private void getDictItemList(String dictCode, int position) {
        String url = ApiService.getGraduateUrl("sys/dict/getDictItems/") + dictCode;
        KLog.d(url);
        ToolUtils.showProgressDialog(requireContext(), "正在加载筛选项...");
        OkHttpUtils.get()
                .url(url)
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // On failure the progress dialog is closed and the row keeps the empty
                        // dictionary list set when its filter was chosen.
                        ToolUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            ToolUtils.cancelProgressDialog();
                            KLog.json("-------->", response);
                            JBaseResponse<List<CommonItemModel>> baseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<List<CommonItemModel>>>() {
                            }.getType());
                            // Items are stored only when the response reports success; parse
                            // errors are caught below and leave the row unchanged.
                            if (baseResponse.getSuccess()) {
                                mainViewModel.selectAdvancedList.get(position).setDictItemList(baseResponse.getResult());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Touches outside the sheet do not dismiss it, so closing goes through the left action, Ensure
     * or back navigation.
     */
    @Override
    public boolean isSheetCancelableOnTouchOutside() {
        return false;
    }

    @Override
    public boolean isSheetAlwaysExpanded() {
        return true;
    }

    @Override
    public float getCornerRadius() {
        return getContext().getResources().getDimension(R.dimen.dimen_10);
    }

    /**
     * With the sheet always expanded, its height follows the content rather than a fixed size.
     */
    @Override
    public int getExpandedHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @OnClick({
            R.id.tvActionBarLeft,
            R.id.tvActionBarRight,
            R.id.btnEnsure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvActionBarLeft:
                dismiss();
                break;
            // The right action appends a blank row whatever its label text, which comes from
            // arguments or the built-in default.
            case R.id.tvActionBarRight:
                if (!ToolUtils.isFastClickAction(view)) {
                    return;
                }
                mainViewModel.selectAdvancedList.add(new AdvancedSelectItem());
                mAdvancedAdapter.setInfoList(mainViewModel.selectAdvancedList);
                break;
            case R.id.btnEnsure:
                if (!ToolUtils.isFastClickAction(view)) {
                    return;
                }
                // An empty adapter list cannot be confirmed.
                if (EmptyUtil.isNullOrEmpty(mAdvancedAdapter.getInfoList())) {
                    ToastUtils.show("请选择筛选项");
                    return;
                }
                // With one row, both a value and a filter definition are required; with two or
                // more rows no per-row check is made here.
                if (mAdvancedAdapter.getInfoList().size() == 1) {
                    AdvancedSelectItem selectItem = mAdvancedAdapter.getInfoList().get(0);
                    if (EmptyUtil.isNullOrEmpty(selectItem.getValue()) || EmptyUtil.isNullOrEmpty(selectItem.getAdvancedItemModel())) {
                        ToastUtils.show("请选择筛选项");
                        return;
                    }
                }
                // addAll copies references to the rows, not the rows themselves; the JSON round
                // trip in initViews on the next open keeps later edits off the confirmed rows.
                mainViewModel.advancedSelectList.clear();
                mainViewModel.advancedSelectList.addAll(mAdvancedAdapter.getInfoList());
                // The search action is posted before dismiss(), whose onDismiss then posts the
                // finish action, so observers see search first and finish second.
                mainViewModel.getSearchAction().setValue("action");
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on every dismissal, whether from the left action, Ensure or back navigation, so the
        // finish action is posted each time the sheet closes.
        mainViewModel.getFinishAction().setValue("action");
    }

    public static SearchStudentAdvancedInfoBottomSheetFragment getNewInstance() {
        return new SearchStudentAdvancedInfoBottomSheetFragment();
    }

    /**
     * Any of the three strings may be null: a null title leaves the layout's title untouched, and
     * null action labels fall back to the defaults in applyArgument.
     */
    public static SearchStudentAdvancedInfoBottomSheetFragment getNewInstance(String title,
                                                                              String action_bar_left,
                                                                              String action_bar_right) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("INTENT_KEY_ACTION_BAR_LEFT", action_bar_left);
        bundle.putString("INTENT_KEY_ACTION_BAR_RIGHT", action_bar_right);
        SearchStudentAdvancedInfoBottomSheetFragment fragment = new SearchStudentAdvancedInfoBottomSheetFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
