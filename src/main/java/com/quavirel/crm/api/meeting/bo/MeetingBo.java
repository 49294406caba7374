/*
 * Serializable filter for meeting lookups: series id, name, status, and page number and size.
 */
package com.quavirel.crm.api.meeting.bo;

import java.io.Serializable;

import lombok.Data;

@Data
public class MeetingBo implements Serializable {

    private Long seriesId;

    private String name;

    private String status;

    private Integer pageNum;

    private Integer pageSize;
}
