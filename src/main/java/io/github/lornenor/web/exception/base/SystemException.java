/*
 * BaseException subtype that only forwards its code and message.
 */
package io.github.lornenor.web.exception.base;

/**
 * 系统异常
 */
public class SystemException extends BaseException {

    public SystemException(int code, String message) {
        super(code, message);
    }

}
