/*
 * Empty implementation of CommentModel that adds no members of its own.
 */
package com.baidu.rap.app.main

import com.pridatec.callback.CommentModel

class MainActivityCommentModel : CommentModel {
}
