package com.bradafen.wallet.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each MoneyUtils method on the unit its callers hand it: the cashier's amounts and card balances in fen, typed amounts in yuan. */
@RunWith(RobolectricTestRunner.class)
public class MoneyUtilsTest {

    @Test
    public void fenAmountsAreShownAsYuan() {
        assertEquals("1288.00", MoneyUtils.formatMoney("128800"));
        assertEquals("15.82", MoneyUtils.formatAmount("1582"));
        assertEquals("23.45", MoneyUtils.format("" + Float.valueOf("2345")));
        assertEquals("150.00", MoneyUtils.formatBalance("15000"));
        assertEquals("50.00", MoneyUtils.formatPlainMoney("5000"));
        assertEquals("600.00", MoneyUtils.formatMoneyText("60000.0"));
        assertEquals("0.00", MoneyUtils.formatAmount(""));
    }

    @Test
    public void yuanAmountsKeepTheirValue() {
        assertEquals("75.50", MoneyUtils.formatYuan("75.5"));
        assertEquals("6.00", MoneyUtils.formatMoney(600 / 100d));
        assertEquals("35.80", MoneyUtils.formatAmount(35.8));
        assertEquals("1,234.50", MoneyUtils.formatDisplayAmount("1234.5"));
    }

    @Test
    public void yuanAndFenConvertExactly() {
        assertEquals(3580, MoneyUtils.changeY2Fen("35.80"));
        assertEquals(7550, MoneyUtils.changeY2Fen("75.5"));
        assertEquals("0.01", MoneyUtils.changeF2Y("1"));
    }
}
