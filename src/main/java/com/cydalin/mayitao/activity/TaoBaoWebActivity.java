package com.cydalin.mayitao.activity;

/** The Taobao authorization page: a WebActivity of its own. */
public class TaoBaoWebActivity extends WebActivity {
}
