/*
 * Single-method callback contract; the implementer decides what scrollTwitterForward does.
 */
package com.lanvimex.lanvimex.interfaceadapter;

public interface IMethodCaller {
    public void scrollTwitterForward();
}
