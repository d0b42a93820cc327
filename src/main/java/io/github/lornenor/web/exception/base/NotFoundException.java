/*
 * Exception for missing resources; its code defaults to 404 with the no-arg or message-only
 * constructor, and the other constructors take the code from the caller.
 */
package io.github.lornenor.web.exception.base;

/**
 * <p>
 * 可用 404 表示的 错误情况
 * </p>
 * <p>
 * eg：请求的资源不存在
 * </p>
 *
 */
public class NotFoundException extends BaseException {

    private static final int DEFAULT_CODE = 404;

    public NotFoundException(String message) {
        super(DEFAULT_CODE, message);
    }

    public NotFoundException(int code, String message) {
        super(code, message);
    }

    public NotFoundException(int code) {
        super(code);
    }

    public NotFoundException() {
        super(DEFAULT_CODE);
    }

}
