package com.bratenix.paltform.credit.sdk.common;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Repayment amounts: yuan typed by the user to fen for the service, fen from the service to yuan shown. */
@RunWith(RobolectricTestRunner.class)
public class AmountUtilsTest {

    @Test
    public void convertsYuanToFenRoundingHalfUp() {
        assertEquals("10050", AmountUtils.changeY2F("100.5"));
        assertEquals("100", AmountUtils.changeY2F("1"));
        assertEquals("2", AmountUtils.changeY2F("0.015"));
    }

    @Test
    public void showsFenAsYuanWithTwoDecimals() {
        assertEquals("50000.00", AmountUtils.changeF2Y("5000000"));
        assertEquals("0.05", AmountUtils.fentoY("5"));
        assertEquals("0.00", AmountUtils.fentoY(""));
        assertEquals("0.00", AmountUtils.fentoY(null));
    }
}
