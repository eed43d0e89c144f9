/*
 * Stand-in for the AnyThink ad SDK (an ad service, not rebuilt here): why a load or a play failed.
 */
package com.anythink.core.api;

public class AdError {

    private final String code;
    private final String desc;

    public AdError(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String printStackTrace() {
        return "code:" + code + ", desc:" + desc;
    }
}
