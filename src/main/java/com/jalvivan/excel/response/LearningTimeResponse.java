package com.jalvivan.excel.response;

import com.jalvivan.excel.base.BaseResponse;

/**
 * Reply of history/: code and msg only.
 */
public class LearningTimeResponse extends BaseResponse {
}
