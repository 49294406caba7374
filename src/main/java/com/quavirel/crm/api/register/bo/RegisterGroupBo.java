/*
 * Serializable group record: id, name and masterId, whose presence is what hasMaster tests.
 */
package com.quavirel.crm.api.register.bo;

import java.io.Serializable;

import lombok.Data;

@Data
public class RegisterGroupBo implements Serializable {

    private Long id;

    private String name;

    private Long masterId;
}
