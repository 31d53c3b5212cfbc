/*
 * Records microphone audio as 16 kHz mono 16-bit PCM into a cache file, adds a WAV header, uploads
 * it and then saves the returned file address for the person given in the intent. The record
 * button asks for the microphone permission. Once it is granted, a worker thread reads from
 * AudioRecord until the volatile isRecording flag is cleared by the button, the timer or
 * onDestroy, and then turns the PCM file into WAV. Submit is refused until a WAV with audio data
 * exists. After that, upload and saveVoice chain two requests through post, which runs each reply
 * on the main thread.
 */
package com.brivavia.wisdom.view.recorde;

import android.Manifest;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.meeting.ConstantUrl;
import com.brivavia.wisdom.utils.JUtils;
import com.socks.library.KLog;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 声纹录入：给参会人员录一段语音（16kHz单声道WAV），上传后保存为该人员的语音介绍。
 * Intent参数：name 人员姓名，personId 身份证号。
 */
public class AudioRecord1Activity extends BaseActivity {

    /**
     * Samples per second for both the recorder and the WAV header; at 16 bits mono, one second of
     * audio is 32000 bytes.
     */
    private static final int SAMPLE_RATE = 16000;

    private TextView tvRecordTime;
    private TextView btnRecord;

    private String meetToken;
    private final OkHttpClient okHttpClient = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Written on the main thread and polled by the recording thread, so volatile makes a stop
     * visible there; clearing it is the only way the read loop ends.
     */
    private volatile boolean isRecording = false;
    /**
     * Mark taken in startRecord and read by timeRunnable; elapsedRealtime keeps counting through
     * wall-clock changes.
     */
    private long startTime;
    /**
     * Raw PCM from the latest recording, overwritten by each new one; wavFile holds the same data
     * behind a header and is what gets uploaded.
     */
    private File pcmFile;
    private File wavFile;

    /**
     * Registered as a field initializer because launchers must be registered before the activity
     * is started; recording begins only from the granted branch.
     */
    private final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(), granted -> {
                if (granted) {
                    startRecord();
                } else {
                    ToastUtils.show("请允许使用麦克风后再录音");
                }
            });

    /**
     * Refreshes the clock every 500 ms and stops at getMaxDuration, so the stop can come up to
     * half a second late; for example, at 60200 ms it shows 01:00 and calls stopRecord.
     */
    private final Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            long duration = SystemClock.elapsedRealtime() - startTime;
            tvRecordTime.setText(formatTime(duration));
            if (duration >= getMaxDuration()) {
                stopRecord();
            } else {
                handler.postDelayed(this, 500);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_record);
        // Empty when no token was saved; post sends this value as the X-Access-Token header on
        // every request.
        meetToken = getSharedPreferences("info", MODE_PRIVATE).getString("meeting_token", "");
        pcmFile = new File(getCacheDir(), ConstantUrl.VOICE_FILE);
        wavFile = new File(getCacheDir(), ConstantUrl.VOICE_FILE_UPDATE);

        TextView headerTitle = findViewById(R.id.header_title);
        TextView tvName = findViewById(R.id.tvName);
        tvRecordTime = findViewById(R.id.tvRecordTime);
        btnRecord = findViewById(R.id.btnRecord);
        TextView btnSubmit = findViewById(R.id.btnSubmit);
        findViewById(R.id.header_back).setOnClickListener(v -> finish());

        headerTitle.setText(getPageTitle());
        tvName.setText(getIntent().getStringExtra("name"));
        tvRecordTime.setText(formatTime(0));
        btnRecord.setText("开始录音");
        // One button toggles: while recording it stops, otherwise it asks for the permission, and
        // the granted callback starts a new recording.
        btnRecord.setOnClickListener(v -> {
            if (isRecording) {
                stopRecord();
            } else {
                permissionLauncher.launch(Manifest.permission.RECORD_AUDIO);
            }
        });
        btnSubmit.setOnClickListener(v -> {
            // A WAV of 44 bytes or less holds only the header; while recording or converting the
            // file is absent, because startRecord deletes it and pcmToWav moves it into place only
            // at the end.
            if (isRecording || !wavFile.exists() || wavFile.length() <= 44) {
                ToastUtils.show("请先完成录音");
                return;
            }
            upload();
        });
    }

    protected String getPageTitle() {
        return "声纹录入";
    }

    /**
     * 最长录音时长（毫秒），到时自动停止
     */
    protected long getMaxDuration() {
        return 60 * 1000L;
    }

    private void startRecord() {
        // getMinBufferSize returns a negative error code when the format is rejected; 16000 bytes,
        // half a second of audio, is used then.
        int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        if (bufferSize <= 0) {
            bufferSize = SAMPLE_RATE;
        }
        AudioRecord audioRecord;
        try {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            // The inner catch releases the native recorder before rethrowing, so the outer catch
            // only has to show the toast; startRecording throws IllegalStateException when the
            // recorder failed to initialize.
            try {
                audioRecord.startRecording();
            } catch (SecurityException | IllegalStateException e) {
                audioRecord.release();
                throw e;
            }
        } catch (SecurityException | IllegalStateException e) {
            ToastUtils.show("无法开始录音");
            return;
        }
        isRecording = true;
        // Deleting the previous WAV makes Submit refuse until this recording has been converted.
        wavFile.delete();
        startTime = SystemClock.elapsedRealtime();
        btnRecord.setText("停止录音");
        handler.post(timeRunnable);
        // Copied to a final local because the lambda cannot capture the reassigned bufferSize.
        final int size = bufferSize;
        new Thread(() -> {
            byte[] buffer = new byte[size];
            try (OutputStream out = new FileOutputStream(pcmFile)) {
                // The flag is checked once per read, so a stop takes effect after the current
                // buffer; zero or negative results are skipped.
                while (isRecording) {
                    int read = audioRecord.read(buffer, 0, buffer.length);
                    if (read > 0) {
                        out.write(buffer, 0, read);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Stop and release run even after a write error, freeing the microphone before the
                // WAV is built.
                audioRecord.stop();
                audioRecord.release();
            }
            // Runs after the PCM stream is closed, so the length read for the header matches the
            // data written.
            pcmToWav(pcmFile, wavFile);
        }).start();
    }

    private void stopRecord() {
        // Only clears the flag; the recording thread finishes its read, releases the recorder and
        // writes the WAV by itself.
        isRecording = false;
        handler.removeCallbacks(timeRunnable);
        btnRecord.setText("重新录音");
    }

    /**
     * 在PCM数据前加44字节的WAV文件头
     */
    private static void pcmToWav(File pcm, File wav) {
        // For example, ten seconds of audio is 320000 bytes: the RIFF size becomes 320036 and the
        // finished file is 320044 bytes.
        long dataLength = pcm.length();
        long byteRate = SAMPLE_RATE * 2L;
        byte[] header = new byte[44];
        writeString(header, 0, "RIFF");
        writeInt(header, 4, dataLength + 36);
        writeString(header, 8, "WAVE");
        writeString(header, 12, "fmt ");
        writeInt(header, 16, 16);
        header[20] = 1; // PCM
        header[22] = 1; // mono
        writeInt(header, 24, SAMPLE_RATE);
        writeInt(header, 28, byteRate);
        header[32] = 2; // block align
        header[34] = 16; // bits per sample
        writeString(header, 36, "data");
        writeInt(header, 40, dataLength);
        // Written under a temporary name, so the WAV file exists only once it is complete.
        File tmp = new File(wav.getPath() + ".tmp");
        try (InputStream in = new FileInputStream(pcm); OutputStream out = new FileOutputStream(tmp)) {
            out.write(header);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        tmp.renameTo(wav);
    }

    /**
     * Writes one byte per char, which holds for the ASCII chunk tags used here.
     */
    private static void writeString(byte[] target, int offset, String value) {
        for (int i = 0; i < value.length(); i++) {
            target[offset + i] = (byte) value.charAt(i);
        }
    }

    /**
     * Little-endian, as WAV requires: 16000 (0x3E80) becomes 0x80, 0x3E, 0x00, 0x00.
     */
    private static void writeInt(byte[] target, int offset, long value) {
        for (int i = 0; i < 4; i++) {
            target[offset + i] = (byte) (value >> (8 * i));
        }
    }

    /**
     * Truncates to whole seconds: 75900 ms gives 75 s and "01:15".
     */
    private static String formatTime(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * 上传录音文件，成功后把返回的文件地址交给saveVoice
     */
    private void upload() {
        // The dialog stays up through saveVoice and is dismissed only by postJson's success or by
        // a failure branch.
        JUtils.showPostingDialog(this);
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("biz", "voice")
                .addFormDataPart("file", wavFile.getName(), RequestBody.create(wavFile, MediaType.get("audio/wav")))
                .build();
        post(new Request.Builder().url(ConstantUrl.VOICE_UPDATE_URL).post(body), result -> {
            // The server returns the stored file's address in message; an empty one is treated as
            // failure even though success was true.
            String voiceUrl = result.optString("message");
            if (TextUtils.isEmpty(voiceUrl)) {
                JUtils.dismissPostingDialog();
                ToastUtils.show(R.string.base_server);
                return;
            }
            saveVoice(voiceUrl);
        });
    }

    /**
     * 保存为该人员的语音介绍
     */
    protected void saveVoice(String voiceUrl) {
        JSONObject params = new JSONObject();
        try {
            params.put("idCard", getIntent().getStringExtra("personId"));
            params.put("voiceUrl", voiceUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postJson(ConstantUrl.RECORD_MSG_SAVE_URL, params);
    }

    /**
     * 提交JSON，成功后提示并关闭页面
     */
    protected void postJson(String url, JSONObject params) {
        // Protected so subclasses can send their own save calls; success closes the page with
        // RESULT_OK for the caller.
        RequestBody body = RequestBody.create(params.toString(), MediaType.get("application/json; charset=utf-8"));
        post(new Request.Builder().url(url).post(body), result -> {
            JUtils.dismissPostingDialog();
            ToastUtils.show("提交成功");
            setResult(RESULT_OK);
            finish();
        });
    }

    /**
     * 带会议系统token发请求；返回success为true时在主线程执行onSuccess，否则提示返回的message
     */
    private void post(Request.Builder builder, OnSuccess onSuccess) {
        Request request = builder.addHeader("X-Access-Token", meetToken).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp calls back on its own thread, so every UI step is posted to the
                // main-thread handler.
                handler.post(() -> {
                    JUtils.dismissPostingDialog();
                    ToastUtils.show(R.string.base_server);
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // string() reads the whole body; an empty or non-JSON body makes the
                    // JSONObject constructor throw, which lands in the catch.
                    String res = response.body() == null ? "" : response.body().string();
                    KLog.json(res);
                    JSONObject result = new JSONObject(res);
                    handler.post(() -> {
                        // optBoolean is false when the key is missing, so such a reply counts as
                        // failure and shows its message or the generic error.
                        if (result.optBoolean("success")) {
                            onSuccess.run(result);
                        } else {
                            JUtils.dismissPostingDialog();
                            ToastUtils.show(result.optString("message", getString(R.string.base_server)));
                        }
                    });
                } catch (IOException | JSONException e) {
                    handler.post(() -> {
                        JUtils.dismissPostingDialog();
                        ToastUtils.show(R.string.base_server);
                    });
                } finally {
                    // Closes the response on every path, including after the body was already
                    // read.
                    response.close();
                }
            }
        });
    }

    private interface OnSuccess {
        void run(JSONObject result);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the read loop so the thread releases the microphone, and drops the timer and any
        // replies already queued on the handler.
        isRecording = false;
        handler.removeCallbacksAndMessages(null);
    }
}
