/*
 * Serializable Lombok holder for the file record returned after an upload, with chained setters;
 * the one hand-written getter adds the current token to filePath, and every other field is read
 * and written as stored.
 */
package com.brivavia.wisdom.bean.model;

import android.net.Uri;

import com.blankj.utilcode.util.Utils;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;

import java.io.Serializable;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 文件上传返回的文件信息
 */
@Data
@Accessors(chain = true)
public class FileUploadBackModel implements Serializable {

    private String id;           //文件ID
    private String businessKey;
    private String bucket;
    private String fileName;     //文件名
    private String renameFileName;
    private String filePath;    //文件路径
    private String extensionName;   //文件后缀名
    private String fileSize;        //文件大小
    private String fileMd5;         //md5
    private String fileLabel;
    private String sort;            //排序
    private String delFlag;         //删除标志
    private String unitOrgCode;
    private String unitOrgId;
    private String orgCode;
    private String orgId;
    private String createBy;        //创建人
    private String updateBy;        //更新人
    private String accessURL;

    /**
     * Marked transient, so Java serialization skips the local Uri and it is null after
     * deserializing, while the string uri and url survive.
     */
    private transient Uri localUri;           //本地uri
    private String uri;
    private String url;

    /**
     * 返回附带当前token的文件路径，路径为空时原样返回
     */
    public String getFilePath() {
        // Any exception from the token lookup is printed and the bare path is returned, so callers
        // never see a failure here.
        try {
            if (!EmptyUtil.isNullOrEmpty(filePath)) {
                // For filePath "a/b.png" and token T this returns "a/b.png?token=T"; a null or
                // empty path skips the token entirely.
                return filePath + "?token=" + JUtils.getToken(Utils.getApp());
            }
            return filePath;
        } catch (Exception e) {
            e.printStackTrace();
            return filePath;
        }
    }
}
