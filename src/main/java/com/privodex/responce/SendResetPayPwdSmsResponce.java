/*
 * Declares nothing of its own and only reuses ResponceBaseEntity's members under a separate type.
 */
package com.privodex.responce;

import com.privodex.utils.ResponceBaseEntity;

public class SendResetPayPwdSmsResponce extends ResponceBaseEntity {
}
