/*
 * Implements CrmMeetingApiService by forwarding calls to remote meeting endpoints. It uses
 * executeGetRequest, executePostRequest and executePutRequest inherited from
 * AbstractCrmApiService, then turns the returned string into typed results with parseListResponse,
 * parseObjectResponse or parsePageResponse. Ids go into the path, filters into Dict parameter maps
 * and write payloads into bodies. Apart from the null-id shortcut in queryMeetingChargeModeById,
 * every method makes one request followed by one parse, and the class keeps no state of its own.
 */
package com.quavirel.crm.api.meeting.service.impl;

import cn.hutool.core.lang.Dict;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.quavirel.crm.api.common.constant.CrmApiConstant;
import com.quavirel.crm.api.meeting.bo.MeetingBo;
import com.quavirel.crm.api.meeting.bo.MeetingEnrollBo;
import com.quavirel.crm.api.meeting.bo.MeetingEnrollPaymentBo;
import com.quavirel.crm.api.meeting.service.CrmMeetingApiService;
import com.quavirel.crm.api.meeting.vo.MeetingBannerVo;
import com.quavirel.crm.api.meeting.vo.MeetingChargeModeVo;
import com.quavirel.crm.api.meeting.vo.MeetingEnrollVo;
import com.quavirel.crm.api.meeting.vo.MeetingInvitationVo;
import com.quavirel.crm.api.meeting.vo.MeetingSeriesImgVo;
import com.quavirel.crm.api.meeting.vo.MeetingSeriesVo;
import com.quavirel.crm.api.meeting.vo.MeetingVo;
import com.quavirel.crm.api.system.service.AbstractCrmApiService;

import java.util.List;

import org.example.common.util.JsonUtils;
import org.springframework.stereotype.Service;

/**
 * @className CrmMeetingApiServiceImpl
 */
@Service
public class CrmMeetingApiServiceImpl extends AbstractCrmApiService implements CrmMeetingApiService {

    @Override
    public List<MeetingSeriesVo> queryMeetingSeriesList(Long isPopular) {

        // status is always sent as "0" whatever the caller wants, while a null isPopular is placed
        // in the map unchanged.
        String s = executeGetRequest("/meeting/series/list", Dict.create().set("isPopular", isPopular).set("status", "0"));

        return parseListResponse(s, MeetingSeriesVo.class);
    }

    @Override
    public MeetingSeriesVo queryMeetingSeriesDetail(Long seriesId) {

        // The id is concatenated into the path, so a null seriesId becomes the literal segment
        // "null".
        String s = executeGetRequest("/meeting/series/web/query/" + seriesId);

        return parseObjectResponse(s, MeetingSeriesVo.class);
    }

    @Override
    public List<MeetingSeriesImgVo> queryMeetingSeriesImgList(Long type, Long meetingSeriesId) {

        String s = executeGetRequest("/meeting/series/img/list", Dict.create().set("type", type).set("status", "0").set("seriesId", meetingSeriesId));

        return parseListResponse(s, MeetingSeriesImgVo.class);
    }

    @Override
    public List<MeetingBannerVo> queryMeetingBannerList() {

        // The status filter is written into the path string itself rather than given as a
        // parameter map.
        String s = executeGetRequest("/meeting/banner/list?status=0");

        return parseListResponse(s, MeetingBannerVo.class);
    }

    @Override
    public Page<MeetingVo> queryMeetingPage(MeetingBo meetingBo) {

        // The whole MeetingBo goes as the body, and its pageNum and pageSize are also sent
        // separately as parameters; the response is parsed into a MyBatis-Plus Page.
        String s = executePostRequest("/meeting/web/page", meetingBo, Dict.create().set("pageNum", meetingBo.getPageNum()).set("pageSize", meetingBo.getPageSize()));

        return parsePageResponse(s, MeetingVo.class);
    }

    @Override
    public List<MeetingVo> queryMeetingList(MeetingBo meetingBo) {

        // The bo is serialized to JSON and parsed back into a map so that its fields become query
        // parameters without listing them one by one.
        String s = executeGetRequest("/meeting/list", JsonUtils.parseMap(JsonUtils.toJsonString(meetingBo)));

        return parseListResponse(s, MeetingVo.class);
    }

    @Override
    public MeetingVo queryMeetingDetail(Long id, String mobile) {

        // Same path as queryMeetingById; the only difference is the added mobile parameter.
        String s = executeGetRequest("/meeting/web/" + id, Dict.create().set("mobile", mobile));
        return parseObjectResponse(s, MeetingVo.class);
    }

    @Override
    public Long addMeetingEnroll(MeetingEnrollBo meetingEnrollBo) {

        String s = executePostRequest("/meeting/enroll", meetingEnrollBo);

        // The response data is read as a Long and returned to the caller.
        return parseObjectResponse(s, Long.class);
    }

    @Override
    public MeetingEnrollVo queryMeetingEnrollByMobile(Long meetingId, String mobile) {

        // year is pinned to CrmApiConstant.YEAR (2026), so the lookup is limited to that year
        // alongside mobile and meetingId.
        String s = executeGetRequest("/meeting/enroll/web/query", Dict.create().set("mobile", mobile)
                .set("meetingId", meetingId)
                .set("year", CrmApiConstant.YEAR));

        return parseObjectResponse(s, MeetingEnrollVo.class);
    }

    @Override
    public void meetingEnrollPaymentSuccess(MeetingEnrollPaymentBo meetingEnrollPaymentBo) {

        String s = executePutRequest("/meeting/enroll/payment", meetingEnrollPaymentBo);

        // The Boolean result is discarded; the call still runs the response through
        // parseObjectResponse.
        parseObjectResponse(s, Boolean.class);
    }

    @Override
    public MeetingVo queryMeetingById(Long id) {

        String s = executeGetRequest("/meeting/web/" + id);
        return parseObjectResponse(s, MeetingVo.class);
    }

    @Override
    public List<MeetingChargeModeVo> queryMeetingChargeModeList(Long meetingId) {

        String s = executeGetRequest("/meeting/charge/mode/list", Dict.create().set("meetingId", meetingId));

        return parseListResponse(s, MeetingChargeModeVo.class);
    }

    @Override
    public MeetingChargeModeVo queryMeetingChargeModeById(Long id) {
        // Returning early skips a request that would otherwise go to a path ending in "null".
        if (id == null) {
            return null;
        }

        String s = executeGetRequest("/meeting/charge/mode/" + id);

        return parseObjectResponse(s, MeetingChargeModeVo.class);
    }

    @Override
    public MeetingEnrollVo queryMeetingEnrollById(Long id) {

        // Looks up the enrollment by its own id, unlike queryMeetingEnrollByMobile, which filters
        // by meeting, mobile and year.
        String s = executeGetRequest("/meeting/enroll/" + id);

        return parseObjectResponse(s, MeetingEnrollVo.class);
    }

    @Override
    public List<MeetingEnrollVo> queryUserMeetingEnrollList(String mobile) {

        // No year filter is sent here, unlike queryMeetingEnrollByMobile.
        String s = executeGetRequest("/meeting/enroll/web/list", Dict.create().set("mobile", mobile));

        return parseListResponse(s, MeetingEnrollVo.class);
    }

    @Override
    public MeetingInvitationVo queryMeetingInvitationByMeetingId(Long meetingId) {

        String s = executeGetRequest("/meeting/invitation/" + meetingId);

        return parseObjectResponse(s, MeetingInvitationVo.class);
    }

    @Override
    public void changeSignStatus(Long id, Integer signStatus) {

        // id and signStatus are sent together as a Dict body; the Boolean result is parsed and
        // ignored.
        String s = executePutRequest("/meeting/enroll/changeSignStatus", Dict.create().set("id", id).set("signStatus", signStatus));

        parseObjectResponse(s, Boolean.class);
    }

}
