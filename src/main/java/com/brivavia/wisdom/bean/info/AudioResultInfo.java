/*
 * Holds a server reply parsed from JSON with Gson: a header with status and identifiers, and a
 * payload with recognized text, timing, confidence, gender and a nested stash result. Lombok
 * generates accessors, equals, hashCode and toString.
 */
package com.brivavia.wisdom.bean.info;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

/**
 * 服务器返回实体类
 */
@Data
public class AudioResultInfo {


    /**
     * Each annotation maps a JSON key to its field; a missing key leaves the field null, since
     * every field is an object type.
     */
    @SerializedName("header")
    private HeaderDTO header;
    @SerializedName("payload")
    private PayloadDTO payload;

    @Data
    public static class HeaderDTO {

        @SerializedName("namespace")
        private String namespace;
        @SerializedName("name")
        private String name;
        @SerializedName("status")
        private Integer status;
        @SerializedName("message_id")
        private String messageId;
        @SerializedName("task_id")
        private String taskId;
        @SerializedName("status_text")
        private String statusText;


    }

    @Data
    public static class PayloadDTO {

        @SerializedName("index")
        private Integer index;
        @SerializedName("time")
        private Integer time;
        @SerializedName("result")
        private String result;
        @SerializedName("confidence")
        private Double confidence;
        /**
         * The wildcard element type gives Gson no target class, so entries come back as generic
         * values such as maps, strings or numbers.
         */
        @SerializedName("words")
        private List<?> words;
        @SerializedName("status")
        private Integer status;
        @SerializedName("gender")
        private String gender;
        @SerializedName("begin_time")
        private Integer beginTime;
        @SerializedName("stash_result")
        private StashResultDTO stashResult;
        @SerializedName("audio_extra_info")
        private String audioExtraInfo;
        @SerializedName("sentence_id")
        private String sentenceId;
        @SerializedName("gender_score")
        private Double genderScore;


        @Data
        public static class StashResultDTO {

            /**
             * Unlike the payload's snake_case keys, this object uses camelCase keys, and these
             * annotations must match that spelling.
             */
            @SerializedName("sentenceId")
            private Integer sentenceId;
            @SerializedName("beginTime")
            private Integer beginTime;
            @SerializedName("text")
            private String text;
            @SerializedName("currentTime")
            private Integer currentTime;
            @SerializedName("words")
            private List<?> words;

        }
    }


}
