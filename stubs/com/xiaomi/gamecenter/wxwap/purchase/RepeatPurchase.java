// Stand-in for the Xiaomi game centre's WeChat repeat-purchase order.
package com.xiaomi.gamecenter.wxwap.purchase;

public class RepeatPurchase {
    private String cpOrderId;
    private String chargeCode;

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public String getCpOrderId() {
        return cpOrderId;
    }

    public void setChargeCode(String chargeCode) {
        this.chargeCode = chargeCode;
    }

    public String getChargeCode() {
        return chargeCode;
    }
}
