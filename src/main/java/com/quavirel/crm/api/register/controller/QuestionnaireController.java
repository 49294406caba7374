/*
 * Serves a questionnaire's questions by key at GET /questionnaire/key/{key}, reading Redis first
 * and falling back to the register service. A cache hit is parsed from JSON into QuestionVo
 * objects, and a miss queries the service and stores the result.
 */
package com.quavirel.crm.api.register.controller;

import com.quavirel.crm.api.register.service.CrmRegisterApiService;
import com.quavirel.crm.api.register.vo.QuestionVo;

import java.util.List;

import lombok.AllArgsConstructor;
import org.example.common.cache.RedisCacheService;
import org.example.common.domain.R;
import org.example.common.util.JsonUtils;
import org.springframework.util.CollectionUtils;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 问卷 前端控制器
 * </p>
 *
 */
@RestController
@RequestMapping("/questionnaire")
@AllArgsConstructor
public class QuestionnaireController {

    private final CrmRegisterApiService registerApiService;
    private final RedisCacheService redisCacheService;

    @GetMapping("/key/{key}")
    public R<List<QuestionVo>> queryByKey(@PathVariable("key") String key) {
        // The key is the fixed prefix plus the path value, so key "abc" reads
        // "questionnaire:cache:abc", which the store below must match.
        final String cache = redisCacheService.get("questionnaire:cache:" + key);
        if (cache != null) {
            return R.ok(JsonUtils.parseArray(cache, QuestionVo.class));
        }

        final List<QuestionVo> data = registerApiService.queryQuestionnaireByKey(key);
        // Null or empty results are not cached, so a key with no questions reaches the service on
        // every request.
        if (!CollectionUtils.isEmpty(data)) {
            redisCacheService.set("questionnaire:cache:" + key, data);
        }
        return R.ok(data);
    }
}
