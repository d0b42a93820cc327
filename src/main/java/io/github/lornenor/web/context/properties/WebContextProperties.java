/*
 * Binds the treasure.web.context settings: an enabled switch, a filter order defaulting to
 * Integer.MIN_VALUE so the filter sorts first, and URL patterns defaulting to every path.
 */
package io.github.lornenor.web.context.properties;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;

@ConfigurationProperties(prefix = WebContextProperties.PREFIX)
@Data
public class WebContextProperties {
    public static final String PREFIX = "treasure.web.context";

    /**
     * 是否开启
     */
    private boolean enabled = true;
    /**
     * 权重
     */
    private int order = Integer.MIN_VALUE;
    /**
     * 地址匹配
     */
    private String[] urlPatterns = new String[]{"/*"};

}
