/*
 * Groups three dictionaries, each a list of title/value pairs; the three nested classes have
 * identical fields but are separate types, so each list keeps its own element class.
 */
package com.brivavia.wisdom.bean.info;

import java.util.List;

import lombok.Data;

/**
 * 会议系统的字典项：会议类型、提醒时间、通知方式
 */
@Data
public class sysAllDictIInfo {
    private List<MeetingTypeDTO> meetingType;
    private List<MeetingNotifyTimeDTO> meetingNotifyTime;
    private List<MeetingNotifyWayDTO> meetingNotifyWay;

    @Data
    public static class MeetingTypeDTO {
        private String title;
        private String value;
    }

    @Data
    public static class MeetingNotifyTimeDTO {
        private String title;
        private String value;
    }

    @Data
    public static class MeetingNotifyWayDTO {
        private String title;
        private String value;
    }
}
