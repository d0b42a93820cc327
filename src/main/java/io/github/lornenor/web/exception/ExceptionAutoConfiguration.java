/*
 * Spring Boot configuration, active unless the exception enabled property is set to something
 * other than true. It imports the controller advice and supplies a DefaultExceptionHandler built
 * from the exception properties when the application defines no IExceptionHandler of its own.
 */
package io.github.lornenor.web.exception;

import io.github.lornenor.web.exception.core.DefaultExceptionHandler;
import io.github.lornenor.web.exception.core.IExceptionHandler;
import io.github.lornenor.web.exception.properties.ExceptionProperties;

import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

@Configuration
@EnableConfigurationProperties(ExceptionProperties.class)
@ConditionalOnProperty(
        prefix = ExceptionProperties.PREFIX, name = "enabled", havingValue = "true", matchIfMissing = true
)
@Import(GlobalExceptionHandler.class)
public class ExceptionAutoConfiguration {
    /**
     * An application-defined IExceptionHandler bean replaces this default, and the imported advice
     * then delegates to that bean instead.
     */
    @Bean
    @ConditionalOnMissingBean(IExceptionHandler.class)
    public IExceptionHandler exceptionHandler(ExceptionProperties exceptionProperties) {
        return new DefaultExceptionHandler(exceptionProperties);
    }

}
