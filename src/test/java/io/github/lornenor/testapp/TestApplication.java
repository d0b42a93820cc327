/*
 * Minimal test application whose controller endpoints drive the starter's features: web context
 * metadata, trace ids and exception translation. @SpringBootConfiguration brings no component
 * scan, so the controller is registered through @Import and the starter arrives only through
 * auto-configuration.
 */
package io.github.lornenor.testapp;

import io.github.lornenor.web.common.utils.TraceUtils;
import io.github.lornenor.web.context.WebContext;
import io.github.lornenor.web.exception.base.NotFoundException;

import java.util.LinkedHashMap;
import java.util.Map;

import org.slf4j.MDC;
import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.context.annotation.Import;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RestController;

/**
 * 测试应用：不扫描 starter 的包，只由 spring.factories 引入 starter
 */
@SpringBootConfiguration
@EnableAutoConfiguration
@Import(TestApplication.TestController.class)
public class TestApplication {

    @RestController
    static class TestController {

        @GetMapping("/context")
        public Map<String, Object> context() {
            // Sets two entries and removes one, so the response must show temp as null while
            // userId survives as the Long 7.
            WebContext.setMetadata("userId", 7L);
            WebContext.setMetadata("temp", "x");
            WebContext.removeMetadata("temp");
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("uri", WebContext.getRequestURI());
            result.put("header", WebContext.getHeader("X-Tenant"));
            result.put("userId", WebContext.getMetadata("userId", Long.class));
            result.put("temp", WebContext.getMetadata("temp"));
            return result;
        }

        /**
         * Three paths share one handler so tests can compare two traced paths with one that the
         * trace test configures as ignored; a null trace id gives an empty body.
         */
        @GetMapping({"/hello", "/api/hello", "/health"})
        public String traceId() {
            return MDC.get(TraceUtils.TRACE_ID_FIELD);
        }

        @GetMapping("/items/{id}")
        public String item(@PathVariable int id) {
            // Lets tests check that a BaseException's code and message reach the response.
            throw new NotFoundException("item " + id + " not found");
        }

        @GetMapping("/illegal")
        public String illegal() {
            // Not a BaseException, so it produces the default 500 response.
            throw new IllegalStateException("broken state");
        }

        @GetMapping("/unsupported")
        public String unsupported() {
            // Gives tests an exception type they can map with their own registered converter.
            throw new UnsupportedOperationException("version 3 is stale");
        }
    }
}
