/*
 * Wraps a list of CompanyAndStore objects under ret, a type from this same package.
 */
package com.drabevik.tongxueyunxiao.model.home;

import java.util.List;

public class FindUserIdentityResponse {

    private List<CompanyAndStore> ret;

    public List<CompanyAndStore> getRet() {
        return ret;
    }

    public void setRet(List<CompanyAndStore> ret) {
        this.ret = ret;
    }
}
