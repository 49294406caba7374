/*
 * Declares the meeting operations the controllers rely on: series, banners, meetings, enrollments,
 * charge modes and invitations, looked up by id, meeting id or mobile number.
 * CrmMeetingApiServiceImpl serves each one with a request to a remote endpoint, so results are
 * whatever that service returns.
 */
package com.quavirel.crm.api.meeting.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.quavirel.crm.api.meeting.bo.MeetingBo;
import com.quavirel.crm.api.meeting.bo.MeetingEnrollBo;
import com.quavirel.crm.api.meeting.bo.MeetingEnrollPaymentBo;
import com.quavirel.crm.api.meeting.vo.MeetingBannerVo;
import com.quavirel.crm.api.meeting.vo.MeetingChargeModeVo;
import com.quavirel.crm.api.meeting.vo.MeetingEnrollVo;
import com.quavirel.crm.api.meeting.vo.MeetingInvitationVo;
import com.quavirel.crm.api.meeting.vo.MeetingSeriesImgVo;
import com.quavirel.crm.api.meeting.vo.MeetingSeriesVo;
import com.quavirel.crm.api.meeting.vo.MeetingVo;

import java.util.List;

public interface CrmMeetingApiService {

    List<MeetingSeriesVo> queryMeetingSeriesList(Long isPopular);

    MeetingSeriesVo queryMeetingSeriesDetail(Long seriesId);

    List<MeetingSeriesImgVo> queryMeetingSeriesImgList(Long type, Long meetingSeriesId);

    List<MeetingBannerVo> queryMeetingBannerList();

    Page<MeetingVo> queryMeetingPage(MeetingBo meetingBo);

    List<MeetingVo> queryMeetingList(MeetingBo meetingBo);

    /**
     * Uses the same remote path as queryMeetingById but also sends mobile.
     */
    MeetingVo queryMeetingDetail(Long id, String mobile);

    Long addMeetingEnroll(MeetingEnrollBo meetingEnrollBo);

    /**
     * The implementation also sends year fixed to CrmApiConstant.YEAR, so only that year's
     * enrollment is asked for.
     */
    MeetingEnrollVo queryMeetingEnrollByMobile(Long meetingId, String mobile);

    /**
     * Returns nothing; the remote Boolean result is parsed and then dropped.
     */
    void meetingEnrollPaymentSuccess(MeetingEnrollPaymentBo meetingEnrollPaymentBo);

    MeetingVo queryMeetingById(Long id);

    List<MeetingChargeModeVo> queryMeetingChargeModeList(Long meetingId);

    /**
     * A null id gives null without any request.
     */
    MeetingChargeModeVo queryMeetingChargeModeById(Long id);

    MeetingEnrollVo queryMeetingEnrollById(Long id);

    List<MeetingEnrollVo> queryUserMeetingEnrollList(String mobile);

    MeetingInvitationVo queryMeetingInvitationByMeetingId(Long meetingId);

    /**
     * signStatus goes out together with id in the request body; the result is parsed and dropped.
     */
    void changeSignStatus(Long id, Integer signStatus);
}
