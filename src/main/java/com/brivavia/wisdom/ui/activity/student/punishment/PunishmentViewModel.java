/*
 * Keeps state for a punishment flow in one ViewModel and uploads a single file to the server. Five
 * LiveData channels are handed out through getters, so observers and setters share the same
 * instances. Only uploadAction is set here, after a successful upload. Each successful upload
 * appends its parsed result to fileUploadBackModelList before firing uploadAction, so that list
 * grows over the ViewModel's life and an observer reading it on the signal sees the new entry. The
 * keyword and the two selection lists are plain holders that callers read and replace.
 */
package com.brivavia.wisdom.ui.activity.student.punishment;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.bean.model.FileUploadBackModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.student.mental.model.ProcessHistoryModel;
import com.brivavia.wisdom.ui.activity.student.punishment.model.RegulationListInfo;
import com.brivavia.wisdom.ui.activity.student.punishment.model.StudentSelectInfo;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class PunishmentViewModel extends ViewModel {
    /**
     * Grows by one entry per successful upload and is never cleared here. The getter hands out
     * this same list, so callers see later additions, and any change they make to it shows up
     * here.
     */
    private List<FileUploadBackModel> fileUploadBackModelList = new ArrayList<>();
    /**
     * The setters below replace the list reference rather than copying into it, so a getter
     * returns whatever list was last set.
     */
    private ArrayList<StudentSelectInfo> tempStudentSelectInfo = new ArrayList<>();
    private ArrayList<RegulationListInfo> tempRegulationSelectInfo = new ArrayList<>();
    private final MutableLiveData<String> searchAction = new MutableLiveData<>();
    private final MutableLiveData<String> switchAction = new MutableLiveData<>();
    private final MutableLiveData<String> finishAction = new MutableLiveData<>();
    private final MutableLiveData<String> uploadAction = new MutableLiveData<>();
    private final MutableLiveData<List<ProcessHistoryModel>> progressCallback = new MutableLiveData<>();
    private String sharedKeyword;

    public MutableLiveData<String> getSearchAction() {
        return searchAction;
    }

    public MutableLiveData<String> getSwitchAction() {
        return switchAction;
    }

    public MutableLiveData<String> getFinishAction() {
        return finishAction;
    }

    public MutableLiveData<String> getUploadAction() {
        return uploadAction;
    }

    public MutableLiveData<List<ProcessHistoryModel>> getProgressCallback() {
        return progressCallback;
    }

    public String getSharedKeyword() {
        return sharedKeyword;
    }

    public void setSharedKeyword(String sharedKeyword) {
        this.sharedKeyword = sharedKeyword;
    }

    public List<FileUploadBackModel> getFileUploadBackModelList() {
        return fileUploadBackModelList;
    }

    public ArrayList<StudentSelectInfo> getTempStudentSelectInfo() {
        return tempStudentSelectInfo;
    }

    public void setTempStudentSelectInfo(ArrayList<StudentSelectInfo> tempStudentSelectInfo) {
        this.tempStudentSelectInfo = tempStudentSelectInfo;
    }

    public ArrayList<RegulationListInfo> getTempRegulationSelectInfo() {
        return tempRegulationSelectInfo;
    }

    public void setTempRegulationSelectInfo(ArrayList<RegulationListInfo> tempRegulationSelectInfo) {
        this.tempRegulationSelectInfo = tempRegulationSelectInfo;
    }

    /**
     * Sends curFile as a multipart field named "file" with biz=file, and sends the token from
     * JUtils in the X-Access-Token header. The result arrives asynchronously and is reported only
     * through uploadAction or a toast, never as a return value.
     */
    public void uploadSignFile(File curFile, Context context) {
        //上传文件
        String urlPath = ApiService.getStudentPunishmentUrl("sys/common/upload");
        KLog.d(urlPath);
        OkHttpUtils.post()
                .url(urlPath)
                .addParams("biz", "file")
                .addFile("file", curFile.getName(), curFile)
                .addHeader("X-Access-Token", JUtils.getToken(context))
                .build()
                .writeTimeOut(100000)
                .readTimeOut(100000)
                .connTimeOut(100000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // A network or HTTP failure only shows the generic server toast; the list
                        // and uploadAction are left unchanged.
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // The dialog is closed before parsing, so it is gone even when the
                            // parse below throws.
                            ToolUtils.cancelProgressDialog();
                            KLog.json("-------->", response);

                            //解析上传结果
                            JBaseResponse<FileUploadBackModel> mData = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<FileUploadBackModel>>() {
                            }.getType());
                            // Both the success flag and a non-empty result are required. Otherwise
                            // the response is dropped and the user sees the toast.
                            if (mData.getSuccess() && !EmptyUtil.isNullOrEmpty(mData.getResult())) {
                                fileUploadBackModelList.add(mData.getResult());
                                // setValue, not postValue, requires this callback to run on the
                                // main thread. The value is always the same string, so only the
                                // emission itself carries meaning.
                                uploadAction.setValue("action");
                            } else {
                                ToastUtils.show(R.string.base_server);
                            }
                        } catch (Exception e) {
                            // A parse failure is logged and the user sees the toast. The list and
                            // uploadAction stay as they were.
                            e.printStackTrace();
                            ToastUtils.show(R.string.base_server);
                        }
                    }
                });
    }

}
