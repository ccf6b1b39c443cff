package com.weldavex.shoppingguide.model.response;

import com.weldavex.shoppingguide.model.GoodsNormalBean;

import java.util.List;

/**
 * A page of goods.
 */
public class ResponseGoodsList extends BaseResponse<List<GoodsNormalBean>> {
}
