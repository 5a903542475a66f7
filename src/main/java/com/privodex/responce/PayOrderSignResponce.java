/*
 * Adds no fields or methods, so everything it holds comes from ResponceBaseEntity.
 */
package com.privodex.responce;

import com.privodex.utils.ResponceBaseEntity;

public class PayOrderSignResponce extends ResponceBaseEntity {

}
