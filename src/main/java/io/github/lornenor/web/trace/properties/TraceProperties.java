/*
 * Holds the web request tracing settings that Spring Boot binds from keys under
 * treasure.web.trace, with defaults used when a key is absent. By default tracing is on, every URL
 * is matched and none is ignored, and a regex marks the characters not allowed in a trace id. The
 * filter runs just after highest precedence, and a warning is logged past 500 ms. Lombok's @Data
 * generates the setters that binding uses.
 */
package io.github.lornenor.web.trace.properties;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.core.Ordered;

/**
 * web配置属性
 * <p>
 *
 * @ConfigurationProperties 作用是将yml中的配置按照对应的对象属性名称进行赋值，
 * 对象属性可以使用setter方法或者public修饰符的成员属性
 * {@link org.springframework.boot.context.properties.ConfigurationProperties}
 * <p>
 * 该对象不支持static final以及final属性值
 * 可以使用static final在其它地方获取值
 */
@Data
@ConfigurationProperties(
        prefix = TraceProperties.PREFIX
)
public class TraceProperties {
    /**
     * A compile-time constant, so the annotation attribute can reference it and other code can
     * read the prefix statically; for example, treasure.web.trace.enabled binds to enabled.
     */
    public static final String PREFIX = "treasure.web.trace";
    /**
     * 是否启用web会话追踪
     */
    private boolean enabled = true;
    /**
     * url拦截路径
     */
    private String[] urlPatterns = {"/*"};
    /**
     * 不追踪的url路径
     */
    private String[] ignoreUrlPatterns = {};
    /**
     * 请求追踪唯一id的字段名
     */
    private String traceIdField = "TRACE_ID";

    /**
     * 过滤追踪id中会出现的非法字符
     */
    private String invalidChars = "[^A-Za-z0-9_-]";

    /**
     * 过滤器执行顺序，默认为Spring最高优先级Integer.MIN_VALUE的基础上+1
     */
    private int order = Ordered.HIGHEST_PRECEDENCE + 1;

    /**
     * 默认超过500毫秒就打印warn日志
     */
    private int printWarnLogTime = 500;


}
