package cn.norletor.game.bean.alipay;

import java.util.Map;

/**
 * Result map of an Alipay PayTask.payV2 call; resultStatus "9000" means paid, "6001" a user cancel.
 */
public class PayResult {

    private String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
