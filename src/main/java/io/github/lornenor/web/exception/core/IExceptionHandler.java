/*
 * Contract for turning an exception raised during a request into a response body object.
 */
package io.github.lornenor.web.exception.core;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * err 处理器
 */
public interface IExceptionHandler {

    Object handle(HttpServletRequest request, HttpServletResponse response, Throwable ex);
}
