/*
 * Serializable registrant: id, group id, name, mobile, number and cardNo, the last three also
 * serving as lookup keys.
 */
package com.quavirel.crm.api.register.bo;

import java.io.Serializable;

import lombok.Data;

@Data
public class RegisterBo implements Serializable {

    private Long id;

    private Long registerGroupId;

    private String name;

    private String mobile;

    private Integer number;

    private String cardNo;
}
