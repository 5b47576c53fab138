package com.jalvivan.excel.response;

import com.jalvivan.excel.base.BaseResponse;

/**
 * Reply of course/free/list whose body the app does not read.
 */
public class ResListResponse extends BaseResponse {
}
