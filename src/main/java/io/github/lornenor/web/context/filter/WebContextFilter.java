/*
 * Servlet filter that brackets each request with the handler. It creates the context before
 * passing the request down the chain and clears it afterwards, so code running inside the chain on
 * that thread can read the context.
 */
package io.github.lornenor.web.context.filter;

import io.github.lornenor.web.context.core.IWebContextHandler;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Web 上下文 过滤器
 *
 */
public class WebContextFilter implements Filter {

    private final IWebContextHandler webContextHandler;

    public WebContextFilter(IWebContextHandler webContextHandler) {
        this.webContextHandler = webContextHandler;
    }

    @Override
    public void doFilter(ServletRequest servletRequest, ServletResponse servletResponse,
                         FilterChain filterChain) throws IOException, ServletException {
        try {
            initWebContext(servletRequest, servletResponse);
            filterChain.doFilter(servletRequest, servletResponse);
        } finally {
            // In finally so the context is cleared even when the chain throws; otherwise the
            // thread would carry this request's context into the next request it serves.
            destroyWebContext();
        }
    }

    private void initWebContext(ServletRequest servletRequest, ServletResponse servletResponse) {
        webContextHandler.initWebContext((HttpServletRequest) servletRequest,
                (HttpServletResponse) servletResponse);
    }

    private void destroyWebContext() {
        webContextHandler.clear();
    }
}
