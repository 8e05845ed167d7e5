/*
 * Holds payment edit values as strings; ApiGetPaymentEdit sends each one under a key equal to its
 * field name.
 */
package com.baidu.live.master.core.consult.settings.model;

public class PaymentEditParams {
    public String fee;
    public String is_sp;
    public String item_id;
    public String room_id;
    public String sp_end_time;
    public String sp_fee;
    public String sp_start_time;
    public String time;
}
