/*
 * News detail screen that reuses the school-file detail screen. It overrides only detailRequest,
 * returning an unexecuted GET builder for the service-center news detail endpoint.
 */
package com.brivavia.wisdom.ui.activity.xxwj;

import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;

/**
 * 新闻详情（服务中心新闻搜索结果）：按 id（与新闻类型 comeType）读取 news/detail，显示标题、发布人与时间、正文与附件。
 * 版式与学校文件详情相同，只有请求不同。
 */
public class ServiceNewsDetailActivity extends ServiceXxwjDetailActivity {

    @Override
    protected GetBuilder detailRequest() {
        String url = ApiService.getServiceCenterUrl("mobile/fwdt/v1/news/detail");
        KLog.d(url);
        GetBuilder builder = OkHttpUtils.get().url(url);
        // id is the field inherited from the parent activity.
        builder.addParams("id", id);
        String comeType = getIntent().getStringExtra("comeType");
        // When the comeType extra is missing or empty, no type parameter is sent at all.
        if (!EmptyUtil.isNullOrEmpty(comeType)) {
            builder.addParams("type", comeType);
        }
        return builder;
    }
}
