/*
 * Holds PRINTLOG, a public mutable static flag named for log printing.
 */
package com.c.config;

public final class SwitchConfig {

    public static boolean PRINTLOG = true;

}
