package com.alvador.tlzt.welleno;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
