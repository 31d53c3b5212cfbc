/*
 * Lombok data holder; checkResult is a primitive boolean, so it defaults to false, and Lombok
 * names its getter isCheckResult.
 */
package com.brivavia.wisdom.bean.info;

import lombok.Data;

@Data
public class UploadFaceDetectInfo {

    private String faceScore;
    private String statusCode;
    private String statusMsg;
    private String addr;
    private String score;
    private boolean checkResult;

}
