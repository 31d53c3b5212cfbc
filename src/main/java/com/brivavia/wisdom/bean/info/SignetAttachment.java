package com.brivavia.wisdom.bean.info;

import lombok.Data;

/**
 * Both addr and path locate the file; path holds the complete network form.
 */
@Data
public class SignetAttachment {
    /**
     * fileid : 文件序号
     * addr : 文件地址
     * title : 文件名称
     * path : 完整网络路径
     */

    private String id;
    private String fileid;
    private String addr;
    private String title;
    private String path;
}
