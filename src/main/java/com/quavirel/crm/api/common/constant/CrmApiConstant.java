package com.quavirel.crm.api.common.constant;

/**
 * @className CrmApiConstant
 */
public interface CrmApiConstant {

    /**
     * CRM登陆key
     */
    String CRM_LOGIN_HEADERS = "crm:login:headers";

    /**
     * CRM登陆锁key
     */
    String CRM_LOGIN_HEADER_LOCK = "crm:login:headers:lock";

    /**
     * 会议参与年份
     */
    Long YEAR = 2026L;

    /**
     * 地区信息缓存key
     */
    String REGION_CACHE_KEY = "region:cache";

    /**
     * 地区编码缓存key前缀
     */
    String REGION_CODE_CACHE_KEY = "region:cache:code:";

    /**
     * 旧国家编码
     */
    String OLD_COUNTRY_CODE = "37";

    /**
     * 新国家编码
     */
    String NEW_COUNTRY_CODE = "00";

    /**
     * 问卷调查缓存key前缀
     */
    String QUESTIONNAIRE_CACHE_PREFIX = "questionnaire:cache:";

    /**
     * 停用
     */
    String STATUS_DISABLE = "1";

}
