/*
 * Unchecked exception that carries a fixed integer error code alongside its message.
 */
package io.github.lornenor.web.exception.base;

/**
 * 带错误码的通用异常
 */
public class BaseException extends RuntimeException {

    /**
     * 错误码
     */
    private final int code;

    public BaseException(int code, String message) {
        super(message);
        this.code = code;
    }

    public BaseException(int code) {
        // No message is passed on, so getMessage() returns null.
        this.code = code;
    }

    public int getCode() {
        return code;
    }

}
