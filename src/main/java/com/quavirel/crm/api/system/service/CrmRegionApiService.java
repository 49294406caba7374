/*
 * Contract for region lookups returning SysRegionVo lists, either as a tree or filtered by a
 * parent code.
 */
package com.quavirel.crm.api.system.service;

import com.quavirel.crm.api.system.vo.SysRegionVo;

import java.util.List;

public interface CrmRegionApiService {

    List<SysRegionVo> queryTreeList();

    List<SysRegionVo> queryByParentCode(String parentCode);
}
