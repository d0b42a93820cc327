package io.github.lornenor.web.context.domain;

import lombok.Data;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * web 上下文
 */
@Data
public class Context {

    /**
     * 当前请求
     */
    private HttpServletRequest httpServletRequest;
    /**
     * 当前响应
     */
    private HttpServletResponse httpServletResponse;
    /**
     * 请求内的元数据
     */
    private Map<String, Object> metadata;

}
