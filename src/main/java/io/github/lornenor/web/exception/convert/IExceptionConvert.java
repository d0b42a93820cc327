package io.github.lornenor.web.exception.convert;

import io.github.lornenor.web.exception.base.BaseException;

/**
 * 异常转换
 */
@FunctionalInterface
public interface IExceptionConvert<T extends Throwable> {

    /**
     * 将异常转换为BaseException
     *
     * @param exception 异常
     * @return 通用异常
     */
    BaseException convert(T exception);
}
