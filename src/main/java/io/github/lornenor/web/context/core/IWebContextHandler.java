package io.github.lornenor.web.context.core;

import io.github.lornenor.web.context.domain.Context;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Web 上下文 操作接口
 *
 */
public interface IWebContextHandler {

    /**
     * 初始化 web context
     */
    void initWebContext(HttpServletRequest request, HttpServletResponse response);

    /**
     * 设置 web context
     */
    void setContext(Context context);

    /**
     * 获取 web context
     */
    Context getContext();

    /**
     * 清除 web context
     */
    void clear();

}
