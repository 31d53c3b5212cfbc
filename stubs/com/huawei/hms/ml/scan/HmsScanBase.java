// Stand-in for the Huawei scan kit (no camera here): code formats and content forms.
package com.huawei.hms.ml.scan;

public class HmsScanBase {
    public static final int QRCODE_SCAN_TYPE = 1;
    public static final int AZTEC_SCAN_TYPE = 1 << 1;
    public static final int DATAMATRIX_SCAN_TYPE = 1 << 2;
    public static final int PDF417_SCAN_TYPE = 1 << 3;
    public static final int CODE128_SCAN_TYPE = 1 << 4;
    public static final int EAN13_SCAN_TYPE = 1 << 5;
    public static final int EAN8_SCAN_TYPE = 1 << 6;
    public static final int ITF14_SCAN_TYPE = 1 << 7;
    public static final int UPCCODE_A_SCAN_TYPE = 1 << 8;
    public static final int UPCCODE_E_SCAN_TYPE = 1 << 9;
    public static final int CODABAR_SCAN_TYPE = 1 << 10;

    public static final int PURE_TEXT_FORM = 1;
    public static final int URL_FORM = 2;
    public static final int ISBN_NUMBER_FORM = 3;
    public static final int ARTICLE_NUMBER_FORM = 4;
}
