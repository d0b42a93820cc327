/*
 * Logback layout that formats an event through the parent layout and, when masking is on, runs
 * each configured regex in insertion order over the text, replacing matches with ***. The patterns
 * sit in one static set shared by all instances, so setRegex on any layout adds to the same list,
 * while the on/off flag is per instance.
 */
package io.github.lornenor.web.logback.layout;

import ch.qos.logback.classic.spi.ILoggingEvent;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 支持日志脱敏的布局
 */
public class MangoPatternLayout extends CustomPatternLayout {

    private static final Logger log = LoggerFactory.getLogger(MangoPatternLayout.class);
    public static final String REPLACEMENT = "***";
    /**
     * 是否脱敏
     */
    private boolean sensitive = false;
    /**
     * 日志脱敏正则
     */
    private static final Set<Pattern> regexMap = new LinkedHashSet<>();


    /**
     * 添加单条正则
     *
     * @param regex 正则
     */
    private static void addRegex(String regex) {
        if (null == regex || regex.isEmpty()) {
            return;
        }
        // Bad patterns are logged and skipped, not thrown.
        try {
            regexMap.add(Pattern.compile(regex));
        } catch (Exception e) {
            log.error("unable to compile regex: {}", regex, e);
        }
    }

    public static Set<Pattern> getRegexMap() {
        return regexMap;
    }

    /**
     * 设置是否脱敏
     *
     * @param patternRegex 是否脱敏的开关 Y/N
     */
    public void setPatternRegex(String patternRegex) {
        // Only Y or y turns masking on; any other value, including null, leaves it off.
        this.sensitive = "Y".equalsIgnoreCase(patternRegex);
    }

    /**
     * #正则表达式，每个正则模式需用 @@分割
     *         log.sensitive.regex:
     *           - (?!\b)\d+(?=\b)
     *           - (?i)hello
     *
     * @param regex 脱敏正则
     */
    public void setRegex(String regex) {
        if (null == regex || regex.isEmpty()) {
            return;
        }
        // Patterns are separated by @@, so a@@b registers two patterns; empty pieces are skipped
        // by addRegex.
        String[] regexes = regex.split("@@");
        for (String singleRegex : regexes) {
            addRegex(singleRegex);
        }
    }

    @Override
    public String doLayout(ILoggingEvent event) {
        String logMsg = super.doLayout(event);

        if (!sensitive) {
            return logMsg;
        }

        for (Pattern pattern : regexMap) {
            Matcher matcher = pattern.matcher(logMsg);
            logMsg = matcher.replaceAll(REPLACEMENT);
        }

        return logMsg;
    }
}
