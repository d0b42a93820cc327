/*
 * Keeps a per-thread trace id in the SLF4J MDC under one key: a start method stores a given or
 * newly generated id, and endTrace removes it, so calls should be paired on one thread.
 */
package io.github.lornenor.web.common.utils;

import java.util.UUID;

import org.slf4j.MDC;

/**
 * Trace 追踪号 工具类
 *
 */
public class TraceUtils {

    public static final String TRACE_ID_FIELD = "TRACE_ID";

    /**
     * 开始追踪
     */
    public static void startTrace() {
        MDC.put(TRACE_ID_FIELD, generateTraceId());
    }

    /**
     * 开始追踪
     */
    public static void startTrace(String traceId) {
        MDC.put(TRACE_ID_FIELD, traceId);
    }

    /**
     * 取消追踪
     */
    public static void endTrace() {
        MDC.remove(TRACE_ID_FIELD);
    }

    /**
     * 生产产生追踪号
     *
     * @return String
     */
    public static String generateTraceId() {
        // Strips the dashes from a random UUID, leaving a 32-character hex string.
        return UUID.randomUUID().toString().replace("-", "");
    }

}
