/*
 * Keeps one static map from exception classes to converters that turn them into BaseException;
 * register adds or replaces an entry, remove drops it, and getConvert reads it. Lookup uses the
 * exact class as key, so a converter registered for a parent type is not returned for its
 * subclasses.
 */
package io.github.lornenor.web.exception.convert;

import io.github.lornenor.web.exception.base.BaseException;

import java.util.HashMap;
import java.util.Map;

/**
 * 异常转换工厂类
 */
public class ConvertFactory {

    private static final Map<Class<? extends Throwable>, IExceptionConvert<? extends Throwable>> CONVERT_MAP = new HashMap<>();

    static {
        register(BaseException.class, e -> e);
    }

    /**
     * 新增异常自定义处理
     *
     * @param exceptionClass 异常类型
     * @param convert 转换器
     */
    public static <T extends Throwable> void register(Class<T> exceptionClass, IExceptionConvert<T> convert) {
        CONVERT_MAP.put(exceptionClass, convert);
    }

    /**
     * 获取异常自定义处理
     *
     * @param exceptionClass 异常类型
     * @return 转换器
     */
    public static IExceptionConvert<? extends Throwable> getConvert(Class<? extends Throwable> exceptionClass) {
        return CONVERT_MAP.get(exceptionClass);
    }

    /**
     * 移除异常自定义处理
     *
     * @param exceptionClass 异常类型
     */
    public static void remove(Class<? extends Throwable> exceptionClass) {
        CONVERT_MAP.remove(exceptionClass);
    }
}
