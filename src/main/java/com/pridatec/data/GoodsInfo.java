package com.pridatec.data;

/**
 * Public fields with no checks. price is a boxed Double and can be null; volume defaults to 0.
 */
public class GoodsInfo {
    public String goodsLink; //商品链接
    public String goodsTitle; //商品标题
    public Double price; //商品价格
    public int volume; //商品销量
}
