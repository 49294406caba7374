/*
 * Exposes read-only meeting-series endpoints under /meeting/series. Each handler passes its
 * request values straight to CrmMeetingApiService and wraps the result in R.ok, adding no checks
 * or state of its own.
 */
package com.quavirel.crm.api.meeting.controller;

import com.quavirel.crm.api.meeting.service.CrmMeetingApiService;
import com.quavirel.crm.api.meeting.vo.MeetingSeriesImgVo;
import com.quavirel.crm.api.meeting.vo.MeetingSeriesVo;

import java.util.List;

import lombok.RequiredArgsConstructor;
import org.example.common.domain.R;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @className MeetingSeriesController
 */
@RestController
@RequestMapping("/meeting/series")
@RequiredArgsConstructor
public class MeetingSeriesController {

    /**
     * Set through the Lombok-generated constructor for this final field, and the only collaborator
     * these handlers use.
     */
    private final CrmMeetingApiService crmMeetingApiService;

    /**
     * 查询会议系列列表
     *
     * @param isPopular 是否为热门
     * @return 会议系列列表
     */
    @RequestMapping("/list")
    public R<List<MeetingSeriesVo>> queryMeetingSeriesList(Long isPopular) {
        // The mapping names no HTTP method, so Spring accepts any method here; isPopular binds
        // from the request parameter of that name, stays null when absent, and is passed on
        // unchanged.
        return R.ok(crmMeetingApiService.queryMeetingSeriesList(isPopular));
    }

    /**
     * 查询会议系列图片列表
     *
     * @param type     类型
     * @param meetingSeriesId 会议系列ID
     * @return 图片列表
     */
    @GetMapping("/img/list")
    public R<List<MeetingSeriesImgVo>> queryMeetingSeriesImgList(Long type, Long meetingSeriesId) {
        // Both values bind by name from the query string and may be null; the service adds status
        // 0 before forwarding them.
        return R.ok(crmMeetingApiService.queryMeetingSeriesImgList(type, meetingSeriesId));
    }

    /**
     * 会议系列详情
     *
     * @param id ID
     * @return 详情
     */
    @GetMapping("/{id}")
    public R<MeetingSeriesVo> queryMeetingSeriesDetail(@PathVariable Long id) {
        // id comes from the path segment, so a non-numeric segment fails binding before the
        // service is reached.
        return R.ok(crmMeetingApiService.queryMeetingSeriesDetail(id));
    }
}
