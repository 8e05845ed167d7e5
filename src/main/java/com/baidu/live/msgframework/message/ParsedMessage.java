/*
 * Holds a typed result for a command. receive overwrites the value whether or not the constructor
 * was given one.
 */
package com.baidu.live.msgframework.message;

/*
 * response
 *
 */
public class ParsedMessage<T> extends BaseMessage<T> {

    private T value = null;

    public ParsedMessage(int cmd) {
        super(cmd);
    }

    public ParsedMessage(int cmd, T value) {
        super(cmd);
        this.value = value;
    }

    /**
     * get value
     *
     * @return T
     */
    public T getValue() {
        return value;
    }

    @Override
    public void receive(int cmd, T value) throws Exception {
        this.value = value;
    }
}
