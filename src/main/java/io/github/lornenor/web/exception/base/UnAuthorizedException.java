/*
 * Exception for absent or invalid identity; its code defaults to 401 with the no-arg or
 * message-only constructor, and the other two constructors pass the caller's code to
 * BaseException.
 */
package io.github.lornenor.web.exception.base;

/**
 * <p>
 * 可用 401 表示的 错误情况
 * </p>
 * <p>
 * eg：未携带身份信息
 * <br>
 * eg：携带的身份信息失效
 * </p>
 *
 */
public class UnAuthorizedException extends BaseException {

    private static final int DEFAULT_CODE = 401;

    public UnAuthorizedException(String message) {
        super(DEFAULT_CODE, message);
    }

    public UnAuthorizedException(int code, String message) {
        super(code, message);
    }

    public UnAuthorizedException(int code) {
        super(code);
    }

    public UnAuthorizedException() {
        super(DEFAULT_CODE);
    }

}
