/*
 * Serializable holder for one question's id, title, type and options, with Lombok-generated
 * accessors.
 */
package com.quavirel.crm.api.register.vo;

import java.io.Serializable;

import lombok.Data;

@Data
public class QuestionVo implements Serializable {

    private Long id;

    private String title;

    private String type;

    private String options;
}
