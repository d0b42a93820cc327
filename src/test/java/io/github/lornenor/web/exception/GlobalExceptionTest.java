/*
 * Verifies global exception translation through the test application. BaseException codes reach
 * both the body and the HTTP status, while other exceptions collapse to a generic 500 body.
 * Converters registered in ConvertFactory map other exception types, and two properties either
 * keep the status at 200 or turn the feature off. Each nested class runs in its own context built
 * with its overriding property.
 */
package io.github.lornenor.web.exception;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import io.github.lornenor.testapp.TestApplication;
import io.github.lornenor.web.exception.base.SystemException;
import io.github.lornenor.web.exception.convert.ConvertFactory;
import io.github.lornenor.web.exception.core.IExceptionHandler;

import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.ApplicationContext;
import org.springframework.test.context.TestPropertySource;
import org.springframework.test.web.servlet.MockMvc;

@SpringBootTest(classes = TestApplication.class)
@AutoConfigureMockMvc
class GlobalExceptionTest {

    @Autowired
    private MockMvc mockMvc;

    @Test
    void baseExceptionCarriesItsCodeAndOthersGetTheDefault() throws Exception {
        // NotFoundException carries code 404, which becomes both the body code and the HTTP status
        // under default settings.
        mockMvc.perform(get("/items/7"))
                .andExpect(status().isNotFound())
                .andExpect(content().json("{\"code\":404,\"message\":\"item 7 not found\"}", true));
        // IllegalStateException's own message "broken state" is not exposed; the body carries the
        // fixed text instead.
        mockMvc.perform(get("/illegal"))
                .andExpect(status().isInternalServerError())
                .andExpect(content().json("{\"code\":500,\"message\":\"system error\"}", true));
    }

    @Test
    void registeredConverterMapsTheExceptionAndNullFallsBackToTheDefault() throws Exception {
        try {
            // This converter turns UnsupportedOperationException into SystemException 409, which
            // then sets the HTTP status to 409 as well.
            ConvertFactory.register(UnsupportedOperationException.class, e -> new SystemException(409, e.getMessage()));
            mockMvc.perform(get("/unsupported"))
                    .andExpect(status().isConflict())
                    .andExpect(content().json("{\"code\":409,\"message\":\"version 3 is stale\"}", true));
            // Registering again for the same type replaces the converter; one that returns null
            // counts as no conversion, so the default 500 applies.
            ConvertFactory.register(UnsupportedOperationException.class, e -> null);
            mockMvc.perform(get("/unsupported"))
                    .andExpect(status().isInternalServerError())
                    .andExpect(content().json("{\"code\":500,\"message\":\"system error\"}", true));
        } finally {
            // ConvertFactory is static, so the mapping is removed in finally to keep it from
            // leaking into other tests.
            ConvertFactory.remove(UnsupportedOperationException.class);
        }
    }

    @Nested
    @TestPropertySource(properties = "treasure.web.exception.change-http-status=false")
    class KeepHttpStatus {

        @Autowired
        private MockMvc mockMvc;

        @Test
        void codeStaysInTheBodyWithStatus200() throws Exception {
            // With change-http-status=false the status stays 200 while the body still carries code
            // 404.
            mockMvc.perform(get("/items/7"))
                    .andExpect(status().isOk())
                    .andExpect(content().json("{\"code\":404,\"message\":\"item 7 not found\"}", true));
        }
    }

    @Nested
    @TestPropertySource(properties = "treasure.web.exception.enabled=false")
    class Disabled {

        @Autowired
        private ApplicationContext context;

        @Test
        void noHandlersAreRegistered() {
            // With enabled=false, neither a GlobalExceptionHandler nor any IExceptionHandler bean
            // exists in the context.
            assertTrue(context.getBeansOfType(GlobalExceptionHandler.class).isEmpty());
            assertTrue(context.getBeansOfType(IExceptionHandler.class).isEmpty());
        }
    }
}
