/*
 * Static JSON helpers around one shared Jackson ObjectMapper that leaves null fields out when
 * writing and ignores unknown properties when reading. A checked JsonProcessingException from
 * either direction is rethrown as IllegalArgumentException, so callers need no try blocks. The CRM
 * client relies on this pairing to re-read a reply's data node as any target type.
 */
package org.example.common.util;

import cn.hutool.core.lang.Dict;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.List;

/**
 * JSON 工具类
 */
public class JsonUtils {

    /**
     * Configured once at class load and never changed afterwards; NON_NULL means a RegisterBo with
     * only id 1 set serializes as {'id':1}.
     */
    private static final ObjectMapper OBJECT_MAPPER = new ObjectMapper()
            .setSerializationInclusion(JsonInclude.Include.NON_NULL)
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    /**
     * A null argument produces the text null rather than an exception.
     */
    public static String toJsonString(Object object) {
        try {
            return OBJECT_MAPPER.writeValueAsString(object);
        } catch (JsonProcessingException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static <T> T parseObject(String text, Class<T> clazz) {
        return parse(text, OBJECT_MAPPER.constructType(clazz));
    }

    /**
     * Reads the text into a Hutool Dict so reply fields can be fetched with typed getters such as
     * getInt and getLong.
     */
    public static Dict parseMap(String text) {
        return parseObject(text, Dict.class);
    }

    /**
     * Targets List of clazz so elements become clazz objects rather than plain maps.
     */
    public static <T> List<T> parseArray(String text, Class<T> clazz) {
        return parse(text, OBJECT_MAPPER.getTypeFactory().constructCollectionType(List.class, clazz));
    }

    private static <T> T parse(String text, JavaType type) {
        try {
            return OBJECT_MAPPER.readValue(text, type);
        } catch (JsonProcessingException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
