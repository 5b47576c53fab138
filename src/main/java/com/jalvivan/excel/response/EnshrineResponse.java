package com.jalvivan.excel.response;

import com.jalvivan.excel.base.BaseResponse;

/**
 * Reply of star/: code and msg only.
 */
public class EnshrineResponse extends BaseResponse {
}
