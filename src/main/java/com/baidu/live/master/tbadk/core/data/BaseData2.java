package com.baidu.live.master.tbadk.core.data;

/**
 * The base of the anchor side's data objects handed to views.
 */
public class BaseData2 {
}
