// Alibaba Baichuan SDK stand-in (README).
package com.alibaba.baichuan.trade.biz.context;

public class AlibcTradeResult {
}
