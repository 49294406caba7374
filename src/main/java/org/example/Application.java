/*
 * Spring Boot entry point; component scanning starts at org.example, and CrmApiConfig from the
 * com.quavirel packages is brought in explicitly through @Import.
 */
package org.example;

import com.quavirel.crm.api.common.config.CrmApiConfig;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Import;

@SpringBootApplication
@Import(CrmApiConfig.class)
public class Application {

    public static void main(String[] args) {
        SpringApplication.run(Application.class, args);
    }
}
