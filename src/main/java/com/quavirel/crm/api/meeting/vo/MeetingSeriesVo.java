/*
 * Carries one meeting series to API callers: display fields plus nested lists of meetings,
 * technologies, speakers, participants and reviews, with accessors, equals, hashCode and toString
 * generated by Lombok's @Data.
 */
package com.quavirel.crm.api.meeting.vo;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class MeetingSeriesVo implements Serializable {

    private Long id;

    private String name;

    private String shortName;

    private String introduction;

    private String themeColor;

    private Long isPopular;

    private Long sort;

    private String status;

    private String remark;

    private String bgImgUrl;

    private String mobileBgImgUrl;

    /**
     * Each nested list stays null until the code filling this object sets it.
     */
    private List<MeetingVo> meetings;
    private List<AdvancedTechnologyVo> advancedTechnologies;

    private List<MeetingSpeakerVo> meetingSpeakers;
    private List<MeetingParticipantVo> meetingParticipants;
    private List<MeetingSeriesReviewVo> meetingSeriesReviews;
}
