/*
 * Serializable image entry of a series: id, series id, numeric type, image URL and status.
 */
package com.quavirel.crm.api.meeting.vo;

import java.io.Serializable;

import lombok.Data;

@Data
public class MeetingSeriesImgVo implements Serializable {

    private Long id;

    private Long seriesId;

    private Long type;

    private String imgUrl;

    private String status;
}
