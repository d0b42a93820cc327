/*
 * Tests the trace filter end to end: trace ids come from a cleaned TRACE_ID header or are
 * generated, ignored paths get none, slow requests are logged at WARN, and the MDC entry is
 * removed after every request.
 */
package io.github.lornenor.web.trace;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.matchesPattern;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;

import io.github.lornenor.testapp.TestApplication;
import io.github.lornenor.web.common.utils.TraceUtils;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.slf4j.MDC;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.test.web.servlet.MockMvc;

/**
 * With a threshold of -1, every request's elapsed time exceeds it, so any request triggers the
 * warn log; /health is excluded from tracing.
 */
@SpringBootTest(classes = TestApplication.class, properties = {
        "treasure.web.trace.ignore-url-patterns=/health", "treasure.web.trace.print-warn-log-time=-1"})
@AutoConfigureMockMvc
@ExtendWith(OutputCaptureExtension.class)
class TraceFilterTest {

    @Autowired
    private MockMvc mockMvc;

    @AfterEach
    void traceIsRemovedAfterEachRequest() {
        // Runs after each test on the test thread, which MockMvc also used for the request, so a
        // leftover trace id would show here.
        assertNull(MDC.get(TraceUtils.TRACE_ID_FIELD));
    }

    @Test
    void headerTraceIdIsStrippedOfInvalidCharacters() throws Exception {
        // Characters such as !, @ and # are dropped while letters, digits, hyphen and underscore
        // stay.
        mockMvc.perform(get("/hello").header("TRACE_ID", "ab-c_1!@#"))
                .andExpect(content().string("ab-c_1"));
    }

    @Test
    void newTraceIdIsGeneratedWithoutHeader() throws Exception {
        // Without the header, the generated id is 32 lowercase hex characters.
        mockMvc.perform(get("/api/hello"))
                .andExpect(content().string(matchesPattern("[0-9a-f]{32}")));
    }

    @Test
    void ignoredPathGetsNoTraceId() throws Exception {
        // The header is ignored too, and the null MDC value becomes an empty body.
        mockMvc.perform(get("/health").header("TRACE_ID", "abc"))
                .andExpect(content().string(""));
    }

    @Test
    void slowRequestIsLoggedAtWarn(CapturedOutput output) throws Exception {
        mockMvc.perform(get("/hello"));
        // CapturedOutput holds the console output, where the warn line with the request path and
        // elapsed time must appear.
        assertThat(output).contains("WARN").contains("request [/hello] use time:");
    }
}
