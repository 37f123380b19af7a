package compat;

import java.util.WeakHashMap;

public final class ViewStore {

    public static final WeakHashMap views = new WeakHashMap();
}
