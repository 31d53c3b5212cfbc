/*
 * Opens one IM connection per activity. onCreate takes the SDK instance, builds the event
 * listeners, reads the stored token and user id, and asks the service center for the socket
 * address. When that HTTP reply carries data, a config is built and connectToIMServer initializes
 * the SDK if needed, registers the listeners once and connects inside lifecycleScope. Incoming
 * messages are decoded on the UI thread, passed to the subclass through onIMMessageReceived and
 * added to a bounded history. onDestroy removes the listeners and disconnects if the SDK reports a
 * connection.
 */
package com.brivavia.wisdom.ui.activity.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.EncodeUtils
import com.blankj.utilcode.util.GsonUtils
import com.githubim.easysdk.WuKongConfig
import com.githubim.easysdk.WuKongEasySDK
import com.githubim.easysdk.enums.WuKongChannelType
import com.githubim.easysdk.enums.WuKongDeviceFlag
import com.githubim.easysdk.enums.WuKongEvent
import com.githubim.easysdk.listener.WuKongEventListener
import com.githubim.easysdk.model.ConnectResult
import com.githubim.easysdk.model.DisconnectInfo
import com.githubim.easysdk.model.Message
import com.githubim.easysdk.model.MessagePayload
import com.githubim.easysdk.model.SendResult
import com.githubim.easysdk.model.WuKongError
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.brivavia.wisdom.bean.kotlin.BaseResponse
import com.brivavia.wisdom.bean.kotlin.ImInitInfo
import com.brivavia.wisdom.cons.ApiService
import com.brivavia.wisdom.utils.EmptyUtil
import com.brivavia.wisdom.utils.ToolUtils
import com.socks.library.KLog
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback
import kotlinx.coroutines.launch
import okhttp3.Call

/**
 * IM Activity基类，基于 WuKong IM Android SDK
 */
abstract class BaseIMActivity : AppCompatActivity() {

    // WuKong SDK 实例
    protected lateinit var easySDK: WuKongEasySDK
    
    // 配置
    var mConfig: WuKongConfig? = null

    // 连接状态
    private var isConnected = false

    /**
     * True from the start of connectToIMServer until the connect listener, the disconnect
     * listener, a caught exception or disconnectFromIMServer clears it.
     */
    private var isConnecting = false

    /**
     * 为子类提供配置初始化的方法
     */
    protected fun provideIMConfig(config: WuKongConfig) {
        // A successful init response in getImInitInfo replaces any config set here.
        this.mConfig = config
    }


    /**
     * The listeners have to exist before the init request can reach connectToIMServer, because
     * registerIMListeners only adds the non-null ones.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // 初始化 SDK 实例
        initSDKInstance()
        
        // 创建监听器
        createIMEventListeners()


        //获取IM初始化需要的相关信息
        val tokenInfo = getSharedPreferences("info", MODE_PRIVATE)
        // Missing preferences become empty strings, so the request is still sent, with an empty
        // satoken header and an empty uid.
        val satoken = tokenInfo.getString("satoken", "")
        val userid = tokenInfo.getString("userid", "")
        getImInitInfo(satoken ?: "", userid ?: "")

    }
    
    /**
     * 初始化 SDK 实例
     */
    private fun initSDKInstance() {
        // isInitialized is checked on this instance before init, and before listeners are removed.
        easySDK = WuKongEasySDK.getInstance()
    }
    
    /**
     * 创建 IM 事件监听器
     */
    private fun createIMEventListeners() {
        // Each callback posts its state change to the UI thread with runOnUiThread.
        connectListener = WuKongEventListener<ConnectResult> { result ->
            runOnUiThread {
                isConnected = true
                isConnecting = false

                KLog.d("","悟空IM连接成功")

            }
        }
        
        disconnectListener = WuKongEventListener<DisconnectInfo> { disconnectInfo ->
            runOnUiThread {
                isConnected = false
                isConnecting = false
            }
        }
        
        messageListener = WuKongEventListener<Message> { message ->
            runOnUiThread {
                // 首先将负载对象转换为 JSON 字符串
                val payloadJson = try {
                    // Always computed, also for a String payload, where it becomes a quoted JSON
                    // string; this is the text stored in the history.
                    Gson().toJson(message.payload)
                } catch (e: Exception) {
                    // 如果 JSON 序列化失败，则使用 toString() 作为后备
                    message.payload.toString()
                }

                // 字符串负载为 Base64 编码，解码后得到消息文本；对象负载直接使用其 JSON 文本
                val decodedMessage = (message.payload as? String)?.let {
                    // Only a String payload is Base64-decoded, for example "aGk=" gives "hi"; any
                    // other payload reaches the subclass as its JSON text.
                    ConvertUtils.bytes2String(EncodeUtils.base64Decode(it))
                } ?: payloadJson
                KLog.json(decodedMessage)
                //接收到的IM消息
                onIMMessageReceived(decodedMessage)

                // 记录接收到的消息
                addMessageToHistory("📥 Received from ${message.fromUid}", payloadJson)
            }
        }
        
        errorListener = WuKongEventListener<WuKongError> { error ->
            runOnUiThread {

            }
        }
        
        // Safe casts mean a missing key, or a value boxed as another type such as a Long attempt,
        // falls back to 0.
        reconnectingListener = WuKongEventListener<Map<String, Any>> { data ->
            val attempt = (data["attempt"] as? Int)?.toInt() ?: 0
            val delay = (data["delay"] as? Long)?.toLong() ?: 0L
            
            runOnUiThread {

            }
        }
    }
    /**
     * 注册 IM 事件监听器
     */
    private fun registerIMListeners() {
        // The flag stops repeated connectToIMServer calls from adding the same listener instances
        // twice.
        if (!areListenersRegistered) {
            connectListener?.let { easySDK.addEventListener(WuKongEvent.CONNECT, it) }
            disconnectListener?.let { easySDK.addEventListener(WuKongEvent.DISCONNECT, it) }
            messageListener?.let { easySDK.addEventListener(WuKongEvent.MESSAGE, it) }
            errorListener?.let { easySDK.addEventListener(WuKongEvent.ERROR, it) }
            reconnectingListener?.let { easySDK.addEventListener(WuKongEvent.RECONNECTING, it) }
            areListenersRegistered = true
        }
    }
    /**
     * 注销 IM 事件监听器
     */
    private fun unregisterIMListeners() {
        // Removal is skipped when the SDK was never initialized, for example when the init reply
        // had no data before the activity was destroyed.
        if (areListenersRegistered && easySDK.isInitialized()) {
            connectListener?.let { easySDK.removeEventListener(WuKongEvent.CONNECT, it) }
            disconnectListener?.let { easySDK.removeEventListener(WuKongEvent.DISCONNECT, it) }
            messageListener?.let { easySDK.removeEventListener(WuKongEvent.MESSAGE, it) }
            errorListener?.let { easySDK.removeEventListener(WuKongEvent.ERROR, it) }
            reconnectingListener?.let { easySDK.removeEventListener(WuKongEvent.RECONNECTING, it) }
            areListenersRegistered = false
        }
    }
    /**
     * 获取IM初始化信息
     */
    private fun getImInitInfo(token: String, userId: String) {
        val url = ApiService.getServiceCenterUrl("mobile/fwdt/im/v1/init")
        KLog.d("", url)

        // X-Request-Id gets a new value from ToolUtils on every call, and the other headers
        // describe the device and app version.
        OkHttpUtils.get()
            .url(url)
            .addHeader("satoken", token)
            .addHeader("X-Request-Id", ToolUtils.getRandomHeaderValue())
            .addHeader("X-Client-Type", "app")
            .addHeader("X-Mobile-Type", DeviceUtils.getModel())
            .addHeader("X-App-Version", AppUtils.getAppVersionName())
            .build()
            .execute(object : StringCallback() {
                override fun onError(call: Call, e: Exception, id: Int) {

                }

                override fun onResponse(response: String, id: Int) {
                    try {
                        KLog.json(response)
                        // The TypeToken keeps the generic argument, so data is parsed as
                        // ImInitInfo and not as a map.
                        val resp = GsonUtils.fromJson<BaseResponse<ImInitInfo>>(response, object : TypeToken<BaseResponse<ImInitInfo>>() {}.type)
                        // With empty data no config is built and no connection is attempted.
                        if (EmptyUtil.isNullOrEmpty(resp.data)) {

                        } else {
                            //使用相关值初始化IM
                            // 创建配置
                             val config: WuKongConfig = WuKongConfig.Builder()
                                .serverUrl(resp.data!!.imRoute.wssAddr)
                                .uid(userId)
                                .token(token)
                                .deviceFlag(WuKongDeviceFlag.APP)
                                .debugLogging(true)
                                .connectionTimeout(10000L)
                                .requestTimeout(15000L)
                                .pingInterval(25000L)
                                .maxReconnectAttempts(5)
                                .build()

                            // The config connects as the stored user with the stored token, with a
                            // 10 s connect timeout, a 15 s request timeout, a ping every 25 s and
                            // at most 5 reconnect attempts; connectToIMServer reads it from
                            // mConfig.
                            mConfig = config

                            // The reply can arrive after onDestroy has run, and connecting then
                            // would register listeners that nothing removes later.
                            if (!isDestroyed) {
                                connectToIMServer()
                            }

                        }
                    } catch (e: Exception) {
                        // Any parse failure, including a missing imRoute, ends here without a
                        // connection attempt.
                        e.printStackTrace()
                    }
                }

            })
    }

    /**
     * 连接到 IM 服务器
     */
    protected fun connectToIMServer() {
        // Set before the try so that both catch blocks can reset it.
        isConnecting = true
        try {
            // With mConfig null there is no init, no listener registration and no connect.
            mConfig?.let {
                if (!easySDK.isInitialized()) {
                    easySDK.init(this, it)
                }
                
                // 注册事件监听器
                registerIMListeners()
                
                // 连接到服务器
                lifecycleScope.launch {
                    // connect runs in lifecycleScope, so it is tied to this activity. Success is
                    // reported through the CONNECT listener, and only a thrown failure is handled
                    // here.
                    try {
                        easySDK.connect()
                    } catch (e: Exception) {
                        runOnUiThread {
                            isConnecting = false
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Covers init or listener registration throwing synchronously.
            isConnecting = false
        }
    }
    
    /**
     * 断开 IM 服务器连接
     */
    private fun disconnectFromIMServer() {
        // The flags are cleared at once, without waiting for the DISCONNECT listener.
        easySDK.disconnect()
        isConnected = false
        isConnecting = false
    }
    
    /**
     * 发送群组消息
     */
    private fun sendIMMessage(targetChannel: String, messageContent: String) {
        // A send while not connected returns with no error or callback.
        if (!isConnected) {
            return
        }
        

        
        // 解析消息内容
        val payload: Any? = try {
            // 首先尝试解析为 JSON
            Gson().fromJson(messageContent, Any::class.java)
        } catch (e: JsonSyntaxException) {
            // 如果不是 JSON，则将其作为简单文本处理
            MessagePayload(
                type = 1,
                content = messageContent
            )
        }
        
        // Valid JSON text is sent as Gson's parsed structure, for example {"a":1} as a map, and
        // any other text as a type 1 MessagePayload. Empty content makes Gson return null, and the
        // exception thrown by the !! is caught below.
        lifecycleScope.launch {
            try {
                // The channel type is always GROUP.
                val result: SendResult = easySDK.send(
                    targetChannel,
                    WuKongChannelType.GROUP,
                    payload!!
                )
                
                result.let { sendResult ->
                    runOnUiThread {

                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    
    /**
     * 接收IM消息的抽象方法，由子类实现
     */
    protected abstract fun onIMMessageReceived(message: String)
    
    /**
     * 添加消息到历史记录
     */
    private fun addMessageToHistory(header: String, content: String) {
        val timestamp = System.currentTimeMillis()
        // Each entry starts with the epoch milliseconds at the time it was added.
        val newEntry = "[$timestamp] $header\n$content\n"
        messageHistory.add(newEntry)
        
        // 保持最近 100 条消息，防止列表过大
        if (messageHistory.size > 100) {
            // One removal after each add keeps at most 100 entries, so the 101st add drops the
            // oldest.
            messageHistory.removeAt(0) // 删除最旧的条目
        }
    }

    
    override fun onDestroy() {
        super.onDestroy()
        // The listeners are detached before the disconnect below.
        unregisterIMListeners()
        if (easySDK.isConnected()) {
            easySDK.disconnect()
        }
    }
    
    // 监听器引用
    private var connectListener: WuKongEventListener<ConnectResult>? = null
    /**
     * The same listener instances are kept so they can be passed to removeEventListener.
     */
    private var disconnectListener: WuKongEventListener<DisconnectInfo>? = null
    private var messageListener: WuKongEventListener<Message>? = null
    private var errorListener: WuKongEventListener<WuKongError>? = null
    private var reconnectingListener: WuKongEventListener<Map<String, Any>>? = null

    // 监听器注册状态标志
    private var areListenersRegistered = false

    // 日志和消息历史
    private val messageHistory = mutableListOf<String>()
    private val logHistory = mutableListOf<String>()
}
