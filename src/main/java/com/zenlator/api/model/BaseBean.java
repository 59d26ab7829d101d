/*
 * Common response fields; isSucc returns true if either the success flag is set or the code equals
 * 200.
 */
package com.zenlator.api.model;

public class BaseBean {

    public CodeInfo info;
    public int code;
    public boolean success;
    public String errorMsg;

    public boolean isSucc() {
        return success || code == 200;
    }
}
