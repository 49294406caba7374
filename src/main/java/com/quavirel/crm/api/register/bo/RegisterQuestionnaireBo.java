/*
 * Serializable answer to one question, identified by questionId, within a questionnaire
 * submission.
 */
package com.quavirel.crm.api.register.bo;

import java.io.Serializable;

import lombok.Data;

@Data
public class RegisterQuestionnaireBo implements Serializable {

    private Long questionId;

    private String answer;
}
