package com.brivavia.wisdom.bean.info;

import lombok.Data;

/**
 * File: JUrlInfo.java
 * Description: JS打开URL信息
 **/
@Data
public class JUrlInfo {
    // {
    //  "url":"./activity_web_view.html",
    //  "token":""
    // }

    private String url;
    /**
     * May be empty, as in the sample above; url can be relative.
     */
    private String token;
}
