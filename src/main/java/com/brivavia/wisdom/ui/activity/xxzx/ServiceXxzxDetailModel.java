/*
 * Holds one detail record as plain data: top-level text fields, attached files, user-id lists,
 * opinion lists and a read-detail block, with the nested types declared as static classes. Lombok
 * generates getters, setters, equals, hashCode and toString for the outer class and for each
 * nested class, so the file only stores fields and has no logic. FileList is used both by the
 * outer class and by NoticeReadDetail, while ReadDetail appears only inside NoticeReadDetail.
 */
package com.brivavia.wisdom.ui.activity.xxzx;

import com.brivavia.wisdom.bean.info.ATTInfo;
import com.brivavia.wisdom.ui.activity.email.ServiceEmailDetailModel;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * The generated equals and hashCode cover every field, lists included, so two instances are equal
 * only when all their nested elements are equal too.
 */
@EqualsAndHashCode
@Data
@ToString
public class ServiceXxzxDetailModel {

    private String id;

    private String noticeId;

    private String title;

    private String userId;

    private String realName;

    private String deptId;

    private String deptName;

    private String signFlag;

    /**
     * These counts are held as Strings, not numbers, so any arithmetic on them needs parsing
     * first, and null or non-numeric text has to be handled there.
     */
    private String userCount;

    private String unreadCount;

    private String receiptFlag;

    private String sendTime;

    private String content;

    private String feedFlag;

    private String feedback;

    private String opinion;

    /**
     * File data is held twice, as the typed fileList and as the raw fileJson string, and nothing
     * here keeps the two in step.
     */
    private List<FileList> fileList;

    private String fileJson;

    private List<String> readUserIds;

    private List<String> unReadUserIds;

    private List<String> deputyLeaderUserIds;

    private List<String> mainLeaderUserIds;

    /**
     * These four lists share the OpinionInfo type and differ only in which field holds them.
     */
    private List<OpinionInfo> handleSituationList;

    private List<OpinionInfo> signAuditOpinionList;

    private List<OpinionInfo> leaderAuditOpinionList;

    private List<OpinionInfo> mainAuditOpinionList;

    private NoticeReadDetail oaNoticeReadDetail;

    /**
     * Entries reuse the user type nested in ServiceEmailDetailModel, so changes to that type also
     * reach this list.
     */
    private List<ServiceEmailDetailModel.UserInfo> canPushUserList;

    private String historyId;

    private List<ATTInfo> historyFujianList;

    @EqualsAndHashCode
    @Data
    @ToString
    public static class FileList {

        private String id;

        private String bizId;

        private String file;

        private String fileExt;

        private String fileSize;

        private String fileName;

        private String fileJson;

        private String bizType;
    }
    @EqualsAndHashCode
    @Data
    @ToString
    public static class OpinionInfo {
        private String id;

        private String deleted;

        private String createId;

        private String createBy;

        private String createTime;

        private String updateId;

        private String updateBy;

        private String updateTime;

        private String businessId;

        private String businessType;

        private String businessTypeLabel;

        private String businessNodeType;

        private String businessNodeTypeLabel;

        private String opinion;

        private String userId;

        private String name;

        private String auditTime;

        private String signFile;

        private String fileFlag;

        private String fileJson;

        /**
         * Unlike the outer class, this fileList is a single String, not a List of FileList.
         */
        private String fileList;
    }

    @EqualsAndHashCode
    @Data
    @ToString
    public static class NoticeReadDetail {

        private String title;

        private String noticeId;

        private String userId;

        private String realName;

        private String deptId;

        private String deptName;

        private List<FileList> fileList;

        private String fileJson;

        private List<ReadDetail> readList;

        private List<String> readUserIds;

        /**
         * These flags are primitive ints, so an unset flag reads as 0 rather than null, whereas
         * ReadDetail keeps smsFlag as a String.
         */
        private int collectFlag;

        private int smsFlag;
    }

    @EqualsAndHashCode
    @Data
    @ToString
    public static class ReadDetail {
        private String id;

        private String deleted;

        private String createId;

        private String createBy;

        private String createTime;

        private String updateId;

        private String updateBy;

        private String updateTime;

        private String noticeId;

        private String title;

        private String content;

        private String userId;

        private String deptId;

        private String parentId;

        private String receiveTime;

        private String signTime;

        private String signFlag;

        private String smsFlag;

        private String feedFlag;

        private String feedback;

        private String realName;
    }
}
