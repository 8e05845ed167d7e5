/*
 * Empty abstract base; it is the declared type of MessageSender's payload field.
 */
package com.baidu.live.runtime;

public abstract class Payload {

}
