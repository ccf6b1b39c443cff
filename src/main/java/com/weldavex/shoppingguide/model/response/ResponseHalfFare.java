package com.weldavex.shoppingguide.model.response;

import com.weldavex.shoppingguide.model.HalfFareDataBean;

import java.util.List;

/**
 * The half-price list of the upcoming rushes (ddq/every).
 */
public class ResponseHalfFare extends BaseResponse<List<HalfFareDataBean>> {
}
