/*
 * Default handler that keeps one Context per thread; init builds a new Context holding the
 * request, the response and an empty metadata map, and clear removes it.
 */
package io.github.lornenor.web.context.core;

import io.github.lornenor.web.context.domain.Context;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Web 上下文 操作的 默认实现
 *
 */
public class WebContextDefaultHandler implements IWebContextHandler {

    /**
     * Static, so all instances share one per-thread slot; clearing it after each request keeps
     * pooled threads from seeing stale contexts.
     */
    private static final ThreadLocal<Context> CONTEXT = new ThreadLocal<>();

    @Override
    public void initWebContext(HttpServletRequest request, HttpServletResponse response) {
        Context context = new Context();
        context.setHttpServletRequest(request);
        context.setHttpServletResponse(response);
        context.setMetadata(new HashMap<>());
        setContext(context);
    }

    @Override
    public void setContext(Context context) {
        CONTEXT.set(context);
    }

    @Override
    public Context getContext() {
        return CONTEXT.get();
    }

    @Override
    public void clear() {
        CONTEXT.remove();
    }
}
