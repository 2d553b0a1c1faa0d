// Alibaba Baichuan SDK stand-in (README).
package com.alibaba.baichuan.android.trade.model;

public enum OpenType {
   Native
}
