package com.alipay.sdk.app;

/** Test side only: sets the answer of the Alipay billing stand-in (main code can't reach it). */
public final class AlipayAnswers {
    private AlipayAnswers() {
    }

    public static void paid(boolean paid) {
        PayTask.resultStatus = paid ? "9000" : "6001";
    }
}
