/*
 * Static facade over the request-scoped context. The auto-configuration installs an
 * IWebContextHandler, and each getter reads that handler's current Context, then narrows it to the
 * request, response, header, URI or metadata map. When the context or a link in that chain is
 * absent, the getters other than getContext return null rather than failing, and the metadata
 * setters do nothing. Any call made before a handler is installed throws IllegalStateException.
 */
package io.github.lornenor.web.context;

import io.github.lornenor.web.context.core.IWebContextHandler;
import io.github.lornenor.web.context.domain.Context;
import io.github.lornenor.web.context.properties.WebContextProperties;

import java.util.Map;
import java.util.Optional;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * web context 上下文操作 工具类
 *
 */
public class WebContext {

    /**
     * Shared by all threads; it stays null until the handler is installed, which is what
     * getContext checks.
     */
    private static IWebContextHandler contextHandler;

    private WebContext() {
    }

    /**
     * Protected static, so the auto-configuration in the same package can install the handler
     * while it builds the filter bean.
     */
    protected static void setContextHandler(IWebContextHandler contextHandler) {
        WebContext.contextHandler = contextHandler;
    }

    public static Context getContext() {
        if (contextHandler == null) {
            throw new IllegalStateException("WebContext is not enabled, Please check '"
                    + WebContextProperties.PREFIX + ".enabled' property.");
        }
        return contextHandler.getContext();
    }

    public static HttpServletRequest getRequest() {
        return Optional.ofNullable(getContext())
                .map(Context::getHttpServletRequest)
                .orElse(null);
    }

    public static String getRequestURI() {
        return Optional.ofNullable(getRequest())
                .map(HttpServletRequest::getRequestURI)
                .orElse(null);
    }

    public static String getHeader(String name) {
        return Optional.ofNullable(getRequest())
                .map(request -> request.getHeader(name))
                .orElse(null);
    }

    public static HttpServletResponse getResponse() {
        return Optional.ofNullable(getContext())
                .map(Context::getHttpServletResponse)
                .orElse(null);
    }

    public static Map<String, Object> getMetadata() {
        return Optional.ofNullable(getContext())
                .map(Context::getMetadata)
                .orElse(null);
    }

    public static Object getMetadata(String key) {
        return Optional.ofNullable(getMetadata())
                .map(metadata -> metadata.get(key))
                .orElse(null);
    }

    /**
     * A missing key gives null; a stored value of another type makes clazz.cast throw
     * ClassCastException.
     */
    public static <T> T getMetadata(String key,
                                    Class<T> clazz) {
        return Optional.ofNullable(getMetadata())
                .map(metadata -> metadata.get(key))
                .map(clazz::cast)
                .orElse(null);
    }

    /**
     * Has no effect when there is no current context or its metadata map is null.
     */
    public static void setMetadata(String key,
                                   Object value) {
        Optional.ofNullable(getMetadata())
                .ifPresent(metadata -> metadata.put(key, value));
    }

    public static void removeMetadata(String key) {
        Optional.ofNullable(getMetadata())
                .ifPresent(metadata -> metadata.remove(key));
    }

}
