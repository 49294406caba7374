/*
 * Serializable enrollment record: who enrolled in which meeting under which charge mode, the
 * BigDecimal amount, a Long payStatus, the pay time, the outTradeNo, and an Integer signStatus.
 */
package com.quavirel.crm.api.meeting.vo;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

@Data
public class MeetingEnrollVo implements Serializable {

    private Long id;

    private Long meetingId;

    private Long chargeModeId;

    private String name;

    private String mobile;

    private Long year;

    private BigDecimal amount;

    private Long payStatus;

    private Date payTime;

    private String outTradeNo;

    private Integer signStatus;
}
