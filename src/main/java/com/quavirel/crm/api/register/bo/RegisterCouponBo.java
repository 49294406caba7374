/*
 * Serializable request pairing a registrant id with the coupon code to apply.
 */
package com.quavirel.crm.api.register.bo;

import java.io.Serializable;

import lombok.Data;

@Data
public class RegisterCouponBo implements Serializable {

    private Long registerId;

    private String couponCode;
}
