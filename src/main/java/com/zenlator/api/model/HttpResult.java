package com.zenlator.api.model;

/**
 * The cloud's reply: code 0 or 200 means success, msg is the server's message and data the
 * payload.
 */
public class HttpResult<T> {

    public int code;
    public String msg;
    public T data;
}
