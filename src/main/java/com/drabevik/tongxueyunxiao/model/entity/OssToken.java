/*
 * Holds a short-lived storage credential and an upload target, with no logic of its own. The three
 * credential strings are used together, while endpoint and bucket pick where objects go.
 */
package com.drabevik.tongxueyunxiao.model.entity;

/**
 * OSS 的临时（STS）凭证及上传位置。对象名为 dir + "/" + 序号 + fn + 扩展名。
 */
public class OssToken {

    private String accessKeyId;
    private String accessKeySecret;
    /**
     * Temporary credentials need this session token alongside the key pair; the key pair alone is
     * not enough.
     */
    private String securityToken;
    private String endpoint;
    private String bucket;
    private String dir;
    private String fn;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public String getBucket() {
        return bucket;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public String getDir() {
        return dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public String getFn() {
        return fn;
    }

    public void setFn(String fn) {
        this.fn = fn;
    }
}
