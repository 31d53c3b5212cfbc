/*
 * Base activity for browser-style screens that refreshes the cached profile of the signed-in user.
 * checkUserInfo reads the user id and satoken from the "info" preferences and picks the teacher or
 * student endpoint from JUtils.getIsTeacher. The chosen request writes the returned profile fields
 * back into "info" and updates a name in the "account" preferences through AccountInfoUtils. A
 * 401, found either in an exception message or in the response code, goes to onNetworkError, which
 * is empty here so subclasses decide what happens. mContext is only set in onCreate, so
 * checkUserInfo must not run before that.
 */
package com.brivavia.wisdom.ui.activity.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.WindowManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.brivavia.wisdom.bean.kotlin.BaseResponse;
import com.brivavia.wisdom.bean.info.SSOLoginInfo.NameInfo;
import com.brivavia.wisdom.bean.kotlin.PersonInfo;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.utils.AccountInfoUtils;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Call;

public class BaseBrowserActivity extends BaseActivity {

    /**
     * Null until onCreate assigns this activity; checkUserInfo reads preferences through it and
     * passes it on to the request callbacks.
     */
    public Context mContext = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Clearing FLAG_SECURE lets this window's content appear in screenshots, screen recordings
        // and the recent-apps preview.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping here, before any view is inflated, routes all inflation in this activity
        // through ViewPump's interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    public void checkUserInfo() {
        //查询用户信息
        SharedPreferences sharedPreferences = this.mContext.getSharedPreferences("info", Context.MODE_PRIVATE);
        // Both values default to "", so with nothing stored the request goes to the bare endpoint
        // prefix with an empty token header.
        String userId = sharedPreferences.getString("id", "");
        String sSoToken = sharedPreferences.getString("satoken", "");
        // Only one of the two requests is sent; each fills the same "info" keys but treats class,
        // major and academic values differently.
        if (JUtils.getIsTeacher(mContext)) {
            requestUserTeacherInfo(userId, mContext, sSoToken);
        } else {
            requestUserStudentInfo(userId, mContext, sSoToken);
        }
    }

    /**
     * Hook called with "401" when the server rejects the token; the default does nothing.
     */
    protected void onNetworkError(String errorType) {

    }

    /**
     * Fetches the teacher profile and stores it; the callback runs whether or not the activity is
     * still alive.
     */
    private void requestUserTeacherInfo(String userId, Context context, String sTaken) {
        String url;
        String platUrlString = ApiService.getSSOUrl("/m/sys/user/v1/teacher/");
        // The id is appended as the last path segment, e.g. id "42" gives
        // getSSOUrl("/m/sys/user/v1/teacher/") + "42".
        url = platUrlString + userId;
        KLog.d("", url);
        OkHttpUtils
                .get()
                .url(url)
                .addHeader("satoken", sTaken)
                .addHeader("X-Request-Id", ToolUtils.getRandomHeaderValue())
                .addHeader("X-Client-Type", "app")
                .addHeader("X-Mobile-Type", DeviceUtils.getModel())
                .addHeader("X-App-Version", AppUtils.getAppVersionName())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // A 401 is recognised only when the exception message text contains "401";
                        // any other failure is just logged and nothing is stored.
                        if (e.getMessage() != null && e.getMessage().contains("401")) {
                            onNetworkError("401");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json(response);
                            // The anonymous TypeToken subclass keeps the generic argument, so Gson
                            // builds BaseResponse<PersonInfo> and not a raw map.
                            Type type = new TypeToken<BaseResponse<PersonInfo>>() {
                            }.getType();
                            BaseResponse<PersonInfo> result = GsonUtils.fromJson(response, type);
                            // With no data nothing is written, but the code check below still
                            // runs.
                            if (result.getData() != null) {
                                PersonInfo resultInfo = result.getData();
                                SharedPreferences sharedPreferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
                                SharedPreferences sp = context.getSharedPreferences("account", Context.MODE_PRIVATE);
                                SharedPreferences.Editor edit = sharedPreferences.edit();
                                List<NameInfo> depts = resultInfo.getDepts();
                                // Only the first department of the list is stored.
                                if (!EmptyUtil.isNullOrEmpty(depts)) {
                                    NameInfo departsBean = depts.get(0);
                                    edit.putString("depart", departsBean.getId());
                                    edit.putString("depart_name", departsBean.getName());
                                    // The "account" preferences get the department name for this
                                    // user id.
                                    AccountInfoUtils.updateDepartmentNameById(resultInfo.getId(), departsBean.getName(), sp);
                                }
                                edit.putString("gender", resultInfo.getGender());
                                edit.putString("userOrder", resultInfo.getUserOrder());
                                edit.putString("userNo", resultInfo.getUserNo());
                                edit.putString("status", resultInfo.getStatus());
                                edit.putString("headPortrait", resultInfo.getHeadPortrait());
                                // A teacher profile has no class, major or academic unit, so these
                                // keys are blanked and values stored earlier in "info" do not
                                // remain.
                                edit.putString("class_id", "");
                                edit.putString("class_name", "");
                                edit.putString("major_id", "");
                                edit.putString("major_name", "");
                                edit.putString("academic_id", "");
                                edit.putString("academic_name", "");
                                // apply updates the in-memory preferences at once and writes to
                                // disk in the background.
                                edit.apply();
                            }
                            // The code is checked separately from the data, so a response carrying
                            // both data and code "401" stores the data and then reports the error.
                            if ("401".equals(result.getCode())) {
                                onNetworkError("401");
                            }
                        } catch (Exception e) {
                            // A null parse result makes getData throw and lands here, as do other
                            // parse failures; they are only logged.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Student variant of the request above; unlike it, each callback first checks that the
     * activity is still alive and skips all work if not.
     */
    private void requestUserStudentInfo(String userId, Context context, String sTaken) {
        String url;
        String platUrlString = ApiService.getSSOUrl("/m/sys/user/v1/student/");
        url = platUrlString + userId;
        KLog.d("", url);
        OkHttpUtils
                .get()
                .url(url)
                .addHeader("satoken", sTaken)
                .addHeader("X-Request-Id", ToolUtils.getRandomHeaderValue())
                .addHeader("X-Client-Type", "app")
                .addHeader("X-Mobile-Type", DeviceUtils.getModel())
                .addHeader("X-App-Version", AppUtils.getAppVersionName())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // isActivityAlive is false once the activity is finishing or destroyed, so
                        // no error is reported to a dead screen.
                        if (ActivityUtils.isActivityAlive(context)) {
                            if (e.getMessage() != null && e.getMessage().contains("401")) {
                                onNetworkError("401");
                            }
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            if (ActivityUtils.isActivityAlive(context)) {
                                KLog.json(response);
                                Type type = new TypeToken<BaseResponse<PersonInfo>>() {
                                }.getType();
                                BaseResponse<PersonInfo> result = GsonUtils.fromJson(response, type);
                                if (result.getData() != null) {
                                    PersonInfo resultInfo = result.getData();
                                    SharedPreferences sharedPreferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
                                    SharedPreferences sp = context.getSharedPreferences("account", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor edit = sharedPreferences.edit();
                                    List<NameInfo> depts = resultInfo.getDepts();
                                    if (!EmptyUtil.isNullOrEmpty(depts)) {
                                        NameInfo departsBean = depts.get(0);
                                        edit.putString("depart", departsBean.getId());
                                        edit.putString("depart_name", departsBean.getName());
                                    }
                                    // The single dept, when present, overwrites "depart" and
                                    // "depart_name" written from depts[0] just above, e.g.
                                    // depts[0] "A" and dept "B" leave "B".
                                    NameInfo deptInfo = resultInfo.getDept();
                                    if (deptInfo != null) {
                                        edit.putString("academic_id", deptInfo.getId());
                                        edit.putString("academic_name", deptInfo.getName());
                                        edit.putString("depart", deptInfo.getId());
                                        edit.putString("depart_name", deptInfo.getName());
                                    }
                                    NameInfo majorInfo = resultInfo.getMajor();
                                    if (majorInfo != null) {
                                        edit.putString("major_id", majorInfo.getId());
                                        edit.putString("major_name", majorInfo.getName());
                                    }
                                    NameInfo classInfo = resultInfo.getClazz();
                                    if (classInfo != null) {
                                        edit.putString("class_id", classInfo.getId());
                                        edit.putString("class_name", classInfo.getName());
                                        // For students the "account" preferences get the class
                                        // name, not a department name.
                                        AccountInfoUtils.updateDepartmentNameById(resultInfo.getId(), classInfo.getName(), sp);
                                    }
                                    edit.putString("gender", resultInfo.getGender());
                                    edit.putString("userOrder", resultInfo.getUserOrder());
                                    edit.putString("userNo", resultInfo.getUserNo());
                                    edit.putString("status", resultInfo.getStatus());
                                    edit.putString("headPortrait", resultInfo.getHeadPortrait());
                                    // Keys whose object is null in the response keep their earlier
                                    // values, unlike the teacher request, which blanks class,
                                    // major and academic keys.
                                    edit.apply();
                                }
                                if ("401".equals(result.getCode())) {
                                    onNetworkError("401");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
