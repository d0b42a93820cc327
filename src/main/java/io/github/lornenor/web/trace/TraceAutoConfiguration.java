/*
 * Spring Boot auto-configuration that, unless the trace enabled property is false, wires a trace
 * manager, a TraceFilter using it, and a servlet registration for that filter. A missing property
 * counts as enabled.
 */
package io.github.lornenor.web.trace;

import io.github.lornenor.web.trace.core.ITraceManager;
import io.github.lornenor.web.trace.core.TraceManagerHandler;
import io.github.lornenor.web.trace.filter.TraceFilter;
import io.github.lornenor.web.trace.properties.TraceProperties;

import javax.servlet.DispatcherType;

import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.boot.web.servlet.FilterRegistrationBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
@EnableConfigurationProperties(TraceProperties.class)
@ConditionalOnProperty(prefix = TraceProperties.PREFIX, name = "enabled", havingValue = "true", matchIfMissing = true)
public class TraceAutoConfiguration {

    private final TraceProperties traceProperties;

    public TraceAutoConfiguration(TraceProperties traceProperties) {
        this.traceProperties = traceProperties;
    }

    @Bean
    @ConditionalOnMissingBean
    public ITraceManager traceManager() {
        return new TraceManagerHandler(traceProperties);
    }

    @Bean
    public TraceFilter traceFilter(ITraceManager traceManager) {
        return new TraceFilter(traceManager, traceProperties);
    }

    @Bean
    public FilterRegistrationBean<TraceFilter> traceFilterRegistrationBean(TraceFilter traceFilter) {
        FilterRegistrationBean<TraceFilter> registration = new FilterRegistrationBean<>();
        registration.setFilter(traceFilter);
        // URL patterns and order come from TraceProperties; a lower order runs the filter earlier
        // in the chain.
        registration.addUrlPatterns(traceProperties.getUrlPatterns());
        registration.setOrder(traceProperties.getOrder());
        // Only initial request dispatches pass through the filter; forwards, includes and error
        // dispatches do not begin a second trace.
        registration.setDispatcherTypes(DispatcherType.REQUEST);
        return registration;
    }
}
