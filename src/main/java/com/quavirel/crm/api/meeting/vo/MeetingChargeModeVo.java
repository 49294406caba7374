/*
 * Serializable charge mode of one meeting: id, meeting id, name and a BigDecimal price.
 */
package com.quavirel.crm.api.meeting.vo;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Data;

@Data
public class MeetingChargeModeVo implements Serializable {

    private Long id;

    private Long meetingId;

    private String name;

    private BigDecimal price;
}
