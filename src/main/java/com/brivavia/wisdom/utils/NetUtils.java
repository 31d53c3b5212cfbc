/*
 * Wraps each backend action in a static method that builds a form-encoded POST with OkHttpUtils,
 * logs the URL through KLog, starts the request with the caller's StringCallback and returns the
 * RequestCall. The repair methods send uid, id and done with no token; the activity and seat
 * methods add the token from Utils.getToken(), while getMySpaces uses JUtils.getXTToken().
 * seatOrder and orderArea post the caller's map unchanged, and toSignInActivity posts to a URL
 * chosen by the caller. No state is kept between calls; every response is handled only in the
 * callback.
 */
package com.brivavia.wisdom.utils;

import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

public class NetUtils {

    /**
     * 维修管理-提交维修(上传)
     *
     * @param uid
     * @param id
     * @param done
     * @param callback
     */
    public static RequestCall repairAdd(String uid, String id, String done, StringCallback callback) {
        // The act query parameter selects the action; uid, id and done are sent as form fields
        // exactly as passed.
        String url = String.format("http://yx.campus.example/rzapp.xs.php?act=baoxiu_add");
        KLog.d("repairConfirm", url);
        RequestCall call = OkHttpUtils
                .post()
                .addParams("uid", uid)
                .addParams("id", id)
                .addParams("done", done)
                .url(url)
                .build();
        // The request is started with the given callback, and the same call object is returned so
        // the caller keeps a handle on it.
        call.execute(callback);
        return call;
    }

    /**
     * 维修管理-维修列表(下载)
     *
     * @param uid
     * @param id
     * @param done
     * @param callback
     */
    public static RequestCall repairList(String uid, String id, String done, StringCallback callback) {
        // Uses the same form fields and script as repairAdd; only the act value differs.
        String url = String.format("http://yx.campus.example/rzapp.xs.php?act=baoxiu_my");
        KLog.d("repairConfirm", url);
        RequestCall call = OkHttpUtils
                .post()
                .addParams("uid", uid)
                .addParams("id", id)
                .addParams("done", done)
                .url(url)
                .build();
        call.execute(callback);
        return call;
    }

    /**
     * 维修管理-维修评价(上传)
     *
     * @param uid
     * @param id
     * @param done
     * @param callback
     */
    public static RequestCall repairReview(String uid, String id, String done, StringCallback callback) {
        // Also posts uid, id and done to the same script; the done value is whatever the caller
        // passes, with no check here.
        String url = String.format("http://yx.campus.example/rzapp.xs.php?act=baoxiu_pingjia");
        KLog.d("repairConfirm", url);
        RequestCall call = OkHttpUtils
                .post()
                .addParams("uid", uid)
                .addParams("id", id)
                .addParams("done", done)
                .url(url)
                .build();
        call.execute(callback);
        return call;
    }

    /**
     * 活动列表(下载)
     *
     * @param uid
     * @param typeId
     * @param isStudent
     * @param callback
     * @return
     */
    public static RequestCall getActivities(String uid, String typeId, String isStudent, StringCallback callback) {
        // The token is read from Utils.getToken() each time the request is built, so it reflects
        // the token current at that moment.
        String url = String.format("http://e.campus.example/kshpt/backend/json/huodong.json.php?act=huodong_list");
        KLog.d("getActivities", url);
        // isStudent goes out as the isstu field and typeId as type_id, so the names on the wire
        // differ from the Java names.
        RequestCall call = OkHttpUtils
                .post()
                .addParams("token", Utils.getToken())
                .addParams("uid", uid)
                .addParams("type_id", typeId)
                .addParams("isstu", isStudent)
                .url(url)
                .build();
        call.execute(callback);
        return call;
    }

    /**
     * 我的活动(下载)
     *
     * @param uid
     * @param typeId
     * @param callback
     * @return
     */
    public static RequestCall getMyActivities(String uid, String typeId, StringCallback callback) {
        // Same script as getActivities with act=my_huodong; it sends no isstu field.
        String url = String.format("http://e.campus.example/kshpt/backend/json/huodong.json.php?act=my_huodong");
        KLog.d("getMyActivities", url);
        RequestCall call = OkHttpUtils
                .post()
                .addParams("token", Utils.getToken())
                .addParams("type_id", typeId)
                .addParams("uid", uid)
                .url(url)
                .build();
        call.execute(callback);
        return call;
    }

    /**
     * 活动参加(上传)
     *
     * @param activityId
     * @param userId
     * @param isStudent
     * @param callback
     * @return
     */
    public static RequestCall joinActivity(String activityId, String userId, String isStudent, StringCallback callback) {
        // Joining sends activity_id and user_id rather than uid, so callers pass the activity
        // first and the user second.
        String url = String.format("http://e.campus.example/kshpt/backend/json/huodong.json.php?act=huodong_canjia");
        KLog.d("joinActivity", url);
        RequestCall call = OkHttpUtils
                .post()
                .addParams("token", Utils.getToken())
                .addParams("activity_id", activityId)
                .addParams("user_id", userId)
                .addParams("isstu", isStudent)
                .url(url)
                .build();
        call.execute(callback);
        return call;
    }

    /**
     * 活动签到(上传)
     *
     * @param url
     * @param aid
     * @param callback
     * @return
     */
    public static RequestCall toSignInActivity(String url, String aid, StringCallback callback) {
        // The endpoint is the caller-supplied url, logged as given; only token and aid are added,
        // so the url must already carry any action parameter the server needs.
        KLog.d("toSignInActivity", url);
        RequestCall call = OkHttpUtils
                .post()
                .addParams("token", Utils.getToken())
                .addParams("aid", aid)
                .url(url)
                .build();
        call.execute(callback);
        return call;
    }

    /**
     * 房间列表(下载)
     *
     * @param pid
     * @param callback
     * @return
     */
    public static RequestCall getRoomList(String pid, StringCallback callback) {
        // pid is the only field sent besides the token.
        String url = String.format("http://e.campus.example/kshpt/backend/json/zuowei.json.php?act=room_list");
        KLog.d("getRoomList", url);
        RequestCall call = OkHttpUtils
                .post()
                .addParams("token", Utils.getToken())
                .addParams("pid", pid)
                .url(url)
                .build();
        call.execute(callback);
        return call;
    }

    /**
     * 房间布局(下载)
     *
     * @param rid
     * @param startTime
     * @param endTime
     * @param callback
     * @return
     */
    public static RequestCall getRoomSeatList(String rid, String startTime, String endTime, StringCallback callback) {
        // The time window goes out as the starttime and endtime strings; no format is enforced
        // here, so callers must send what the server parses.
        String url = String.format("http://e.campus.example/kshpt/backend/json/zuowei.json.php?act=room_buju");
        KLog.d("getRoomSeatList", url);
        RequestCall call = OkHttpUtils
                .post()
                .addParams("token", Utils.getToken())
                .addParams("rid", rid)
                .addParams("starttime", startTime)
                .addParams("endtime", endTime)
                .url(url)
                .build();
        call.execute(callback);
        return call;
    }

    /**
     * 座位预约(上传)
     *
     * @param params
     * @param callback
     * @return
     */
    public static RequestCall seatOrder(Map<String, String> params, StringCallback callback) {
        // No token is added here: the map becomes the whole form, so the caller must put the token
        // and every booking field into it.
        String url = String.format("http://e.campus.example/kshpt/backend/json/zuowei.json.php?act=zuowei_yuyue");
        KLog.d("seatOrder", url);
        RequestCall call = OkHttpUtils
                .post()
                .params(params)
                .url(url)
                .build();
        call.execute(callback);
        return call;
    }

    /**
     * 我的座位(下载)
     *
     * @param uid
     * @param callback
     * @return
     */
    public static RequestCall mySeat(String uid, StringCallback callback) {
        String url = String.format("http://e.campus.example/kshpt/backend/json/zuowei.json.php?act=my_zuowei");
        KLog.d("mySeat", url);
        RequestCall call = OkHttpUtils
                .post()
                .addParams("token", Utils.getToken())
                .addParams("uid", uid)
                .url(url)
                .build();
        call.execute(callback);
        return call;
    }

    /**
     * 监督座位(下载)
     *
     * @param uid
     * @param callback
     * @return
     */
    public static RequestCall jdSeat(String uid, StringCallback callback) {
        // Posts the same token and uid fields as mySeat, but to the zuowei_jiandu_list action.
        String url = String.format("http://e.campus.example/kshpt/backend/json/zuowei.json.php?act=zuowei_jiandu_list");
        KLog.d("mySeat", url);
        RequestCall call = OkHttpUtils
                .post()
                .addParams("token", Utils.getToken())
                .addParams("uid", uid)
                .url(url)
                .build();
        call.execute(callback);
        return call;
    }

    /**
     * 座位开关(上传)
     *
     * @param id
     * @param type
     * @param callback
     * @return
     */
    public static RequestCall changeSeatType(String id, String type, StringCallback callback) {
        // type is passed through unchanged for the seat with this id; the values it may take are
        // defined by the server.
        String url = String.format("http://e.campus.example/kshpt/backend/json/zuowei.json.php?act=zuowei_type");
        KLog.d("changeSeatType", url);
        RequestCall call = OkHttpUtils
                .post()
                .addParams("token", Utils.getToken())
                .addParams("id", id)
                .addParams("type", type)
                .url(url)
                .build();
        call.execute(callback);
        return call;
    }

    /**
     * 暂离位子
     * @param id
     * @param type
     * @param callback
     * @return
     */
    public static RequestCall changeSeatZanLi(String id, String type, StringCallback callback) {
        // Sends the same id and type pair as changeSeatType, but to the zuowei_zanli action on the
        // same script.
        String url = String.format("http://e.campus.example/kshpt/backend/json/zuowei.json.php?act=zuowei_zanli");
        KLog.d("changeSeatZanLi", url);
        RequestCall call = OkHttpUtils
                .post()
                .addParams("token", Utils.getToken())
                .addParams("id", id)
                .addParams("type", type)
                .url(url)
                .build();
        call.execute(callback);
        return call;
    }

    /**
     * 空间预约-我的空间预约(下载)
     *
     * @param uid
     * @param callback
     * @return
     */
    public static RequestCall getMySpaces(String uid, StringCallback callback) {
        // Unlike the other calls that send a token, this one takes it from JUtils.getXTToken()
        // rather than Utils.getToken().
        String url = String.format("http://e.campus.example/kshpt/backend/json/kongjian.json.php?act=yuyue_list");
        KLog.d("getMySpaces", url);
        RequestCall call = OkHttpUtils
                .post()
                .addParams("token", JUtils.getXTToken())
                .addParams("uid", uid)
                .url(url)
                .build();
        call.execute(callback);
        return call;
    }

    /**
     * 预约空间
     *
     * @param params
     * @param callback
     * @return
     */
    public static RequestCall orderArea(Map<String, String> params, StringCallback callback) {
        String url = String.format("http://e.campus.example/kshpt/backend/json/kongjian.json.php?act=kj_yuyue");
        // params must be non-null, because params.toString() in this log line runs before any
        // request is built.
        KLog.d("orderArea", url + " params: " + params.toString());
        RequestCall call = OkHttpUtils
                .post()
                .params(params)
                .url(url)
                .build();
        call.execute(callback);
        return call;
    }
}
