/*
 * Shows a bottom sheet where the user picks search filters (term, week, major, class and grade)
 * and writes the choices back to a MentalViewModel shared with the host activity. onCreateView
 * binds the views and gets the view model, and onViewCreated seeds the labels from that model
 * before starting the term, major and grade requests. The term response picks a term and then
 * loads its weeks, and picking a major loads its classes. Each picker dialog shows a label list
 * and maps the tapped index back into a model list kept in the same order. Pressing the ensure
 * button turns every non-empty label into a SearchCondition, posts a search signal and dismisses
 * the sheet.
 */
package com.brivavia.wisdom.ui.activity.student.mental.sheet;

import android.os.Bundle;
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
import com.brivavia.wisdom.ui.activity.student.mental.model.TermModel;
import com.brivavia.wisdom.ui.activity.student.mental.model.WeekInfoModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Each filter keeps three pieces of state: the model list from the server, a label list built from
 * it in the same order, and the id of the current choice. A choice reaches the view model only
 * when the ensure button is pressed.
 */
public class SearchWeekBottomSheetFragment extends SuperBottomSheetFragment {


    public static final int ACTION_VALUE_SAVE = 1000;
    /**
     * Argument keys written by getNewInstance(title, left, right) and read back in applyArgument.
     */
    private static final String INTENT_KEY_ACTION_BAR_TITLE = "InputTextBottomSheetFragment.INTENT_KEY_ACTION_BAR_TITLE";
    private static final String INTENT_KEY_ACTION_BAR_LEFT = "InputTextBottomSheetFragment.INTENT_KEY_IS_SHOW_ACTION_BAR_LEFT";
    private static final String INTENT_KEY_ACTION_BAR_RIGHT = "InputTextBottomSheetFragment.INTENT_KEY_IS_SHOW_ACTION_BAR_RIGHT";

    public static final String TAG = "InputTextBottomSheet";

    /**
     * ButterKnife fills these fields in onCreateView, so they are null until bind runs, and every
     * method that touches them must run after it.
     */
    @BindView(R.id.tvActionBarTitle)
    TextView tvActionBarTitle;

    @BindView(R.id.tvActionBarLeft)
    TextView tvActionBarLeft;

    @BindView(R.id.tvActionBarRight)
    TextView tvActionBarRight;

    @BindView(R.id.llContent)
    LinearLayout llContent;

    @BindView(R.id.tvTerm)
    TextView tvTerm;

    @BindView(R.id.tvWeek)
    TextView tvWeek;

    @BindView(R.id.btnEnsure)
    Button btnEnsure;

    @BindView(R.id.tvMajor)
    TextView tvMajor;

    @BindView(R.id.tvClassName)
    TextView tvClassName;

    @BindView(R.id.tvGrade)
    TextView tvGrade;

    /**
     * Shown or hidden by the view model's isShowGrade flag, and also bound as a click target that
     * opens the grade picker.
     */
    @BindView(R.id.llGrade)
    LinearLayout llGrade;

 /**
  * Scoped to the host activity, so this sheet reads and writes the same conditions the activity
  * observes.
  */
 private MentalViewModel mainViewModel;

    /**
     * termList.get(i) is the title of termModelList.get(i), and the term picker relies on this to
     * turn the tapped index into a model.
     */
    private List<TermModel> termModelList;

    private List<String> termList = new ArrayList<>();

    /**
     * Null until a term is seeded or picked; the fallback in getTerm treats null and empty alike.
     */
    private String termId;

    /**
     * Filled by getWeekList; cleared whenever a new term is chosen, so it always holds weeks of
     * the current term.
     */
    private List<WeekInfoModel> weekModelList;

    private List<String> weekList = new ArrayList<>();

    /**
     * Set to an empty string by clearValue or a term change, which leaves the week label empty so
     * ensure drops the week condition.
     */
    private String weekId;

    /**
     * Label list and model list share an order, so the dialog index selects the matching
     * MajorModel.
     */
    private List<MajorModel> majorModelList;

    private List<String> majorList = new ArrayList<>();

    private String majorId;

    /**
     * Set to null by getMajor when no major is chosen; the class picker reads the label list
     * first, so it stays closed until getClassList fills both again.
     */
    private List<ClassModel> classModelList;

    private List<String> classList = new ArrayList<>();

    private String classId;

    private List<CommonItemModel> gradeModelList;

    private List<String> gradeList = new ArrayList<>();

    /**
     * Unlike the other ids, this one comes from CommonItemModel.getValue rather than an id getter.
     */
    private String gradeId;



    /**
     * The framework recreates fragments through a public no-argument constructor, so options go
     * through arguments instead.
     */
    public SearchWeekBottomSheetFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view returned by super is discarded; the sheet content is the layout inflated on the
        // next line.
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_search_week_bottom_sheet, container, false);
        // Must come before applyArgument and initViews, which write to the bound views.
        ButterKnife.bind(this, view);
        // ViewModelProvider on the activity returns the same instance for every fragment of that
        // activity.
        mainViewModel = new ViewModelProvider(requireActivity()).get(MentalViewModel.class);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initViews runs before getTerm so that a term already stored in the view model sets
        // termId, which stops getTerm from falling back to the first term. The three requests run
        // at the same time and may return in any order.
        applyArgument();

        initViews();

        getTerm();

        getMajor();

        getGrade();

    }

    /**
     * Sets the three action-bar labels from the arguments. The title is set only when one was
     * passed, so the layout's text stays otherwise.
     */
    private void applyArgument() {
        Bundle bundle = getArguments();

        // created without arguments: fall back to the default labels
        if (bundle == null){
            bundle = new Bundle();
        }

        String title = bundle.getString(INTENT_KEY_ACTION_BAR_TITLE);

        if (title != null){
            tvActionBarTitle.setText(title);

        }

        // Bundle.getString with a default returns that default both for a missing key and for a
        // key mapped to null, so the left label falls back to the default label.
        String left = bundle.getString(INTENT_KEY_ACTION_BAR_LEFT,getString(R.string.dialog_negative));

        if (left != null){
            tvActionBarLeft.setText(left);

            // Closes the sheet without writing any choice back to the view model.
            tvActionBarLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    dismiss();

                }
            });

        }

        // As with the left label, a missing or null right label falls back to this default text.
        String right = bundle.getString(INTENT_KEY_ACTION_BAR_RIGHT,"清空");

        if (right != null){

            tvActionBarRight.setText(right);

            // clearValue resets only the local fields and labels; the view model keeps its old
            // conditions until ensure is pressed.
            tvActionBarRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    clearValue();
                }
            });

        }

    }



    /**
     * Copies the stored conditions into the labels and ids, so reopening the sheet shows the last
     * search. The week is read from the selected-week value first and then from the week
     * condition, which wins when both are set. For example, a selected week named W3 and a
     * condition named W5 leave W5 on the label.
     */
    private void initViews() {
        if (!EmptyUtil.isNullOrEmpty(mainViewModel.getTermCondition().getValue())){
            tvTerm.setText(mainViewModel.getTermCondition().getValue().getName());
            termId = mainViewModel.getTermCondition().getValue().getId();
        }

        if (!EmptyUtil.isNullOrEmpty(mainViewModel.getSelectWeekCallback().getValue())){
            tvWeek.setText(mainViewModel.getSelectWeekCallback().getValue().getName());
            weekId = mainViewModel.getSelectWeekCallback().getValue().getId();
        }

        if (!EmptyUtil.isNullOrEmpty(mainViewModel.getWeekCondition().getValue())){
            tvWeek.setText(mainViewModel.getWeekCondition().getValue().getName());
            weekId = mainViewModel.getWeekCondition().getValue().getId();
        }

        if (!EmptyUtil.isNullOrEmpty(mainViewModel.getMajorCondition().getValue())){
            tvMajor.setText(mainViewModel.getMajorCondition().getValue().getName());
            majorId = mainViewModel.getMajorCondition().getValue().getId();
            // Loads the classes of the stored major now, so the class picker works without the
            // user picking the major again.
            getClassList(majorId);
        }

        if (!EmptyUtil.isNullOrEmpty(mainViewModel.getClassCondition().getValue())){
            tvClassName.setText(mainViewModel.getClassCondition().getValue().getName());
            classId = mainViewModel.getClassCondition().getValue().getId();
        }

        if (!EmptyUtil.isNullOrEmpty(mainViewModel.getGradeCondition().getValue())){
            tvGrade.setText(mainViewModel.getGradeCondition().getValue().getName());
            gradeId = mainViewModel.getGradeCondition().getValue().getId();
        }

        // The grade row is hidden when the flag is off, but gradeId and the grade label are still
        // seeded and still go through ensure.
        if (mainViewModel.isShowGrade){
            llGrade.setVisibility(View.VISIBLE);

        }  else {
            llGrade.setVisibility(View.GONE);
        }

    }

    /**
     * Resets major, class and grade, and resets the week only when isWeekCanClear is set. The term
     * is never cleared, so ensure always keeps a term once one has been loaded.
     */
    private void clearValue() {

        tvMajor.setText("");
        majorId = "";

        tvClassName.setText("");
        classId = "";

        if (mainViewModel.isWeekCanClear){
            tvWeek.setText("");
            weekId = "";
        }

        tvGrade.setText("");
        gradeId = "";

    }



    /**
     * Loads the term list, selects a term and then requests that term's weeks. The request carries
     * the view model's token in the X-Access-Token header.
     */
    private void getTerm() {
        String url = ApiService.getMentalHealthUrl("m/semester_list");
        KLog.d(url);

        OkHttpUtils.get()
                .url(url)
                .addHeader("X-Access-Token",mainViewModel.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Closes any progress dialog ToolUtils is showing, so a failed request
                        // does not leave it open.
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try{

                            ToolUtils.cancelProgressDialog();

                            KLog.json("-------->",response);

                            // Gson needs the TypeToken to build TermModel items inside the list.
                            // The raw JBaseResponse is why the result is cast below.
                            JBaseResponse res = GsonUtils.fromJson(response,new TypeToken<JBaseResponse<List<TermModel>>>(){}.getType());

                            // A failed or empty reply leaves the old lists and termId unchanged
                            // and sends no week request.
                            if (res.getSuccess() && !EmptyUtil.isNullOrEmpty((List) res.getResult())){

                                termModelList = (List<TermModel>) res.getResult();
                                termList.clear();

                                for (TermModel model : termModelList){
                                    termList.add(model.getTitle());

                                    // When the view model holds a term id, the matching model
                                    // overrides any term that initViews seeded.
                                    if (!EmptyUtil.isNullOrEmpty(mainViewModel.getTermId())){

                                        if (mainViewModel.getTermId().equals(model.getId())){
                                            tvTerm.setText(model.getTitle());
                                            termId = model.getId();
                                        }

                                    }

                                }

                                // Fallback when neither the stored condition nor the view model's
                                // term id matched. For example, with terms [A, B] and nothing
                                // stored, termId becomes A's id and A's title is shown.
                                if (EmptyUtil.isNullOrEmpty(termId)){

                                    termId = termModelList.get(0).getId();
                                    tvTerm.setText(termModelList.get(0).getTitle());
                                }

                                // Weeks are always loaded for the term chosen above, not for the
                                // one the user last tapped.
                                getWeekList(termId);
                            }


                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Fetches the weeks of the term whose id is appended to the path. It refreshes only the week
     * lists and leaves weekId and the week label alone. Errors are dropped, so the week picker
     * stays closed until a later call succeeds.
     */
    public void getWeekList(String termId) {

        String url = ApiService.getMentalHealthUrl("m/query_by_semester_id/")+termId;
        KLog.d(url);

        OkHttpUtils.get()
                .url(url)
                .addHeader("X-Access-Token",mainViewModel.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try{
                            KLog.json("-------->",response);

                            JBaseResponse res = GsonUtils.fromJson(response,new TypeToken<JBaseResponse<List<WeekInfoModel>>>(){}.getType());

                            if (res.getSuccess() && !EmptyUtil.isNullOrEmpty((List) res.getResult())){

                                if (res.getSuccess() && !EmptyUtil.isNullOrEmpty((List) res.getResult())){

                                    weekModelList = (List<WeekInfoModel>) res.getResult();

                                    // Cleared before refilling so the labels match the new term
                                    // and weekModelList index for index.
                                    weekList.clear();

                                    for (WeekInfoModel model : weekModelList){
                                        weekList.add(model.getTitle());
                                    }

                                }


                            }

                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * ButterKnife routes clicks on these six views here. Every branch except the class row passes
     * through ToolUtils.isFastClickAction before acting.
     */
    @OnClick({
            R.id.llTerm,
            R.id.llWeekContent,
            R.id.llAcademic,
            R.id.llClass,
            R.id.llGrade,
            R.id.btnEnsure})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.llTerm:

                // The picker opens only once the term list has loaded.
                if(ToolUtils.isFastClickAction(view) && !EmptyUtil.isNullOrEmpty(termList)){

                    new MaterialDialog.Builder(requireContext())
                            .title("请选择学期")
                            .items(termList)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                    try{
                                        // which indexes termModelList because the dialog was given
                                        // termList, built in the same order.
                                        TermModel mode = termModelList.get(which);
                                        tvTerm.setText(mode.getTitle());
                                        termId = mode.getId();

                                        // A new term makes the old week invalid. Clearing weekList
                                        // keeps the week picker from showing the previous term's
                                        // weeks until the new request returns.
                                        tvWeek.setText("");
                                        weekId = "";
                                        weekList.clear();

                                        getWeekList(termId);

                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }

                                }
                            })
                            .negativeText(R.string.dialog_negative)
                            .build()
                            .show();

                }

                break;

            case R.id.llWeekContent:

                // The picker stays closed while the week list is empty, for example right after a
                // term change.
                if(ToolUtils.isFastClickAction(view) && !EmptyUtil.isNullOrEmpty(weekList)){

                    new MaterialDialog.Builder(requireContext())
                            .title("请选择周次")
                            .items(weekList)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                    try{
                                        WeekInfoModel mode = weekModelList.get(which);
                                        tvWeek.setText(mode.getTitle());
                                        weekId = mode.getId();

                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }

                                }
                            })
                            .negativeText(R.string.dialog_negative)
                            .build()
                            .show();

                }

                break;



            // The department row opens the major picker; with an empty major list the click
            // returns without any message.
            case R.id.llAcademic:

                if(ToolUtils.isFastClickAction(view)){

                    if(EmptyUtil.isNullOrEmpty(majorList)){
                        return;
                    }

                    new MaterialDialog.Builder(requireContext())
                            .title(R.string.department_hint2)
                            .items(majorList)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                    try{
                                        MajorModel mode = majorModelList.get(which);
                                        tvMajor.setText(mode.getName());
                                        majorId = mode.getId();

                                        // A new major invalidates the chosen class, so the class
                                        // is cleared and the class list is reloaded for that
                                        // major.
                                        tvClassName.setText("");
                                        classId = "";

                                        getClassList(majorId);

                                    }catch (Exception e){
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

                // With no classes loaded, a toast is shown instead of the dialog.
                if(EmptyUtil.isNullOrEmpty(classList)){
                    ToastUtils.show("请先选择系部");
                }else {
                    new MaterialDialog.Builder(requireContext())
                            .title("请选择班级")
                            .items(classList)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                    try{
                                        ClassModel mode = classModelList.get(which);
                                        // The class label uses the full name, matching the entries
                                        // of classList.
                                        tvClassName.setText(mode.getFullName());
                                        classId = mode.getId();

                                    }catch (Exception e){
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

                if(ToolUtils.isFastClickAction(view)){

                    // An empty grade list starts another fetch instead of opening the dialog, so
                    // the user taps again once it has loaded.
                    if(EmptyUtil.isNullOrEmpty(gradeList)){

                        getGrade();
                        return;
                    }

                    new MaterialDialog.Builder(requireContext())
                            .title(R.string.grade_hint)
                            .items(gradeList)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                    try{
                                        CommonItemModel mode = gradeModelList.get(which);
                                        tvGrade.setText(mode.getTitle());
                                        // Stores getValue rather than an id; this value goes into
                                        // the grade SearchCondition.
                                        gradeId = mode.getValue();

                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }



                                }
                            })
                            .negativeText(R.string.dialog_negative)
                            .build()
                            .show();
                }

                break;


            // Whether each condition is written depends on its label text, not its id. A non-empty
            // label writes a SearchCondition with the stored id and a type tag, and an empty one
            // writes null. For example, after clearValue the major label is empty, so the major
            // condition becomes null. The term condition is only ever set, never cleared.
            case R.id.btnEnsure:

                if(ToolUtils.isFastClickAction(view)){

                    if(!EmptyUtil.isNullOrEmpty(tvTerm.getText().toString())){
                        mainViewModel.getTermCondition().setValue(new SearchCondition(termId,tvTerm.getText().toString(),"term"));
                    }



                   if (!EmptyUtil.isNullOrEmpty(tvWeek.getText().toString())){

                       // The week goes out twice: as a SearchCondition and as a WeekInfoModel in
                       // the selected-week value, which initViews reads the next time the sheet
                       // opens.
                       WeekInfoModel weakModel = new WeekInfoModel();
                       weakModel.setId(weekId);
                       weakModel.setName(tvWeek.getText().toString());
                       weakModel.setType("week");

                       mainViewModel.getWeekCondition().setValue(new SearchCondition(weekId,tvWeek.getText().toString(),"weekId"));

                       mainViewModel.getSelectWeekCallback().setValue(weakModel);

                    }else {
                       // With no week label, the week condition and the selected-week value are nulled.
                       mainViewModel.getWeekCondition().setValue(null);
                       mainViewModel.getSelectWeekCallback().setValue(null);
                   }

                    if(!EmptyUtil.isNullOrEmpty(tvMajor.getText().toString())){
                        mainViewModel.getMajorCondition().setValue(new SearchCondition(majorId,tvMajor.getText().toString(),"major"));
                    } else {
                        mainViewModel.getMajorCondition().setValue(null);
                    }

                    if(!EmptyUtil.isNullOrEmpty(tvClassName.getText().toString())){
                        mainViewModel.getClassCondition().setValue(new SearchCondition(classId,tvClassName.getText().toString(),"class"));
                    } else {
                        mainViewModel.getClassCondition().setValue(null);
                    }

                    if(!EmptyUtil.isNullOrEmpty(tvGrade.getText().toString())){
                        mainViewModel.getGradeCondition().setValue(new SearchCondition(gradeId,tvGrade.getText().toString(),"grade"));
                    } else {
                        mainViewModel.getGradeCondition().setValue(null);
                    }

                    // Written after every condition so observers of the search action already see
                    // the new filters when they react.
                    mainViewModel.getSearchAction().setValue("action");

                    // Dismissed only after the view model writes, so the host receives the
                    // conditions before the sheet closes.
                    dismiss();
                }

                break;

        }
    }

    /**
     * Loads the departments the user may filter by into the major lists, with the same token
     * header as the other mental-health requests.
     */
    private void getMajor() {
        String url = ApiService.getMentalHealthUrl("m/auth_faculty_list");
        KLog.d(url);

        OkHttpUtils.get()
                .url(url)
                .addHeader("X-Access-Token",mainViewModel.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        ToastUtils.show(R.string.base_server);
                        ToolUtils.cancelProgressDialog();

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try{
                            ToolUtils.cancelProgressDialog();

                            JBaseResponse res = GsonUtils.fromJson(response,new TypeToken<JBaseResponse<List<MajorModel>>>(){}.getType());

                            // Unlike getTerm, an empty result still replaces the lists, which
                            // leaves the major picker closed.
                            if (res.getSuccess()){

                                majorModelList = (List<MajorModel>) res.getResult();
                                majorList.clear();

                                for (MajorModel model : majorModelList){
                                    majorList.add(model.getName());
                                }

                                // With no major chosen, a fresh major list drops any loaded
                                // classes, so the class picker asks for a major until getClassList
                                // fills it again.
                                if (EmptyUtil.isNullOrEmpty(majorId)){
                                    classList.clear();
                                    classModelList = null;
                                }

                            }

                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });

    }



    /**
     * Loads the classes of the given major; the parameter shadows the majorId field. It is called
     * from initViews and from the major picker, and whichever reply arrives last sets the class
     * lists.
     */
    private void getClassList(String majorId) {

        String url = ApiService.getMentalHealthUrl("m/auth_class_list_by_faculty_id/")+majorId;
        KLog.d(url);

        OkHttpUtils.get()
                .url(url)
                .addHeader("X-Access-Token",mainViewModel.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try{
                            ToolUtils.cancelProgressDialog();

                            JBaseResponse res = GsonUtils.fromJson(response,new TypeToken<JBaseResponse<List<ClassModel>>>(){}.getType());

                            // The lists are replaced even when the result is empty, which makes
                            // the class row show its toast.
                            if (res.getSuccess()){

                                classModelList = (List<ClassModel>) res.getResult();
                                classList.clear();

                                for (ClassModel model : classModelList){
                                    classList.add(model.getFullName());
                                }

                            }

                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });


    }

    /**
     * Loads the grade choices from a different base URL, using the token from JUtils rather than
     * from the view model. requireContext throws if the fragment is detached; both callers run
     * while it is attached.
     */
    private void getGrade() {
        String url = ApiService.getGraduateUrl("sys/dict/getDictItems/grade");
        KLog.d(url);

        OkHttpUtils.get()
                .url(url)
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures are only logged; tapping the grade row with an empty list
                        // starts a new fetch.
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        try {

                            KLog.json("-------->", response);

                            JBaseResponse<List<CommonItemModel>> res = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<List<CommonItemModel>>>() {
                            }.getType());

                            if (res.getSuccess()) {

                                gradeModelList = res.getResult();
                                gradeList.clear();

                                for (CommonItemModel model : gradeModelList){
                                    gradeList.add(model.getTitle());
                                }

                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Without arguments, applyArgument keeps the layout's title and uses the default left and
     * right labels.
     */
    public static SearchWeekBottomSheetFragment getNewInstance() {

        return new SearchWeekBottomSheetFragment();
    }

    /**
     * Passing null for left or right still gives the default labels, because applyArgument reads
     * them with defaults; a null title keeps the layout's title.
     */
    public static SearchWeekBottomSheetFragment getNewInstance(String title , String left, String right) {

        Bundle bundle = new Bundle();
        bundle.putString(INTENT_KEY_ACTION_BAR_TITLE,title);
        bundle.putString(INTENT_KEY_ACTION_BAR_LEFT,left);
        bundle.putString(INTENT_KEY_ACTION_BAR_RIGHT,right);

        SearchWeekBottomSheetFragment fragment = new SearchWeekBottomSheetFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public float getCornerRadius() {
        // getDimension converts the resource to pixels for the sheet's rounded corners.
        return getContext().getResources().getDimension(R.dimen.dimen_10);
    }

    @Override
    public int getExpandedHeight() {
        // The sheet's height fits its content instead of a fixed size.
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public boolean isSheetAlwaysExpanded() {
        // The sheet opens fully expanded and skips the collapsed state.
        return true;
    }
    @Override
    public boolean isSheetCancelableOnTouchOutside() {
        // Touching outside does not cancel the sheet, so an accidental tap cannot discard the
        // current choices.
        return false;
    }



}
