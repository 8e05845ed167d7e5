/*
 * Keeps the data gathered while preparing a live broadcast in one lazily created static instance,
 * so separate screens can share the suitable list, vote list, current vote, order data and pay
 * info. The list getters create an empty list on first read, so they never return null, and items
 * callers add stay in the store. clearInstance drops the static reference so the next getInstance
 * starts empty, while code still holding the old instance keeps using it.
 */
package com.baidu.live.master.prepare.helper;

import com.baidu.live.master.model.OrderLivingData;
import com.baidu.live.master.prepare.config.AlaPayServiceItemInfo;
import com.baidu.live.master.prepare.model.AlaLiveSuitableBean;
import com.baidu.live.master.prepare.model.AlaLiveVoteBean;

import java.util.ArrayList;

/**
 * 直播开播时数据缓存类
 */
public class PrepareDataStore {

    private static  PrepareDataStore instance;
    private ArrayList<AlaLiveSuitableBean> suitableList;
    private ArrayList<AlaLiveVoteBean> voteList;

    private AlaLiveVoteBean currentVote;//单个投票详情数据
    private OrderLivingData orderData;
    private AlaPayServiceItemInfo payInfo;


    private PrepareDataStore() {
    }

    /**
     * The lazy creation has no locking, so it relies on being called from a single thread.
     */
    public static PrepareDataStore getInstance() {
        if (instance == null) {
            instance = new PrepareDataStore();
        }
        return instance;
    }

    public void clearInstance() {
        instance  = null;
    }

    public void setSuitableList(ArrayList<AlaLiveSuitableBean> suitableList) {
        this.suitableList = suitableList;
    }

    public ArrayList<AlaLiveSuitableBean> getSuitableList() {
        if (suitableList == null){
            suitableList = new ArrayList<AlaLiveSuitableBean>();
        }
        return suitableList;
    }

    /**
     * Stores the caller's list itself, so later changes to it show through getVoteList.
     */
    public void setVoteList(ArrayList<AlaLiveVoteBean> voteList) {
        this.voteList = voteList;
    }

    public ArrayList<AlaLiveVoteBean> getVoteList() {
        if (voteList == null){
            voteList = new ArrayList<AlaLiveVoteBean>();
        }
        return voteList;
    }

    public void setCurrentVote(AlaLiveVoteBean currentVote) {
        this.currentVote = currentVote;
    }

    public AlaLiveVoteBean getCurrentVote() {
        return currentVote;
    }

    public void setOrderData(OrderLivingData orderData) {
        this.orderData = orderData;
    }

    public OrderLivingData getOrderData() {
        return orderData;
    }

    public AlaPayServiceItemInfo getPayInfo() {
        return payInfo;
    }

    /**
     * A non-null argument is replaced by what AlaPayServiceItemInfo.copy returns; null clears the
     * field.
     */
    public void setPayInfo(AlaPayServiceItemInfo payInfo) {
        if (payInfo != null){
            this.payInfo = AlaPayServiceItemInfo.copy(payInfo);
        }else {
            this.payInfo = null;
        }

    }
}
