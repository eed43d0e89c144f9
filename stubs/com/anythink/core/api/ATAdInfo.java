/*
 * Stand-in for the AnyThink ad SDK (an ad service, not rebuilt here): what one shown ad reports.
 */
package com.anythink.core.api;

public class ATAdInfo {

    private final String unitId;
    private final int networkFirmId;

    public ATAdInfo(String unitId, int networkFirmId) {
        this.unitId = unitId;
        this.networkFirmId = networkFirmId;
    }

    public int getNetworkFirmId() {
        return networkFirmId;
    }

    @Override
    public String toString() {
        return "unitId=" + unitId + ", networkFirmId=" + networkFirmId;
    }
}
