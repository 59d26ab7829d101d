package com.zenlator.api.model;

/**
 * The cloud's reply envelope: a result code (0 or 200 for success), its message and the data.
 */
public class HttpResult<T> {

    public int code;
    public String msg;
    public T data;
}
