package io.github.lornenor.web.trace.core;

import javax.servlet.http.HttpServletRequest;

/**
 * trace管理器
 */
public interface ITraceManager {

    /**
     * 获取traceId
     *
     * @param request http request
     * @return traceId
     */
    String getTraceId(HttpServletRequest request);

    /**
     * 开始追踪
     *
     * @param request http request
     */
    void beginTrace(HttpServletRequest request);

    /**
     * 结束追踪
     */
    void endTrace();
}
