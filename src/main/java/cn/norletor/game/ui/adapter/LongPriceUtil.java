package cn.norletor.game.ui.adapter;

import java.math.BigDecimal;

/**
 * Prices come from the server as whole cents and are shown in yuan, without trailing zeros:
 * 12900 gives "129", 12950 gives "129.5" and 5 gives "0.05".
 */
public class LongPriceUtil {

    /** Callers check for null first; a null price gives "". */
    public static String format(Long cents) {
        return cents == null ? "" : formatPrice(cents);
    }

    public static String formatPrice(long cents) {
        return BigDecimal.valueOf(cents, 2).stripTrailingZeros().toPlainString();
    }
}
