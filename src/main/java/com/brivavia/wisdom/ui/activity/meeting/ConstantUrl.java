/*
 * Holds the endpoints and fixed values that the meeting screens share. Most HTTP endpoints join
 * BASE_MEETING_URL with a path that starts with a slash, so every one is fixed when the class
 * initialises. MEETING_DICT and the reservation and minutes groups are stored already joined.
 * Paths that end in a slash leave room for one more path segment. Besides URLs, the class defines
 * two WebSocket addresses, two audio file names, four meeting status codes and the longest allowed
 * voice recording.
 */
package com.brivavia.wisdom.ui.activity.meeting;

/**
 * Only static constants, so no instance is ever needed.
 */
public class ConstantUrl {

    /**
     * It has no trailing slash, so joining it with a path that begins with "/" gives exactly one
     * separator. For example, joined with MEETING_LOGIN it yields the host followed by
     * /rz-cms/m/login/.
     */
    public static final String BASE_MEETING_URL = "https://meeting.example";

    /**
     * Secure WebSocket endpoint on the meeting host, under the same rz-cms prefix as the HTTP
     * paths.
     */
    public static final String WEB_SOCKET_URL = "wss://meeting.example/rz-cms/websocket/meeting";

    /**
     * Shares the host and prefix of WEB_SOCKET_URL and differs only in its last segment.
     */
    public static final String WEB_SOCKET_VOICE_URL = "wss://meeting.example/rz-cms/websocket/voice";

    /**
     * 文件名
     */
    public static final String VOICE_FILE = "voice.pcm";

    /**
     * VOICE_FILE uses the .pcm extension, the usual one for headerless raw samples. This name uses
     * .wav, the container format, so the two files are told apart by extension.
     */
    public static final String VOICE_FILE_UPDATE = "voiceUpdate.wav";

    public static final String MEETING_LOGIN = "/rz-cms/m/login/";

    /**
     * Ends in a slash, so one more path segment can follow.
     */
    public static final String MEETING_LOGIN_URL = BASE_MEETING_URL + MEETING_LOGIN;

    /**
     * The codes run from 0 to 3. The notes beside them pair each code with a stage: open or new,
     * paused or saved, closed or published.
     */
    public static final int OPEN_STATUS = 0;//开 - 新建
    public static final int PAUSE_STATUS = 1;//暂停 - 保存/编辑
    public static final int CLOSE_STATUS = 2;//结 - 发布
    /**
     * The only code here with no stage note.
     */
    public static final int SENDING_STATUS = 3;


    /**
     * ---------------------------------- 语音 ---------------------------------------
     */
    //质询提交记录
    private static final String ATT_MSG_SAVE = "/rz-cms/meeting/approvedRecord/add";
    public static final String ATT_MSG_SAVE_URL = BASE_MEETING_URL + ATT_MSG_SAVE;

    //语音介绍
    private static final String RECORD_MSG_SAVE = "/rz-cms/baseinfo/personInfo/voice";
    public static final String RECORD_MSG_SAVE_URL = BASE_MEETING_URL + RECORD_MSG_SAVE;


    private static final String CONSULT_LIST = "/rz-cms/meeting/meetingInfo/list";
    /**
     * Same path as MEETING_LIST and MEETING_LIST_ADMIN, so all three URLs are equal strings.
     */
    public static final String CONSULT_LIST_URL = BASE_MEETING_URL + CONSULT_LIST;

    private static final String BACKLOG_LIST = "/rz-cms/dashboard/todo/list";
    public static final String BACKLOG_LIST_URL = BASE_MEETING_URL + BACKLOG_LIST;

    /**
     * ---------------------------------- 服务调用方 ---------------------------------------
     */
    //登录key
    private static final String MEETING_AES = "/rz-cms/m/public-key";
    /**
     * The path names a public key, and the note above ties it to login.
     */
    public static final String MEETING_AES_URL = BASE_MEETING_URL + MEETING_AES;

    /**
     * Both roots use plain http and end in a slash, unlike BASE_MEETING_URL. No URL in this class
     * is built from them.
     */
    public static final String BASE_PATH = "http://203.0.113.2/";
    public static final String BASE_URL = "http://203.0.113.2/";
    //业务系统合成语音信息修改
    private static final String VOICE_UPDATE = "/rz-cms/sys/common/upload";
    /**
     * The note links this shared upload path to changes in synthesised voice. MEETING_UPLOAD_URL
     * is the batch form of the same path.
     */
    public static final String VOICE_UPDATE_URL = BASE_MEETING_URL + VOICE_UPDATE;

    //获取token
    private static final String ALI_TOKEN = "/rz-cms/ali/access-token";
    /**
     * The token is fetched from the meeting host, so the client makes no direct call for it.
     */
    public static final String ALI_TOKEN_URL = BASE_MEETING_URL + ALI_TOKEN;

    /**
     * ---------------------------------- 获取全部人员接口 ---------------------------------------
     */
    private static final String ALL_PERSON = "/rz-cms/baseinfo/personInfo/listAll";
    public static final String ALL_PERSON_URL = BASE_MEETING_URL + ALL_PERSON;

    /**
     * ---------------------------------- 查看会议信息 ---------------------------------------
     */
    //会议详情
    private static final String MEETING_DETAIL = "/rz-cms/meeting/meetingInfo/queryById";
    public static final String MEETING_DETAIL_URL = BASE_MEETING_URL + MEETING_DETAIL;

    //会议文件
    public static final String MEETING_UPLOAD = "/rz-cms/sys/common/batch/upload";
    /**
     * Batch form of the single upload path used by VOICE_UPDATE_URL.
     */
    public static final String MEETING_UPLOAD_URL = BASE_MEETING_URL + MEETING_UPLOAD;

    //会议发布记录
    public static final String MEETING_LIST = "/rz-cms/meeting/meetingInfo/list";
    /**
     * The admin list and the regular list share one path, so the two URLs below are identical.
     */
    public static final String MEETING_LIST_ADMIN = "/rz-cms/meeting/meetingInfo/list";
    public static final String MEETING_LIST_URL = BASE_MEETING_URL + MEETING_LIST;
    public static final String MEETING_LIST_ADMIN_URL = BASE_MEETING_URL + MEETING_LIST_ADMIN;

    //会议议题
    private static final String MEETING_VOTE = "/rz-cms/vote/meetingVote/list";
    public static final String MEETING_VOTE_URL = BASE_MEETING_URL + MEETING_VOTE;

    //会议参与投票的人
    private static final String VOTE_POLL = "/rz-cms/vote/meetingVote/record/list/";
    /**
     * The trailing slash lets one segment follow the record list path.
     */
    public static final String VOTE_POLL_URL = BASE_MEETING_URL + VOTE_POLL;

    //会议信息单位
    public static final String MEETING_UNIT = "/rz-cms/meeting/meetingInfo/depart/list";
    public static final String MEETING_UNIT_URL = BASE_MEETING_URL + MEETING_UNIT;

    //会议签到人员
    private static final String MEETING_SIGN_LIST = "/rz-cms/meeting/meetingInfo/sign/list";
    public static final String MEETING_SIGN_LIST_URL = BASE_MEETING_URL + MEETING_SIGN_LIST;
    //会议待发布列表
    private static final String MEETING_AUDIT_LIST = "/rz-cms/meeting/meetingInfo/review/list";
    public static final String MEETING_AUDIT_LIST_URL = BASE_MEETING_URL + MEETING_AUDIT_LIST;
    //与会人列表
    public static final String CONFEREE_LIST = "/rz-cms/meeting/meetingInfo/person-info/list/";
    /**
     * Ends in a slash for a trailing segment, as does CONFEREE_REGISTERED_LIST_URL. Per the notes,
     * this one lists invitees and the other lists those already registered.
     */
    public static final String CONFEREE_LIST_URL = BASE_MEETING_URL + CONFEREE_LIST;

    //已登记与会人列表
    public static final String CONFEREE_REGISTERED_LIST = "/rz-cms/meeting/meetingInfo/participant/list/";
    public static final String CONFEREE_REGISTERED_LIST_URL = BASE_MEETING_URL + CONFEREE_REGISTERED_LIST;
    //会议信息进行中的列表
    private static final String MEETING_IN_LIST = "";
    public static final String MEETING_IN_LIST_URL = BASE_MEETING_URL + MEETING_IN_LIST;
    //历史会议列表
    private static final String MEETING_END_LIST = "";
    public static final String MEETING_END_LIST_URL = BASE_MEETING_URL + MEETING_END_LIST;
    //会议审核
    private static final String MEETING_AUDIT = "/rz-cms/meeting/meetingInfo/seat/review";
    /**
     * Review goes through a seat path, separate from the review/list path in
     * MEETING_AUDIT_LIST_URL.
     */
    public static final String MEETING_AUDIT_URL = BASE_MEETING_URL + MEETING_AUDIT;
    //选座
    private static final String MEETING_SEAT_LIST = "/rz-cms/meeting/meetingInfo/seat/meeting/list";
    public static final String MEETING_SEAT_LIST_URL = BASE_MEETING_URL + MEETING_SEAT_LIST;
    //希望参会人保存单位
    public static final String MEETING_SAVE_UNIT = "/rz-cms/meeting/meetingInfo/participant-unit/save";
    public static final String MEETING_SAVE_UNIT_URL = BASE_MEETING_URL + MEETING_SAVE_UNIT;
    //会议申请记录
    private static final String MEETING_APPLY_LIST = "/rz-cms/meeting/meetingInfo/apply/list";
    public static final String MEETING_APPLY_LIST_URL = BASE_MEETING_URL + MEETING_APPLY_LIST;
    //会议提醒设置
    public static final String MEETING_REMIND = "/rz-cms/meeting/meetingInfo/dict/meeting_remind_setting";
    /**
     * The last segment is a dictionary code, here the reminder setting. MEETING_TYPE_URL follows
     * the same pattern.
     */
    public static final String MEETING_REMIND_URL = BASE_MEETING_URL + MEETING_REMIND;

    //会议除登记日期之外的字典
    public static final String MEETING_DICT = BASE_MEETING_URL + "/rz-cms/sys/dict/getDictItems/";

    //会议角色
    public static final String MEETING_ROLE = "/rz-cms/meeting/m/meetingInfo/roles/list";
    public static final String MEETING_ROLE_URL = BASE_MEETING_URL + MEETING_ROLE;

    //无纸化
    //会议类型
    public static final String MEETING_TYPE = "/rz-cms/meeting/meetingInfo/dict/meeting_type";
    /**
     * Same dictionary pattern as MEETING_REMIND_URL, with meeting_type as the code.
     */
    public static final String MEETING_TYPE_URL = BASE_MEETING_URL + MEETING_TYPE;

    //会议室
    public static final String MEETING_ROOM = "/rz-cms/baseinfo/meetingRoom/list";
    public static final String MEETING_ROOM_URL = BASE_MEETING_URL + MEETING_ROOM;

    //会议座位
    public static final String MEETING_SEAT = "/rz-cms/baseinfo/meetingRoom/querySeatsByMeetingRoom/";
    /**
     * The trailing slash takes a following segment after the per-room seat query.
     */
    public static final String MEETING_SEAT_URL = BASE_MEETING_URL + MEETING_SEAT;

    //发布会议
    public static final String MEETING_RELEASE = "/rz-cms/meeting/meetingInfo/save-or-update";
    /**
     * The paths differ from what the notes suggest: the release name maps to save-or-update, and
     * MEETING_ISSUE maps to add. Choose by path.
     */
    public static final String MEETING_RELEASE_URL = BASE_MEETING_URL + MEETING_RELEASE;

    //编辑会议
    public static final String MEETING_ISSUE = "/rz-cms/meeting/meetingInfo/add";
    public static final String MEETING_ISSUE_URL = BASE_MEETING_URL + MEETING_ISSUE;

    //提交与会人
    public static final String SUBMIT_CONFEREE = "/rz-cms/meeting/meetingInfo/participant/batch-save";
    /**
     * A batch save, so the participant list goes in one request.
     */
    public static final String SUBMIT_CONFEREE_URL = BASE_MEETING_URL + SUBMIT_CONFEREE;


    //投票详情
    private static final String VOTE_DETAIL = "/rz-cms/vote/meetingVote/queryById";
    public static final String VOTE_DETAIL_URL = BASE_MEETING_URL + VOTE_DETAIL;

    //投票选项
    private static final String VOTE_OPTION = "/rz-cms/vote/meetingVote/queryMeetingVoteItemByMainId";
    public static final String VOTE_OPTION_URL = BASE_MEETING_URL + VOTE_OPTION;

    private static final String VOTE_OPTION_SAVE = "/rz-cms/vote/meetingVote/record/save";
    /**
     * Records a chosen option, while VOTE_ADD_URL creates a vote. Both sit under the meetingVote
     * prefix.
     */
    public static final String VOTE_OPTION_SAVE_URL = BASE_MEETING_URL + VOTE_OPTION_SAVE;

    private static final String VOTE_ADD = "/rz-cms/vote/meetingVote/add";
    public static final String VOTE_ADD_URL = BASE_MEETING_URL + VOTE_ADD;

    //建议
    private static final String VOICE_ADD = "/rz-cms/meetingvioce/meetingVioce/add";
    /**
     * The path must match the server route character for character, so keep it exactly as written.
     */
    public static final String VOICE_ADD_URL = BASE_MEETING_URL + VOICE_ADD;


    private static final String SAVE_VPS = "/rz-cms/voice-id/save";
    public static final String SAVE_VPS_URL = BASE_MEETING_URL + SAVE_VPS;

    /**
     * 关于后台系统 - 获取会议室、座位信息
     */
    public static final String MEETING_ROOM_DONE_LIST = BASE_MEETING_URL + "/rz-cms/reservation/meetingRoomReservation/done-list";
    /**
     * From here on each constant is a complete URL, joined inline rather than built from a
     * separate path constant.
     */
    public static final String MEETING_ROOM_TODO_LIST = BASE_MEETING_URL + "/rz-cms/reservation/meetingRoomReservation/todo-list";
    public static final String MEETING_ROOM_DETAIL = BASE_MEETING_URL + "/rz-cms/reservation/meetingRoomReservation/queryById";
    public static final String MEETING_ROOM_PASS = BASE_MEETING_URL + "/rz-cms/reservation/meetingRoomReservation/pass";
    public static final String MEETING_ROOM_REFUSE = BASE_MEETING_URL + "/rz-cms/reservation/meetingRoomReservation/refuse";
    /**
     * Same string as MEETING_ROOM_USE_TIME below, so both name one endpoint.
     */
    public static final String MEETING_ROOM_ROOM_LIST = BASE_MEETING_URL + "/rz-cms/baseinfo/meetingRoom/meetingRoomOption";
    public static final String MEETING_ROOM_RETURN_PERSON_LIST = BASE_MEETING_URL + "/rz-cms/sys/user/list";
    public static final String MEETING_ROOM_USE_TIME = BASE_MEETING_URL + "/rz-cms/baseinfo/meetingRoom/meetingRoomOption";
    public static final String MEETING_ROOM_ADD = BASE_MEETING_URL + "/rz-cms/reservation/meetingRoomReservation/add";

    public static final String MEETING_MINUTES_LIST = BASE_MEETING_URL + "/rz-cms/meetingsummary/meetingSummary/list";
    public static final String MEETING_MINUTES_DETAIL = BASE_MEETING_URL + "/rz-cms/meetingsummary/meetingSummary/queryById";
    public static final String MEETING_MINUTES_TODO_LIST = BASE_MEETING_URL + "/rz-cms/meetingsummary/meetingSummary/todo-list";
    public static final String MEETING_MINUTES_DONE_LIST = BASE_MEETING_URL + "/rz-cms/meetingsummary/meetingSummary/done-list";
    public static final String MEETING_MINUTES_PASS = BASE_MEETING_URL + "/rz-cms/meetingsummary/meetingSummary/pass";
    public static final String MEETING_MINUTES_REFUSE = BASE_MEETING_URL + "/rz-cms/meetingsummary/meetingSummary/refuse";
    public static final String MEETING_MINUTES_CHARGE_LEADER = BASE_MEETING_URL + "/rz-cms/sys/user/chargeLeaderList";
    public static final String MEETING_MINUTES_MAIN_LEADER = BASE_MEETING_URL + "/rz-cms/sys/user/mainLeaderList";
    public static final String MEETING_MINUTES_FLOW_LIST = BASE_MEETING_URL + "/rz-cms/flow/colTopicFlowrecord/list";
    public static final String MEETING_MINUTES_ADD = BASE_MEETING_URL + "/rz-cms/meetingsummary/meetingSummary/add";
    /**
     * The last segment is a comma-separated dictionary spec, sent as one path part.
     */
    public static final String MEETING_MINUTES_MEETING_INFO = BASE_MEETING_URL + "/rz-cms/sys/dict/getDictItems/meeting_info,subject,id";
    /**
     * Another source for meeting choices, served by the meeting module rather than the dictionary
     * endpoint.
     */
    public static final String MEETING_MINUTES_MEETING_INFO_2 = BASE_MEETING_URL + "/rz-cms/meeting/meetingInfo/meetingoption";


    /**
     * 座位图，切换方向，显示座位
     */
    public static final String CONFEREE_SEAT_LIST = "/rz-cms/meeting/meetingInfo/person-seat/list/";
    /**
     * Ends in a slash, so one more segment can follow the seat list path.
     */
    public static final String CONFEREE_SEAT_LIST_URL = BASE_MEETING_URL + CONFEREE_SEAT_LIST;

    /**
     * 15 * 60 * 1000 = 900,000 milliseconds, or 15 minutes. The L suffix makes the arithmetic
     * long, and the result is boxed into a Long.
     */
    public static final Long VOICE_MAX_LENGTH = 15 * 60 * 1000L;

}
