/*
 * Serializable invitation text for one meeting: id, meeting id, title and content.
 */
package com.quavirel.crm.api.meeting.vo;

import java.io.Serializable;

import lombok.Data;

@Data
public class MeetingInvitationVo implements Serializable {

    private Long id;

    private Long meetingId;

    private String title;

    private String content;
}
