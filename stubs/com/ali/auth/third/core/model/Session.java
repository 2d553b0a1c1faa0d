// Alibaba Baichuan SDK stand-in (README).
package com.ali.auth.third.core.model;

public class Session {
   public String openId;
   public String topAccessToken;
}
