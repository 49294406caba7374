package org.example.common.domain;

import java.io.Serializable;

import lombok.Data;

/**
 * 响应信息主体
 */
@Data
public class R<T> implements Serializable {

    private int code;

    private String msg;

    private T data;

    public static <T> R<T> ok(T data) {
        R<T> r = new R<>();
        r.setCode(200);
        r.setMsg("操作成功");
        r.setData(data);
        return r;
    }
}
