/*
 * Turns any thrown exception into a failed BaseResult: handle logs it, resolves it to a
 * BaseException, optionally copies that code to the HTTP status, and returns the result. A
 * BaseException is used as is; others go through the converter ConvertFactory holds for their
 * class, and a missing converter or a null result yields a SystemException with the configured
 * default code and message.
 */
package io.github.lornenor.web.exception.core;

import io.github.lornenor.web.common.domain.BaseResult;
import io.github.lornenor.web.exception.base.BaseException;
import io.github.lornenor.web.exception.base.SystemException;
import io.github.lornenor.web.exception.convert.ConvertFactory;
import io.github.lornenor.web.exception.convert.IExceptionConvert;
import io.github.lornenor.web.exception.properties.ExceptionProperties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 默认异常处理器
 */
public class DefaultExceptionHandler implements IExceptionHandler {

    private static final Logger log = LoggerFactory.getLogger(DefaultExceptionHandler.class);

    private final ExceptionProperties exceptionProperties;

    public DefaultExceptionHandler(ExceptionProperties exceptionProperties) {
        this.exceptionProperties = exceptionProperties;
    }

    @Override
    public Object handle(HttpServletRequest request, HttpServletResponse response, Throwable ex) {
        printException(ex);
        BaseException exception = getException(ex);
        if (exceptionProperties.isChangeHttpStatus()) {
            // The code becomes the HTTP status, so with this flag on, codes must be valid status
            // values; by default an unconverted error gives 500.
            response.setStatus(exception.getCode());
        }
        return BaseResult.fail(exception);
    }

    private void printException(Throwable ex) {
        // Business exceptions are logged at info without a stack trace; anything else is logged at
        // error with its full trace.
        if (ex instanceof BaseException) {
            BaseException exception = (BaseException) ex;
            log.info("[BaseException] exception:{}, code:{}, message:{}",
                    exception.getClass().getSimpleName(), exception.getCode(), exception.getMessage());
        } else {
            log.error("exception", ex);
        }
    }

    private BaseException getException(Throwable ex) {
        if (ex instanceof BaseException) {
            return (BaseException) ex;
        }
        // Exact class lookup: an unregistered subclass gets the default.
        IExceptionConvert<Throwable> convert = (IExceptionConvert<Throwable>) ConvertFactory.getConvert(ex.getClass());
        BaseException exception = null;
        if (convert != null) {
            exception = convert.convert(ex);
        }
        if (exception == null) {
            exception = new SystemException(exceptionProperties.getDefaultErrorCode(),
                    exceptionProperties.getDefaultErrorMessage());
        }
        return exception;
    }
}
