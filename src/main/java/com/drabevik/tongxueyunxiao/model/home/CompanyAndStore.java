/*
 * Groups one company with its stores to fill one drawer section. The company and the store list
 * are separate fields, so either one may be null when unset.
 */
package com.drabevik.tongxueyunxiao.model.home;

import com.drabevik.tongxueyunxiao.model.entity.Store;

import java.util.List;

/**
 * 一个公司及该账号在其下有职务的门店（左侧抽屉的一组）。
 */
public class CompanyAndStore {

    private Company company;
    /**
     * Holds the list of stores under this company; it may be empty or null.
     */
    private List<Store> store;

    public Company getCompany() {
        return company;
    }

    public void setCompany(Company company) {
        this.company = company;
    }

    public List<Store> getStore() {
        return store;
    }

    public void setStore(List<Store> store) {
        this.store = store;
    }

    /**
     * Static nested class so Gson-style mappers can create it without an outer instance; it
     * carries no store data itself.
     */
    public static class Company {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
