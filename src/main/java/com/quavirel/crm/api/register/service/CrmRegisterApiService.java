/*
 * Declares the register operations the API layer calls: adding, editing, finding and removing
 * registrations, managing register groups and their master member, submitting questionnaires and
 * applying coupons.
 */
package com.quavirel.crm.api.register.service;

import com.quavirel.crm.api.register.bo.RegisterBo;
import com.quavirel.crm.api.register.bo.RegisterCouponBo;
import com.quavirel.crm.api.register.bo.RegisterGroupBo;
import com.quavirel.crm.api.register.bo.RegisterQuestionnaireBo;
import com.quavirel.crm.api.register.vo.QuestionVo;

import java.util.List;

public interface CrmRegisterApiService {

    void addRegister(RegisterBo registerBo);

    void editRegister(RegisterBo registerBo);

    Long addRegisterGroup(RegisterGroupBo registerGroupBo);

    /**
     * Returns only a group id, which queryRegisterGroupById turns into a full RegisterGroupBo.
     */
    Long queryRegisterGroup(String mobile);

    RegisterBo queryRegisterByMobile(String mobile);

    boolean hasMaster(Long registerGroupId);

    List<RegisterBo> queryRegisterListByGroupId(Long registerGroupId);

    void updateMaster(Long registerGroupId, Long registerId);

    RegisterBo queryRegisterById(Long registerId);

    RegisterBo queryRegisterByMobileAndNumber(String mobile, Integer number);

    void submitQuestionnaire(Long registerId, List<RegisterQuestionnaireBo> registerQuestionnaireList);

    List<RegisterBo> queryRegisterListByMobiles(List<String> mobiles);

    void inviteToGroup(RegisterBo registerBo);

    RegisterBo findByCardNo(String cardNo);

    RegisterGroupBo queryRegisterGroupById(Long registerGroupId);

    void editRegisterGroup(RegisterGroupBo registerGroupBo);

    void removeRegister(Long registerId);

    /**
     * QuestionnaireController calls this only on a cache miss and caches the returned list when it
     * is non-empty.
     */
    List<QuestionVo> queryQuestionnaireByKey(String crmRegisterQuestionnaireKey);

    void applyCoupon(RegisterCouponBo registerCouponBo);
}
