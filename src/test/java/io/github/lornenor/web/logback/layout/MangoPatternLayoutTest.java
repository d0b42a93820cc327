/*
 * Checks that the masking layout replaces regex matches only when its pattern-regex switch is Y.
 */
package io.github.lornenor.web.logback.layout;

import static org.junit.jupiter.api.Assertions.assertEquals;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.spi.LoggingEvent;

import org.junit.jupiter.api.Test;
import org.slf4j.LoggerFactory;

class MangoPatternLayoutTest {

    @Test
    void masksMatchesOnlyWhenPatternRegexIsY() {
        LoggerContext context = (LoggerContext) LoggerFactory.getILoggerFactory();
        MangoPatternLayout layout = new MangoPatternLayout();
        // The layout needs a logger context and start() before doLayout can format events.
        layout.setContext(context);
        layout.setPattern("%msg");
        layout.setPatternRegex("Y");
        // Two expressions joined by @@, an 11-digit number and a case-insensitive password=value,
        // are each replaced by *** as the first assertion shows.
        layout.setRegex("\\d{11}@@(?i)password=\\S+");
        layout.start();
        LoggingEvent event = new LoggingEvent(getClass().getName(), context.getLogger("test"), Level.INFO,
                "call 13812345678 password=abc", null, null);

        assertEquals("call *** ***", layout.doLayout(event));
        // The switch is read at layout time, so flipping it on the started layout returns the raw
        // message.
        layout.setPatternRegex("N");
        assertEquals("call 13812345678 password=abc", layout.doLayout(event));
    }
}
