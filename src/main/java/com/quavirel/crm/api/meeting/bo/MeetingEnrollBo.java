/*
 * Serializable enrollment input: the meeting, chosen charge mode, enrollee name, mobile and year.
 */
package com.quavirel.crm.api.meeting.bo;

import java.io.Serializable;

import lombok.Data;

@Data
public class MeetingEnrollBo implements Serializable {

    private Long meetingId;

    private Long chargeModeId;

    private String name;

    private String mobile;

    private Long year;
}
