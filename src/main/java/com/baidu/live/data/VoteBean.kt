/*
 * Keeps a ticket count and notifies each registered observer, in registration order, on every
 * assignment.
 */
package com.baidu.live.data

class VoteBean {
    var ticketNum = 0
        set(value) {
            field = value
            // Fires even when the new value equals the old one, e.g. 3 then 3.
            observers.forEach {
                it.onTicketNumChanged(field)
            }
        }

    private val observers = ArrayList<Observer>()

    fun addObserver(observer: Observer){
        observers.add(observer)
    }

    fun deleteObserver(observer: Observer){
        observers.remove(observer)
    }

    fun deleteAllObserver(){
        observers.clear()
    }
    interface Observer{
        fun onTicketNumChanged(num: Int)
    }


}
