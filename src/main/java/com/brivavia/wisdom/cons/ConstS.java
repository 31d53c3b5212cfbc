/*
 * String key constants with no behaviour. Several values differ from their field names, for
 * example DATA is locdata, so callers should reference the constant, not retype the string.
 */
package com.brivavia.wisdom.cons;

public class ConstS {
    public static final String INFO = "info";
    public static final String BACKGROUND_FLAG = "background_flag";
    public static final String DATA = "locdata";
    public static final String WATER_MARK = "watermark";
    public static final String MAC = "mac";
    public static final String WPSROLE = "wpsrole";
    public static final String FILE_ID = "fileId";
    public static final String FILE_NAME = "filename";
    public static final String ASK = "ask";
    public static final String ACK = "ack";
    public static final String TEMP_HY_ID = "temphyid";
    /**
     * The stored key is meeting_refresh, which is shorter than the field name.
     */
    public static final String MEETING_LIST_REFRESH_TIME = "meeting_refresh";
}
