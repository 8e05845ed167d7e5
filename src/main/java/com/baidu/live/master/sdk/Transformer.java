/*
 * A one-way conversion between two types; Transformers.identity returns one that gives back its
 * input unchanged.
 */
package com.baidu.live.master.sdk;

public interface Transformer<T1, T2> {

    T2 trans(T1 input);

    class Transformers {

        public static <T> Transformer<T, T> identity() {
            return new Transformer<T, T>() {
                @Override
                public T trans(T input) {
                    return input;
                }
            };
        }
    }
}
