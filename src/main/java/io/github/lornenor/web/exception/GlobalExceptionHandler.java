/*
 * Controller advice that catches every Throwable raised from handler methods and hands it, with
 * the request and response, to the IExceptionHandler bean; whatever that bean returns becomes the
 * response.
 */
package io.github.lornenor.web.exception;

import io.github.lornenor.web.exception.core.IExceptionHandler;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseBody;

@ControllerAdvice
public class GlobalExceptionHandler {
    private final IExceptionHandler commonExceptionHandler;

    public GlobalExceptionHandler(IExceptionHandler commonExceptionHandler) {
        this.commonExceptionHandler = commonExceptionHandler;
    }

    /**
     * ResponseBody makes the returned object the response body rather than a view name.
     */
    @ResponseBody
    @ExceptionHandler(Throwable.class)
    public Object handleException(HttpServletRequest request, HttpServletResponse response, Throwable ex) {
        return commonExceptionHandler.handle(request, response, ex);
    }
}
