/*
 * Tests the web context through the test application: a request fills the context and the filter
 * clears it afterwards, and a missing context handler makes access fail fast.
 */
package io.github.lornenor.web.context;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;

import io.github.lornenor.testapp.TestApplication;
import io.github.lornenor.web.context.core.WebContextDefaultHandler;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.web.servlet.MockMvc;

@SpringBootTest(classes = TestApplication.class)
@AutoConfigureMockMvc
class WebContextTest {

    @Autowired
    private MockMvc mockMvc;

    @Test
    void filterFillsContextForRequestAndClearsItAfter() throws Exception {
        // Strict JSON comparison: the body must have exactly these four fields, including the
        // explicit null left by removing temp.
        mockMvc.perform(get("/context").header("X-Tenant", "acme"))
                .andExpect(content().json("{\"uri\":\"/context\",\"header\":\"acme\",\"userId\":7,\"temp\":null}", true));
        // MockMvc runs the filter chain on this test thread, so a ThreadLocal context left
        // uncleared would still be visible here.
        assertNull(WebContext.getContext());
    }

    @Test
    void failsFastWhenNotEnabled() {
        WebContext.setContextHandler(null);
        // The handler is static state shared by every test in the JVM, so it is restored whatever
        // the assertion outcome.
        try {
            IllegalStateException e = assertThrows(IllegalStateException.class, WebContext::getContext);
            assertTrue(e.getMessage().contains("treasure.web.context.enabled"));
        } finally {
            // 默认处理器的 ThreadLocal 是静态的，新实例与 Spring 创建的实例等价
            WebContext.setContextHandler(new WebContextDefaultHandler());
        }
    }
}
