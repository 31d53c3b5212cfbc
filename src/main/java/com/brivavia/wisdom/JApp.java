/*
 * Sets up the application process: RFix hot-patching starts in attachBaseContext, and onCreate
 * initializes the UI, utility and X5 WebView libraries, caches a font and builds the IM event
 * listeners. The local-settings and lifecycle-callback steps run only when the "info" preferences
 * hold PRIVACY_POLICY equal to "1". After that, each move of the app to the background requests
 * the to-do count and writes it as the launcher badge through JPush. getImInitInfo fetches IM
 * connection data, then initializes the WuKong SDK and registers the prebuilt listeners. The
 * listener fields, the registration flag and easySDK are state shared by these steps, so listeners
 * must exist before registerEventListeners runs.
 */
package com.brivavia.wisdom;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.githubim.easysdk.WuKongConfig;
import com.githubim.easysdk.WuKongEasySDK;
import com.githubim.easysdk.enums.WuKongDeviceFlag;
import com.githubim.easysdk.enums.WuKongEvent;
import com.githubim.easysdk.listener.WuKongEventListener;
import com.githubim.easysdk.model.ConnectResult;
import com.githubim.easysdk.model.DisconnectInfo;
import com.githubim.easysdk.model.Message;
import com.githubim.easysdk.model.WuKongError;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.bean.kotlin.BaseResponse;
import com.brivavia.wisdom.bean.kotlin.ImInitInfo;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.utils.CustomRFixLog;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.FontCacheUtils;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.LocalAppUtils;
import com.brivavia.wisdom.utils.OnAppForegroundListener;
import com.brivavia.wisdom.utils.OnForegroundChangedListener;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.tencent.rfix.entry.DefaultRFixApplicationLike;
import com.tencent.rfix.lib.RFixInitializer;
import com.tencent.rfix.lib.RFixListener;
import com.tencent.rfix.lib.RFixParams;
import com.tencent.rfix.lib.config.PatchConfig;
import com.tencent.rfix.lib.entity.RFixPatchResult;
import com.tencent.rfix.loader.log.RFixLog;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsDownloader;
import com.tencent.smtt.sdk.TbsListener;
import com.xuexiang.xui.XUI;
import com.xuexiang.xutil.XUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class JApp extends Application {
    /**
     * Holds this same instance, assigned at the start of onCreate; the lifecycle registration and
     * the badge request read it, so neither may run before onCreate.
     */
    private Application app;
    private WuKongEasySDK easySDK;

    // 事件监听器
    private WuKongEventListener<ConnectResult> connectListener = null;
    /**
     * Each listener field stays null until createEventListeners runs in onCreate;
     * registerEventListeners skips any that are still null.
     */
    private WuKongEventListener<DisconnectInfo> disconnectListener = null;
    private WuKongEventListener<Message> messageListener = null;
    private WuKongEventListener<WuKongError> errorListener = null;
    private WuKongEventListener<Map<String, Object>> reconnectingListener = null;
    /**
     * Set to true by registerEventListeners after its first pass and never cleared in this class,
     * so later IM init responses do not add the same listeners to the SDK again.
     */
    private boolean areListenersRegistered = false;

    @Override
    public void onCreate() {
        // attachBaseContext has already run by this point, so RFix initialization happens before
        // any of the library setup below.
        super.onCreate();
        this.app    = this;
        //ui库
        ToastUtils.init(this);
        XUI.init(this);
        //工具类
        XUtil.init(this);
        // KLog follows BuildConfig.DEBUG, which is false in this build, while XUI debug output is
        // switched on regardless of build type.
        KLog.init(BuildConfig.DEBUG);
        XUI.debug(true);
        //X5内核
        initX5();
        //字体
        FontCacheUtils fontCacheUtils = FontCacheUtils.getInstance();
        fontCacheUtils.setFont("HYHuaMuLanW.ttf", this);
        // 创建事件监听器但不注册
        createEventListeners();
        // 检查用户是否已同意隐私政策
        SharedPreferences preferences =  getSharedPreferences("info", Context.MODE_PRIVATE);
        // A missing key yields "", so only the exact string "1" counts as consent; consent given
        // later in this process does not register the callbacks, because onCreate runs only once
        // per process.
        String v = preferences.getString("PRIVACY_POLICY", "");
        if ("1".equals(v)){
            LocalAppUtils.setLocalSettings(this);
            //前后台变更监听
            onAppStateChangeRegister();
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        // This is the earliest point with a usable Context, before onCreate. The RFix log
        // implementation is set before initialize so that the initializer's own messages already
        // use CustomRFixLog.
        super.attachBaseContext(base);
        //支持java打印日志
        RFixLog.setLogImpl(new CustomRFixLog());
        //热修复RFix接入
        RFixParams params = new RFixParams("YOUR_RFIX_APP_ID", "YOUR_RFIX_APP_KEY")
            // 设置设备厂商
            .setDeviceManufacturer(Build.MANUFACTURER)
            // 设置设备型号
            .setDeviceModel(Build.MODEL)
            // 设置用户标识
            .setUserId(String.valueOf(JUtils.getDepartRoleType(base)))
            // 自定义属性
            .setCustomProperty("property1", "xxx");
        // 初始化RFix热修复
        RFixInitializer.initialize(DefaultRFixApplicationLike.createApplicationLike(this),
            params,
            new RFixListener() {
                @Override
                public void onConfig(boolean isSuccess, int retCode, PatchConfig config) {
                     KLog.d("处理配置: "+isSuccess+" code: "+retCode);
                }

                @Override
                public void onDownload(boolean isSuccess, int errCode,
                                          PatchConfig config, String msg) {
                   KLog.d("处理下载文件");
                }

                @Override
                public void onInstall(boolean isSuccess, int errCode,
                                         RFixPatchResult result) {
                    // isSuccess is tested first, so result is only dereferenced on success; only
                    // the first successful install of a patch is logged.
                    if(isSuccess && result.isPatchSuccessFirstTime()) {
                        // 补丁首次安装成功
                        KLog.d("补丁安装成功");
                    }
                }
            });
    }

    /**
     * 腾讯X5内核
     */
    private void initX5() {
        //无wifi场景下也下载
        QbSdk.setDownloadWithoutWifi(true);
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
            }

            /**
             * 预初始化结束，未使用X5内核时下载内核
             * @param isX5 是否使用X5内核
             */
            @Override
            public void onViewInitFinished(boolean isX5) {
                Log.d("app", " onViewInitFinished is " + isX5);
                Log.d("app", "version of Version: "+ QbSdk.getTbsSdkVersion());
                // When the X5 core is not in use after pre-init, the core download is started.
                if(!isX5){
                    downloadX5Core();
                }
            }
        };
        //x5内核初始化接口
        QbSdk.initX5Environment(getApplicationContext(), cb);
    }

    /**
     * x5内核下载
     */
    private void downloadX5Core(){
        // 开始下载X5内核
        TbsDownloader.startDownload(this);
        //TBS配置
        HashMap<String, Object> map = new HashMap<>();
        // These TBS settings are applied after the download has been started, and the listener
        // below only logs install, finish and progress events.
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);
        //监听TBS的回调
        QbSdk.setTbsListener(new TbsListener() {
            @Override
            public void onInstallFinish(int i) {
                KLog.d("APP","内核安装完成");
            }

            @Override
            public void onDownloadFinish(int i) {
                KLog.d("APP","tbs内核下载完成");
            }

            @Override
            public void onDownloadProgress(int i) {
                // i is the progress value passed in by the TBS callback, logged unchanged.
                KLog.d("APP","tbs内核下载: "+i);
            }
        });
    }

    /**
     * 监听应用程序切换到前台、后台
     */
    private void onAppStateChangeRegister() {
        app.registerActivityLifecycleCallbacks(new OnAppForegroundListener() {

            @Override
            protected void onAppForegroundChanged(boolean isForeground) {
            }

            @Override
            protected void onTargetActivityStarted(Activity activity) {
                super.onTargetActivityStarted(activity);
            }
        });

        // Only this second callback acts on foreground changes: moving to the background triggers
        // the badge refresh.
        app.registerActivityLifecycleCallbacks(new OnForegroundChangedListener() {

            @Override
            protected void onForegroundChanged(boolean isForeground) {
                if(!isForeground){
                    // 切到后台时刷新角标
                    try {
                        // Passing true makes the response actually set the badge. The try/catch
                        // keeps an exception thrown while the request is being built from escaping
                        // into the lifecycle callback.
                        requestTodoUnreadTotal(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * uid is final because the anonymous callback reads it. The satoken serves as both the request
     * header and the IM token. The method never connects; it only initializes the SDK and
     * registers the listeners.
     */
    private  void getImInitInfo(String satoken, final String uid) {
        String url = ApiService.getServiceCenterUrl("mobile/fwdt/im/v1/init");
        KLog.d("",url);
        Map<String,String> headers = new HashMap<>();
        headers.put("satoken", satoken);
        // Each request gets a fresh random X-Request-Id, and the other headers match those sent by
        // requestTodoUnreadTotal.
        headers.put("X-Request-Id", ToolUtils.getRandomHeaderValue());
        headers.put("X-Client-Type", "app");
        headers.put("X-Mobile-Type", DeviceUtils.getModel());
        headers.put("X-App-Version", AppUtils.getAppVersionName());
        OkHttpUtils.get().url(url).headers(headers).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }
            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json(response);
                    // The TypeToken makes Gson build data as ImInitInfo, which the casts below
                    // rely on. A parse failure or a null link in
                    // getData().getImRoute().getWssAddr() throws into the catch, leaving the SDK
                    // uninitialized.
                    BaseResponse result = GsonUtils.fromJson(response,new TypeToken<BaseResponse<ImInitInfo>>(){}.getType());
                    // Timeouts in the config are milliseconds: 10 s to connect, 15 s per request
                    // and a 25 s ping interval, with at most 5 reconnect attempts.
                    if(!EmptyUtil.isNullOrEmpty((ImInitInfo)result.getData())){
                        //拿到数据后初始化IM
                        WuKongConfig config = new WuKongConfig.Builder()
                            .serverUrl(((ImInitInfo)result.getData()).getImRoute().getWssAddr())
                            .uid(uid)
                            .token(satoken)
                            .deviceFlag(WuKongDeviceFlag.APP)
                            .debugLogging(true)
                            .connectionTimeout(10000L)
                            .requestTimeout(15000L)
                            .pingInterval(25000L)
                            .maxReconnectAttempts(5)
                            .build();
                        
                        // 初始化SDK但不连接
                        if (!easySDK.isInitialized()) {
                            // If an earlier response already initialized the SDK, init is skipped,
                            // so the first config's server address, uid and token stay in effect.
                            easySDK.init(app, config);
                        }
                        
                        // 注册事件监听器但不连接
                        registerEventListeners();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    
    /**
     * 创建事件监听器
     */
    private void createEventListeners() {
        // 连接事件
        connectListener = new WuKongEventListener<ConnectResult>() {
            @Override
            public void onEvent(ConnectResult connectResult) {
                KLog.d("Connected: " + connectResult);
            }
        };
        
        // 断开连接事件
        disconnectListener = new WuKongEventListener<DisconnectInfo>() {
            @Override
            public void onEvent(DisconnectInfo disconnectInfo) {
                KLog.d("Disconnected: " + disconnectInfo);
            }
        };
        
        // 消息事件
        messageListener = new WuKongEventListener<Message>() {
            @Override
            public void onEvent(Message message) {
                KLog.d("Message received: " + message);
            }
        };
        
        // 错误事件
        errorListener = new WuKongEventListener<WuKongError>() {
            @Override
            public void onEvent(WuKongError error) {
                KLog.d("Error: " + error);
            }
        };
        
        // 重连事件
        reconnectingListener = new WuKongEventListener<Map<String, Object>>() {
            @Override
            public void onEvent(Map<String, Object> reconnectInfo) {
                // Both values default to 0 when the map is null or a value has another boxed type.
                // For example, {attempt=2, delay=4000L} logs "attempt 2, delay 4000ms", but an
                // Integer delay of 4000 logs delay 0, because only Long is accepted.
                int attempt = 0;
                long delay = 0;
                if (reconnectInfo != null) {
                    if (reconnectInfo.get("attempt") instanceof Integer) {
                        attempt = (Integer) reconnectInfo.get("attempt");
                    }
                    if (reconnectInfo.get("delay") instanceof Long) {
                        delay = (Long) reconnectInfo.get("delay");
                    }
                }
                KLog.d("Reconnecting: attempt " + attempt + ", delay " + delay + "ms");
            }
        };
    }
    
    /**
     * 注册事件监听器
     */
    private void registerEventListeners() {
        // The flag is set after one pass whatever the null state of the fields, so this block runs
        // at most once per process.
        if (!areListenersRegistered) {
            if (connectListener != null) {
                easySDK.addEventListener(WuKongEvent.CONNECT, connectListener);
            }
            if (disconnectListener != null) {
                easySDK.addEventListener(WuKongEvent.DISCONNECT, disconnectListener);
            }
            if (messageListener != null) {
                easySDK.addEventListener(WuKongEvent.MESSAGE, messageListener);
            }
            if (errorListener != null) {
                easySDK.addEventListener(WuKongEvent.ERROR, errorListener);
            }
            if (reconnectingListener != null) {
                easySDK.addEventListener(WuKongEvent.RECONNECTING, reconnectingListener);
            }
            areListenersRegistered = true;
        }
    }

    /**
     * 计算代办总数/app角标未读总数
     */
    private void requestTodoUnreadTotal(boolean focusShowNotice) {
        //代办接口
        String url = ApiService.getServiceCenterUrl("mobile/fwdt/v1/workbench/todo/count");
        KLog.d(url);
        final SharedPreferences preferences = app.getSharedPreferences("info", Context.MODE_PRIVATE);
        // A missing satoken sends an empty header value; the request is still made.
        String satoken = preferences.getString("satoken","");
        Map<String,String> headers = new HashMap<>();
        headers.put("satoken",satoken);
        headers.put("X-Request-Id", ToolUtils.getRandomHeaderValue());
        headers.put("X-Client-Type", "app");
        headers.put("X-Mobile-Type", DeviceUtils.getModel());
        headers.put("X-App-Version", AppUtils.getAppVersionName());
        OkHttpUtils.get().url(url).headers(headers).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }
            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json(response);
                    BaseResponse result = GsonUtils.fromJson(response,new TypeToken<BaseResponse<String>>(){}.getType());
                    // Null or empty data leaves the badge unchanged. Otherwise the string is
                    // converted by ToolUtils.getIntParse and passed as the badge number.
                    if(!EmptyUtil.isNullOrEmpty((String)result.getData())){
                        // With focusShowNotice false the count is still fetched and logged but the
                        // badge is left alone.
                        if(focusShowNotice){
                            JPushInterface.setBadgeNumber(app, ToolUtils.getIntParse((String)result.getData()));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
