/*
 * Supplies an empty CommentModel implementation that adds no members of its own.
 */
package com.baidu.rap.app.videoplay.detail

import com.pridatec.callback.CommentModel

internal class CommentModelStub : CommentModel
