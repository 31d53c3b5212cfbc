/*
 * Presents a bottom-sheet filter form for mental-health help tasks, with term, department, class,
 * grade, help status and a start/end time window. onCreateView binds the views and gets the
 * MentalViewModel shared with the host activity. onViewCreated first fills the form from the view
 * model's condition LiveData, then starts GET requests that fill pairs of model lists and
 * display-string lists. Each picker dialog looks up the model list with the position chosen in its
 * string list, so the two lists in a pair must keep the same length and order. The confirm button
 * writes the chosen values back as SearchCondition objects, sets the search action and dismisses
 * the sheet.
 */
package com.brivavia.wisdom.ui.activity.student.mental.sheet;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.landalix.superbottomsheet.SuperBottomSheetFragment;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.bean.info.SearchCondition;
import com.brivavia.wisdom.bean.model.CommonItemModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.student.graduate.model.ClassModel;
import com.brivavia.wisdom.ui.activity.student.graduate.model.MajorModel;
import com.brivavia.wisdom.ui.activity.student.mental.MentalViewModel;
import com.brivavia.wisdom.ui.activity.student.mental.model.DictValueModel;
import com.brivavia.wisdom.ui.activity.student.mental.model.TermModel;
import com.brivavia.wisdom.ui.dialog.time.DateTimeDialog;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;

/**
 * Keeps an id field next to each TextView that shows the label for that id. On confirm, a field is
 * sent only when its label text is non-empty, so the label text, not the id, decides whether a
 * filter is kept.
 */
public class SearchHelpTaskBottomSheetFragment extends SuperBottomSheetFragment {

    /**
     * ButterKnife assigns these fields in onCreateView, so code must not touch them before
     * ButterKnife.bind has run.
     */
    @BindView(R.id.tvActionBarLeft)
    TextView tvActionBarLeft;
    @BindView(R.id.tvActionBarRight)
    TextView tvActionBarRight;
    @BindView(R.id.tvActionBarTitle)
    TextView tvActionBarTitle;
    @BindView(R.id.tvTerm)
    TextView tvTerm;
    @BindView(R.id.tvMajor)
    TextView tvMajor;
    @BindView(R.id.tvClassName)
    TextView tvClassName;
    @BindView(R.id.tvHelp)
    TextView tvHelp;
    @BindView(R.id.btnEnsure)
    Button btnEnsure;
    @BindView(R.id.llContent)
    LinearLayout llContent;
    @BindView(R.id.llGrade)
    LinearLayout llGrade;
    @BindView(R.id.tvGrade)
    TextView tvGrade;
    @BindView(R.id.tvStart)
    TextView tvStart;
    @BindView(R.id.llStart)
    LinearLayout llStart;
    @BindView(R.id.tvEnd)
    TextView tvEnd;
    @BindView(R.id.llEnd)
    LinearLayout llEnd;

    /**
     * getTerm's response fills both lists in the same pass, and termList holds each model's title
     * in the same order, so picker position i is termModelList.get(i).
     */
    private List<TermModel> termModelList;
    private List<String> termList = new ArrayList<>();
    /**
     * Filled together in getMajor's response: majorList holds each model's name at the same index
     * as its model.
     */
    private List<MajorModel> majorModelList;
    private List<String> majorList = new ArrayList<>();
    /**
     * Filled by getClassList with each class's full name. A department pick or an empty-department
     * getMajor response resets the pair to an empty list and null.
     */
    private List<ClassModel> classModelList;
    private List<String> classList = new ArrayList<>();
    private List<DictValueModel> levelModelList;
    private List<String> levelList = new ArrayList<>();
    /**
     * Filled by getGrade: gradeList holds titles, and the picker reads getValue() from the model
     * at the same position.
     */
    private List<CommonItemModel> gradeModelList;
    private List<String> gradeList = new ArrayList<>();
    private MentalViewModel mainViewModel;
    /** 年级id */
    private String gradeId;
    /**
     * Position of the chosen help option as a string, "0" or "1", or the id restored from the view
     * model's help condition.
     */
    private String helpId;

    /** 学期id */
    private String termId;
    /** 系部id */
    private String majorId;
    /** 班级id */
    private String classId;

    private String mToken;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The value returned by the superclass is not used; the view returned below is the
        // inflated sheet layout.
        super.onCreateView(inflater, container, savedInstanceState);
        View contentView = inflater.inflate(R.layout.fragment_search_help_task_bottom_sheet, container, false);

        ButterKnife.bind(this, contentView);

        // Scoped to the activity, so the conditions and search action written here stay shared
        // with the activity's screen after this sheet is dismissed.
        mainViewModel = new ViewModelProvider(requireActivity()).get(MentalViewModel.class);
        mToken = requireActivity().getSharedPreferences("info", Context.MODE_PRIVATE).getString("MENTAL_HEALTH_TOKEN", "");

        return contentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // applyArgument and initViews run first because they only touch bound views and the view
        // model. initViews may call getClassList. getMajor's response empties classList and sets
        // classModelList to null only when no department is set, so a prefilled class list is
        // kept whichever response arrives first.
        applyArgument();
        initViews();
        getMajor();
        getTerm();
        getGrade();
    }


    /**
     * Reads the title and action-bar labels put in by getNewInstance. With no arguments bundle,
     * neither label is set and neither click listener is attached. When a key is missing, the left
     * label falls back to the dialog_negative string and the right label to a fixed default text.
     */
    private void applyArgument() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            String title = bundle.getString("title");
            if (title != null) {
                tvActionBarTitle.setText(title);
            }
            String left = bundle.getString("INTENT_KEY_ACTION_BAR_LEFT", getString(R.string.dialog_negative));
            if (left != null) {
                tvActionBarLeft.setText(left);
                tvActionBarLeft.setOnClickListener(v -> dismiss());
            }
            String right = bundle.getString("INTENT_KEY_ACTION_BAR_RIGHT", "清空");
            if (right != null) {
                tvActionBarRight.setText(right);
                tvActionBarRight.setOnClickListener(v -> clearValue());
            }
        }
    }

    /**
     * Copies each condition held in the view model into its label and id field, so reopening the
     * sheet shows the last confirmed filter. A stored department also calls getClassList, so the
     * class picker has entries without the user picking the department again.
     */
    private void initViews() {
        if (!EmptyUtil.isNullOrEmpty(mainViewModel.getTermCondition().getValue())) {
            tvTerm.setText(mainViewModel.getTermCondition().getValue().getName());
            termId = mainViewModel.getTermCondition().getValue().getId();
        }

        if (!EmptyUtil.isNullOrEmpty(mainViewModel.getMajorCondition().getValue())) {
            tvMajor.setText(mainViewModel.getMajorCondition().getValue().getName());
            majorId = mainViewModel.getMajorCondition().getValue().getId();
            getClassList(majorId);
        }

        // classId is restored while the class request may still be pending, so confirming without
        // opening the class picker keeps the old class.
        if (!EmptyUtil.isNullOrEmpty(mainViewModel.getClassCondition().getValue())) {
            tvClassName.setText(mainViewModel.getClassCondition().getValue().getName());
            classId = mainViewModel.getClassCondition().getValue().getId();
        }

        // Both the label and helpId are restored, so confirming without picking again keeps the
        // old help filter.
        if (!EmptyUtil.isNullOrEmpty(mainViewModel.getHelpCondition().getValue())) {
            tvHelp.setText(mainViewModel.getHelpCondition().getValue().getName());
            helpId = mainViewModel.getHelpCondition().getValue().getId();
        }

        if (!EmptyUtil.isNullOrEmpty(mainViewModel.getGradeCondition().getValue())) {
            tvGrade.setText(mainViewModel.getGradeCondition().getValue().getName());
            gradeId = mainViewModel.getGradeCondition().getValue().getId();
        }

        // Start and end conditions hold the time text in their id slot (see the confirm branch),
        // so getId() is what gets shown.
        if (!EmptyUtil.isNullOrEmpty(mainViewModel.getStartCondition().getValue())) {
            tvStart.setText(mainViewModel.getStartCondition().getValue().getId());
        }

        if (!EmptyUtil.isNullOrEmpty(mainViewModel.getEndCondition().getValue())) {
            tvEnd.setText(mainViewModel.getEndCondition().getValue().getId());
        }

        // This only hides the row. The grade label and gradeId restored above are still written
        // back on confirm, because the confirm branch checks only the label text.
        if (mainViewModel.isShowGrade) {
            llGrade.setVisibility(View.VISIBLE);
        } else {
            llGrade.setVisibility(View.GONE);
        }
    }

    @Override
    public float getCornerRadius() {
        // Turns the dimension resource into pixels for the sheet's rounded corners.
        return getContext().getResources().getDimension(R.dimen.dimen_10);
    }


    //清空
    private void clearValue() {
        // Resets only the help, department and class labels plus majorId and classId; term, grade
        // and the time labels keep their text. Because confirm checks label text, these three
        // become null conditions when confirmed next.
        tvHelp.setText("");
        tvMajor.setText("");
        tvClassName.setText("");
        majorId = "";
        classId = "";
    }


    /**
     * 获取时段列表
     */
    private void getTerm() {
        // Requests terms with the view model's token. On success, termList is refilled in place
        // and termModelList points at the response list. An error or a response that cannot be
        // parsed leaves both lists as they were, so the term row stays silent while termList is
        // empty.
        String url = ApiService.getMentalHealthUrl("m/semester_list");
        KLog.d(url);

        OkHttpUtils.get()
                .url(url)
                .addHeader("X-Access-Token", mainViewModel.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // Cancelled before parsing, so the progress dialog closes even if Gson
                            // or the loop below throws.
                            ToolUtils.cancelProgressDialog();
                            KLog.json("-------->", response);
                            Type type = new TypeToken<JBaseResponse<List<TermModel>>>() {
                            }.getType();
                            JBaseResponse<List<TermModel>> result = GsonUtils.fromJson(response, type);
                            // If success comes with a null result, the loop throws after
                            // termList.clear() and the catch only logs it, which leaves the term
                            // picker empty.
                            if (result.getSuccess()) {
                                termModelList = result.getResult();
                                termList.clear();
                                for (TermModel model : termModelList) {
                                    termList.add(model.getTitle());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 获取系部列表
     */
    private void getMajor() {
        // Same request pattern as getTerm, for the department list. Each department's name goes
        // into majorList at the index of its model.
        String url = ApiService.getMentalHealthUrl("m/auth_faculty_list");
        KLog.d(url);

        OkHttpUtils.get()
                .url(url)
                .addHeader("X-Access-Token", mainViewModel.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            ToolUtils.cancelProgressDialog();
                            Type type = new TypeToken<JBaseResponse<List<MajorModel>>>() {
                            }.getType();
                            JBaseResponse<List<MajorModel>> result = GsonUtils.fromJson(response, type);
                            if (result.getSuccess()) {
                                majorModelList = result.getResult();
                                majorList.clear();
                                for (MajorModel model : majorModelList) {
                                    majorList.add(model.getName());
                                }
                                // With no department set, reloading departments throws away
                                // any class list. The class picker then shows the "select
                                // department first" toast until getClassList succeeds again.
                                if (EmptyUtil.isNullOrEmpty(majorId)) {
                                    classList.clear();
                                    classModelList = null;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * 获取班级列表
     *
     * @param facultyId 系id
     */
    private void getClassList(@NonNull String facultyId) {
        // The department id is appended as the last path segment. Every department pick starts a
        // new request, so several can be pending at once, and the facultyId check below keeps only
        // the one matching the current majorId.
        String url = ApiService.getMentalHealthUrl("m/auth_class_list_by_faculty_id/") + facultyId;
        KLog.d(url);

        OkHttpUtils.get()
                .url(url)
                .addHeader("X-Access-Token", mainViewModel.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            ToolUtils.cancelProgressDialog();
                            KLog.json("-------->", response);
                            Type type = new TypeToken<JBaseResponse<List<ClassModel>>>() {
                            }.getType();
                            JBaseResponse<List<ClassModel>> result = GsonUtils.fromJson(response, type);
                            // A reply for a department that is no longer chosen is ignored.
                            if (result.getSuccess() && TextUtils.equals(facultyId, majorId)) {
                                classModelList = result.getResult();
                                classList.clear();
                                for (ClassModel m : classModelList) {
                                    classList.add(m.getFullName());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * 获取年级列表
     */
    private void getGrade() {
        // Uses the graduate API base and the token from JUtils rather than the view model's token.
        // Errors are only logged and no toast is shown, so a failed load shows up only as the
        // grade row starting a new request when tapped.
        String url = ApiService.getGraduateUrl("sys/dict/getDictItems/grade");
        KLog.d(url);

        OkHttpUtils.get()
                .url(url)
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);
                            Type type = new TypeToken<JBaseResponse<List<CommonItemModel>>>() {
                            }.getType();
                            JBaseResponse<List<CommonItemModel>> result = GsonUtils.fromJson(response, type);
                            if (result.getSuccess()) {
                                gradeModelList = result.getResult();
                                gradeList.clear();
                                for (CommonItemModel model : gradeModelList) {
                                    gradeList.add(model.getTitle());
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Pattern used to parse an existing label into the picker's starting Calendar, and passed to
     * DateTimeDialog and TimeUtils.checkTime, so labels and the order check read times the same
     * way.
     */
    private String timeFormat = "yyyy-MM-dd HH:mm:ss";

    /**
     * 日期时间选择器
     */
    private void showSelectTimeDialog(@NonNull TextView tv, String time, boolean isStart) {
        // Starts at the current time. If the existing label parses with timeFormat, it starts at
        // that time instead; a parse failure is logged and the current time is kept.
        Calendar c = Calendar.getInstance();
        if (!EmptyUtil.isNullOrEmpty(time)) {
            try {
                long timestamp = TimeUtils.string2Timestamp(time, timeFormat);
                c.setTimeInMillis(timestamp);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // Each pick is checked against the other end of the window: a start pick against tvEnd's
        // current text, an end pick against tvStart's. When checkTime rejects the pair,
        // base_time_illegal is shown and tv keeps its old text. How an empty other label is judged
        // is left to TimeUtils.checkTime.
        DateTimeDialog.OnDateTimeSetListener listener = (view, dateTimePicker, val) -> {
            if (isStart) {
                //判断是否小于结束时间
                if (TimeUtils.checkTime(val, tvEnd.getText().toString(), timeFormat)) {
                    tv.setText(val);
                } else {
                    ToastUtils.show(R.string.base_time_illegal);
                }
            } else {
                if (TimeUtils.checkTime(tvStart.getText().toString(), val, timeFormat)) {
                    tv.setText(val);
                } else {
                    ToastUtils.show(R.string.base_time_illegal);
                }
            }
        };

        DateTimeDialog dateTimer = new DateTimeDialog(requireContext(), c, true, timeFormat);
        dateTimer.setOnDateTimeSetListener(listener);
    }


    /**
     * Sends each row tap to its picker and the confirm button to the write-back. Each branch does
     * its work only when ToolUtils.isFastClickAction(view) returns true.
     */
    @OnClick({R.id.llTerm, R.id.llAcademic, R.id.llClass, R.id.llHelp, R.id.llStart, R.id.llEnd, R.id.llGrade, R.id.btnEnsure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnEnsure:
                // Term, start and end are written only when their label is non-empty; otherwise
                // the view model keeps its previous value. Department, class, grade and help are
                // set to null when their label is empty.
                if (ToolUtils.isFastClickAction(view)) {
                    //时段
                    if (!EmptyUtil.isNullOrEmpty(tvTerm.getText().toString())) {
                        mainViewModel.getTermCondition().setValue(
                                new SearchCondition(termId, tvTerm.getText().toString(), "term")
                        );
                    }

                    //系别
                    if (!EmptyUtil.isNullOrEmpty(tvMajor.getText().toString())) {
                        mainViewModel.getMajorCondition().setValue(
                                new SearchCondition(majorId, tvMajor.getText().toString(), "major")
                        );
                    } else {
                        mainViewModel.getMajorCondition().setValue(null);
                    }

                    //班级
                    if (!EmptyUtil.isNullOrEmpty(tvClassName.getText().toString())) {
                        mainViewModel.getClassCondition().setValue(
                                new SearchCondition(classId, tvClassName.getText().toString(), "class")
                        );
                    } else {
                        mainViewModel.getClassCondition().setValue(null);
                    }

                    //年级
                    if (!EmptyUtil.isNullOrEmpty(tvGrade.getText().toString())) {
                        mainViewModel.getGradeCondition().setValue(
                                new SearchCondition(gradeId, tvGrade.getText().toString(), "grade")
                        );
                    } else {
                        mainViewModel.getGradeCondition().setValue(null);
                    }

                    //开始时间
                    if (!EmptyUtil.isNullOrEmpty(tvStart.getText().toString())) {
                        // The time text is both the id and the name, which is why initViews shows
                        // getId() for the start and end rows.
                        mainViewModel.getStartCondition().setValue(
                                new SearchCondition(tvStart.getText().toString(), tvStart.getText().toString(), "start")
                        );
                    }

                    //结束时间
                    if (!EmptyUtil.isNullOrEmpty(tvEnd.getText().toString())) {
                        mainViewModel.getEndCondition().setValue(
                                new SearchCondition(tvEnd.getText().toString(), tvEnd.getText().toString(), "end")
                        );
                    }

                    //是否帮扶
                    if (!EmptyUtil.isNullOrEmpty(tvHelp.getText().toString())) {
                        mainViewModel.getHelpCondition().setValue(
                                new SearchCondition(helpId, tvHelp.getText().toString(), "help")
                        );
                    } else {
                        mainViewModel.getHelpCondition().setValue(null);
                    }

                    //发送通知去执行搜索
                    mainViewModel.getSearchAction().setValue("action");

                    // LiveData.setValue notifies active observers at once on the calling thread,
                    // so the search has already been triggered with every condition above in place
                    // before the sheet closes.
                    dismiss();
                }
                break;
            case R.id.llTerm:
                if (ToolUtils.isFastClickAction(view)) {
                    // With no terms loaded, the tap does nothing; unlike the grade row, it does
                    // not request the list again.
                    if (EmptyUtil.isNullOrEmpty(termList)) return;
                    new MaterialDialog.Builder(requireContext())
                            .title(R.string.term_hint)
                            .items(termList)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog materialDialog, View view, int i, CharSequence charSequence) {
                                    try {
                                        // i is also a valid index into termModelList because
                                        // termList was built from it in the same order. Any
                                        // exception here is caught and logged, leaving the label
                                        // unchanged.
                                        TermModel sm = termModelList.get(i);
                                        tvTerm.setText(sm.getTitle());
                                        termId = sm.getId();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            })
                            .negativeText(R.string.dialog_negative)
                            .build()
                            .show();
                }
                break;
            case R.id.llAcademic:
                if (ToolUtils.isFastClickAction(view)) {
                    if (EmptyUtil.isNullOrEmpty(majorList)) return;
                    new MaterialDialog.Builder(requireContext())
                            .title(R.string.department_hint2)
                            .items(majorList)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog materialDialog, View view, int i, CharSequence charSequence) {
                                    try {
                                        MajorModel sm = majorModelList.get(i);
                                        tvMajor.setText(sm.getName());
                                        majorId = sm.getId();
                                        // A new department makes the old class invalid. Its label,
                                        // id and lists are cleared before the new class request,
                                        // so a class from another department cannot be confirmed,
                                        // and the class row shows the toast until that request
                                        // succeeds.
                                        tvClassName.setText("");
                                        classId = "";
                                        classList.clear();
                                        classModelList = null;
                                        getClassList(majorId);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            })
                            .negativeText(R.string.dialog_negative)
                            .build()
                            .show();
                }
                break;
            case R.id.llClass:
                if (ToolUtils.isFastClickAction(view)) {
                    // Empty also after a failed or stale class response, not only when no
                    // department is chosen.
                    if (EmptyUtil.isNullOrEmpty(classList)) {
                        ToastUtils.show("请先选择系部");
                        return;
                    }
                    new MaterialDialog.Builder(requireContext())
                            .title(R.string.class_select_hint)
                            .items(classList)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog materialDialog, View view, int i, CharSequence charSequence) {
                                    try {
                                        ClassModel sm = classModelList.get(i);
                                        tvClassName.setText(sm.getFullName());
                                        classId = sm.getId();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            })
                            .negativeText(R.string.dialog_negative)
                            .build()
                            .show();
                }
                break;
            case R.id.llHelp:
                if (ToolUtils.isFastClickAction(view)) {
                    // The options are built here in fixed order, so helpId is the position: "0"
                    // for the first entry and "1" for the second. The confirm branch sends this as
                    // the help condition id.
                    List<String> helps = new ArrayList<>();
                    helps.add("未帮扶");
                    helps.add("已帮扶");
                    new MaterialDialog.Builder(requireContext())
                            .title(R.string.mental_health_is_help_hint)
                            .items(helps)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog materialDialog, View view, int i, CharSequence charSequence) {
                                    try {
                                        // The shown label is the chosen item's text, which is the
                                        // text the confirm branch sends as the condition name.
                                        tvHelp.setText(charSequence);
                                        helpId = String.valueOf(i);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            })
                            .negativeText(R.string.dialog_negative)
                            .build()
                            .show();
                }
                break;
            case R.id.llGrade:
                if (ToolUtils.isFastClickAction(view)) {
                    // An empty grade list starts a new getGrade and returns without a dialog; a
                    // later tap opens the picker once the response has filled gradeList.
                    if (EmptyUtil.isNullOrEmpty(gradeList)) {
                        getGrade();
                        return;
                    }
                    new MaterialDialog.Builder(requireContext())
                            .title(R.string.grade_hint)
                            .items(gradeList)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog materialDialog, View view, int i, CharSequence charSequence) {
                                    try {
                                        CommonItemModel sm = gradeModelList.get(i);
                                        tvGrade.setText(sm.getTitle());
                                        // gradeId takes getValue(), not an id. The confirm branch
                                        // stores it as the condition id, and initViews reads it
                                        // back through getId().
                                        gradeId = sm.getValue();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            })
                            .negativeText(R.string.dialog_negative)
                            .build()
                            .show();
                }
                break;
            case R.id.llStart:
                if (ToolUtils.isFastClickAction(view)) {
                    // Passes the current label so the picker opens at that time, and true marks
                    // this as the start end for the order check.
                    showSelectTimeDialog(tvStart, tvStart.getText().toString(), true);
                }
                break;
            case R.id.llEnd:
                if (ToolUtils.isFastClickAction(view)) {
                    // Same as the start row, with false so the pick is checked as the end of the
                    // window against tvStart.
                    showSelectTimeDialog(tvEnd, tvEnd.getText().toString(), false);
                }
                break;

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * These overrides open the sheet fully expanded at its content height and keep it open when
     * the user touches outside it.
     */
    @Override
    public boolean isSheetAlwaysExpanded() {
        return true;
    }

    @Override
    public boolean isSheetCancelableOnTouchOutside() {
        return false;
    }

    @Override
    public int getExpandedHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }


    /**
     * With no arguments, applyArgument sets no title, no action-bar labels and no click listeners
     * on them.
     */
    public static SearchHelpTaskBottomSheetFragment getNewInstance() {
        return new SearchHelpTaskBottomSheetFragment();
    }

    /**
     * Stores the three labels under the keys applyArgument reads, which then wires the left action
     * to dismiss and the right action to clearValue.
     */
    public static SearchHelpTaskBottomSheetFragment getNewInstance(@NonNull String title,
                                                                   @NonNull String actionBarLeft,
                                                                   @NonNull String actionBarRight) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("INTENT_KEY_ACTION_BAR_LEFT", actionBarLeft);
        args.putString("INTENT_KEY_ACTION_BAR_RIGHT", actionBarRight);
        SearchHelpTaskBottomSheetFragment fragment = new SearchHelpTaskBottomSheetFragment();
        fragment.setArguments(args);
        return fragment;
    }


}
