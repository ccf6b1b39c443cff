package com.weldavex.shoppingguide.model.response;

import com.weldavex.shoppingguide.model.EveryRushGoodsBean;

import java.util.List;

/**
 * The every-rush list of a rush state (ddq/every).
 */
public class ResponseEveryRush extends BaseResponse<List<EveryRushGoodsBean>> {
}
