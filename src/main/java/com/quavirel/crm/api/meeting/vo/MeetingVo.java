/*
 * Serializable meeting summary: id, series id, name, address, a java.util.Date start time and
 * status text.
 */
package com.quavirel.crm.api.meeting.vo;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

@Data
public class MeetingVo implements Serializable {

    private Long id;

    private Long seriesId;

    private String name;

    private String address;

    private Date startTime;

    private String status;
}
