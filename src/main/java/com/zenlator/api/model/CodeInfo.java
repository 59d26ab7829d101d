/*
 * Plain holder for a nested numeric code and its message text.
 */
package com.zenlator.api.model;

public class CodeInfo {

    public int code;
    public String msg;
}
