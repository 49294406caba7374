/*
 * Serializable region node: code, name and parentCode, with nested children of the same type
 * forming a tree.
 */
package com.quavirel.crm.api.system.vo;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class SysRegionVo implements Serializable {

    private String code;

    private String name;

    private String parentCode;

    private List<SysRegionVo> children;
}
