/*
 * Holds the filter state for a conference list screen and loads the term's week list from the
 * server. getWeekData fetches the weeks, picks the current week and then sets searchCallback to
 * "action" so observers can re-query. The week, month and type conditions are LiveData that the UI
 * fills. getSearchResult gathers the non-empty ones into a list, and deleteSearchCondition clears
 * one by key. Scalar selections such as the keyword, the academic and class ids and the time mode
 * are plain fields. Callers read them when building a request.
 */
package com.brivavia.wisdom.ui.activity.student.conference;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.bean.info.SearchCondition;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.count.model.ConferenceAcademicModel;
import com.brivavia.wisdom.ui.activity.count.model.ConferenceClassModel;
import com.brivavia.wisdom.ui.activity.count.model.ConferenceWeekModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.TimeUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import okhttp3.Call;

/**
 * Lombok generates accessors only for fields that lack a hand-written method of the same name, so
 * the explicit getters and setters below take precedence.
 */
@Data
public class ConferenceViewModel extends ViewModel {

    /**
     * These are the two values timeSelectMode is meant to hold; it starts in week mode.
     */
    public static final String TIME_SELECT_MODE_WEEK = "week";
    public static final String TIME_SELECT_MODE_MONTH = "month";
    private String timeSelectMode = TIME_SELECT_MODE_WEEK;
    /**
     * Stays null until getWeekData succeeds or a caller sets it. Once set, later loads use it to
     * re-select the same week number.
     */
    private ConferenceWeekModel nowWeek;
    private String nowMonth = "";
    private String sharedKeyword;
    private String mAcademicId;
    private String mClassId;

    /**
     * getWeekData replaces this reference with the server's list; it does not merge into it.
     */
    private List<ConferenceWeekModel> nowTermWeekList = new ArrayList<>();
    /**
     * Set to "action" after each successful week load, once nowWeek has been chosen.
     */
    private MutableLiveData<String> searchCallback = new MutableLiveData<>();
    private MutableLiveData<String> searchCallback2 = new MutableLiveData<>();
    private MutableLiveData<SearchCondition> weekCondition = new MutableLiveData<>();
    private MutableLiveData<SearchCondition> monthCondition = new MutableLiveData<>();
    private MutableLiveData<SearchCondition> typeCondition = new MutableLiveData<>();
    private MutableLiveData<SearchCondition> selectTimeCondition = new MutableLiveData<>();
    private ConferenceAcademicModel selectAcademic;
    private ConferenceClassModel selectClass;
    private String academicId;

    public ConferenceViewModel() {
        super();
    }

    public void setTimeSelectMode(String timeSelectMode) {
        this.timeSelectMode = timeSelectMode;
    }

    public ConferenceWeekModel getNowWeek() {
        return nowWeek;
    }

    public void setNowWeek(ConferenceWeekModel nowWeek) {
        this.nowWeek = nowWeek;
    }

    public String getNowMonth() {
        return nowMonth;
    }

    public void setNowMonth(String nowMonth) {
        this.nowMonth = nowMonth;
    }

    /**
     * Null and empty both come back as "", so callers can concatenate or send the keyword without
     * a null check.
     */
    public String getSharedKeyword() {
        if (EmptyUtil.isNullOrEmpty(sharedKeyword)) {
            return "";
        } else {
            return sharedKeyword;
        }
    }

    public void setSharedKeyword(String sharedKeyword) {
        this.sharedKeyword = sharedKeyword;
    }

    public String getAcademicId() {
        return mAcademicId;
    }

    /**
     * setAcademicId and setMAcademicId both write mAcademicId. The same holds for the two class-id
     * setters and mClassId.
     */
    public void setAcademicId(String academicId) {
        mAcademicId = academicId;
    }

    public String getClassId() {
        return mClassId;
    }

    public void setClassId(String classId) {
        mClassId = classId;
    }

    public void setMAcademicId(String MAcademicId) {
        this.mAcademicId = MAcademicId;
    }

    public void setMClassId(String MClassId) {
        this.mClassId = MClassId;
    }

    public List<ConferenceWeekModel> getNowTermWeekList() {
        return nowTermWeekList;
    }

    public void setNowTermWeekList(List<ConferenceWeekModel> nowTermWeekList) {
        this.nowTermWeekList = nowTermWeekList;
    }

    public MutableLiveData<String> getSearchCallback() {
        return searchCallback;
    }

    public void setSearchCallback(MutableLiveData<String> searchCallback) {
        this.searchCallback = searchCallback;
    }

    public MutableLiveData<String> getSearchCallback2() {
        return searchCallback2;
    }

    public void setSearchCallback2(MutableLiveData<String> searchCallback2) {
        this.searchCallback2 = searchCallback2;
    }

    public MutableLiveData<SearchCondition> getWeekCondition() {
        return weekCondition;
    }

    public void setWeekCondition(MutableLiveData<SearchCondition> weekCondition) {
        this.weekCondition = weekCondition;
    }

    public MutableLiveData<SearchCondition> getMonthCondition() {
        return monthCondition;
    }

    public void setMonthCondition(MutableLiveData<SearchCondition> monthCondition) {
        this.monthCondition = monthCondition;
    }

    public MutableLiveData<SearchCondition> getTypeCondition() {
        return typeCondition;
    }

    public void setTypeCondition(MutableLiveData<SearchCondition> typeCondition) {
        this.typeCondition = typeCondition;
    }

    public MutableLiveData<SearchCondition> getSelectTimeCondition() {
        return selectTimeCondition;
    }

    public void setSelectTimeCondition(MutableLiveData<SearchCondition> selectTimeCondition) {
        this.selectTimeCondition = selectTimeCondition;
    }

    public ConferenceAcademicModel getSelectAcademic() {
        return selectAcademic;
    }

    public void setSelectAcademic(ConferenceAcademicModel selectAcademic) {
        this.selectAcademic = selectAcademic;
    }

    public ConferenceClassModel getSelectClass() {
        return selectClass;
    }

    public void setSelectClass(ConferenceClassModel selectClass) {
        this.selectClass = selectClass;
    }

    /**
     * Issues an asynchronous GET with the user's token. On a successful, non-empty reply it stores
     * the weeks, resolves nowWeek and notifies searchCallback. selectWeekId may be null or empty
     * to mean "no explicit choice".
     */
    public void getWeekData(Context context, String selectWeekId){
        String url = ApiService.getLeaveUrl("dock/conference/conference-api", "conference_weeks", JUtils.getToken(context));
        KLog.d(url);
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);
                            // A TypeToken is needed because the generic type
                            // BaseTRes<List<ConferenceWeekModel>> is erased at runtime.
                            BaseTRes<List<ConferenceWeekModel>> res = GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<ConferenceWeekModel>>>() {}.getType());
                            // A non-zero error or an empty list leaves every field unchanged and
                            // fires no callback.
                            if (res.getError() == 0 && !EmptyUtil.isNullOrEmpty(res.getData())) {
                                nowTermWeekList = res.getData();
                                long nowTime = System.currentTimeMillis();
                                for (ConferenceWeekModel bean : res.getData()) {
                                    // The choice is made in priority order: an explicit
                                    // selectWeekId match first, then the week number of the
                                    // previous nowWeek, then the week containing the current time.
                                    // If selectWeekId matches nothing, an existing nowWeek is kept
                                    // as it was.
                                    if (!EmptyUtil.isNullOrEmpty(selectWeekId)) {
                                        if (selectWeekId.equals(bean.getWeekth())) {
                                            nowWeek = bean;
                                            break;
                                        }
                                    } else if (!EmptyUtil.isNullOrEmpty(nowWeek)) {
                                        // Swaps in the freshly loaded object for the same week
                                        // number, so nowWeek reflects the new data rather than the
                                        // old instance.
                                        if (nowWeek.getWeekth().equals(bean.getWeekth())) {
                                            nowWeek = bean;
                                            break;
                                        }
                                    } else {
                                        // Both bounds parse to the start of their day; the first
                                        // week whose range contains the current time wins because
                                        // of the break.
                                        long weekStart = TimeUtils.string2Timestamp2(bean.getWeek_start(), "yyyy-MM-dd");
                                        long weekEnd = TimeUtils.string2Timestamp2(bean.getWeek_end(), "yyyy-MM-dd");
                                        // weekStart is inclusive and the whole week_end day counts,
                                        // so any time up to the end of that day selects this week.
                                        if (weekStart <= nowTime && nowTime < weekEnd + 24L * 60 * 60 * 1000) {
                                            nowWeek = bean;
                                            break;
                                        }
                                    }
                                }
                                // If nothing matched and there was no earlier week, the first week
                                // in the list becomes the selection.
                                if (EmptyUtil.isNullOrEmpty(nowWeek)) {
                                    nowWeek = res.getData().get(0);
                                }
                                // setValue, unlike postValue, must be called on the main thread,
                                // so this relies on the callback being delivered there.
                                searchCallback.setValue("action");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * The result always lists week, then month, then type, and skips any condition that is null or
     * empty. With only month and type set, it holds two entries in that order.
     */
    public List<SearchCondition> getSearchResult() {
        List<SearchCondition> result = new ArrayList<>();
        if (!EmptyUtil.isNullOrEmpty(getWeekCondition().getValue())) {
            result.add(getWeekCondition().getValue());
        }
        if (!EmptyUtil.isNullOrEmpty(getMonthCondition().getValue())) {
            result.add(getMonthCondition().getValue());
        }
        if (!EmptyUtil.isNullOrEmpty(getTypeCondition().getValue())) {
            result.add(getTypeCondition().getValue());
        }
        return result;
    }

    /**
     * The keys "week", "month" and "type" clear the matching LiveData to null, which notifies its
     * observers. Any other key, null or empty does nothing.
     */
    public void deleteSearchCondition(String type) {
        if (!EmptyUtil.isNullOrEmpty(type)) {
            switch (type) {
                case "week":
                    weekCondition.setValue(null);
                    break;
                case "month":
                    monthCondition.setValue(null);
                    break;
                case "type":
                    typeCondition.setValue(null);
                    break;
            }
        }
    }
}
