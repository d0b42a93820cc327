/*
 * Default ITraceManager: takes the trace id from a configured request header, or generates one,
 * and hands it to TraceUtils to start and end the trace.
 */
package io.github.lornenor.web.trace.core;

import io.github.lornenor.web.common.utils.TraceUtils;
import io.github.lornenor.web.trace.properties.TraceProperties;

import javax.servlet.http.HttpServletRequest;

/**
 * 链路追踪
 */
public class TraceManagerHandler implements ITraceManager {

    private final TraceProperties traceProperties;

    public TraceManagerHandler(TraceProperties traceProperties) {
        this.traceProperties = traceProperties;
    }

    @Override
    public String getTraceId(HttpServletRequest request) {
        String traceId = request.getHeader(traceProperties.getTraceIdField());
        if (traceId != null && !traceId.isEmpty()) {
            // invalidChars is a regex whose matches are deleted; a header made only of such
            // characters yields an empty id, not a generated one.
            return traceId.replaceAll(traceProperties.getInvalidChars(), "");
        }
        return TraceUtils.generateTraceId();
    }

    @Override
    public void beginTrace(HttpServletRequest request) {
        String traceId = getTraceId(request);
        TraceUtils.startTrace(traceId);
    }

    @Override
    public void endTrace() {
        TraceUtils.endTrace();
    }
}
