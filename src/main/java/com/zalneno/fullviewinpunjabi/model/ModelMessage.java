package com.zalneno.fullviewinpunjabi.model;

/**
 * A saved message: its id, its text and the date it was saved.
 */
public class ModelMessage {
    private String id;
    private String message;
    private String msgDate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMsgDate() {
        return msgDate;
    }

    public void setMsgDate(String msgDate) {
        this.msgDate = msgDate;
    }
}
