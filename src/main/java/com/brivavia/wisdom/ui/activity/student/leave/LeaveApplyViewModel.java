/*
 * Holds the state of a student leave-application form and loads its option data from the leave
 * server through OkHttpUtils requests that carry serverToken in the X-Access-Token header. Each
 * loader sends an asynchronous request, and on success parses the JSON with GsonUtils into a
 * JBaseResponse or BaseTRes wrapper. The result is then either stored in a list field that the
 * screen reads through Lombok getters, or pushed to a MutableLiveData that the screen observes.
 * serverToken must be set before any loader runs, because every request reads it when the request
 * is built. getNowVacation chains into getSafetyNotice with the returned plan id. Network errors
 * show a toast, and parse exceptions are logged and swallowed.
 */
package com.brivavia.wisdom.ui.activity.student.leave;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.baidu.mapapi.search.core.PoiInfo;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.bean.model.DivisionModel;
import com.brivavia.wisdom.bean.model.FileUploadBackModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.student.leave.model.LeaveTypeModel;
import com.brivavia.wisdom.ui.activity.student.leave.model.LocalWeekCycleModel;
import com.brivavia.wisdom.ui.activity.student.leave.model.NowVacationModel;
import com.brivavia.wisdom.ui.activity.student.leave.model.ParentPhoneModel;
import com.brivavia.wisdom.ui.activity.student.leave.model.SafetyNoticeModel;
import com.brivavia.wisdom.ui.activity.student.leave.model.StudentShortInfoModel;
import com.brivavia.wisdom.ui.activity.student.leave.model.TransportModel;
import com.brivavia.wisdom.ui.activity.student.leave.model.VacationLeaveDestModel;
import com.brivavia.wisdom.ui.activity.student.mental.model.DictValueModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.ToString;
import okhttp3.Call;

@Data
@ToString
public class LeaveApplyViewModel extends ViewModel {
    /**
     * Sent as the X-Access-Token header on every request built in this class, so it has to be
     * assigned before the first loader call.
     */
    private String serverToken;
    private String detailId;

    /**
     * Receives the leave type whose name matches the argument of getLeaveTypeList. It is not
     * final, so the setter below can swap the whole holder.
     */
    private MutableLiveData<LeaveTypeModel> leaveTypeCallback = new MutableLiveData<>();
    /**
     * Receives the marker string "action" after each successful image upload; the uploaded file
     * itself is appended to imageFileList.
     */
    private MutableLiveData<String> uploadFileCallback = new MutableLiveData<>();

    /**
     * Replacing the holder detaches observers registered on the old instance, so observers must be
     * attached after any swap.
     */
    public void setLeaveTypeCallback(MutableLiveData<LeaveTypeModel> leaveTypeCallback) {
        this.leaveTypeCallback = leaveTypeCallback;
    }

    public void setUploadFileCallback(MutableLiveData<String> uploadFileCallback) {
        this.uploadFileCallback = uploadFileCallback;
    }

    /**
     * Final holders that the screen observes. Values are pushed with setValue from the response
     * callbacks, which LiveData only accepts on the main thread.
     */
    private final MutableLiveData<LocalWeekCycleModel> weekCycleCallback = new MutableLiveData<>();
    private final MutableLiveData<NowVacationModel> vacationCallback = new MutableLiveData<>();
    private final MutableLiveData<SafetyNoticeModel> vacationSafetyNoticeCallback = new MutableLiveData<>();
    private final MutableLiveData<PoiInfo> localPoiInfoCallback = new MutableLiveData<>();
    private final MutableLiveData<List<TransportModel>> transportCallback = new MutableLiveData<>();
    private final MutableLiveData<VacationLeaveDestModel> vacationDestCallback = new MutableLiveData<>();
    /**
     * The sign-file and sign-image results go to two separate holders; uploadSignFile picks one
     * from its "from" argument.
     */
    private final MutableLiveData<FileUploadBackModel> signFileUploadCallback = new MutableLiveData<>();
    private final MutableLiveData<FileUploadBackModel> signImageUploadCallback = new MutableLiveData<>();
    private final MutableLiveData<StudentShortInfoModel> studentInfoCallback = new MutableLiveData<>();

    private String studentName;
    private String studentDepartment;
    /**
     * getLeaveTypeList replaces this reference outright, whereas sickTypeModelList and
     * vacationDestModelList are cleared and refilled in place, so references the screen holds to
     * those two lists stay current.
     */
    private List<LeaveTypeModel> leaveTypeModelList = new ArrayList<>();
    private List<DictValueModel> sickTypeModelList = new ArrayList<>();
    private String sickType;
    private List<VacationLeaveDestModel> vacationDestModelList = new ArrayList<>();
    /**
     * Stays null until a getProvince response is parsed.
     */
    private List<DivisionModel> provinceEntities;
    /**
     * Final and refilled in place by getParentContact with up to two parent phone numbers.
     */
    private final List<String> parentContactList = new ArrayList<>();
    private int hourCount;
    private int dayCount;
    private String provinceId;
    private String provinceFullName;

    /**
     * Default province, city and county values. Generated setters let the screen overwrite them.
     */
    private String mProvince = "山东省";
    private String mCity = "日照市";
    private String mCounty = "东港区";
    /**
     * uploadImageFile appends one entry per successful upload, and no method in this class removes
     * entries.
     */
    private List<FileUploadBackModel> imageFileList = new ArrayList<>();
    private List<FileUploadBackModel> ticketImageFileList = new ArrayList<>();

    public MutableLiveData<LocalWeekCycleModel> getWeekCycleCallback() {
        return weekCycleCallback;
    }

    private String parentContact;
    private String startTime;
    private String endTime;
    private String startDay;
    private String endDay;
    private String applyReason;
    /**
     * All four form flags start as true, so the form begins in the state each comment names.
     */
    private boolean isNotLeaveSchool = true; //离校
    private boolean isCourseType = true; //课程
    private boolean isNotDorm = true; //宿舍
    private boolean isNormalLeave = true; //正常请假

    private String studentContact;
    private String emergencyName;
    private String emergencyPhone;
    private String leaveTime;
    private String travelRoute;
    /**
     * Unlike the other form fields, the transport id is a LiveData, so getTransportList can push
     * the id it matches to observers.
     */
    private MutableLiveData<String> transportId = new MutableLiveData<>();
    private String trainNumber;
    private String destLocation;
    private String etaTime;
    private String remark;

    /**
     * 请假类型
     */
    public void getLeaveTypeList(String mLeaveType) {
        // The path is resolved against the student-leave base URL by ApiService.
        String url = ApiService.getStudentLeaveUrl("mobile/student_leave_option/leave_type");
        KLog.d(url);
        OkHttpUtils.get().url(url).addHeader("X-Access-Token", serverToken).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int i) {
                try {
                    KLog.json(response);
                    JBaseResponse<List<LeaveTypeModel>> basicRes = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<List<LeaveTypeModel>>>() {
                    }.getType());
                    // The stored list changes only when the call succeeded and returned a
                    // non-empty list; otherwise the previous list is kept.
                    if (basicRes.getSuccess() && !EmptyUtil.isNullOrEmpty(basicRes.getResult())) {
                        leaveTypeModelList = basicRes.getResult();
                        // With an empty or null mLeaveType the list is stored but nothing is
                        // emitted.
                        if (!EmptyUtil.isNullOrEmpty(mLeaveType)) {
                            for (LeaveTypeModel typeModel : leaveTypeModelList) {
                                // The first typeName equal to mLeaveType wins. For example, with
                                // types [A, B] and mLeaveType "B", B is emitted and the loop
                                // returns; with no match, nothing is emitted.
                                if (mLeaveType.equals(typeModel.getTypeName())) {
                                    leaveTypeCallback.setValue(typeModel);
                                    return;
                                }
                            }
                        }
                    }
                } catch (Exception ignored) {
                    // Parse or access errors are only printed, and observers receive nothing for
                    // this call.
                    ignored.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取省
     */
    public void getProvince(Context context) {
        // This token goes into the URL built by getLeaveUrl, in addition to the serverToken header
        // added to the request below.
        String token = JUtils.getToken(context);
        String url = ApiService.getLeaveUrl("dock/leave/leave-api", "division", token);
        KLog.d(url);
        OkHttpUtils.get().url(url).addHeader("X-Access-Token", serverToken).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int i) {
                try {
                    // This endpoint returns a BaseTRes wrapper read through getData instead of
                    // getResult. With no success check, provinceEntities takes whatever data
                    // holds, including null.
                    BaseTRes<List<DivisionModel>> models = GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<DivisionModel>>>() {
                    }.getType());
                    provinceEntities = models.getData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取家长联系电话
     */
    public void getParentContact(Context context) {
        String url = ApiService.getStudentLeaveUrl("mobile/student_leave_option/parent_phone");
        KLog.d(url);
        OkHttpUtils.get().url(url).addHeader("X-Access-Token", serverToken).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int i) {
                try {
                    KLog.json(response);
                    JBaseResponse<ParentPhoneModel> basicRes = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<ParentPhoneModel>>() {
                    }.getType());
                    // The list is cleared first so that repeated calls do not pile up duplicates.
                    // If the result is null, the getter call below throws and the list is left
                    // empty.
                    parentContactList.clear();
                    // Each number is added only when non-empty, so the list ends with zero, one or
                    // two entries, with the first phone before the second.
                    if (!EmptyUtil.isNullOrEmpty(basicRes.getResult().getParentPhoneOne())) {
                        parentContactList.add(basicRes.getResult().getParentPhoneOne());
                    }
                    if (!EmptyUtil.isNullOrEmpty(basicRes.getResult().getParentPhoneTwo())) {
                        parentContactList.add(basicRes.getResult().getParentPhoneTwo());
                    }
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
            }

        });
    }

    /**
     * 请假图片上传
     */
    public void uploadImageFile(File file) {
        String url = ApiService.getStudentLeaveUrl("sys/common/upload");
        KLog.d(url);
        // Multipart POST tagged biz=studentLeave. Write, read and connect timeouts are each set to
        // 100000 ms (100 seconds) to allow large photos.
        OkHttpUtils.post().url(url).addParams("biz", "studentLeave").addFile("file", file.getName(), file).addHeader("X-Access-Token", serverToken).build()
                .writeTimeOut(100000L)
                .readTimeOut(100000L)
                .connTimeOut(100000L)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        try {
                            KLog.json("-------->", response);
                            JBaseResponse<FileUploadBackModel> basicRes = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<FileUploadBackModel>>() {
                            }.getType());
                            // When the success flag is false, the list is unchanged and no marker
                            // is emitted.
                            if (basicRes.getSuccess()) {
                                imageFileList.add(basicRes.getResult());
                                uploadFileCallback.setValue("action");
                            }
                        } catch (Exception e) {
                            // The progress dialog is dismissed here only when parsing throws.
                            ToolUtils.cancelProgressDialog();
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 请假签字文件以及照片上传
     */
    public void uploadSignFile(File file, String from, Context context) {
        String url = ApiService.getStudentLeaveUrl("sys/common/upload");
        KLog.d(url);
        OkHttpUtils.post().url(url).addParams("biz", "studentLeave").addFile("file", file.getName(), file).addHeader("X-Access-Token", serverToken).build()
                .writeTimeOut(100000L)
                .readTimeOut(100000L)
                .connTimeOut(100000L)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastUtils.show(R.string.base_server);
                        // The dialog is closed on network error as well as on response, so it
                        // never stays open after the call ends.
                        ToolUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        try {
                            // The dialog is dismissed before parsing, so it closes even when the
                            // parsing below throws.
                            ToolUtils.cancelProgressDialog();
                            KLog.json("-------->", response);
                            JBaseResponse<FileUploadBackModel> basicRes = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<FileUploadBackModel>>() {
                            }.getType());
                            if (basicRes.getSuccess() && !EmptyUtil.isNullOrEmpty(basicRes.getResult())) {
                                // A "from" value of "signFile" routes the result to
                                // signFileUploadCallback. Any other value, null included, routes
                                // it to signImageUploadCallback.
                                if ("signFile".equals(from)) {
                                    signFileUploadCallback.setValue(basicRes.getResult());
                                } else {
                                    signImageUploadCallback.setValue(basicRes.getResult());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 获取离假期最近的假期信息
     */
    public void getNowVacation() {
        // Asks the server for the leave plan closest to now.
        String url = ApiService.getStudentLeaveUrl("mobile/student_leave_option/nearest_leave_plan");
        KLog.d(url);
        OkHttpUtils.get().url(url).addHeader("X-Access-Token", serverToken).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int i) {
                try {
                    KLog.json(response);
                    JBaseResponse<NowVacationModel> basicRes = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<NowVacationModel>>() {
                    }.getType());
                    if (basicRes.getSuccess() && !EmptyUtil.isNullOrEmpty(basicRes.getResult())) {
                        // The plan is emitted first, then its id is used to fetch the safety
                        // notice, so a notice is requested only when a plan came back.
                        vacationCallback.setValue(basicRes.getResult());
                        /*获取该假期的安全提示信息*/
                        getSafetyNotice(basicRes.getResult().getId());
                    }
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends the plan id as the leavePlanId query parameter and always pushes a notice to
     * vacationSafetyNoticeCallback when the response parses.
     */
    public void getSafetyNotice(String id) {
        String url = ApiService.getStudentLeaveUrl("mobile/student_leave_option/get_gafety_notice");
        KLog.d(url);
        OkHttpUtils.get().url(url).addParams("leavePlanId", id).addHeader("X-Access-Token", serverToken).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int i) {
                try {
                    KLog.json(response);
                    JBaseResponse<SafetyNoticeModel> basicRes = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<SafetyNoticeModel>>() {
                    }.getType());
                    if (basicRes.getSuccess() && !EmptyUtil.isNullOrEmpty(basicRes.getResult())) {
                        vacationSafetyNoticeCallback.setValue(basicRes.getResult());
                    } else {
                        // On failure or an empty result, a SafetyNoticeModel built from the server
                        // message is emitted, so observers still get text to show.
                        vacationSafetyNoticeCallback.setValue(new SafetyNoticeModel(basicRes.getMessage()));
                    }
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
            }
        });
    }

    /**
     * 交通工具
     */
    public void getTransportList(String mTransport) {
        // Besides publishing the full list, this method looks up the id of the transport named by
        // mTransport.
        String url = ApiService.getStudentLeaveUrl("mobile/student_leave_option/leave_transport");
        KLog.d(url);
        OkHttpUtils.get().url(url).addHeader("X-Access-Token", serverToken).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int i) {
                try {
                    KLog.json(response);
                    JBaseResponse<List<TransportModel>> basicRes = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<List<TransportModel>>>() {
                    }.getType());
                    if (basicRes.getSuccess() && !EmptyUtil.isNullOrEmpty(basicRes.getResult())) {
                        // The whole list is emitted before matching, so the picker fills even when
                        // mTransport is empty or matches nothing.
                        transportCallback.setValue(basicRes.getResult());
                        if (!EmptyUtil.isNullOrEmpty(mTransport)) {
                            for (TransportModel transportModel : basicRes.getResult()) {
                                // The first transport whose name equals mTransport sets
                                // transportId, and the loop returns; without a match, transportId
                                // keeps its previous value.
                                if (mTransport.equals(transportModel.getTransport())) {
                                    transportId.setValue(transportModel.getId());
                                    return;
                                }
                            }
                        }
                    }
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取患病类型列表
     */
    public void getSickTypeList() {
        // The dictionary code is appended directly to the path instead of being sent as a query
        // parameter.
        String url = ApiService.getStudentLeaveUrl("sys/dict/dict_items/") + "sick_leave_label";
        KLog.d(url);
        OkHttpUtils.get().url(url).addHeader("X-Access-Token", serverToken).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int i) {
                try {
                    KLog.json(response);
                    JBaseResponse<List<DictValueModel>> basicRes = GsonUtils.fromJson(response,
                            new TypeToken<JBaseResponse<List<DictValueModel>>>() {
                            }.getType());
                    if (basicRes.getSuccess() && !EmptyUtil.isNullOrEmpty(basicRes.getResult())) {
                        // The contents are swapped in place, so an adapter bound to this list sees
                        // the new items after a refresh.
                        sickTypeModelList.clear();
                        sickTypeModelList.addAll(basicRes.getResult());
                    }
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
            }
        });
    }

    /**
     * 请假去向
     */
    public void getVacationLeaveDestList() {
        String url = ApiService.getStudentLeaveUrl("mobile/student_leave_option/leave_whereabouts");
        KLog.d(url);
        OkHttpUtils.get().url(url).addHeader("X-Access-Token", serverToken).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int i) {
                try {
                    KLog.json(response);
                    JBaseResponse<List<VacationLeaveDestModel>> basicRes = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<List<VacationLeaveDestModel>>>() {
                    }.getType());
                    if (basicRes.getSuccess() && !EmptyUtil.isNullOrEmpty(basicRes.getResult())) {
                        // The list is refilled in place only on a non-empty success; a failed call
                        // keeps the earlier destinations.
                        vacationDestModelList.clear();
                        vacationDestModelList.addAll(basicRes.getResult());
                    }
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取学生基本信息
     */
    public void getStudentBaseInfo() {
        // Fetches the student's short profile and pushes it to studentInfoCallback.
        String url = ApiService.getStudentLeaveUrl("mobile/student_leave_option/student_info");
        KLog.d(url);
        OkHttpUtils.get().url(url).addHeader("X-Access-Token", serverToken).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int i) {
                try {
                    KLog.json(response);
                    JBaseResponse<StudentShortInfoModel> basicRes = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<StudentShortInfoModel>>() {
                    }.getType());
                    if (basicRes.getSuccess() && !EmptyUtil.isNullOrEmpty(basicRes.getResult())) {
                        // Nothing is emitted on failure or an empty result, so observers keep any
                        // earlier profile.
                        studentInfoCallback.setValue(basicRes.getResult());
                    }
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
            }
        });
    }

    /**
     * Requests a verification code for the given mobile number and passes the leave details along
     * with the request.
     */
    public void getSendVerifyCodeNew(String mobile, String startDay, String startTime, String endDay, String endTime,
                                     String leaveSchoolDate, String backSchoolDate, String addr, String reason) {
        String url = ApiService.getStudentLeaveUrl("mobile/student_leave_apply/v3/send_verify_code");
        KLog.d(url);
        GetBuilder builder = OkHttpUtils.get().url(url).addParams("mobile", mobile).addHeader("X-Access-Token", serverToken);
        // Each optional detail is added only when non-empty, so the server sees the parameter as
        // absent rather than blank.
        if (!EmptyUtil.isNullOrEmpty(startDay)) {
            builder.addParams("startDay", startDay);
        }
        if (!EmptyUtil.isNullOrEmpty(startTime)) {
            builder.addParams("startTime", startTime);
        }
        if (!EmptyUtil.isNullOrEmpty(endDay)) {
            builder.addParams("endDay", endDay);
        }
        if (!EmptyUtil.isNullOrEmpty(endTime)) {
            builder.addParams("endTime", endTime);
        }
        if (!EmptyUtil.isNullOrEmpty(leaveSchoolDate)) {
            builder.addParams("leaveSchoolDate", leaveSchoolDate);
        }
        if (!EmptyUtil.isNullOrEmpty(backSchoolDate)) {
            builder.addParams("backSchoolDate", backSchoolDate);
        }
        if (!EmptyUtil.isNullOrEmpty(addr)) {
            builder.addParams("addr", addr);
        }
        if (!EmptyUtil.isNullOrEmpty(reason)) {
            builder.addParams("reason", reason);
        }
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int i) {
                try {
                    KLog.json(response);
                    JBaseResponse<Object> basicRes = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<Object>>() {
                    }.getType());
                    // The server message is shown as a toast whether or not the request succeeded.
                    ToastUtils.show(basicRes.getMessage());
                    basicRes.getSuccess().booleanValue();
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
            }
        });
    }
}
