/*
 * Adds a read flag, false until it is set, to the shared message fields.
 */
package com.baidu.rap.app.news.data.model

class ReadableMessage : BaseMessage() {
    var read: Boolean=false

}
