/*
 * Boots a Spring application with one REST endpoint that shows the starter's features together.
 * The endpoint parses a user id and rejects id 0 with a not-found exception. It then stores the id
 * in the per-request web context and echoes back the request URI, that stored id and the current
 * trace id from the MDC.
 */
package io.github.lornenor.example;

import io.github.lornenor.web.common.utils.TraceUtils;
import io.github.lornenor.web.context.WebContext;
import io.github.lornenor.web.exception.base.NotFoundException;

import java.util.LinkedHashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 示例应用：引入 starter 后即可使用 web 上下文、链路追踪、全局异常和日志脱敏
 */
@SpringBootApplication
public class ExampleApplication {

    private static final Logger log = LoggerFactory.getLogger(ExampleApplication.class);

    public static void main(String[] args) {
        SpringApplication.run(ExampleApplication.class, args);
    }

    @RestController
    static class UserController {

        @GetMapping("/api/users/{id}")
        public Map<String, Object> user(@PathVariable String id,
                                        @RequestParam(required = false) String phone) {
            // Long.parseLong throws NumberFormatException for a non-numeric or out-of-range id
            // such as "abc", before anything is logged.
            long userId = Long.parseLong(id);
            // phone is optional, so it may be null, which SLF4J renders as "null".
            log.info("user {} phone {}", userId, phone);
            if (userId == 0) {
                throw new NotFoundException("user 0 not found");
            }
            // Written before the map is built so the typed read below gets this Long back from the
            // current request's context.
            WebContext.setMetadata("userId", userId);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("uri", WebContext.getRequestURI());
            result.put("userId", WebContext.getMetadata("userId", Long.class));
            // Null when no trace id was placed in the MDC for this request.
            result.put("traceId", MDC.get(TraceUtils.TRACE_ID_FIELD));
            return result;
        }
    }
}
