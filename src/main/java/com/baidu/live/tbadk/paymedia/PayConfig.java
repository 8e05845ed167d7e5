package com.baidu.live.tbadk.paymedia;

import com.baidu.live.msgext.router.PageDialogHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What a payment of the wallet page is for: its type (1 props, 2 T-beans), the props and their price, the money,
 * the T-beans bought, whether it pays now, and where it was asked from. Kept across a page restart as JSON.
 */
public class PayConfig {

    public int payType = 2;
    public String isLeft;
    public String propsId;
    public String money;
    public String propsMon;
    public boolean isPay;
    public String tbeanNum;
    public boolean isPayDialog;
    public PageDialogHelper.PayForm payForm = PageDialogHelper.PayForm.NOT_SET;
    public String referPage;
    public String clickZone;
    public String from;
    public String orderId;
    public int roomType;

    public PayConfig() {
    }

    public PayConfig(int payType, String isLeft, String propsId, String money, String propsMon, boolean isPay,
                     String tbeanNum, boolean isPayDialog, PageDialogHelper.PayForm payForm, String referPage,
                     String clickZone, String from, String orderId, int roomType) {
        this.payType = payType;
        this.isLeft = isLeft;
        this.propsId = propsId;
        this.money = money;
        this.propsMon = propsMon;
        this.isPay = isPay;
        this.tbeanNum = tbeanNum;
        this.isPayDialog = isPayDialog;
        this.payForm = payForm == null ? PageDialogHelper.PayForm.NOT_SET : payForm;
        this.referPage = referPage;
        this.clickZone = clickZone;
        this.from = from;
        this.orderId = orderId;
        this.roomType = roomType;
    }

    /** A payment asked for, of some money. */
    public boolean isPayAvailable() {
        if (!isPay) {
            return false;
        }
        try {
            return money != null && Double.parseDouble(money) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("pay_type", payType).put("is_left", isLeft).put("props_id", propsId).put("money", money)
                    .put("props_mon", propsMon).put("isPay", isPay).put("tbean_num", tbeanNum)
                    .put("is_pay_dialog", isPayDialog).put("pay_form", payForm.name()).put("refer_page", referPage)
                    .put("click_zone", clickZone).put("from", from).put("order_id", orderId).put("room_type", roomType);
        } catch (JSONException e) {
            // strings, numbers and booleans cannot fail
        }
        return json.toString();
    }

    /** Reads what {@link #toJson()} wrote; text that is not JSON leaves the config as it is. */
    public void fromJson(String text) {
        if (text == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(text);
            payType = json.optInt("pay_type", payType);
            isLeft = json.optString("is_left", null);
            propsId = json.optString("props_id", null);
            money = json.optString("money", null);
            propsMon = json.optString("props_mon", null);
            isPay = json.optBoolean("isPay");
            tbeanNum = json.optString("tbean_num", null);
            isPayDialog = json.optBoolean("is_pay_dialog");
            try {
                payForm = PageDialogHelper.PayForm.valueOf(json.optString("pay_form", "NOT_SET"));
            } catch (IllegalArgumentException e) {
                payForm = PageDialogHelper.PayForm.NOT_SET;
            }
            referPage = json.optString("refer_page", null);
            clickZone = json.optString("click_zone", null);
            from = json.optString("from", null);
            orderId = json.optString("order_id", null);
            roomType = json.optInt("room_type");
        } catch (JSONException e) {
            // not a saved config
        }
    }
}
