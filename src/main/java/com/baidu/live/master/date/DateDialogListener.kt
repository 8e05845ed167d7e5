/*
 * Declares the listener type that LiveBDateConnectDialog takes as a constructor argument.
 */
package com.baidu.live.master.date

interface DateDialogListener
