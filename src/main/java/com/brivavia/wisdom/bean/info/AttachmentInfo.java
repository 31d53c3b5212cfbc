/*
 * Holds an attachment's id, image name and path, with Lombok getters and value equality and
 * hand-written setters, and carries no Gson key mapping.
 */
package com.brivavia.wisdom.bean.info;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

/**
 * @ClassName: AttachmentInfo
 */
@Getter
@ToString
@EqualsAndHashCode
public class AttachmentInfo {
    /**
     * id
     */
    private int id;

    /**
     * 图片名
     */
    private String name;

    /**
     * 路径
     */
    private String path;

    /**
     * Because id is a primitive int, it reads 0 until set.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
