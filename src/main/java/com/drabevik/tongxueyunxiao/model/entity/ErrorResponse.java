package com.drabevik.tongxueyunxiao.model.entity;

/**
 * Body of a failed reply, {"message":"..."}.
 */
public class ErrorResponse {

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
