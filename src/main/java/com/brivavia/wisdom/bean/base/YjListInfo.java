/*
 * Serializable holder of one entry's poster, title, tag, reply and content details, all kept as
 * strings.
 */
package com.brivavia.wisdom.bean.base;

import java.io.Serializable;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class YjListInfo implements Serializable {

    private String id;
    private String uid;
    private String realname;
    private String is_teacher;
    private String username;
    private String title;
    private String tag;
    /**
     * Counts and times are strings too, so callers do any parsing.
     */
    private String replycnt;
    private String replytime;
    private String content;
    private String attach;
    private String addtime;
    private String addip;
    
}
