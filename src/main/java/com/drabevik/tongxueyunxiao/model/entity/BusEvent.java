package com.drabevik.tongxueyunxiao.model.entity;

/**
 * Base of every event a model posts on the bus. status 0 is success, 401 an expired token and 1
 * any other failure; msg is the text a screen may show for it.
 */
public abstract class BusEvent {

    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * The fixed text of a successful call; the success listener copies it into msg.
     */
    public abstract String getClientSuccMsg();
}
