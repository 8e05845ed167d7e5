package com.baidu.rap.app.record.hander;

/**
 * What one step of the merge chain hands the next: a path or message (obj1), a duration (obj2)
 * and a delay before the next try (obj3).
 */
public class StepResult {

    public String obj1;

    public int obj2;

    public int obj3;

    /** The work the chain publishes. */
    public Object obj4;
}
