package io.github.lornenor.web.logback.layout;

import ch.qos.logback.classic.PatternLayout;

/**
 * 自定义布局的基类
 */
public class CustomPatternLayout extends PatternLayout {
}
