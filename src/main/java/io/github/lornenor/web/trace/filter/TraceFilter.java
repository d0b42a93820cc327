/*
 * Servlet filter that wraps each non-ignored request in a trace: it begins a trace through
 * ITraceManager before the rest of the chain, times the chain, and logs a warning when it runs
 * longer than the configured threshold. Requests matching the ignore patterns pass straight
 * through.
 */
package io.github.lornenor.web.trace.filter;

import io.github.lornenor.web.common.utils.URIUtils;
import io.github.lornenor.web.trace.core.ITraceManager;
import io.github.lornenor.web.trace.properties.TraceProperties;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * trace过滤器
 */
public class TraceFilter implements Filter {

    private static final Logger log = LoggerFactory.getLogger(TraceFilter.class);

    private final ITraceManager traceManager;
    private final TraceProperties traceProperties;

    public TraceFilter(ITraceManager traceManager, TraceProperties traceProperties) {
        this.traceManager = traceManager;
        this.traceProperties = traceProperties;
    }

    @Override
    public void doFilter(ServletRequest req, ServletResponse resp, FilterChain chain)
            throws IOException, ServletException {
        try {
            HttpServletRequest request = (HttpServletRequest) req;
            String requestURI = request.getRequestURI();
            if (isIgnore(requestURI)) {
                chain.doFilter(req, resp);
                return;
            }
            long start = System.currentTimeMillis();
            traceManager.beginTrace(request);
            chain.doFilter(req, resp);
            long cost = System.currentTimeMillis() - start;
            // Only reached if the chain returns normally; e.g. with a threshold of 3000 a request
            // taking 3200 ms is logged, one of exactly 3000 ms is not.
            if (cost > traceProperties.getPrintWarnLogTime()) {
                log.warn("request [{}] use time: {}ms", requestURI, cost);
            }
        } finally {
            // Runs whether the chain succeeds or throws, and also for ignored requests, so
            // endTrace is called on every exit path.
            traceManager.endTrace();
        }
    }

    private boolean isIgnore(String requestURI) {
        return URIUtils.checkURI(requestURI, traceProperties.getIgnoreUrlPatterns());
    }

}
