/*
 * Spring Boot configuration that wires the web context unless the enabled property under the
 * context prefix is set to something other than true. It supplies a default thread-local handler
 * when no other handler bean exists, builds the filter around the chosen handler, and registers
 * that filter with the configured URL patterns and order. Building the filter bean is also where
 * the static WebContext facade receives its handler, so WebContext only works once that bean has
 * been created.
 */
package io.github.lornenor.web.context;

import io.github.lornenor.web.context.core.IWebContextHandler;
import io.github.lornenor.web.context.core.WebContextDefaultHandler;
import io.github.lornenor.web.context.filter.WebContextFilter;
import io.github.lornenor.web.context.properties.WebContextProperties;

import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.boot.web.servlet.FilterRegistrationBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * <p>
 * WebContext Auto Configuration
 * </p>
 **/
@Configuration
@EnableConfigurationProperties(WebContextProperties.class)
@ConditionalOnProperty(
        prefix = WebContextProperties.PREFIX, name = "enabled", havingValue = "true", matchIfMissing = true
)
public class WebContextAutoConfiguration {

    private final WebContextProperties webContextProperties;

    public WebContextAutoConfiguration(WebContextProperties webContextProperties) {
        this.webContextProperties = webContextProperties;
    }

    @Bean
    @ConditionalOnMissingBean(IWebContextHandler.class)
    public IWebContextHandler webContextHandler() {
        return new WebContextDefaultHandler();
    }

    @Bean
    public WebContextFilter webContextFilter(IWebContextHandler webContextHandler) {
        // This side effect in a bean method means the filter and the static facade share one
        // handler instance.
        WebContext.setContextHandler(webContextHandler);
        return new WebContextFilter(webContextHandler);
    }

    @Bean
    public FilterRegistrationBean<WebContextFilter> webContextFilterRegistration(WebContextFilter webContextFilter) {
        FilterRegistrationBean<WebContextFilter> registrationBean = new FilterRegistrationBean<>();
        registrationBean.setFilter(webContextFilter);
        registrationBean.addUrlPatterns(webContextProperties.getUrlPatterns());
        registrationBean.setOrder(webContextProperties.getOrder());
        return registrationBean;
    }
}
