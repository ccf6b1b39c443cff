package com.weldavex.shoppingguide.model.response;

/**
 * The API's answer: status 0 is success, anything else an error told in msg.
 */
public class BaseResponse<T> {

    private int status;
    private String msg;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
