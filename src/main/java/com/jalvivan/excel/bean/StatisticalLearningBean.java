package com.jalvivan.excel.bean;

/**
 * Request body of user/use/history/stats (no caller builds it).
 */
public class StatisticalLearningBean {
}
