/*
 * Empty marker interface with no methods for implementers to provide.
 */
package com.pridatec.callback;

public interface CommentModel {
}
