// Stand-in for the prefs library's preference handle (its obfuscated name kept): a() reads the value, a(T) writes it.
package com.a.a.a;

public abstract class e<T> {
    public abstract T a();

    public abstract void a(T value);
}
