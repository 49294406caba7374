/*
 * Serializable banner entry: id, title, image URL and status text, with Lombok accessors.
 */
package com.quavirel.crm.api.meeting.vo;

import java.io.Serializable;

import lombok.Data;

@Data
public class MeetingBannerVo implements Serializable {

    private Long id;

    private String title;

    private String imgUrl;

    private String status;
}
