/*
 * Holds state shared by the canteen screens of one activity. That state is LiveData for a shop, a
 * room condition, a term search condition, a height value and an upload signal, plus a plain list
 * of uploaded file records. uploadSignFile posts a file to the canteen endpoint, appends the
 * returned record to that list and then sets uploadAction. Observers of uploadAction therefore
 * find the list already grown. The term condition is the only entry that getSearchResult reports
 * and deleteSearchCondition clears.
 */
package com.brivavia.wisdom.ui.activity.canteen;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.bean.info.SearchCondition;
import com.brivavia.wisdom.bean.model.FileUploadBackModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.canteen.model.RoomListModel;
import com.brivavia.wisdom.ui.activity.canteen.model.ShopModel;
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

public class CanteenViewModel extends ViewModel {
    /**
     * Not LiveData: changes are announced through uploadAction instead. The getter returns this
     * same list, so callers can read and change it directly.
     */
    private List<FileUploadBackModel> fileUploadBackModelList = new ArrayList<>();
    private final MutableLiveData<ShopModel> sharedShopModel = new MutableLiveData<>();
    /**
     * uploadSignFile only ever sets the string "action". LiveData notifies observers on every
     * setValue even when the value is equal, so each upload still triggers them.
     */
    private final MutableLiveData<String> uploadAction = new MutableLiveData<>();
    private final MutableLiveData<RoomListModel> roomCondition = new MutableLiveData<>();
    // 尺寸
    private final MutableLiveData<Integer> heightCallBack = new MutableLiveData<>();

    public MutableLiveData<Integer> getHeightCallBack() {
        return heightCallBack;
    }

    public MutableLiveData<SearchCondition> getTermCondition() {
        return termCondition;
    }

    /**
     * Declared after its getter; field initializers still run during construction, before any
     * getter can be called.
     */
    private final MutableLiveData<SearchCondition> termCondition = new MutableLiveData<>();

    public MutableLiveData<RoomListModel> getRoomCondition() {
        return roomCondition;
    }

    public MutableLiveData<ShopModel> getSharedShopModel() {
        return sharedShopModel;
    }

    public List<FileUploadBackModel> getFileUploadBackModelList() {
        return fileUploadBackModelList;
    }

    public MutableLiveData<String> getUploadAction() {
        return uploadAction;
    }

    /**
     * Builds a new list on each call with at most one entry, the term condition, when EmptyUtil
     * reports it non-empty. With no semester chosen it returns an empty list.
     */
    public List<SearchCondition> getSearchResult() {
        List<SearchCondition> searchConditionList = new ArrayList<>();
        if (!EmptyUtil.isNullOrEmpty(getTermCondition().getValue())) {
            searchConditionList.add(getTermCondition().getValue());
        }
        return searchConditionList;
    }

    /**
     * Null or empty keys and any key other than "semester" do nothing. "semester" sets the term
     * condition to null, after which getSearchResult returns an empty list.
     */
    public void deleteSearchCondition(String dataKey) {
        if (EmptyUtil.isNullOrEmpty(dataKey)) {
            return;
        }
        switch (dataKey) {
            case "semester": {
                termCondition.setValue(null);
                break;
            }
        }
    }

    public void uploadSignFile(File signFile, Context context) {
        String token = JUtils.getToken(context);
        String action = "upload_attach";
        // Uses the same URL builder as the suggestion detail, with action "upload_attach" and the
        // token read from the given context.
        final String url = ApiService.getCanteenUrl(action, token);
        KLog.d(url);
        OkHttpUtils
                .post()   // 文件上传请求
                .url(url)
                .addFile("file", signFile.getName(), signFile)
                .build()
                .writeTimeOut(100 * 1000).readTimeOut(100 * 1000).connTimeOut(100 * 1000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        // The ToolUtils progress dialog is cancelled on the failure path as well
                        // as on success.
                        ToolUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // Cancelled before parsing, so an exception thrown below cannot leave
                            // the dialog open.
                            ToolUtils.cancelProgressDialog();
                            KLog.json("-------->", response);
                            BaseTRes<FileUploadBackModel> data = GsonUtils.fromJson(response, new TypeToken<BaseTRes<FileUploadBackModel>>() {
                            }.getType());
                            // A reply without data adds nothing, and uploadAction does not fire.
                            if (!EmptyUtil.isNullOrEmpty(data.getData())) {
                                // The local file name replaces the name in the reply, and the
                                // returned uri is copied into filePath, the field that list
                                // consumers read.
                                data.getData().setFileName(signFile.getName());
                                data.getData().setFilePath(data.getData().getUri());
                                fileUploadBackModelList.add(data.getData());
                                // Set after the add, so observers see the new entry when they read
                                // the list.
                                uploadAction.setValue("action");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
