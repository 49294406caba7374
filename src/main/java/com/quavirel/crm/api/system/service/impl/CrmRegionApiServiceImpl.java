/*
 * Fetches region data from the CRM system API. Each method sends a GET request through the
 * inherited request helper to a relative path, then converts the JSON reply into a list of
 * SysRegionVo with the inherited list parser.
 */
package com.quavirel.crm.api.system.service.impl;

import cn.hutool.core.lang.Dict;

import com.quavirel.crm.api.system.service.AbstractCrmApiService;
import com.quavirel.crm.api.system.service.CrmRegionApiService;
import com.quavirel.crm.api.system.vo.SysRegionVo;

import java.util.List;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class CrmRegionApiServiceImpl extends AbstractCrmApiService implements CrmRegionApiService {

    @Value("${crm.host}")
    private String crmHost;

    @Override
    public List<SysRegionVo> queryTreeList() {
        // Relative path, with no parameters attached to this request.
        String url = "/system/region/tree-list";
        String resultJsonString = this.executeGetRequest(url);
        return this.parseListResponse(resultJsonString, SysRegionVo.class);
    }

    @Override
    public List<SysRegionVo> queryByParentCode(String parentCode) {
        String url = "/system/region/queryByParentCode";
        // The parent code goes to the request helper unchanged, under the key parentCode.
        String resultJsonString = this.executeGetRequest(url, Dict.create().set("parentCode", parentCode));
        return this.parseListResponse(resultJsonString, SysRegionVo.class);
    }
}
