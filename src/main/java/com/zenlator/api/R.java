package com.zenlator.api;

public final class R {

    private  R(){
        // no instance
    }

}
