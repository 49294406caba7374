package com.quavirel.crm.api.common.config;

import org.springframework.context.annotation.ComponentScan;

/**
 * @description 该模块配置类
 */
@ComponentScan(basePackages = {"com.quavirel.crm.api"} )
public class CrmApiConfig {
}
