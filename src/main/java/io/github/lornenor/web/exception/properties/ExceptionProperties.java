/*
 * Binds settings under treasure.web.exception: an enabled flag, the code and message used when an
 * exception cannot be converted, and whether that code also becomes the HTTP response status.
 */
package io.github.lornenor.web.exception.properties;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * 异常配置
 */
@Data
@ConfigurationProperties(prefix = ExceptionProperties.PREFIX)
public class ExceptionProperties {

    public static final String PREFIX = "treasure.web.exception";

    /**
     * 是否开启全局异常
     */
    private boolean enabled = true;
    /**
     * 默认错误码
     */
    private int defaultErrorCode = 500;
    /**
     * 默认错误信息
     */
    private String defaultErrorMessage = "system error";
    /**
     * 是否重置http status
     */
    private boolean changeHttpStatus = true;
}
