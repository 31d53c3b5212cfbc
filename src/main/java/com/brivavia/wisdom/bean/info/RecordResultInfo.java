/*
 * Carries one speech recognition request and its result together with a meeting id, a sequence
 * number and an untyped meeting result.
 */
package com.brivavia.wisdom.bean.info;

import com.tencent.aai.model.AudioRecognizeRequest;
import com.tencent.aai.model.AudioRecognizeResult;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * Setters return this, so assignments can be chained.
 */
@Data
@Accessors(chain = true)
public class RecordResultInfo {
    /**
     * 会议id
     */
    private String meetingId;
    /**
     * 会议结果
     */
    private Object meetingResult;

    private AudioRecognizeResult result;

    private AudioRecognizeRequest request;

    private int seq;

}
