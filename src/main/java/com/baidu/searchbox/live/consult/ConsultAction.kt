/*
 * Defines the actions the consult feature emits: a tip bubble, an exit-tip dialog, a top-bar
 * ranking-entrance start, and a family of UBC report events that each carry a click or show value
 * string, mostly paired with a JSONObject of extra fields. The companion holds the value strings
 * and keys those report actions are filled with, grouped by panel.
 */
package com.baidu.searchbox.live.consult

import com.baidu.live.arch.frame.Action
import com.baidu.searchbox.live.frame.LiveAction
import org.json.JSONObject

/**
 * Open rather than sealed, so a `when` over ConsultAction cannot be exhaustive and needs an else
 * branch.
 */
open class ConsultAction : Action {
    data class ShowQuestionTipBubble(val text: String, val showDuration: Long) : ConsultAction()
    /**
     * `close` defaults to false, so ShowExitTipDialog() and ShowExitTipDialog(false) are equal.
     */
    data class ShowExitTipDialog(val close: Boolean = false) : ConsultAction()
    /**
     * Nested here but extends LiveAction, not ConsultAction, so a check for ConsultAction does not
     * match it.
     */
    sealed class TopBarAction : LiveAction() {
        object StartShowRankingEntrance : TopBarAction()
    }
    /**
     * A singleton with no payload, so every show of the link choice reports the same instance.
     */
    object UBCReportLinkChooseShow : ConsultAction()
    data class UBCReportLinkChooseClick(val value: String) : ConsultAction()
    /**
     * Data-class equality includes `ext`, and JSONObject does not override equals, so two of these
     * with equal-looking JSON are still unequal unless they share the object.
     */
    data class UBCReportPayPanelShow(val value: String, val ext: JSONObject) : ConsultAction()
    data class UBCReportBookPayBtnShow(val value: String, val ext: JSONObject) : ConsultAction()
    data class UBCReportBookPayBtnClick(val value: String, val ext: JSONObject) : ConsultAction()
    data class UBCReportPayPanelClick(val value: String, val ext: JSONObject) : ConsultAction()
    data class UBCReportCommentPanelShow(val ext: JSONObject) : ConsultAction()
    data class UBCReportCommentPanelClick(val ext: JSONObject) : ConsultAction()
    data class UBCReportConsultListShow(val value: String, val ext: JSONObject) : ConsultAction()
    data class UBCReportConsultListClick(val value: String, val ext: JSONObject) : ConsultAction()
    data class UBCReportConsultAskShow(val value: String, val ext: JSONObject) : ConsultAction()
    data class UBCReportConsultAskClick(val value: String, val ext: JSONObject) : ConsultAction()
    data class UBCReportConsultList1V1Click(val value: String, val ext: JSONObject) : ConsultAction()

    companion object {
        //连线选择页
        const val LINK_CHOSE_UBC_VALUE_PANEL = "linksChoose_float"
        /**
         * "close_btn" and "Submit_btn" repeat across several panels, so the action type, not the
         * string, tells which panel reported.
         */
        const val LINK_CHOSE_UBC_VALUE_PANEL_CLOSE = "close_btn"
        const val LINK_CHOSE_UBC_VALUE_PANEL_SUBMIT = "Submit_btn"
        //付费抽屉
        const val PAY_PANEK_UBC_VALUE_CLICK_PAY = "pay_btn"
        const val PAY_PANEK_UBC_VALUE_CLICK_RECHARGE = "Recharge_btn"
        const val PAY_PANEK_UBC_VALUE_CLICK_CLOSE = "close_btn"
        //评论抽屉
        const val CONSULT_COMMENT_UBC_VALUE_PANEL = "evaluate_float"
        const val CONSULT_COMMENT_UBC_VALUE_PANEL_CLICK = "Submit_btn"
        //问答列表抽屉
        const val CONSULT_LIST_UBC_VALUE_PANEL = "consultation_float"
        const val CONSULT_LIST_UBC_VALUE_DESC = "consult_explain"
        const val CONSULT_LIST_UBC_VALUE_ASKBTN = "consult_words"
        const val CONSULT_LIST_UBC_VALUE_CHATBTN = "consult_link"
        const val CONSULT_LIST_UBC_VALUE_MINE = "consult_myorder"
        const val CONSULT_LIST_UBC_VALUE_CANCELBTN = "consult_cancel_btn" //取消连线
        const val CONSULT_LIST_UBC_VALUE_ONE2ONE = "1v1_icon" //点击1v1图标
        const val CONSULT_LIST_UBC_VALUE_ONE2ONE_CARD = "1v1_card" //点击卡片
        const val CONSULT_LIST_UBC_VALUE_ALL_EVALUATE = "allevaluate_btn" //点击全部评价
        /**
         * Key names for fields placed in `ext`, unlike the other constants, which are passed as
         * `value`.
         */
        const val CONSULT_LIST_UBC_KEY_ANONYMOUS = "anonymous" //是否匿名
        /**
         * The values stored under the "sales" key: 0, 1 or 2.
         */
        const val CONSULT_LIST_UBC_KEY_SALES_DEFAULT = 0
        const val CONSULT_LIST_UBC_KEY_SALES_SP = 1
        const val CONSULT_LIST_UBC_KEY_SALES_FREE = 2
        const val CONSULT_LIST_UBC_KEY_SALES = "sales" //是否成交
        const val CONSULT_LIST_UBC_VALUE_CLICK_BUY = "buy_btn" //点击购买
        const val CONSULT_LIST_UBC_VALUE_CLICK_MORE = "moreservice_btn" //查看更多服务
        const val CONSULT_LIST_UBC_VALUE_TBEAN = "Recharge_Tcoin" //充值T币
        //问答输入面板
        const val CONSULT_LIST_UBC_VALUE_ASK_PANEL = "wordsInput_float" //问答输入面板
        const val CONSULT_LIST_UBC_VALUE_ASK_SUBMIT = "Submit_btn" //提交
        const val CONSULT_LIST_UBC_VALUE_ASK_CLOSE = "close_btn" //取消
        /**
         * Pay types are 1 for a word question and 2 for a link session, per the comments.
         */
        const val CONSULT_PAY_WORD = 1 //付费类型：文字问答
        const val CONSULT_PAY_CHAT = 2 //付费类型：连线
    }
}
