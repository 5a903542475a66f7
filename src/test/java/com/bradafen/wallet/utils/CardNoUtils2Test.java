package com.bradafen.wallet.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Card numbers and mobiles as the card screens show and check them. */
public class CardNoUtils2Test {

    @Test
    public void cardNumbersAreMaskedAndGrouped() {
        assertEquals("2336********0101", CardNoUtils2.getStringBankNo("2336200000000101"));
        assertEquals("2336 **** **** 0101", CardNoUtils2.formatWithSpaces(CardNoUtils2.getStringBankNo("2336200000000101")).trim());
        assertEquals("12345678", CardNoUtils2.getStringBankNo("12345678"));
        assertEquals("138****0101", CardNoUtils2.maskPhone("13820000101"));
    }

    @Test
    public void mobilesAndSmsCodesAreChecked() {
        assertTrue(CardNoUtils2.isMobileNO("13820000042"));
        assertFalse(CardNoUtils2.isMobileNO("1382000004"));
        assertFalse(CardNoUtils2.isMobileNO("12820000042"));
        assertTrue(CardNoUtils2.isSixDigitCode("012345"));
        assertFalse(CardNoUtils2.isSixDigitCode("12345a"));
    }
}
