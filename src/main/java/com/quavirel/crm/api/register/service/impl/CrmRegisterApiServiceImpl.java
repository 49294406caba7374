/*
 * Client for the CRM's register and group endpoints, built on AbstractCrmApiService: each method
 * leads to exactly one HTTP request through the base class and unwraps the data field of the
 * reply. Methods that discard the result still parse it, so a non-200 code surfaces as a
 * RuntimeException carrying msg instead of passing silently. Three lookups share
 * /register/web/query and differ only in which query parameters they send. queryRegisterGroup and
 * hasMaster are built on the registrant and group lookups rather than on endpoints of their own.
 */
package com.quavirel.crm.api.register.service.impl;

import cn.hutool.core.lang.Dict;

import com.quavirel.crm.api.register.bo.RegisterBo;
import com.quavirel.crm.api.register.bo.RegisterCouponBo;
import com.quavirel.crm.api.register.bo.RegisterGroupBo;
import com.quavirel.crm.api.register.bo.RegisterQuestionnaireBo;
import com.quavirel.crm.api.register.service.CrmRegisterApiService;
import com.quavirel.crm.api.register.vo.QuestionVo;
import com.quavirel.crm.api.system.service.AbstractCrmApiService;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * @className CrmRegisterApiServiceImpl
 */
@Service
public class CrmRegisterApiServiceImpl extends AbstractCrmApiService implements CrmRegisterApiService {

    /**
     * Posts the registrant as JSON; the Long in data is parsed only so that a failing code throws,
     * then dropped.
     */
    @Override
    public void addRegister(RegisterBo registerBo) {

        String s = executePostRequest("/register", registerBo);

        parseObjectResponse(s, Long.class);
    }

    /**
     * Same path as addRegister; only the PUT verb distinguishes an edit from an add.
     */
    @Override
    public void editRegister(RegisterBo registerBo) {

        String s = executePutRequest("/register", registerBo);

        parseObjectResponse(s, Boolean.class);
    }

    /**
     * Returns the Long found in data, e.g. 3 for a reply {code:200,data:3}.
     */
    @Override
    public Long addRegisterGroup(RegisterGroupBo registerGroupBo) {

        String s = executePostRequest("/register/group", registerGroupBo);

        return parseObjectResponse(s, Long.class);
    }

    /**
     * Costs one mobile lookup; yields null when data is null, otherwise that registrant's group
     * id, which may itself be null.
     */
    @Override
    public Long queryRegisterGroup(String mobile) {

        RegisterBo registerBo = queryRegisterByMobile(mobile);

        return registerBo == null ? null : registerBo.getRegisterGroupId();
    }

    /**
     * A null mobile is dropped from the query by the base class, leaving a bare
     * /register/web/query.
     */
    @Override
    public RegisterBo queryRegisterByMobile(String mobile) {

        String s = executeGetRequest("/register/web/query", Dict.create().set("mobile", mobile));

        return parseObjectResponse(s, RegisterBo.class);
    }

    /**
     * True only when a group comes back and its masterId is set; a null data gives false, while a
     * non-200 code still throws.
     */
    @Override
    public boolean hasMaster(Long registerGroupId) {

        RegisterGroupBo registerGroupBo = queryRegisterGroupById(registerGroupId);

        return registerGroupBo != null && registerGroupBo.getMasterId() != null;
    }

    /**
     * A null registerGroupId drops the parameter altogether rather than sending an empty value.
     */
    @Override
    public List<RegisterBo> queryRegisterListByGroupId(Long registerGroupId) {

        String s = executeGetRequest("/register/list", Dict.create().set("registerGroupId", registerGroupId));

        return parseListResponse(s, RegisterBo.class);
    }

    /**
     * Sends a partial group holding only id and masterId, e.g. {id:3,masterId:1}, to the same PUT
     * path that editRegisterGroup uses with a full group.
     */
    @Override
    public void updateMaster(Long registerGroupId, Long registerId) {

        String s = executePutRequest("/register/group", Dict.create().set("id", registerGroupId).set("masterId", registerId));

        parseObjectResponse(s, Boolean.class);
    }

    /**
     * The id is appended to the path as is.
     */
    @Override
    public RegisterBo queryRegisterById(Long registerId) {

        String s = executeGetRequest("/register/" + registerId);

        return parseObjectResponse(s, RegisterBo.class);
    }

    /**
     * Same endpoint as queryRegisterByMobile plus number; with a null number the request is
     * identical to that lookup.
     */
    @Override
    public RegisterBo queryRegisterByMobileAndNumber(String mobile, Integer number) {

        String s = executeGetRequest("/register/web/query", Dict.create().set("mobile", mobile).set("number", number));

        return parseObjectResponse(s, RegisterBo.class);
    }

    /**
     * The answers travel as a JSON array body while registerId rides in the query, e.g. POST
     * /register/questionnaire/submit?registerId=1.
     */
    @Override
    public void submitQuestionnaire(Long registerId, List<RegisterQuestionnaireBo> registerQuestionnaireList) {

        String s = executePostRequest("/register/questionnaire/submit", registerQuestionnaireList, Dict.create().set("registerId", registerId));

        parseObjectResponse(s, Boolean.class);
    }

    /**
     * Mobiles go as a JSON array in a POST body rather than as query parameters.
     */
    @Override
    public List<RegisterBo> queryRegisterListByMobiles(List<String> mobiles) {

        String s = executePostRequest("/register/listByMobiles", mobiles);

        return parseListResponse(s, RegisterBo.class);
    }

    @Override
    public void inviteToGroup(RegisterBo registerBo) {

        String s = executePutRequest("/register/invite", registerBo);

        parseObjectResponse(s, Boolean.class);
    }

    /**
     * Third lookup on /register/web/query, keyed by cardNo alone.
     */
    @Override
    public RegisterBo findByCardNo(String cardNo) {

        String s = executeGetRequest("/register/web/query", Dict.create().set("cardNo", cardNo));

        return parseObjectResponse(s, RegisterBo.class);
    }

    /**
     * A null data yields null, which hasMaster treats as having no master.
     */
    @Override
    public RegisterGroupBo queryRegisterGroupById(Long registerGroupId) {

        String s = executeGetRequest("/register/group/" + registerGroupId);

        return parseObjectResponse(s, RegisterGroupBo.class);
    }

    @Override
    public void editRegisterGroup(RegisterGroupBo registerGroupBo) {

        String s = executePutRequest("/register/group", registerGroupBo);

        parseObjectResponse(s, Boolean.class);
    }

    @Override
    public void removeRegister(Long registerId) {

        String s = executeDeleteRequest("/register/" + registerId);

        parseObjectResponse(s, Boolean.class);
    }

    /**
     * The key becomes a path segment; data is read as a list of QuestionVo.
     */
    @Override
    public List<QuestionVo> queryQuestionnaireByKey(String crmRegisterQuestionnaireKey) {

        String s = executeGetRequest("/register/questionnaire/key/" + crmRegisterQuestionnaireKey);

        return parseListResponse(s, QuestionVo.class);
    }

    /**
     * A rejected coupon surfaces as a RuntimeException whose message is the reply's msg.
     */
    @Override
    public void applyCoupon(RegisterCouponBo registerCouponBo) {

        String s = executePostRequest("/register/coupon/apply", registerCouponBo);

        parseObjectResponse(s, Boolean.class);
    }
}
