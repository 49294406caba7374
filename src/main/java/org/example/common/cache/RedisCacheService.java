/*
 * Thin wrapper over StringRedisTemplate: set serializes any value to JSON through JsonUtils before
 * storing, and get hands back the stored text unparsed, leaving conversion to the caller.
 */
package org.example.common.cache;

import lombok.RequiredArgsConstructor;
import org.example.common.util.JsonUtils;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;

/**
 * Redis 缓存服务：值以 JSON 文本存取
 */
@Service
@RequiredArgsConstructor
public class RedisCacheService {

    private final StringRedisTemplate stringRedisTemplate;

    /**
     * Returns null when the key is absent.
     */
    public String get(String key) {
        return stringRedisTemplate.opsForValue().get(key);
    }

    /**
     * Plain SET with no expiry; a null value is stored as the text null.
     */
    public void set(String key, Object value) {
        stringRedisTemplate.opsForValue().set(key, JsonUtils.toJsonString(value));
    }
}
