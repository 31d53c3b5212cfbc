/*
 * Shows the welcome system's entry screen: a header, entries for pre-reporting and for keeping the
 * place of admission, and a school notice dialog. Every onResume fetches the notice and the
 * student's hold-back status again, and the notice is displayed at most once per instance. The
 * status response either sets the tvBack text or decides isHoldable, which later gates the tvBack
 * click. The tvBase click opens WelcomeMainActivity, and leaving with the back key takes two
 * presses within two seconds.
 */
package com.brivavia.wisdom.ui.activity.welcome;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseApproveModel;
import com.brivavia.wisdom.cons.ApiWelcome;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.utils.AppShortCutUtil;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 迎新系统
 */
public class WelcomeMoreActivity extends BaseActivity {

    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.tvNotice)
    TextView tvNotice;
    @BindView(R.id.tvBase)
    TextView tvBase;
    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.tvResume)
    TextView tvResume;

    /**
     * 本地存放的个人信息
     */
    private String mStuId;
    /**
     * Private "info" preferences; here only the "id" key is read from them.
     */
    private SharedPreferences preferences;
    /**
     * Set once the notice is about to be shown, so later onResume calls still fetch the notice but
     * never display it again in this instance.
     */
    private boolean isShowedNotice = false;
    /**
     * Stays false until a hold-back response sets it, so tapping tvBack before that response
     * arrives, or after a failed request, shows the refusal toast.
     */
    private boolean isHoldable = false;
    /**
     * Time in milliseconds of the last back press that showed the exit hint; the starting value of
     * 0 puts the first press more than 2000 ms away.
     */
    private long exitTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome_more);
        ButterKnife.bind(this);
        initConstants();
        initViews();
        // Passes 0 to AppShortCutUtil.setCount each time the screen is created.
        AppShortCutUtil.setCount(0, mContext);
    }

    private void initConstants() {
        preferences = mContext.getSharedPreferences("info", Activity.MODE_PRIVATE);
        //用户ID
        mStuId = preferences.getString("id", "");
    }

    private void initViews() {
        headerBack.setVisibility(View.GONE);
        headerTitle.setText(R.string.welcome_system);
        headerRight.setVisibility(View.GONE);
        tvNotice.setText(R.string.welcome_system_enter_title);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests run on every resume, so returning from HoldBackActivity or
        // WelcomeMainActivity refreshes the tvBack state.
        getSchoolNotice();
        getInfo();
    }

    /**
     * 获取学校通知
     */
    private void getSchoolNotice() {
        String url = ApiWelcome.getParamUrl("welcome", "getRules");
        KLog.d(url);
        OkHttpUtils.get()
                .addParams("stu_id", mStuId)
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);
                            BaseApproveModel<String> model = GsonUtils.fromJson(response,
                                    new TypeToken<BaseApproveModel<String>>() {
                                    }.getType());
                            // Only code 200 shows the notice. The flag is set before the dialog is
                            // built, so even an exception inside showNotice, caught below,
                            // prevents another attempt.
                            if (model.getCode() == 200 && !isShowedNotice) {
                                isShowedNotice = true;
                                showNotice(model.getData());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void getInfo() {
        // The student id is passed both to getParamUrl and as the stu_id query parameter.
        String url = ApiWelcome.getParamUrl("welcome", "getHoldBackInfo", mStuId);
        KLog.d(url);
        OkHttpUtils.get()
                .addParams("stu_id", mStuId)
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);
                            BaseApproveModel<String> model = GsonUtils.fromJson(response,
                                    new TypeToken<BaseApproveModel<String>>() {
                                    }.getType());
                            // label_remain is checked before label_register. Values "1" and "8"
                            // only change the tvBack text and leave isHoldable as it was.
                            // Otherwise, label_register "1" sets it to false, and anything else,
                            // including missing keys, sets it to true.
                            if ("1".equals(model.getMyInfo().get("label_remain"))) {
                                // 已保留入学资格
                                tvBack.setText("已保留入学资格");
                            } else if ("8".equals(model.getMyInfo().get("label_remain"))) {
                                // 保留入学资格成功
                                tvBack.setText("保留入学资格成功");
                            } else if ("1".equals(model.getMyInfo().get("label_register"))) {
                                // 已完成预报到，无法保留入学资格
                                isHoldable = false;
                            } else {
                                isHoldable = true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 显示通知
     *
     * @param notice 通知内容(HTML)
     */
    private void showNotice(String notice) {
        // The back key can close the dialog but outside touches cannot. The custom view is not
        // wrapped in a scroll view, so scrolling is left to the WebView.
        final MaterialDialog dialog = new MaterialDialog.Builder(this)
                .canceledOnTouchOutside(false)
                .cancelable(true)
                .customView(R.layout.custom_dialog_notice_view, false)
                .build();

        View mView = dialog.getCustomView();
        // The notice HTML is inserted unchanged into a body whose style sets every element to 18px
        // text.
        String html = "<!DOCTYPE html>\n" +
                "<html lang=\"en\">\n" +
                "<head>\n" +
                "  <meta charset=\"UTF-8\">\n" +
                "  <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">\n" +
                "  <title>Document</title>\n" +
                "  <style>\n" +
                "    *{\n" +
                "      font-size:18px;\n" +
                "    }\n" +
                "  </style>\n" +
                "</head>\n" +
                "<body>" + notice +
                "</body>\n" +
                "</html>";
        // With no custom view the dialog is still shown, but no content or close button is set up,
        // so the back key is the way to close it.
        if (mView != null) {
            WebView webView = mView.findViewById(R.id.webView);
            TextView tvStat = mView.findViewById(R.id.bt1);

            webView.loadDataWithBaseURL(null, html, "text/html", "charset=UTF-8", null);
            WebSettings settings = webView.getSettings();
            // Wide viewport with overview mode fits the page to the screen width; pinch zoom is
            // allowed while the on-screen zoom buttons stay hidden.
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            settings.setJavaScriptEnabled(true);
            settings.setBuiltInZoomControls(true);
            settings.setSupportZoom(true);
            settings.setDisplayZoomControls(false);
            webView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // 手指抬起前阻止父布局拦截WebView的滑动事件
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        webView.requestDisallowInterceptTouchEvent(false);
                    } else {
                        webView.requestDisallowInterceptTouchEvent(true);
                    }
                    // Returning false leaves the event to the WebView's own scrolling and zooming.
                    return false;
                }
            });

            tvStat.setText(R.string.dialog_positive);
            tvStat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        dialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Example: with exitTime 0, a press at 10000 ms shows the hint and stores 10000; a second
        // press at 11500 ms is 1500 ms later, so the task is moved back and the activity finished.
        // Either way the back event is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                // 如果两次按键时间间隔大于2秒，则不退出
                ToastUtils.show(R.string.press_again_to_exit);
                exitTime = System.currentTimeMillis();
            } else {
                moveTaskToBack(false);
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * tvNotice is bound here too but has no case in the switch, so its clicks do nothing.
     */
    @OnClick({R.id.tvNotice, R.id.tvBase, R.id.tvBack})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvBase:
                // 预报到
                if (ToolUtils.isFastClick()) {
                    // The screen opens only when ToolUtils.isFastClick returns true; the same gate
                    // applies to tvBack below.
                    startActivity(new Intent(mContext, WelcomeMainActivity.class));
                }
                break;
            case R.id.tvBack:
                // 保留入学资格
                if (ToolUtils.isFastClick()) {
                    // 是否可操作保留入学资格
                    if (isHoldable) {
                        // isHoldable reflects the latest getInfo response that reached its
                        // assignments.
                        startActivity(new Intent(mContext, HoldBackActivity.class));
                    } else {
                        ToastUtils.show("已完成预报到，无法保留入学资格");
                    }
                }
                break;
        }
    }
}
