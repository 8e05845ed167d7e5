/*
 * Adds no members and holds only the BaseMessage fields, all at their defaults.
 */
package com.baidu.rap.app.news.data.model

class PlainMessage : BaseMessage() {
}
