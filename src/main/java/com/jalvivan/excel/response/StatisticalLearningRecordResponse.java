package com.jalvivan.excel.response;

import com.jalvivan.excel.base.BaseResponse;

/**
 * Reply of user/use/history/stats (no caller reads it).
 */
public class StatisticalLearningRecordResponse extends BaseResponse {
}
