/*
 * Keeps one process-wide set of plugin and popup keys in a static PriorityBlockingQueue. Callers
 * add a key and later remove it, and each key is stored at most once because add and remove check
 * contains first. isNoBlockingPlugin reports whether any key that hides other content is present.
 * clear and clearAll empty the queue.
 */
package com.baidu.live.plugin

import java.util.concurrent.PriorityBlockingQueue

class PluginQueue {
    companion object {
        const val LIVE_ONLINE_RANK_PLUGIN = "live_online_rank_plugin"
        const val LIVE_SHOP_RANK_PAGER_PLUGIN = "live_shop_rank_pager_plugin"
        const val LIVE_CONSULT_INTRUDUCE = "live_consult_intruduce"
        const val LIVE_CONSULT_LIST_PLUGIN = "live_consult_list_plugin"
        const val LIVE_CONSULT_CHAT_CHOICE = "live_consult_chat_choice"
        const val LIVE_CONSULT_PAY_PLUGIN = "live_consult_pay_plugin"
        const val LIVE_CONSULT_ASK_INPUT_DIALOG = "LIVE_CONSULT_ASK_INPUT_DIALOG"
        const val LIVE_AUTHORINFO_POP = "live_authorinfo_pop"
        const val LIVE_PAY_LIVE_PAYMENT_PLUGIN = "live_pay_live_payment_plugin"
        const val LIVE_BRIF_COLLECTION_POP = "live_brif_collection_pop"
        /**
         * Every caller shares this queue through the companion object, and its order is the
         * natural String order rather than insertion order.
         */
        private var queue: PriorityBlockingQueue<String> = PriorityBlockingQueue()

        @JvmStatic
        fun add(plugin: String){
            // Duplicates are skipped: adding live_authorinfo_pop twice leaves one entry, so a
            // single remove clears it.
            if (queue!=null&&!queue.contains(plugin)){
                queue.offer(plugin)
            }
        }

        @JvmStatic
        fun remove(plugin: String){
            if (queue!=null&&queue.contains(plugin)){
                queue.remove(plugin)
            }
        }

        @JvmStatic
        fun clear(){
            if (queue!=null&&queue.isNotEmpty()){
                queue.clear()
            }
        }

        @JvmStatic
        fun clearAll(){
            // Empties the queue the same way clear does.
            if (queue!=null&&queue.isNotEmpty()){
                queue.clear()
            }
        }

        // 队列中没有会挡住展示的插件或弹窗
        @JvmStatic
        val isNoBlockingPlugin: Boolean
            get() {
                if (queue == null) {
                    return true
                }
                // True only when none of the nine listed keys is queued.
                // LIVE_PAY_LIVE_PAYMENT_PLUGIN is not checked, so a queue holding just that key
                // still yields true, while one holding live_consult_list_plugin yields false.
                return !queue.contains(LIVE_ONLINE_RANK_PLUGIN) &&
                        !queue.contains(LIVE_SHOP_RANK_PAGER_PLUGIN)&&
                        !queue.contains(LIVE_CONSULT_INTRUDUCE)&&
                        !queue.contains(LIVE_CONSULT_LIST_PLUGIN)&&
                        !queue.contains(LIVE_CONSULT_CHAT_CHOICE)&&
                        !queue.contains(LIVE_CONSULT_PAY_PLUGIN)&&
                        !queue.contains(LIVE_BRIF_COLLECTION_POP)&&
                        !queue.contains(LIVE_CONSULT_ASK_INPUT_DIALOG)&&
                        !queue.contains(LIVE_AUTHORINFO_POP)
            }

    }
}
