/*
 * Builds the error response body, a code plus a message, from a BaseException.
 */
package io.github.lornenor.web.common.domain;

import io.github.lornenor.web.exception.base.BaseException;

import lombok.Data;

/**
 * 通用返回结果
 */
@Data
public class BaseResult {

    /**
     * 错误码
     */
    private int code;
    /**
     * 错误信息
     */
    private String message;

    /**
     * 失败结果
     *
     * @param exception 异常
     * @return 带异常错误码和信息的结果
     */
    public static BaseResult fail(BaseException exception) {
        BaseResult result = new BaseResult();
        result.setCode(exception.getCode());
        // The message is null when the exception was built with the code-only constructor.
        result.setMessage(exception.getMessage());
        return result;
    }
}
