package com.nj.wellsign.young.quill;

/**
 * Names a document's list of pages: its id and name.
 */
public class PageList {

    private String uuid;
    private String name;

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setName(String name) {
        this.name = name;
    }
}
