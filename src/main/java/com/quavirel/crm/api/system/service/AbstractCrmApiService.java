/*
 * Subclasses call the execute helpers, which all end in one private execute that prefixes
 * crm.host, encodes the non-null query parameters, sends any body as JSON and returns the raw
 * reply text whatever the HTTP status. The parse helpers then pass that text through
 * checkResponse, which throws unless code is 200, and map data, or rows and total for pages, onto
 * the requested type by a JSON round trip. Calls therefore run in two steps: execute first, then
 * parse, or failures go unnoticed.
 */
package com.quavirel.crm.api.system.service;

import cn.hutool.core.lang.Dict;
import cn.hutool.http.ContentType;
import cn.hutool.http.HttpRequest;
import cn.hutool.http.HttpUtil;
import cn.hutool.http.Method;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.example.common.util.JsonUtils;
import org.springframework.beans.factory.annotation.Value;

/**
 * 远程 CRM 接口基类：请求 crm.host，并解析 {code, msg, data} 响应
 */
public abstract class AbstractCrmApiService {

    /**
     * Base URL from the crm.host property; paths such as /register are appended directly, so it
     * must not end in a slash.
     */
    @Value("${crm.host}")
    private String crmHost;

    protected String executeGetRequest(String url) {
        return executeGetRequest(url, Map.of());
    }

    protected String executeGetRequest(String url, Map<String, Object> params) {
        return execute(Method.GET, url, params, null);
    }

    protected String executePostRequest(String url, Object body) {
        return executePostRequest(url, body, Map.of());
    }

    protected String executePostRequest(String url, Object body, Map<String, Object> params) {
        return execute(Method.POST, url, params, body);
    }

    /**
     * PUT has no query-parameter variant, so callers such as updateMaster put ids in the body.
     */
    protected String executePutRequest(String url, Object body) {
        return execute(Method.PUT, url, Map.of(), body);
    }

    protected String executeDeleteRequest(String url) {
        return execute(Method.DELETE, url, Map.of(), null);
    }

    /**
     * Re-serializes the data node to JSON and reads it back as clazz; a null data becomes the text
     * null and thus a null result.
     */
    protected <T> T parseObjectResponse(String response, Class<T> clazz) {
        return JsonUtils.parseObject(JsonUtils.toJsonString(checkResponse(response).get("data")), clazz);
    }

    protected <T> List<T> parseListResponse(String response, Class<T> clazz) {
        return JsonUtils.parseArray(JsonUtils.toJsonString(checkResponse(response).get("data")), clazz);
    }

    /**
     * Pages read rows and total from the top level rather than from data; other Page fields keep
     * their defaults.
     */
    protected <T> Page<T> parsePageResponse(String response, Class<T> clazz) {
        Dict dict = checkResponse(response);
        Page<T> page = new Page<>();
        page.setRecords(JsonUtils.parseArray(JsonUtils.toJsonString(dict.get("rows")), clazz));
        page.setTotal(dict.getLong("total"));
        return page;
    }

    /**
     * params may be empty but must not be null, since the LinkedHashMap constructor copies it.
     */
    private String execute(Method method, String url, Map<String, Object> params, Object body) {
        // 值为 null 的参数不发送，请求体为 JSON
        Map<String, Object> query = new LinkedHashMap<>(params);
        // Working on the copy leaves the caller's map untouched, including the immutable Map.of()
        // passed by the shorter overloads.
        query.values().removeIf(Objects::isNull);
        // urlWithForm appends the entries URL-encoded in UTF-8 in insertion order, e.g. mobile 138
        // then number 2 gives ?mobile=138&number=2.
        HttpRequest request = HttpUtil.createRequest(method, HttpUtil.urlWithForm(crmHost + url, query, StandardCharsets.UTF_8, true));
        // GET and DELETE pass no body, so no content type is set for them.
        if (body != null) {
            request.body(JsonUtils.toJsonString(body), ContentType.JSON.getValue());
        }
        return request.execute().body();
    }

    private Dict checkResponse(String response) {
        Dict dict = JsonUtils.parseMap(response);
        // getInt yields an Integer, so a missing code compares as null and fails like any other
        // non-200 value.
        if (!Objects.equals(dict.getInt("code"), 200)) {
            throw new RuntimeException(dict.getStr("msg"));
        }
        return dict;
    }
}
