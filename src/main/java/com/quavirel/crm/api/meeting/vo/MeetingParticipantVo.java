/*
 * Serializable holder of an id, a series id and a name.
 */
package com.quavirel.crm.api.meeting.vo;

import java.io.Serializable;

import lombok.Data;

@Data
public class MeetingParticipantVo implements Serializable {

    private Long id;

    private Long seriesId;

    private String name;
}
