/*
 * Holds a name and url pair set by the constructor; the fields are public and not final, so they
 * can be reassigned directly.
 */
package com.bradafen.wallet.entity;

import java.io.Serializable;

/**
   * 开通协议
   */
  public class XinfuOpenProtrol  implements Serializable {
    public String name;
    public String url;

    public XinfuOpenProtrol(String name, String url) {
      this.name = name;
      this.url = url;
    }
  }
