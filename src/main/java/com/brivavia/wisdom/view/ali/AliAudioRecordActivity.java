/*
 * Fills in the hooks of AudioRecord1Activity for meeting minutes: a fixed title,
 * ConstantUrl.VOICE_MAX_LENGTH as the maximum duration, and a save step that posts the voice URL
 * together with the meeting id.
 */
package com.brivavia.wisdom.view.ali;

import com.brivavia.wisdom.ui.activity.meeting.ConstantUrl;
import com.brivavia.wisdom.view.recorde.AudioRecord1Activity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会议纪要录音：录下会议发言（最长15分钟），上传后作为该会议的语音记录保存。
 * 语音转文字的云服务不在本应用内，这里只保存录音。Intent参数：meeting_id 会议id。
 */
public class AliAudioRecordActivity extends AudioRecord1Activity {

    @Override
    protected String getPageTitle() {
        return "会议纪要";
    }

    @Override
    protected long getMaxDuration() {
        return ConstantUrl.VOICE_MAX_LENGTH;
    }

    @Override
    protected void saveVoice(String voiceUrl) {
        JSONObject params = new JSONObject();
        try {
            // With no meeting_id extra the value is null, and JSONObject.put with a null value
            // removes the key, so meetingId is then left out of the body.
            params.put("meetingId", getIntent().getStringExtra("meeting_id"));
            params.put("voiceUrl", voiceUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postJson(ConstantUrl.VOICE_ADD_URL, params);
    }
}
