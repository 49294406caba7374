/*
 * Holds one meeting enrollment's payment amount, status, time and trade number, sent as the body
 * that meetingEnrollPaymentSuccess passes to executePutRequest; Lombok generates accessors,
 * builder and constructors.
 */
package com.quavirel.crm.api.meeting.bo;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@Builder
@NoArgsConstructor
public class MeetingEnrollPaymentBo implements Serializable {

    private Long meetingEnrollId;

    private BigDecimal amount;

    private Long payStatus;

    private Date payTime;

    private String outTradeNo;
}
