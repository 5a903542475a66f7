package com.bratenix.paltform.credit.sdk.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** Card numbers as the credit screens show them: the last four, and the masked number. */
public class CardNoUtilsTest {

    @Test
    public void showsTheLastFourDigits() {
        assertEquals("0011", CardNoUtils.subCardNoFour("6225880100000011"));
        assertEquals("0133", CardNoUtils.subCardNoFour("6228480100000000133"));
        assertEquals("123", CardNoUtils.subCardNoFour("123"));
        assertNull(CardNoUtils.subCardNoFour(null));
    }

    @Test
    public void masksAllButTheFirstAndLastFour() {
        assertEquals("6225********0011", CardNoUtils.getStringBankNo("6225880100000011"));
        assertEquals("6228***********0133", CardNoUtils.getStringBankNo("6228480100000000133"));
        assertEquals("12345678", CardNoUtils.getStringBankNo("12345678"));
    }
}
